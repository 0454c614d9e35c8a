<%@ include file="/WEB-INF/jsp/header.jspf" %>
<h2><bean:message key="jdbc.pooleddatasources.title"/></h2>
<html:form action="/jdbcpooleddatasources">
<table>
  <tr><th></th><th><bean:message key="jdbc.name"/></th><th><bean:message key="jdbc.dataSourceJndiName"/></th><th><bean:message key="jdbc.jndiName"/></th><th><bean:message key="jdbc.maxPoolSize"/></th><th><bean:message key="jdbc.description"/></th></tr>
  <logic:notEmpty name="JDBCPooledDataSourcesForm" property="list">
  <logic:iterate id="row" name="JDBCPooledDataSourcesForm" property="list.elements" indexId="i">
  <tr>
    <td><input type="checkbox" name="list.deleteElement[<%= i %>]" value="true"></td>
    <td><a href="<%= request.getContextPath() %>/<bean:write name="row" property="link" filter="false"/>"><bean:write name="row" property="name"/></a></td>
    <td><bean:write name="row" property="dataSourceJndiName"/></td>
    <td><bean:write name="row" property="jndiName"/></td>
    <td><bean:write name="row" property="maxPoolSize"/></td>
    <td><bean:write name="row" property="description"/></td>
  </tr>
  </logic:iterate>
  </logic:notEmpty>
</table>
<input type="submit" name="event" value="create">
<input type="submit" name="event" value="delete">
</html:form>
<%@ include file="/WEB-INF/jsp/footer.jspf" %>
