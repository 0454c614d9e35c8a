<%@ include file="/WEB-INF/jsp/header.jspf" %>
<h2><bean:message key="mail.title"/></h2>
<html:form action="/mail">
<table border="1">
  <tr><th></th><th><bean:message key="mail.name"/></th><th><bean:message key="mail.jndiName"/></th><th><bean:message key="mail.mailHost"/></th><th><bean:message key="mail.mailUser"/></th><th><bean:message key="mail.mailFrom"/></th><th><bean:message key="mail.description"/></th></tr>
  <logic:iterate id="row" name="MailForm" property="list.elements" indexId="i">
  <tr>
    <td><input type="checkbox" name="list.deleteElement[<%= i %>]" value="true"></td>
    <td><a href="<%= request.getContextPath() %>/<bean:write name="row" property="link" filter="false"/>"><bean:write name="row" property="name"/></a></td>
    <td><bean:write name="row" property="jndiName"/></td>
    <td><bean:write name="row" property="mailHost"/></td>
    <td><bean:write name="row" property="mailUser"/></td>
    <td><bean:write name="row" property="mailFrom"/></td>
    <td><bean:write name="row" property="description"/></td>
  </tr>
  </logic:iterate>
</table>
<input type="submit" name="event" value="create">
<input type="submit" name="event" value="delete">
</html:form>
<%@ include file="/WEB-INF/jsp/footer.jspf" %>
