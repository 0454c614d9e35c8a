<%@ page contentType="text/html; charset=UTF-8" %>
<html>
<head><title>Management Console</title></head>
<frameset cols="280,*">
  <frame name="tree" src="<%= request.getContextPath() %>/tree.jsp">
  <frame name="content" src="<%= request.getContextPath() %>/welcome.jsp">
</frameset>
</html>
