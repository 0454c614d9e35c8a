<%@ include file="/WEB-INF/jsp/header.jspf" %>
<%-- initCreate clears the state; the page then sends newState=create with each request --%>
<% boolean creating = "initCreate".equals(request.getParameter("event"))
       || "create".equalsIgnoreCase(((com.obnefen.eas.management3.struts.http.HTTPEndPointForm) session.getAttribute("HTTPEndPointForm")).getState()); %>
<h2><bean:message key="http.endpoint.title"/> <bean:write name="HTTPEndPointForm" property="name" ignore="true"/></h2>
<html:form action="/httpendpoint">
  <input type="hidden" name="nodeId" value="<bean:write name="lastNodeId" scope="session" ignore="true"/>">
<input type="hidden" name="newState" value="<%= creating ? "create" : "edit" %>">
<table>
  <tr><td><bean:message key="http.name"/></td>
      <td><% if (creating) { %><html:text property="name"/><% } else { %><bean:write name="HTTPEndPointForm" property="name"/><% } %></td></tr>
  <tr><td><bean:message key="http.description"/></td><td><html:text property="description"/></td></tr>
  <tr><td><bean:message key="http.defaultHost"/></td><td><html:text property="defaultHost"/></td></tr>
  <tr><td><bean:message key="http.virtualHost"/></td><td><html:text property="virtualHost"/></td></tr>
  <tr><td><bean:message key="http.ajpv13Enabled"/></td>
      <td><html:checkbox property="ajpv13Enabled" onclick="this.form.action+='?event=ajpv13EnabledChanged';this.form.submit()"/></td></tr>
  <tr><td><bean:message key="http.httpEnabled"/></td>
      <td><html:checkbox property="httpEnabled" onclick="this.form.action+='?event=httpEnabledChanged';this.form.submit()"/></td></tr>
  <logic:equal name="HTTPEndPointForm" property="httpEnabled" value="true">
  <tr><td><bean:message key="http.httpPort"/></td><td><html:text property="httpPort"/></td></tr>
  <tr><td><bean:message key="http.httpBacklog"/></td><td><html:text property="httpBacklog"/></td></tr>
  </logic:equal>
  <tr><td><bean:message key="http.httpsEnabled"/></td>
      <td><html:checkbox property="httpsEnabled" onclick="this.form.action+='?event=httpsEnabledChanged';this.form.submit()"/></td></tr>
  <logic:equal name="HTTPEndPointForm" property="httpsEnabled" value="true">
  <tr><td><bean:message key="http.httpsPort"/></td><td><html:text property="httpsPort"/></td></tr>
  <tr><td><bean:message key="http.httpsBacklog"/></td><td><html:text property="httpsBacklog"/></td></tr>
  <tr><td><bean:message key="http.keyStore"/></td><td><html:select property="keyStoreName">
      <logic:notEmpty name="HTTPEndPointForm" property="availableKeyStores"><html:options property="availableKeyStores"/></logic:notEmpty>
      </html:select></td></tr>
  <tr><td><bean:message key="http.trustStore"/></td><td><html:select property="trustStoreName">
      <logic:notEmpty name="HTTPEndPointForm" property="availableTrustStores"><html:options property="availableTrustStores"/></logic:notEmpty>
      </html:select></td></tr>
  <tr><td><bean:message key="http.sslProtocol"/></td><td><html:select property="sslProtocol"><html:options property="availableSslProtocols"/></html:select></td></tr>
  <tr><td><bean:message key="http.requireConfidentiality"/></td><td><html:checkbox property="requireConfidentiality"/></td></tr>
  <tr><td><bean:message key="http.requireIntegrity"/></td><td><html:checkbox property="requireIntegrity"/></td></tr>
  <tr><td><bean:message key="http.requireTrustInClient"/></td><td><html:checkbox property="requireTrustInClient"/></td></tr>
  <tr><td><bean:message key="http.requireTrustInServer"/></td><td><html:checkbox property="requireTrustInServer"/></td></tr>
  </logic:equal>
</table>
<logic:notEqual name="HTTPEndPointForm" property="httpsEnabled" value="true">
  <html:hidden property="requireConfidentiality"/><html:hidden property="requireIntegrity"/>
  <html:hidden property="requireTrustInClient"/><html:hidden property="requireTrustInServer"/>
</logic:notEqual>
<% if (creating) { %>
<input type="submit" name="event" value="create">
<% } else { %>
<input type="submit" name="event" value="save">
<input type="submit" name="event" value="delete">
<% } %>
</html:form>
<%@ include file="/WEB-INF/jsp/footer.jspf" %>
