<%@ include file="/WEB-INF/jsp/header.jspf" %>
<h2><bean:message key="applications.title"/></h2>
<html:form action="/applications">
  <table>
    <tr><th><bean:message key="application.name"/></th><th><bean:message key="application.system"/></th><th><bean:message key="application.version"/></th></tr>
    <logic:iterate id="row" name="ApplicationsForm" property="list.elements">
    <tr>
      <td><a href="<%= request.getContextPath() %>/<bean:write name="row" property="link" filter="false"/>"><bean:write name="row" property="displayName"/></a></td>
      <td><bean:write name="row" property="systemName"/></td>
      <td><bean:write name="row" property="activeVersion" ignore="true"/></td>
    </tr>
    </logic:iterate>
  </table>
  <logic:equal name="ApplicationsForm" property="list.size" value="0"><p><bean:message key="applications.none"/></p></logic:equal>
  <p><input type="submit" name="event" value="create"></p>
</html:form>
<%@ include file="/WEB-INF/jsp/footer.jspf" %>
