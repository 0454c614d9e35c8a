<%@ include file="/WEB-INF/jsp/header.jspf" %>
<h2><bean:message key="embeddeddb.title"/></h2>
<html:form action="/embeddeddb">
  <input type="hidden" name="newState" value="edit">
  <input type="hidden" name="nodeId" value="<bean:write name="lastNodeId" scope="session" ignore="true"/>">
  <p><label><html:checkbox property="enabled"/> <bean:message key="embeddeddb.enabled"/></label>
    <input type="submit" name="event" value="enabledChanged"></p>
  <p><bean:message key="embeddeddb.port"/>:
    <logic:equal name="EmbeddedDBForm" property="enabled" value="true"><html:text property="port"/></logic:equal>
    <logic:notEqual name="EmbeddedDBForm" property="enabled" value="true"><html:text property="port" readonly="true"/></logic:notEqual></p>
  <p><input type="submit" name="event" value="save"></p>
</html:form>
<%@ include file="/WEB-INF/jsp/footer.jspf" %>
