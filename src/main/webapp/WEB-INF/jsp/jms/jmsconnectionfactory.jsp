<%@ include file="/WEB-INF/jsp/header.jspf" %>
<h2><bean:message key="jms.factory.title"/></h2>
<html:form action="/jmsconnectionfactory">
  <input type="hidden" name="nodeId" value="<bean:write name="lastNodeId" scope="session" ignore="true"/>">
<table>
<logic:equal parameter="newState" value="create">
  <input type="hidden" name="newState" value="create">
  <tr><td><bean:message key="jms.name"/></td><td><html:text property="name"/></td></tr>
  <tr><td><bean:message key="jms.type"/></td><td><html:select property="type">
    <html:option value="javax.jms.QueueConnectionFactory">Queue</html:option>
    <html:option value="javax.jms.TopicConnectionFactory">Topic</html:option>
  </html:select></td></tr>
</logic:equal>
<logic:notEqual parameter="newState" value="create">
  <input type="hidden" name="newState" value="edit">
  <tr><td><bean:message key="jms.name"/></td><td><bean:write name="JMSConnectionFactoryForm" property="name"/><html:hidden property="name"/></td></tr>
  <tr><td><bean:message key="jms.type"/></td><td><bean:write name="JMSConnectionFactoryForm" property="type"/><html:hidden property="type"/></td></tr>
</logic:notEqual>
  <tr><td><bean:message key="jms.clientID"/></td><td><html:text property="clientID"/></td></tr>
  <tr><td><bean:message key="jms.userName"/></td><td><html:text property="userName"/></td></tr>
  <tr><td><bean:message key="jms.password"/></td><td><html:password property="password" redisplay="true"/></td></tr>
  <tr><td><bean:message key="jms.jndiName"/></td><td><html:text property="jndiName"/></td></tr>
  <tr><td><bean:message key="jms.description"/></td><td><html:text property="description"/></td></tr>
</table>
<logic:equal parameter="newState" value="create">
  <input type="submit" name="event" value="create">
</logic:equal>
<logic:notEqual parameter="newState" value="create">
  <input type="submit" name="event" value="save">
  <input type="submit" name="event" value="delete">
</logic:notEqual>
</html:form>
<%@ include file="/WEB-INF/jsp/footer.jspf" %>
