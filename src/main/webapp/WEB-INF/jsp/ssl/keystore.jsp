<%@ include file="/WEB-INF/jsp/header.jspf" %>
<h2><bean:message key="ssl.keystore.title"/></h2>
<html:form action="/sslkeystore">
  <input type="hidden" name="nodeId" value="<bean:write name="lastNodeId" scope="session" ignore="true"/>">
<%@ include file="/WEB-INF/jsp/ssl/store.jspf" %>
</html:form>
<%@ include file="/WEB-INF/jsp/footer.jspf" %>
