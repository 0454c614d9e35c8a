<%@ include file="/WEB-INF/jsp/header.jspf" %>
<h2><bean:message key="jms.destination.title"/></h2>
<html:form action="/jmsdestination">
  <input type="hidden" name="nodeId" value="<bean:write name="lastNodeId" scope="session" ignore="true"/>">
<table>
<logic:equal parameter="newState" value="create">
  <input type="hidden" name="newState" value="create">
  <tr><td><bean:message key="jms.name"/></td><td><html:text property="name"/></td></tr>
  <tr><td><bean:message key="jms.type"/></td><td><html:select property="type">
    <html:option value="javax.jms.Queue">Queue</html:option>
    <html:option value="javax.jms.Topic">Topic</html:option>
  </html:select> <input type="submit" name="event" value="typeChanged"></td></tr>
</logic:equal>
<logic:notEqual parameter="newState" value="create">
  <input type="hidden" name="newState" value="edit">
  <tr><td><bean:message key="jms.name"/></td><td><bean:write name="JMSDestinationForm" property="name"/><html:hidden property="name"/></td></tr>
  <tr><td><bean:message key="jms.type"/></td><td><bean:write name="JMSDestinationForm" property="type"/><html:hidden property="type"/></td></tr>
</logic:notEqual>
  <tr><td><bean:message key="jms.errorDestination"/></td><td><html:select property="errorDestination">
    <html:option value=""><bean:message key="jms.none"/></html:option>
    <html:options name="JMSDestinationForm" property="errorDestinations"/>
  </html:select></td></tr>
  <tr><td><bean:message key="jms.maxRetransmit"/></td><td><html:text property="maxRetransmit"/>
    <html:checkbox property="unlimitedMaxRetransmit" value="true"/><bean:message key="jms.unlimited"/>
    <input type="submit" name="event" value="maxRetransmitChanged"></td></tr>
  <tr><td><bean:message key="jms.retransmitDelay"/></td><td><html:text property="retransmitDelay"/></td></tr>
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
