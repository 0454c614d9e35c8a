<%@ include file="/WEB-INF/jsp/header.jspf" %>
<h2><bean:message key="clusters.title"/></h2>
<html:form action="/clusters">
<table>
  <tr><th></th><th><bean:message key="label.name"/></th><th><bean:message key="cluster.systemName"/></th><th><bean:message key="cluster.replicationLevel"/></th><th><bean:message key="label.description"/></th></tr>
  <logic:notEmpty name="ClustersForm" property="list">
  <logic:iterate id="row" name="ClustersForm" property="list.elements" indexId="i">
  <tr>
    <td><input type="checkbox" name="list.deleteElement[<%= i %>]" value="true"></td>
    <td><a href="<%= request.getContextPath() %>/<bean:write name="row" property="link" filter="false"/>"><bean:write name="row" property="name"/></a></td>
    <td><bean:write name="row" property="systemName" ignore="true"/></td>
    <td><bean:write name="row" property="replicationLevel" ignore="true"/></td>
    <td><bean:write name="row" property="description" ignore="true"/></td>
  </tr>
  </logic:iterate>
  </logic:notEmpty>
</table>
<input type="submit" name="event" value="create">
<input type="submit" name="event" value="delete">
</html:form>
<%@ include file="/WEB-INF/jsp/footer.jspf" %>
