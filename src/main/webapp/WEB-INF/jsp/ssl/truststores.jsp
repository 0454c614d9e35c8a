<%@ include file="/WEB-INF/jsp/header.jspf" %>
<h2><bean:message key="ssl.truststores.title"/></h2>
<html:form action="/ssltruststores">
<%@ include file="/WEB-INF/jsp/ssl/storelist.jspf" %>
</html:form>
<%@ include file="/WEB-INF/jsp/footer.jspf" %>
