// Stand-in for the application server: names the server's managed objects and hands out typed proxies to them.
package com.obnefen.eas.api.mbeans.factory;

import com.obnefen.eas.api.management.servermodel.JTAImplMBean;
import com.obnefen.eas.api.management.servermodel.Util;
import com.obnefen.eas.domainmanager.applicationrepository.ApplicationRepositoryMBean;
import com.obnefen.eas.domainmanager.kernlet.ClusterMOMBean;
import com.obnefen.eas.domainmanager.kernlet.J2EEDomainMOMBean;
import com.obnefen.eas.hsqldb.HSQLDBMOMBean;
import com.obnefen.eas.http.HTTPEndpointMOMBean;
import com.obnefen.eas.http.HTTPResourceMOMBean;
import com.obnefen.eas.jdbcpool.management.CMPTypeMappingMOMBean;
import com.obnefen.eas.jdbcpool.management.JDBCDataSourceMOMBean;
import com.obnefen.eas.jdbcpool.management.JDBCDriverMOMBean;
import com.obnefen.eas.jdbcpool.management.JDBCPooledDataSourceMOMBean;
import com.obnefen.eas.jdbcpool.management.JDBCResourceMOMBean;
import com.obnefen.eas.jms.management.JMSConnectionFactoryMOMBean;
import com.obnefen.eas.jms.management.JMSDestinationMOMBean;
import com.obnefen.eas.jms.management.JMSResourceMOMBean;
import com.obnefen.eas.mail.MailConfMOMBean;
import com.obnefen.eas.mail.MailResourceMOMBean;
import com.obnefen.eas.management.kernlet.DefaultJVMMOMBean;
import com.obnefen.eas.management.kernlet.DefaultServerMOMBean;
import com.obnefen.eas.management3.kernlet.StatisticsKernletMOMBean;
import com.obnefen.eas.orb.ORBResourceMOMBean;
import com.obnefen.eas.security.SecurityRealmMOMBean;
import com.obnefen.eas.security.SecurityResourceMOMBean;
import com.obnefen.eas.systemcontainer.J2EESystemContainerMOMBean;
import com.obnefen.eas.threadpool.ThreadPoolMOMBean;
import com.obnefen.eas.threadpool.ThreadPoolResourceMOMBean;

import javax.management.MBeanServer;
import javax.management.MBeanServerInvocationHandler;
import javax.management.MalformedObjectNameException;
import javax.management.ObjectName;

public class MBeanFactory {

    private final String domainName;
    private final String serverName;
    private final MBeanServer mbeanServer;

    public MBeanFactory(String domainName, String serverName, MBeanServer mbeanServer) {
        this.domainName = domainName;
        this.serverName = serverName;
        this.mbeanServer = mbeanServer;
    }

    /** obnefen:domain=d,server=s,type=t[,name=n]; a null server is left out too. */
    public static ObjectName createName(String domain, String server, String type, String name) {
        StringBuffer sb = new StringBuffer("obnefen:domain=").append(quote(domain));
        if (server != null) {
            sb.append(",server=").append(quote(server));
        }
        sb.append(",type=").append(type);
        if (name != null) {
            sb.append(",name=").append(quote(name));
        }
        try {
            return new ObjectName(sb.toString());
        } catch (MalformedObjectNameException e) {
            throw new IllegalArgumentException(e.getMessage());
        }
    }

    private static String quote(String value) {
        String v = String.valueOf(value);
        for (int i = 0; i < v.length(); i++) {
            if (",=:\"*?\n".indexOf(v.charAt(i)) >= 0) {
                return ObjectName.quote(v);
            }
        }
        return v;
    }

    private Object proxy(String type, String name, Class iface) {
        return proxy(createName(domainName, serverName, type, name), iface);
    }

    private Object proxy(ObjectName objectName, Class iface) {
        return MBeanServerInvocationHandler.newProxyInstance(mbeanServer, objectName, iface, false);
    }

    public JDBCResourceMOMBean getJDBCResourceMOMBean() {
        return (JDBCResourceMOMBean) proxy("JDBCResource", null, JDBCResourceMOMBean.class);
    }

    public JDBCDataSourceMOMBean getJDBCDataSourceMOMBean(String name) {
        return (JDBCDataSourceMOMBean) proxy("JDBCDataSource", name, JDBCDataSourceMOMBean.class);
    }

    public JDBCPooledDataSourceMOMBean getJDBCPooledDataSourceMOMBean(String name) {
        return (JDBCPooledDataSourceMOMBean) proxy("JDBCPooledDataSource", name, JDBCPooledDataSourceMOMBean.class);
    }

    public CMPTypeMappingMOMBean getCMPTypeMappingMOMBean(String name) {
        return (CMPTypeMappingMOMBean) proxy("CMPTypeMapping", name, CMPTypeMappingMOMBean.class);
    }

