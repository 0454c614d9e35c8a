<%@ include file="/WEB-INF/jsp/header.jspf" %>
<h2><bean:message key="appserver.title"/> <bean:write name="AppServerForm" property="serverName" ignore="true"/></h2>
<html:form action="/appserver">
<html:hidden property="serverName"/>
<table>
  <tr><td><bean:message key="appserver.hostname"/></td><td><bean:write name="AppServerForm" property="hostname" ignore="true"/></td></tr>
  <tr><td><bean:message key="appserver.domain"/></td><td><bean:write name="AppServerForm" property="domainName" ignore="true"/></td></tr>
  <tr><td><bean:message key="appserver.server"/></td><td><bean:write name="AppServerForm" property="serverName" ignore="true"/></td></tr>
  <tr><td><bean:message key="appserver.version"/></td><td><bean:write name="AppServerForm" property="version" ignore="true"/></td></tr>
  <tr><td><bean:message key="appserver.domainDir"/></td><td><bean:write name="AppServerForm" property="domainDir" ignore="true"/></td></tr>
  <tr><td><bean:message key="appserver.develMode"/></td><td><bean:write name="AppServerForm" property="develMode" ignore="true"/></td></tr>
  <tr><td><bean:message key="appserver.debugMode"/></td><td><bean:write name="AppServerForm" property="debugMode" ignore="true"/></td></tr>
</table>
<h3><bean:message key="appserver.jvms"/></h3>
<table>
  <tr><th><bean:message key="label.name"/></th><th><bean:message key="jvm.vendor"/></th><th><bean:message key="jvm.version"/></th></tr>
  <logic:notEmpty name="AppServerForm" property="vmsList">
  <logic:iterate id="vm" name="AppServerForm" property="vmsList">
  <tr><td><bean:write name="vm" property="name"/></td><td><bean:write name="vm" property="javaVendor"/></td><td><bean:write name="vm" property="javaVersion"/></td></tr>
  </logic:iterate>
  </logic:notEmpty>
</table>
<logic:notEmpty name="AppServerForm" property="serverName">
<input type="submit" name="event" value="stop">
</logic:notEmpty>
</html:form>
<%@ include file="/WEB-INF/jsp/footer.jspf" %>
