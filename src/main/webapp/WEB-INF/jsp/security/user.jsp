<%@ include file="/WEB-INF/jsp/header.jspf" %>
<h2><bean:message key="user.title"/></h2>
<html:form action="/user">
  <input type="hidden" name="nodeId" value="<bean:write name="lastNodeId" scope="session" ignore="true"/>">
<table>
  <tr><td><bean:message key="user.name"/></td><td>
    <logic:equal name="UserForm" property="create" value="true">
      <input type="hidden" name="newState" value="create">
      <html:text property="name"/>
    </logic:equal>
    <logic:notEqual name="UserForm" property="create" value="true">
      <input type="hidden" name="newState" value="edit">
      <bean:write name="UserForm" property="name"/><html:hidden property="name"/>
    </logic:notEqual>
  </td></tr>
  <tr><td><bean:message key="user.password"/></td><td><html:password property="password" redisplay="false"/></td></tr>
  <tr><td><bean:message key="user.retypedPassword"/></td><td><html:password property="retypedPassword" redisplay="false"/></td></tr>
  <tr><td><bean:message key="user.groups"/></td><td>
    <html:select property="groups" multiple="true"><html:options property="availableGroups"/></html:select>
  </td></tr>
</table>
<logic:equal name="UserForm" property="create" value="true">
  <input type="submit" name="event" value="create">
</logic:equal>
<logic:notEqual name="UserForm" property="create" value="true">
  <input type="submit" name="event" value="save">
  <input type="submit" name="event" value="delete">
</logic:notEqual>
</html:form>
<%@ include file="/WEB-INF/jsp/footer.jspf" %>
