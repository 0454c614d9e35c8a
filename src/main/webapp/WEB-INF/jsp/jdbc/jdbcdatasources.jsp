<%@ include file="/WEB-INF/jsp/header.jspf" %>
<h2><bean:message key="jdbc.datasources.title"/></h2>
<html:form action="/jdbcdatasources">
<table>
  <tr><th></th><th><bean:message key="jdbc.name"/></th><th><bean:message key="jdbc.jndiName"/></th><th><bean:message key="jdbc.driverClass"/></th><th><bean:message key="jdbc.description"/></th></tr>
  <logic:notEmpty name="JDBCDataSourcesForm" property="list">
  <logic:iterate id="row" name="JDBCDataSourcesForm" property="list.elements" indexId="i">
  <tr>
    <td><input type="checkbox" name="list.deleteElement[<%= i %>]" value="true"></td>
    <td><a href="<%= request.getContextPath() %>/<bean:write name="row" property="link" filter="false"/>"><bean:write name="row" property="name"/></a></td>
    <td><bean:write name="row" property="jndiName"/></td>
    <td><bean:write name="row" property="driverClass"/></td>
    <td><bean:write name="row" property="description"/></td>
  </tr>
  </logic:iterate>
  </logic:notEmpty>
</table>
<input type="submit" name="event" value="create">
<input type="submit" name="event" value="delete">
</html:form>

<h3><bean:message key="jdbc.upload.title"/></h3>
<logic:notEmpty name="JDBCDataSourcesForm" property="uploadMessage">
  <p class="message"><bean:write name="JDBCDataSourcesForm" property="uploadMessage"/></p>
</logic:notEmpty>
<html:form action="/jdbcdatasources" enctype="multipart/form-data">
  <bean:message key="jdbc.upload.archive"/>: <html:file property="uploadedArchive"/>
  <bean:message key="jdbc.upload.server"/>:
  <html:select property="uploadServer"><html:options name="JDBCDataSourcesForm" property="serverNames"/></html:select>
  <input type="submit" name="event" value="upload">
</html:form>
<%@ include file="/WEB-INF/jsp/footer.jspf" %>
