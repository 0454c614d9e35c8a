<%@ include file="/WEB-INF/jsp/header.jspf" %>
<h2><bean:message key="securityrealms.title"/></h2>
<html:form action="/securityrealms">
<input type="hidden" name="newState" value="create">
<table>
  <tr><th></th><th><bean:message key="securityrealm.name"/></th><th><bean:message key="securityrealm.description"/></th><th><bean:message key="securityrealm.realmClass"/></th></tr>
  <logic:iterate id="row" name="SecurityRealmsForm" property="list.elements" indexId="i">
  <tr>
    <td><input type="checkbox" name="list.deleteElement[<%= i %>]" value="true"></td>
    <td><a href="<%= request.getContextPath() %>/<bean:write name="row" property="link" filter="false"/>"><bean:write name="row" property="name"/></a></td>
    <td><bean:write name="row" property="description"/></td>
    <td><bean:write name="row" property="realmClass"/></td>
  </tr>
  </logic:iterate>
</table>
<input type="submit" name="event" value="create">
<input type="submit" name="event" value="delete">
</html:form>

<h3><bean:message key="securityrealms.upload"/></h3>
<html:form action="/securityrealms" method="post" enctype="multipart/form-data">
  <html:file property="uploadedArchive"/>
  <bean:message key="securityrealms.uploadServer"/>
  <html:select property="uploadServer"><html:options property="serverNames"/></html:select>
  <input type="submit" name="event" value="upload">
</html:form>
<logic:notEmpty name="SecurityRealmsForm" property="uploadMessage">
<p><bean:write name="SecurityRealmsForm" property="uploadMessage"/></p>
</logic:notEmpty>
<%@ include file="/WEB-INF/jsp/footer.jspf" %>
