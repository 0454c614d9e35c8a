<%@ include file="/WEB-INF/jsp/header.jspf" %>
<%-- initCreate clears the state; the page then sends newState=create with each request --%>
<% boolean creating = "initCreate".equals(request.getParameter("event"))
       || "create".equalsIgnoreCase(((com.obnefen.eas.management3.struts.threadpool.ThreadPoolForm) session.getAttribute("ThreadPoolForm")).getState());
   String event = request.getParameter("event");
   boolean statistics = "statistics".equals(event) || "threadpoolstatistics".equals(event); %>
<h2><bean:message key="threadpool.title"/> <bean:write name="ThreadPoolForm" property="name" ignore="true"/></h2>
<% if (!creating) { %>
<div class="tabs">
  [<html:link page="/threadpool.do?event=threadpool" paramId="nodeId" paramName="lastNodeId" paramScope="session"><bean:message key="threadpool.tab.config"/></html:link>]
  [<html:link page="/threadpool.do?event=statistics" paramId="nodeId" paramName="lastNodeId" paramScope="session"><bean:message key="threadpool.tab.statistics"/></html:link>]
</div>
<% } %>
<% if (statistics) { %>
<logic:notEmpty name="ThreadPoolForm" property="threadPoolDatasetProducer">
  <logic:empty name="ThreadPoolForm" property="threadPoolDatasetProducer.threadPoolStats"><bean:message key="statistics.nosamples"/></logic:empty>
  <logic:notEmpty name="ThreadPoolForm" property="threadPoolDatasetProducer.threadPoolStats"><img src="<%= request.getContextPath() %>/cewolf?form=ThreadPoolForm&producer=threadPoolDatasetProducer&postProcessor=chartColorHelper" alt="chart"></logic:notEmpty>
</logic:notEmpty>
<% } else { %>
<html:form action="/threadpool">
  <input type="hidden" name="nodeId" value="<bean:write name="lastNodeId" scope="session" ignore="true"/>">
<input type="hidden" name="newState" value="<%= creating ? "create" : "edit" %>">
<table>
  <tr><td><bean:message key="threadpool.name"/></td>
      <td><% if (creating) { %><html:text property="name"/><% } else { %><bean:write name="ThreadPoolForm" property="name"/><% } %></td></tr>
  <tr><td><bean:message key="threadpool.description"/></td>
      <td><% if (creating) { %><html:text property="description"/><% } else { %><bean:write name="ThreadPoolForm" property="description" ignore="true"/><% } %></td></tr>
  <tr><td><bean:message key="threadpool.maxThreadCount"/></td><td><html:text property="maxThreadCount"/></td></tr>
</table>
<% if (creating) { %>
<input type="submit" name="event" value="create">
<% } else { %>
<input type="submit" name="event" value="save">
<input type="submit" name="event" value="delete">
<% } %>
</html:form>
<% } %>
<%@ include file="/WEB-INF/jsp/footer.jspf" %>
