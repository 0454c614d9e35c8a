<%@ include file="/WEB-INF/jsp/header.jspf" %>
<h2><bean:message key="securityrealm.title"/></h2>
<html:form action="/securityrealm">
  <input type="hidden" name="nodeId" value="<bean:write name="lastNodeId" scope="session" ignore="true"/>">
<table>
  <tr><td><bean:message key="securityrealm.name"/></td><td>
    <logic:equal parameter="newState" value="create">
      <input type="hidden" name="newState" value="create">
      <html:text property="name"/>
    </logic:equal>
    <logic:notEqual parameter="newState" value="create">
      <input type="hidden" name="newState" value="edit">
      <bean:write name="SecurityRealmForm" property="name"/><html:hidden property="name"/>
    </logic:notEqual>
  </td></tr>
  <tr><td><bean:message key="securityrealm.description"/></td><td><html:text property="description" size="50"/></td></tr>
  <tr><td><bean:message key="securityrealm.realmClass"/></td><td>
    <html:select property="realmClass"><html:options property="availableRealms"/></html:select>
    <input type="submit" name="event" value="realmClassChanged">
    <input type="submit" name="event" value="scan">
  </td></tr>
  <tr><td><bean:message key="securityrealm.extraPrefs"/></td><td><html:textarea property="extraPrefsMap" rows="4" cols="50"/></td></tr>
  <tr><td><bean:message key="securityrealm.addedKey"/></td><td>
    <html:text property="addedKey"/> <bean:message key="securityrealm.addedValue"/> <html:text property="addedValue"/>
    <input type="submit" name="event" value="addProperty">
  </td></tr>
</table>
<logic:equal parameter="newState" value="create">
  <input type="submit" name="event" value="create">
</logic:equal>
<logic:notEqual parameter="newState" value="create">
  <input type="submit" name="event" value="save">
  <input type="submit" name="event" value="delete">

  <logic:present name="SecurityRealmForm" property="userPrincipals">
  <h3><bean:message key="securityrealm.users"/></h3>
  <table>
    <logic:iterate id="row" name="SecurityRealmForm" property="userPrincipals.elements" indexId="i">
    <tr>
      <td><input type="checkbox" name="userPrincipals.deleteElement[<%= i %>]" value="true"></td>
      <td><a href="<%= request.getContextPath() %>/<bean:write name="row" property="link" filter="false"/>"><bean:write name="row" property="userName"/></a></td>
      <td><logic:iterate id="group" name="row" property="groups"><bean:write name="group"/> </logic:iterate></td>
    </tr>
    </logic:iterate>
  </table>
  <input type="submit" name="event" value="createUser">
  <input type="submit" name="event" value="deleteUser">
  </logic:present>

  <logic:present name="SecurityRealmForm" property="groupPrincipals">
  <h3><bean:message key="securityrealm.groups"/></h3>
  <table>
    <logic:iterate id="row" name="SecurityRealmForm" property="groupPrincipals.elements" indexId="i">
    <tr>
      <td><input type="checkbox" name="groupPrincipals.deleteElement[<%= i %>]" value="true"></td>
      <td><a href="<%= request.getContextPath() %>/<bean:write name="row" property="link" filter="false"/>"><bean:write name="row" property="groupName"/></a></td>
      <td><logic:iterate id="user" name="row" property="users"><bean:write name="user"/> </logic:iterate></td>
    </tr>
    </logic:iterate>
  </table>
  <input type="submit" name="event" value="createGroup">
  <input type="submit" name="event" value="deleteGroup">
  </logic:present>
</logic:notEqual>
</html:form>
<%@ include file="/WEB-INF/jsp/footer.jspf" %>
