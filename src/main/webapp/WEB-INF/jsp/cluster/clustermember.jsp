<%@ include file="/WEB-INF/jsp/header.jspf" %>
<h2><bean:message key="clustermember.title"/> <bean:write name="ClusterMemberForm" property="clusterName" ignore="true"/></h2>
<html:form action="/clustermember">
<input type="hidden" id="changed" name="nochange" value="">
<logic:empty name="ClusterMemberForm" property="availableAppServerNames"><p><bean:message key="clustermember.none"/></p></logic:empty>
<logic:notEmpty name="ClusterMemberForm" property="availableAppServerNames">
<table>
  <tr><td><bean:message key="clustermember.appServer"/></td><td>
    <html:select property="appServerName" onchange="var c=document.getElementById('changed'); c.name='event'; c.value='appServerChanged'; this.form.submit();"><html:options name="ClusterMemberForm" property="availableAppServerNames"/></html:select></td></tr>
</table>
<input type="submit" name="event" value="create">
</logic:notEmpty>
</html:form>
<%@ include file="/WEB-INF/jsp/footer.jspf" %>
