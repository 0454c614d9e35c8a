<%@ include file="/WEB-INF/jsp/header.jspf" %>
<h2><bean:message key="threadpool.list.title"/></h2>
<html:form action="/threadpools">
<table>
  <tr><th><bean:message key="button.delete"/></th><th><bean:message key="threadpool.name"/></th>
      <th><bean:message key="threadpool.description"/></th><th><bean:message key="threadpool.maxThreadCount"/></th></tr>
  <logic:iterate id="row" name="ThreadPoolsForm" property="list.elements" indexId="i" type="com.obnefen.eas.management3.datamodel.ThreadPool">
  <tr>
    <td><input type="checkbox" name="list.deleteElement[<%= i %>]" value="true"></td>
    <td><a href="<%= request.getContextPath() %>/<bean:write name="row" property="link" filter="false"/>"><bean:write name="row" property="name"/></a></td>
    <td><bean:write name="row" property="description" ignore="true"/></td>
    <td><bean:write name="row" property="maxThreadCount"/></td>
  </tr>
  </logic:iterate>
</table>
<input type="submit" name="event" value="create">
<input type="submit" name="event" value="delete">
</html:form>
<%@ include file="/WEB-INF/jsp/footer.jspf" %>
