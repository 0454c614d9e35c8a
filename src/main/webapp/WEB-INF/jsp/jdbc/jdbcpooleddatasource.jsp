<%@ include file="/WEB-INF/jsp/header.jspf" %>
<bean:define id="poolForm" name="JDBCPooledDataSourceForm" type="com.obnefen.eas.management3.struts.jdbc.JDBCPooledDataSourceForm"/>
<%
  String event = request.getParameter("event");
  boolean create = "initCreate".equals(event) || "create".equalsIgnoreCase(poolForm.getState());
  boolean wizard = request.getParameter("wizard") != null;
  boolean statistics = "statistics".equals(event) || "jdbcpooleddatasourcestatistics".equals(event);
%>
<h2><bean:message key="jdbc.pooleddatasource.title"/> <bean:write name="JDBCPooledDataSourceForm" property="name" ignore="true"/></h2>
<% if (!create) { %>
<p>
  [<html:link page="/jdbcpooleddatasource.do?event=jdbcpooleddatasource" paramId="nodeId" paramName="lastNodeId" paramScope="session"><bean:message key="jdbc.tab.settings"/></html:link>]
  [<html:link page="/jdbcpooleddatasource.do?event=jdbcpooleddatasourcestatistics" paramId="nodeId" paramName="lastNodeId" paramScope="session"><bean:message key="jdbc.tab.statistics"/></html:link>]
</p>
<% } %>
<% if (statistics) { %>
  <logic:notEmpty name="JDBCPooledDataSourceForm" property="poolDatasetProducer">
    <logic:empty name="JDBCPooledDataSourceForm" property="poolDatasetProducer.jdbcPoolStats"><bean:message key="statistics.nosamples"/></logic:empty>
    <logic:notEmpty name="JDBCPooledDataSourceForm" property="poolDatasetProducer.jdbcPoolStats"><img src="<%= request.getContextPath() %>/cewolf?form=JDBCPooledDataSourceForm&producer=poolDatasetProducer" alt="chart"></logic:notEmpty>
  </logic:notEmpty>
  <logic:empty name="JDBCPooledDataSourceForm" property="poolDatasetProducer">
    <p><bean:message key="jdbc.statistics.none"/></p>
  </logic:empty>
<% } else { %>
<% if (wizard) { %><p><bean:message key="jdbc.wizard"/></p><% } %>
<html:form action="/jdbcpooleddatasource">
  <input type="hidden" name="nodeId" value="<bean:write name="lastNodeId" scope="session" ignore="true"/>">
<input type="hidden" name="newState" value="<%= create ? "create" : "edit" %>">
<% if (wizard) { %><input type="hidden" name="wizard" value="true"><% } %>
<table>
  <tr><td><bean:message key="jdbc.name"/></td><td>
    <% if (create) { %><html:text property="name"/><% } else { %><bean:write name="JDBCPooledDataSourceForm" property="name"/><html:hidden property="name"/><% } %></td></tr>
  <tr><td><bean:message key="jdbc.description"/></td><td><html:text property="description"/></td></tr>
  <% if (!wizard) { %>
  <tr><td><bean:message key="jdbc.dataSourceJndiName"/></td><td>
    <html:select property="dataSourceJndiName"><html:options name="JDBCPooledDataSourceForm" property="dataSourceJNDINames"/></html:select></td></tr>
  <% } %>
  <tr><td><bean:message key="jdbc.jndiName"/></td><td><html:text property="poolJndiName"/></td></tr>
  <tr><td><bean:message key="jdbc.maxPoolSize"/></td><td><html:text property="maxPoolSize"/></td></tr>
  <tr><td><bean:message key="jdbc.connectionTestInterval"/></td><td><html:text property="connectionTestInterval"/></td></tr>
  <tr><td><bean:message key="jdbc.connectionTestStatement"/></td><td><html:text property="connectionTestStatement" size="60"/></td></tr>
</table>
<% if (wizard) { %>
<input type="submit" name="event" value="createBoth">
<input type="submit" name="event" value="createDataSource">
<% } else if (create) { %>
<input type="submit" name="event" value="create">
<% } else { %>
<input type="submit" name="event" value="save">
<input type="submit" name="event" value="delete">
<% } %>
</html:form>
<% } %>
<%@ include file="/WEB-INF/jsp/footer.jspf" %>
