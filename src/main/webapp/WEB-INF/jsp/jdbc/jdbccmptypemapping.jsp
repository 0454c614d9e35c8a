<%@ include file="/WEB-INF/jsp/header.jspf" %>
<bean:define id="mappingForm" name="JDBCCMPTypeMappingForm" type="com.obnefen.eas.management3.struts.jdbc.JDBCCMPTypeMappingForm"/>
<% boolean create = "initCreate".equals(request.getParameter("event")) || "create".equalsIgnoreCase(mappingForm.getState()); %>
<h2><bean:message key="jdbc.cmptypemapping.title"/> <bean:write name="JDBCCMPTypeMappingForm" property="name" ignore="true"/></h2>
<html:form action="/jdbccmptypemapping">
  <input type="hidden" name="nodeId" value="<bean:write name="lastNodeId" scope="session" ignore="true"/>">
<input type="hidden" name="newState" value="<%= create ? "create" : "edit" %>">
<table>
  <tr><td><bean:message key="jdbc.name"/></td><td>
    <% if (create) { %><html:text property="name"/><% } else { %><bean:write name="JDBCCMPTypeMappingForm" property="name"/><html:hidden property="name"/><% } %></td></tr>
  <tr><td><bean:message key="jdbc.description"/></td><td><html:text property="description"/></td></tr>
  <tr><td><bean:message key="jdbc.typeMap"/></td><td><html:textarea property="typeMap" rows="10" cols="60"/></td></tr>
</table>
<% if (create) { %>
<input type="submit" name="event" value="create">
<% } else { %>
<input type="submit" name="event" value="save">
<input type="submit" name="event" value="delete">
<% } %>
</html:form>
<%@ include file="/WEB-INF/jsp/footer.jspf" %>
