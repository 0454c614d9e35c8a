<%@ page contentType="text/html; charset=UTF-8" %>
<%@ taglib uri="http://obnefen.com/ttl/tree" prefix="tree" %>
<%@ taglib uri="http://struts.apache.org/tags-bean" prefix="bean" %>
<html>
<head><title><bean:message key="tree.title"/></title></head>
<body>
<p>
  <a href="<%= request.getContextPath() %>/switchScope.do?event=switchScope" target="_top"><bean:message key="switchScope"/></a>
  (<%= "domain".equals(session.getAttribute("presentation_scope")) ? "domain" : "server" %>)
</p>
<tree:tree target="content"/>
</body>
</html>
