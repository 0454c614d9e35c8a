<%@ include file="/WEB-INF/jsp/header.jspf" %>
<h2><bean:message key="orb.title"/></h2>
<html:form action="/orb">
  <input type="hidden" name="nodeId" value="<bean:write name="lastNodeId" scope="session" ignore="true"/>">
<table>
  <tr><td><bean:message key="orb.threadPool"/></td>
      <td><html:select property="threadPoolName"><html:options property="availableThreadPoolNames"/></html:select></td></tr>
  <tr><td><bean:message key="orb.acceptorThreadPool"/></td>
      <td><html:select property="acceptorThreadPoolName"><html:options property="availableThreadPoolNames"/></html:select></td></tr>
</table>
<input type="submit" name="event" value="save">
</html:form>
<%@ include file="/WEB-INF/jsp/footer.jspf" %>
