<%@ include file="/WEB-INF/jsp/header.jspf" %>
<logic:equal name="ApplicationForm" property="newDeployment" value="true">
<h2><bean:message key="application.new"/></h2>
<html:form action="/application" enctype="multipart/form-data">
  <input type="hidden" name="newState" value="create">
  <input type="hidden" name="serverName" value="<bean:write name="serverName" scope="session" ignore="true"/>">
  <p><bean:message key="application.name"/>: <html:text property="name"/></p>
  <p><bean:message key="application.system"/>:
    <logic:notEmpty name="ApplicationForm" property="availableSystemNames">
      <html:select property="systemName"><html:options property="availableSystemNames"/></html:select>
    </logic:notEmpty>
    <logic:empty name="ApplicationForm" property="availableSystemNames"><html:text property="systemName"/></logic:empty></p>
  <p><bean:message key="application.version"/>: <html:text property="activeVersion"/> <bean:message key="application.newVersion.hint"/></p>
  <p><bean:message key="application.archive"/>: <input type="file" name="archive"></p>
  <%@ include file="/WEB-INF/jsp/app/properties.jspf" %>
  <p><input type="submit" name="event" value="addProperty"> <input type="submit" name="event" value="create"></p>
</html:form>
</logic:equal>
<logic:notEqual name="ApplicationForm" property="newDeployment" value="true">
<h2><bean:message key="application.title"/> <bean:write name="ApplicationForm" property="name"/></h2>
<html:form action="/application">
  <input type="hidden" name="newState" value="edit">
  <input type="hidden" name="nodeId" value="<bean:write name="lastNodeId" scope="session" ignore="true"/>">
  <p><bean:message key="application.system"/>: <bean:write name="ApplicationForm" property="systemName"/></p>
  <p><bean:message key="application.versions"/>:
    <html:select property="activeVersion"><html:options name="ApplicationForm" property="versions"/></html:select>
    <input type="submit" name="event" value="versionChanged"></p>
  <%@ include file="/WEB-INF/jsp/app/properties.jspf" %>
  <p><input type="submit" name="event" value="addProperty"> <input type="submit" name="event" value="save">
    <input type="submit" name="event" value="delete"></p>
</html:form>
<h3><bean:message key="application.newVersion"/></h3>
<html:form action="/application" enctype="multipart/form-data">
  <input type="hidden" name="newDeployment" value="true">
  <p><bean:message key="application.version"/>: <input type="text" name="activeVersion" value=""> <bean:message key="application.newVersion.hint"/></p>
  <p><bean:message key="application.archive"/>: <input type="file" name="archive"></p>
  <p><input type="submit" name="event" value="create"></p>
</html:form>
</logic:notEqual>
<%@ include file="/WEB-INF/jsp/footer.jspf" %>
