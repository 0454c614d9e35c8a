<%@ include file="/WEB-INF/jsp/header.jspf" %>
<h2><bean:message key="appservers.title"/></h2>
<html:form action="/appservers">
<table>
  <tr><th><bean:message key="label.name"/></th><th><bean:message key="appserver.hostname"/></th><th><bean:message key="appserver.version"/></th></tr>
  <logic:notEmpty name="AppServersForm" property="list">
  <logic:iterate id="row" name="AppServersForm" property="list.elements">
  <tr>
    <td><a href="<%= request.getContextPath() %>/<bean:write name="row" property="link" filter="false"/>"><bean:write name="row" property="name"/></a></td>
    <td><bean:write name="row" property="hostName"/></td>
    <td><bean:write name="row" property="version"/></td>
  </tr>
  </logic:iterate>
  </logic:notEmpty>
</table>
<input type="submit" name="event" value="create">
</html:form>
<%@ include file="/WEB-INF/jsp/footer.jspf" %>
