<%@ include file="/WEB-INF/jsp/header.jspf" %>
<h2><bean:message key="mail.configuration.title"/></h2>
<html:form action="/mailconfiguration">
  <input type="hidden" name="nodeId" value="<bean:write name="lastNodeId" scope="session" ignore="true"/>">
<table>
<logic:equal parameter="newState" value="create">
  <input type="hidden" name="newState" value="create">
  <tr><td><bean:message key="mail.name"/></td><td><html:text property="name"/></td></tr>
</logic:equal>
<logic:notEqual parameter="newState" value="create">
  <input type="hidden" name="newState" value="edit">
  <tr><td><bean:message key="mail.name"/></td><td><bean:write name="MailConfigurationForm" property="name"/><html:hidden property="name"/></td></tr>
</logic:notEqual>
  <tr><td><bean:message key="mail.jndiName"/></td><td><html:text property="jndiName"/></td></tr>
  <tr><td><bean:message key="mail.mailHost"/></td><td><html:text property="mailHost"/></td></tr>
  <tr><td><bean:message key="mail.mailUser"/></td><td><html:text property="mailUser"/></td></tr>
  <tr><td><bean:message key="mail.mailFrom"/></td><td><html:text property="mailFrom"/></td></tr>
  <tr><td><bean:message key="mail.description"/></td><td><html:text property="description"/></td></tr>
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
