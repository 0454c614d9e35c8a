<%@ include file="/WEB-INF/jsp/header.jspf" %>
<% boolean creating = "initCreate".equals(request.getParameter("event"))
        || "create".equals(((com.obnefen.eas.management3.struts.ManagementForm) session.getAttribute("SystemContainerForm")).getState()); %>
<h2><bean:message key="systemcontainer.title"/> <bean:write name="SystemContainerForm" property="name" ignore="true"/></h2>
<html:form action="/systemcontainer">
  <input type="hidden" name="nodeId" value="<bean:write name="lastNodeId" scope="session" ignore="true"/>">
<input type="hidden" name="newState" value="<%= creating ? "create" : "edit" %>">
<input type="hidden" id="changed" name="nochange" value="">
<table>
  <tr><td><bean:message key="label.name"/></td><td>
    <% if (creating) { %><html:text property="name"/><% } else { %><bean:write name="SystemContainerForm" property="name"/><html:hidden property="name"/><% } %>
    <html:errors property="name"/></td></tr>
  <% if (!creating) { %>
  <bean:define id="state" name="SystemContainerForm" property="systemState"/>
  <tr><td><bean:message key="systemcontainer.state"/></td><td><bean:message key='<%= "systemcontainer.state." + state %>'/></td></tr>
  <% } %>
  <tr><td><bean:message key="label.description"/></td><td><html:text property="description"/></td></tr>
  <tr><td><bean:message key="systemcontainer.autoRestart"/></td><td>
    <html:checkbox property="fileMonitoringEnabled" value="true" onclick="var c=document.getElementById('changed'); c.name='event'; c.value='autoRestartChanged'; this.form.submit();"/><input type="hidden" name="fileMonitoringEnabled" value="false"></td></tr>
  <logic:equal name="SystemContainerForm" property="fileMonitoringEnabled" value="true">
  <tr><td><bean:message key="systemcontainer.monitoringInterval"/></td><td><html:text property="fileMonitoringInterval"/> <html:errors property="fileMonitoringInterval"/></td></tr>
  </logic:equal>
  <tr><td><bean:message key="systemcontainer.runLevel"/></td><td><html:text property="containerRunLevel"/></td></tr>
  <tr><td><bean:message key="systemcontainer.realm"/></td><td><html:select property="securityRealm"><html:options name="SystemContainerForm" property="availableRealms"/></html:select></td></tr>
  <tr><td><bean:message key="systemcontainer.volumeInflateStrategy"/></td><td><html:select property="volumeInflateStrategy"><html:options name="SystemContainerForm" property="availableVolumeInflateStrategies"/></html:select></td></tr>
  <tr><td><bean:message key="systemcontainer.kernelContainer"/></td><td>
    <html:checkbox property="kernelContainer" value="true" onclick="var c=document.getElementById('changed'); c.name='event'; c.value='kernelContainerChanged'; this.form.submit();"/><input type="hidden" name="kernelContainer" value="false"></td></tr>
</table>
<% if (creating) { %>
<input type="submit" name="event" value="create">
<% } else { %>
<input type="submit" name="event" value="save">
<input type="submit" name="event" value="start">
<input type="submit" name="event" value="stop">
<input type="submit" name="event" value="restart">
<input type="submit" name="event" value="delete">
<% } %>
</html:form>
<%@ include file="/WEB-INF/jsp/footer.jspf" %>
