<%@ include file="/WEB-INF/jsp/header.jspf" %>
<h2><bean:message key="config.title"/></h2>
<html:form action="/config">
  <p>
    <html:checkbox property="enableAll"/> <bean:message key="config.enableAll"/>
    <input type="submit" name="event" value="enableAllChanged">
  </p>
  <logic:equal name="ConfigForm" property="enableAll" value="true">
  <table>
    <tr><td><bean:message key="config.interval"/></td><td><html:text property="intervalAll"/></td></tr>
    <tr><td><bean:message key="config.history"/></td><td><html:text property="historyAll"/></td></tr>
  </table>
  </logic:equal>
  <logic:notEqual name="ConfigForm" property="enableAll" value="true">
  <table>
    <tr>
      <th><bean:message key="config.type"/></th><th><bean:message key="config.enabled"/></th>
      <th><bean:message key="config.interval"/></th><th><bean:message key="config.history"/></th>
    </tr>
    <logic:iterate id="stat" name="ConfigForm" property="configList" indexId="i"
                   type="com.obnefen.eas.management3.kernlet.StatsConfigDescription">
    <tr>
      <td><bean:message key='<%= "config.type." + stat.getName() %>'/></td>
      <td><input type="checkbox" name="configList[<%= i %>].enabled" value="true"<%= stat.isEnabled() ? " checked" : "" %>></td>
      <td><input type="text" name="configList[<%= i %>].interval" value="<bean:write name="stat" property="interval"/>"></td>
      <td><input type="text" name="configList[<%= i %>].history" value="<bean:write name="stat" property="history"/>"></td>
    </tr>
    </logic:iterate>
  </table>
  </logic:notEqual>
  <p><input type="submit" name="event" value="save"></p>
</html:form>
<%@ include file="/WEB-INF/jsp/footer.jspf" %>
