<%@ include file="/WEB-INF/jsp/header.jspf" %>
<h2><bean:message key="certificate.title"/></h2>
<html:form action="/certificate">
  <input type="hidden" name="nodeId" value="<bean:write name="lastNodeId" scope="session" ignore="true"/>">
<%-- a new certificate has no alias yet (initCreate resets the form), or comes back from a refused create --%>
<% com.obnefen.eas.management3.struts.security.CertificateForm certificateForm = (com.obnefen.eas.management3.struts.security.CertificateForm) session.getAttribute("CertificateForm");
   if ("create".equals(certificateForm.getState()) || certificateForm.getName() == null || certificateForm.getName().length() == 0) { %>
<input type="hidden" name="newState" value="create">
<table>
  <tr><td><bean:message key="certificate.keyStore"/></td><td><bean:write name="CertificateForm" property="keyStoreName"/></td></tr>
  <tr><td><bean:message key="certificate.keyStorePassword"/></td><td><html:password property="keyStorePassword"/></td></tr>
  <tr><td><bean:message key="certificate.alias"/></td><td><html:text property="name"/></td></tr>
  <tr><td><bean:message key="certificate.password"/></td><td><html:password property="password"/></td></tr>
  <tr><td><bean:message key="certificate.retypedPassword"/></td><td><html:password property="retypedPassword"/></td></tr>
  <tr><td><bean:message key="certificate.algorithm"/></td><td><html:select property="algorithm"><html:options property="availableAlgorithms"/></html:select>
    <input type="submit" name="event" value="algorithmChanged"></td></tr>
  <tr><td><bean:message key="certificate.signAlgorithm"/></td><td><html:select property="signAlgorithm"><html:options property="availableSignAlgorithms"/></html:select></td></tr>
  <tr><td><bean:message key="certificate.keysize"/></td><td><html:text property="keysize"/></td></tr>
  <tr><td><bean:message key="certificate.validMonths"/></td><td><html:text property="validMonths"/></td></tr>
  <tr><td><bean:message key="certificate.department"/></td><td><html:text property="department"/></td></tr>
  <tr><td><bean:message key="certificate.organisation"/></td><td><html:text property="organisation"/></td></tr>
  <tr><td><bean:message key="certificate.city"/></td><td><html:text property="city"/></td></tr>
  <tr><td><bean:message key="certificate.zip"/></td><td><html:text property="zip"/></td></tr>
  <tr><td><bean:message key="certificate.country"/></td><td><html:text property="country"/></td></tr>
  <tr><td><bean:message key="certificate.email"/></td><td><html:text property="email"/></td></tr>
</table>
<logic:equal name="CertificateForm" property="keyStoreType" value="trustStore">
<input type="submit" name="event" value="createForTrustStore">
</logic:equal>
<logic:notEqual name="CertificateForm" property="keyStoreType" value="trustStore">
<input type="submit" name="event" value="createForKeyStore">
</logic:notEqual>
<% } else { %>
<input type="hidden" name="newState" value="edit">
<table>
  <tr><td><bean:message key="certificate.keyStore"/></td><td><bean:write name="CertificateForm" property="keyStoreName"/></td></tr>
  <tr><td><bean:message key="certificate.alias"/></td><td><bean:write name="CertificateForm" property="name"/></td></tr>
</table>
<logic:equal name="CertificateForm" property="keyStoreType" value="trustStore">
<input type="submit" name="event" value="deleteFromTrustStore">
</logic:equal>
<logic:notEqual name="CertificateForm" property="keyStoreType" value="trustStore">
<input type="submit" name="event" value="deleteFromKeyStore">
</logic:notEqual>
<% } %>
</html:form>
<%@ include file="/WEB-INF/jsp/footer.jspf" %>