    public JDBCDriverMOMBean getJDBCDriverMOMBean(String name) {
        return (JDBCDriverMOMBean) proxy("JDBCDriver", name, JDBCDriverMOMBean.class);
    }

    public JMSResourceMOMBean getJMSResourceMOMBean() {
        return (JMSResourceMOMBean) proxy("JMSResource", null, JMSResourceMOMBean.class);
    }

    public JMSConnectionFactoryMOMBean getJMSConnectionFactoryMOMBean(String name) {
        return (JMSConnectionFactoryMOMBean) proxy("JMSConnectionFactory", name, JMSConnectionFactoryMOMBean.class);
    }

    public JMSDestinationMOMBean getJMSDestinationMOMBean(String name) {
        return (JMSDestinationMOMBean) proxy("JMSDestination", name, JMSDestinationMOMBean.class);
    }

    public MailResourceMOMBean getMailResourceMOMBean() {
        return (MailResourceMOMBean) proxy("MailResource", null, MailResourceMOMBean.class);
    }

    public MailConfMOMBean getMailConfMOMBean(String name) {
        return (MailConfMOMBean) proxy("MailConf", name, MailConfMOMBean.class);
    }

    public HTTPResourceMOMBean getHTTPResourceMOMBean() {
        return (HTTPResourceMOMBean) proxy("HTTPResource", null, HTTPResourceMOMBean.class);
    }

    public HTTPEndpointMOMBean getHTTPEndpointMOMBean(String name) {
        return (HTTPEndpointMOMBean) proxy("HTTPEndpoint", name, HTTPEndpointMOMBean.class);
    }

    public HSQLDBMOMBean getHSQLDBMOMBean() {
        return (HSQLDBMOMBean) proxy("HSQLDB", null, HSQLDBMOMBean.class);
    }

    public ORBResourceMOMBean getORBResourceMOMBean() {
        return (ORBResourceMOMBean) proxy("ORBResource", null, ORBResourceMOMBean.class);
    }

    public ThreadPoolResourceMOMBean getThreadPoolResourceMOMBean() {
        return (ThreadPoolResourceMOMBean) proxy("ThreadPoolResource", null, ThreadPoolResourceMOMBean.class);
    }

    public ThreadPoolMOMBean getThreadPoolMOMBean(String name) {
        return (ThreadPoolMOMBean) proxy("ThreadPool", name, ThreadPoolMOMBean.class);
    }

    public ApplicationRepositoryMBean getApplicationRepositoryMBean() {
        return (ApplicationRepositoryMBean) proxy("ApplicationRepository", null, ApplicationRepositoryMBean.class);
    }

    public SecurityResourceMOMBean getSecurityResourceMOMBean() {
        return (SecurityResourceMOMBean) proxy("SecurityResource", null, SecurityResourceMOMBean.class);
    }

    public SecurityRealmMOMBean getSecurityRealmMOMBean(String name) {
        return (SecurityRealmMOMBean) proxy("SecurityRealm", name, SecurityRealmMOMBean.class);
    }

    public DefaultServerMOMBean getDefaultServerMOMBean() {
        return getServerMOMBean(serverName);
    }

    public DefaultServerMOMBean getServerMOMBean(String name) {
        return (DefaultServerMOMBean) proxy(createName(domainName, name, "DefaultServer", null), DefaultServerMOMBean.class);
    }

    public J2EESystemContainerMOMBean getJ2EESystemContainerMOMBean(String name) {
        return (J2EESystemContainerMOMBean) proxy("J2EESystemContainer", name, J2EESystemContainerMOMBean.class);
    }

    public DefaultJVMMOMBean getDefaultJVMMOMBean(String name) {
        return (DefaultJVMMOMBean) proxy("DefaultJVM", name, DefaultJVMMOMBean.class);
    }

    /** The JVM the server itself runs in. */
    public DefaultJVMMOMBean getDefaultJVMMOMBean() {
        return getDefaultJVMMOMBean(DEFAULT_JVM_NAME);
    }

    public static final String DEFAULT_JVM_NAME = "DefaultJVM";

    public JTAImplMBean getJTAImplMBean() {
        return (JTAImplMBean) proxy("JTAImpl", null, JTAImplMBean.class);
    }

    public J2EEDomainMOMBean getJ2EEDomainMOMBean() {
        return (J2EEDomainMOMBean) proxy(createName(domainName, null, "J2EEDomain", null), J2EEDomainMOMBean.class);
    }

    public ClusterMOMBean getClusterMOMBean(String name) {
        return (ClusterMOMBean) proxy(createName(domainName, null, "Cluster", name), ClusterMOMBean.class);
    }

    public StatisticsKernletMOMBean getStatisticsKernletMOMBean() {
        try {
            return (StatisticsKernletMOMBean) proxy(new ObjectName(Util.createStatisticsKernletName(serverName, null)),
                    StatisticsKernletMOMBean.class);
        } catch (MalformedObjectNameException e) {
            throw new IllegalArgumentException(e.getMessage());
        }
    }
}
