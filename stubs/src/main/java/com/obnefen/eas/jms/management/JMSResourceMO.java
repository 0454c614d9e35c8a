// Stand-in for the application server: the server's JMS resource; creates, registers and removes its connection factories and destinations.
package com.obnefen.eas.jms.management;

import com.obnefen.eas.api.mbeans.factory.MBeanFactory;
import com.obnefen.eas.management.kernlet.DefaultServerMO;

import javax.management.MBeanServer;
import javax.management.ObjectName;

public class JMSResourceMO implements JMSResourceMOMBean
{
    private final MBeanServer mbeanServer;
    private final String domainName;
    private final String serverName;

    public JMSResourceMO(MBeanServer mbeanServer, String domainName, String serverName)
    {
        this.mbeanServer = mbeanServer;
        this.domainName = domainName;
        this.serverName = serverName;
    }

    /** "Queue" or "Topic" becomes the JMS interface name ("javax.jms.Queue" + suffix); a full name stays. */
    static String typeOf(String kind, String suffix)
    {
        if ("Queue".equals(kind) || "Topic".equals(kind))
        {
            return "javax.jms." + kind + suffix;
        }
        if (("javax.jms.Queue" + suffix).equals(kind) || ("javax.jms.Topic" + suffix).equals(kind))
        {
            return kind;
        }
        throw new IllegalArgumentException("Unknown JMS type " + kind);
    }

    public String[] getConnectionFactoryNames()
    {
        return DefaultServerMO.names(mbeanServer, domainName, serverName, "JMSConnectionFactory");
    }

    public String[] getDestinationNames()
    {
        return DefaultServerMO.names(mbeanServer, domainName, serverName, "JMSDestination");
    }

    public void createConnectionFactory(String name, String kind, String clientID, String userName, String password,
            String jndiName, String description) throws Exception
    {
        JMSConnectionFactoryMO mo = new JMSConnectionFactoryMO();
        mo.setType(kind);
        mo.setClientID(clientID);
        mo.setUserName(userName);
        mo.setPassword(password);
        mo.setJndiName(jndiName);
        mo.setDescription(description);
        mbeanServer.registerMBean(mo, name("JMSConnectionFactory", name));
    }

    public void removeConnectionFactory(String name) throws Exception
    {
        mbeanServer.unregisterMBean(name("JMSConnectionFactory", name));
    }

    public void createDestination(String name, String kind, String errorDestination, int maxRetransmit,
            String retransmitDelay, String jndiName, String description) throws Exception
    {
        JMSDestinationMO mo = new JMSDestinationMO();
        mo.setType(kind);
        mo.setMaxRetransmit(maxRetransmit);
        mo.setRetransmitDelay(retransmitDelay);
        mo.setJndiName(jndiName);
        mo.setDescription(description);
        mo.setErrorDestination(errorDestination);
        mbeanServer.registerMBean(mo, name("JMSDestination", name));
    }

    public void removeDestination(String name) throws Exception
    {
        mbeanServer.unregisterMBean(name("JMSDestination", name));
    }

    private ObjectName name(String type, String name)
    {
        if (name == null || name.trim().length() == 0)
        {
            throw new IllegalArgumentException("A name is required");
        }
        return MBeanFactory.createName(domainName, serverName, type, name);
    }
}
