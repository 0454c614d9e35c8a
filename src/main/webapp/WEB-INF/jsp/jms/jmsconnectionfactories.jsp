<%@ include file="/WEB-INF/jsp/header.jspf" %>
<h2><bean:message key="jms.factories.title"/></h2>
<html:form action="/jmsconnectionfactories">
<table border="1">
  <tr><th></th><th><bean:message key="jms.name"/></th><th><bean:message key="jms.type"/></th><th><bean:message key="jms.jndiName"/></th><th><bean:message key="jms.description"/></th></tr>
  <logic:iterate id="row" name="JMSConnectionFactoriesForm" property="list.elements" indexId="i">
  <tr>
    <td><input type="checkbox" name="list.deleteElement[<%= i %>]" value="true"></td>
    <td><a href="<%= request.getContextPath() %>/<bean:write name="row" property="link" filter="false"/>"><bean:write name="row" property="name"/></a></td>
    <td><bean:write name="row" property="type"/></td>
    <td><bean:write name="row" property="jndiName"/></td>
    <td><bean:write name="row" property="description"/></td>
  </tr>
  </logic:iterate>
</table>
<input type="submit" name="event" value="create">
<input type="submit" name="event" value="delete">
</html:form>
<%@ include file="/WEB-INF/jsp/footer.jspf" %>
