<%@ page contentType="text/html; charset=UTF-8" %>
<%@ taglib uri="http://struts.apache.org/tags-bean" prefix="bean" %>
<html>
<head><title><bean:message key="console.title"/></title></head>
<body>
<h1><bean:message key="console.title"/></h1>
<p><bean:message key="console.welcome"/></p>
</body>
</html>
