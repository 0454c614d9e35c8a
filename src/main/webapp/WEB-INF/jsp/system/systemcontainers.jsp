<%@ include file="/WEB-INF/jsp/header.jspf" %>
<h2><bean:message key="systemcontainers.title"/></h2>
<html:form action="/systemcontainers">
<table>
  <tr><th></th><th><bean:message key="label.name"/></th><th><bean:message key="systemcontainer.state"/></th><th><bean:message key="label.description"/></th></tr>
  <logic:notEmpty name="SystemContainersForm" property="list">
  <logic:iterate id="row" name="SystemContainersForm" property="list.elements" indexId="i">
  <tr>
    <td><input type="checkbox" name="list.deleteElement[<%= i %>]" value="true"></td>
    <td><a href="<%= request.getContextPath() %>/<bean:write name="row" property="link" filter="false"/>"><bean:write name="row" property="name"/></a></td>
    <td><bean:write name="row" property="stateText"/></td>
    <td><bean:write name="row" property="description" ignore="true"/></td>
  </tr>
  </logic:iterate>
  </logic:notEmpty>
</table>
<input type="submit" name="event" value="create">
<input type="submit" name="event" value="delete">
</html:form>
<%@ include file="/WEB-INF/jsp/footer.jspf" %>
