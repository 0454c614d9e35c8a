<%@ include file="/WEB-INF/jsp/header.jspf" %>
<h2><bean:message key="group.title"/></h2>
<html:form action="/group">
  <input type="hidden" name="nodeId" value="<bean:write name="lastNodeId" scope="session" ignore="true"/>">
<table>
  <tr><td><bean:message key="group.name"/></td><td>
    <logic:equal parameter="newState" value="create">
      <input type="hidden" name="newState" value="create">
      <html:text property="name"/>
    </logic:equal>
    <logic:notEqual parameter="newState" value="create">
      <input type="hidden" name="newState" value="edit">
      <bean:write name="GroupForm" property="name"/><html:hidden property="name"/>
    </logic:notEqual>
  </td></tr>
  <tr><td><bean:message key="group.users"/></td><td>
    <html:select property="users" multiple="true"><html:options property="availableUsers"/></html:select>
  </td></tr>
</table>
<logic:equal parameter="newState" value="create">
  <input type="submit" name="event" value="create">
</logic:equal>
<logic:notEqual parameter="newState" value="create">
  <input type="submit" name="event" value="save">
  <input type="submit" name="event" value="delete">
</logic:notEqual>
</html:form>
<%@ include file="/WEB-INF/jsp/footer.jspf" %>
