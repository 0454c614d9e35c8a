<%@ include file="/WEB-INF/jsp/header.jspf" %>
<h2><bean:message key="ssl.title"/></h2>
<html:form action="/ssl">
<table>
  <tr><td><bean:message key="ssl.keystore"/></td><td><html:select property="defaultKeystoreName"><html:options property="availableKeystores"/></html:select></td></tr>
  <tr><td><bean:message key="ssl.truststore"/></td><td><html:select property="defaultTruststoreName"><html:options property="availableTruststores"/></html:select></td></tr>
  <tr><td><bean:message key="ssl.protocol"/></td><td><html:text property="defaultSslProtocol"/></td></tr>
  <tr><td><bean:message key="ssl.keymanager"/></td><td><html:text property="defaultKeymanager"/></td></tr>
  <tr><td><bean:message key="ssl.crypt"/></td><td><html:text property="defaultCrypt"/></td></tr>
  <tr><td><bean:message key="ssl.hash"/></td><td><html:text property="defaultHash"/></td></tr>
  <tr><td><bean:message key="ssl.keyExchange"/></td><td><html:text property="defaultKeyExchange"/></td></tr>
  <tr><td><bean:message key="ssl.requireConfidentiality"/></td><td><html:checkbox property="defaultRequireConfidentiality"/></td></tr>
  <tr><td><bean:message key="ssl.requireIntegrity"/></td><td><html:checkbox property="defaultRequireIntegrity"/></td></tr>
  <tr><td><bean:message key="ssl.requireTrustInClient"/></td><td><html:checkbox property="defaultRequireTrustInClient"/></td></tr>
  <tr><td><bean:message key="ssl.requireTrustInServer"/></td><td><html:checkbox property="defaultRequireTrustInServer"/></td></tr>
</table>
<input type="submit" name="event" value="save">
</html:form>
<%@ include file="/WEB-INF/jsp/footer.jspf" %>
