<%@ include file="/WEB-INF/jsp/header.jspf" %>
<h2><bean:message key="jvm.title"/> <bean:write name="JVMForm" property="name" ignore="true"/></h2>
<p>
  [<html:link page="/jvm.do?event=jvm" paramId="nodeId" paramName="lastNodeId" paramScope="session"><bean:message key="jvm.tab.jvm"/></html:link>]
  [<html:link page="/jvm.do?event=jvmthreaddump" paramId="nodeId" paramName="lastNodeId" paramScope="session"><bean:message key="jvm.tab.threaddump"/></html:link>]
  [<html:link page="/jvm.do?event=jvmstatistics" paramId="nodeId" paramName="lastNodeId" paramScope="session"><bean:message key="jvm.tab.statistics"/></html:link>]
</p>
<table>
  <tr><td><bean:message key="jvm.vendor"/></td><td><bean:write name="JVMForm" property="javaVendor" ignore="true"/></td></tr>
  <tr><td><bean:message key="jvm.version"/></td><td><bean:write name="JVMForm" property="javaVersion" ignore="true"/></td></tr>
</table>
<% String event = request.getParameter("event"); %>
<% if ("jvmstatistics".equals(event) || "statistics".equals(event)) { %>
<h3><bean:message key="jvm.tab.statistics"/></h3>
<logic:notEmpty name="JVMForm" property="jvmDatasetProducer">
  <logic:empty name="JVMForm" property="jvmDatasetProducer.jvmStats"><bean:message key="statistics.nosamples"/></logic:empty>
  <logic:notEmpty name="JVMForm" property="jvmDatasetProducer.jvmStats"><img src="<%= request.getContextPath() %>/cewolf?form=JVMForm&producer=jvmDatasetProducer&postProcessor=chartColorHelper" alt="chart"></logic:notEmpty>
</logic:notEmpty>
<logic:empty name="JVMForm" property="jvmDatasetProducer"><bean:message key="jvm.nostatistics"/></logic:empty>
<% } else if ("jvmthreaddump".equals(event) || "threaddump".equals(event)) { %>
<h3><bean:message key="jvm.tab.threaddump"/></h3>
<pre><bean:write name="JVMForm" property="threadDumpData" ignore="true"/></pre>
<% } else { %>
<h3><bean:message key="jvm.systemProperties"/></h3>
<logic:notEmpty name="JVMForm" property="systemProperties">
<table>
  <logic:iterate id="property" name="JVMForm" property="systemProperties">
  <tr><td><bean:write name="property"/></td></tr>
  </logic:iterate>
</table>
</logic:notEmpty>
<% } %>
<%@ include file="/WEB-INF/jsp/footer.jspf" %>
