<%@ include file="/WEB-INF/jsp/header.jspf" %>
<h2><bean:message key="error.title"/></h2>
<p><a href="javascript:history.back()"><bean:message key="error.back"/></a></p>
<%@ include file="/WEB-INF/jsp/footer.jspf" %>
