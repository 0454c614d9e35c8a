<%@ include file="/WEB-INF/jsp/header.jspf" %>
<bean:define id="dsForm" name="JDBCDataSourceForm" type="com.obnefen.eas.management3.struts.jdbc.JDBCDataSourceForm"/>
<% boolean create = "initCreate".equals(request.getParameter("event")) || "create".equalsIgnoreCase(dsForm.getState()); %>
<h2><bean:message key="jdbc.datasource.title"/> <bean:write name="JDBCDataSourceForm" property="name" ignore="true"/></h2>
<html:form action="/jdbcdatasource">
  <input type="hidden" name="nodeId" value="<bean:write name="lastNodeId" scope="session" ignore="true"/>">
<input type="hidden" name="newState" value="<%= create ? "create" : "edit" %>">
<table>
  <tr><td><bean:message key="jdbc.name"/></td><td>
    <% if (create) { %><html:text property="name"/><% } else { %><bean:write name="JDBCDataSourceForm" property="name"/><html:hidden property="name"/><% } %></td></tr>
  <tr><td><bean:message key="jdbc.description"/></td><td><html:text property="description"/></td></tr>
  <tr><td><bean:message key="jdbc.jndiName"/></td><td><html:text property="jndiName"/></td></tr>
  <tr><td><bean:message key="jdbc.driverClass"/></td><td>
    <html:select property="driverClass"><html:options name="JDBCDataSourceForm" property="jdbcDrivers"/></html:select>
    <input type="submit" name="event" value="driverClassChanged">
    <input type="submit" name="event" value="scan"></td></tr>
  <tr><td><bean:message key="jdbc.cmpTypeMapping"/></td><td>
    <html:select property="cmpTypeMapping"><html:options name="JDBCDataSourceForm" property="cmpTypeMappings"/></html:select></td></tr>
  <logic:equal name="JDBCDataSourceForm" property="dataSource" value="false">
  <tr><td><bean:message key="jdbc.url"/></td><td><html:text property="url" size="60"/></td></tr>
  <tr><td><bean:message key="jdbc.user"/></td><td><html:text property="username"/></td></tr>
  <tr><td><bean:message key="jdbc.password"/></td><td><html:password property="password" redisplay="true"/></td></tr>
  <% if (create) { %>
  <tr><td><bean:message key="jdbc.idleTimeout"/></td><td><html:text property="idleTimeout"/></td></tr>
  <tr><td><bean:message key="jdbc.maxConnections"/></td><td><html:text property="maxConnections"/></td></tr>
  <tr><td><bean:message key="jdbc.preparedStatementCacheSize"/></td><td><html:text property="preparedStatementCacheSize"/></td></tr>
  <tr><td><bean:message key="jdbc.timeToLive"/></td><td><html:text property="timeToLive"/></td></tr>
  <% } %>
  </logic:equal>
  <tr><th colspan="2"><bean:message key="jdbc.driverProperties"/></th></tr>
<%
  java.util.Iterator keys = new java.util.TreeSet(dsForm.getDataSourcePropertiesMap().keySet()).iterator();
  while (keys.hasNext()) {
    String key = (String) keys.next();
    if (java.util.Arrays.asList(new String[] { "url", "user", "password", "class" }).contains(key) && !dsForm.isDataSource()) continue;
%>
  <tr><td><%= org.apache.struts.util.ResponseUtils.filter(key) %></td><td><html:text property='<%= "dataSourceProperties(" + key + ")" %>'/></td></tr>
<% } %>
</table>
<logic:notEmpty name="JDBCDataSourceForm" property="testDriverMessage">
  <p class="message"><bean:write name="JDBCDataSourceForm" property="testDriverMessage"/></p>
</logic:notEmpty>
<% if (create) { %>
<input type="submit" name="event" value="next">
<% } else { %>
<input type="submit" name="event" value="save">
<input type="submit" name="event" value="test">
<input type="submit" name="event" value="delete">
<% } %>
</html:form>
<%@ include file="/WEB-INF/jsp/footer.jspf" %>
