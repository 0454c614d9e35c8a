<%@ include file="/WEB-INF/jsp/header.jspf" %>
<h2><bean:message key="http.title"/></h2>
<html:form action="/http">
<table>
  <tr><th><bean:message key="button.delete"/></th><th><bean:message key="http.name"/></th><th><bean:message key="http.description"/></th>
      <th><bean:message key="http.httpPort"/></th><th><bean:message key="http.httpsPort"/></th></tr>
  <logic:iterate id="row" name="HTTPForm" property="list.elements" indexId="i" type="com.obnefen.eas.management3.datamodel.HTTPEndPoint">
  <tr>
    <td><input type="checkbox" name="list.deleteElement[<%= i %>]" value="true"></td>
    <td><a href="<%= request.getContextPath() %>/<bean:write name="row" property="link" filter="false"/>"><bean:write name="row" property="name"/></a></td>
    <td><bean:write name="row" property="description" ignore="true"/></td>
    <td><logic:equal name="row" property="httpEnabled" value="true"><bean:write name="row" property="httpPort" ignore="true"/></logic:equal></td>
    <td><logic:equal name="row" property="httpsEnabled" value="true"><bean:write name="row" property="httpsPort" ignore="true"/></logic:equal></td>
  </tr>
  </logic:iterate>
</table>
<input type="submit" name="event" value="create">
<input type="submit" name="event" value="delete">
<h3><bean:message key="http.ajpv13"/></h3>
<table>
  <tr><td><bean:message key="http.ajpv13Enabled"/></td><td><html:checkbox property="ajpv13Enabled"/></td></tr>
  <tr><td><bean:message key="http.ajpv13Port"/></td><td><html:text property="ajpv13Port"/></td></tr>
</table>
<input type="submit" name="event" value="save">
</html:form>
<%@ include file="/WEB-INF/jsp/footer.jspf" %>
