<%@ include file="/WEB-INF/jsp/header.jspf" %>
<% boolean creating = "initCreate".equals(request.getParameter("event"))
        || "create".equals(((com.obnefen.eas.management3.struts.ManagementForm) session.getAttribute("ClusterForm")).getState()); %>
<h2><bean:message key="cluster.title"/> <bean:write name="ClusterForm" property="name" ignore="true"/></h2>
<html:form action="/cluster">
<input type="hidden" name="newState" value="<%= creating ? "create" : "edit" %>">
<table>
  <tr><td><bean:message key="label.name"/></td><td>
    <% if (creating) { %><html:text property="name"/><% } else { %><bean:write name="ClusterForm" property="name"/><html:hidden property="name"/><% } %>
    <html:errors property="name"/></td></tr>
  <tr><td><bean:message key="label.description"/></td><td><html:text property="description"/></td></tr>
  <tr><td><bean:message key="cluster.systemName"/></td><td><html:select property="systemName"><html:options name="ClusterForm" property="availableSystemNames"/></html:select></td></tr>
  <tr><td><bean:message key="cluster.replicationLevel"/></td><td><html:text property="replicationLevel"/></td></tr>
</table>
<% if (creating) { %>
<input type="submit" name="event" value="create">
<% } else { %>
<input type="submit" name="event" value="save">
<input type="submit" name="event" value="delete">
<% } %>
</html:form>
<%@ include file="/WEB-INF/jsp/footer.jspf" %>
