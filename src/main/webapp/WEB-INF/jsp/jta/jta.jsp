<%@ include file="/WEB-INF/jsp/header.jspf" %>
<h2><bean:message key="jta.title"/></h2>
<html:form action="/jta">
  <input type="hidden" name="newState" value="edit">
  <input type="hidden" name="nodeId" value="<bean:write name="lastNodeId" scope="session" ignore="true"/>">
  <p><label><html:checkbox property="globalBind"/> <bean:message key="jta.globalBind"/></label>
    <input type="submit" name="event" value="enabledChanged"></p>
  <p><bean:message key="jta.tmName"/>:
    <logic:equal name="JTAForm" property="globalBind" value="true"><html:text property="tmName"/></logic:equal>
    <logic:notEqual name="JTAForm" property="globalBind" value="true"><html:text property="tmName" readonly="true"/></logic:notEqual></p>
  <p><bean:message key="jta.defaultTransactionTimeout"/>: <html:text property="defaultTransactionTimeout"/></p>
  <p><input type="submit" name="event" value="save"></p>
</html:form>
<%@ include file="/WEB-INF/jsp/footer.jspf" %>
