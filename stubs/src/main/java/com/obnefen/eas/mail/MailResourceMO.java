// Stand-in for the application server: the server's mail resource; creates, registers and removes its mail configurations.
package com.obnefen.eas.mail;

import com.obnefen.eas.api.mbeans.factory.MBeanFactory;
import com.obnefen.eas.management.kernlet.DefaultServerMO;

import javax.management.MBeanServer;
import javax.management.ObjectName;

public class MailResourceMO implements MailResourceMOMBean
{
    private final MBeanServer mbeanServer;
    private final String domainName;
    private final String serverName;

    public MailResourceMO(MBeanServer mbeanServer, String domainName, String serverName)
    {
        this.mbeanServer = mbeanServer;
        this.domainName = domainName;
        this.serverName = serverName;
    }

    public String[] getMailConfNames()
    {
        return DefaultServerMO.names(mbeanServer, domainName, serverName, "MailConf");
    }

    public void createMailConf(String name, String jndiName, String mailHost, String mailUser, String mailFrom,
            String description) throws Exception
    {
        MailConfMO mo = new MailConfMO();
        mo.setJndiName(jndiName);
        mo.setMailHost(mailHost);
        mo.setMailUser(mailUser);
        mo.setMailFrom(mailFrom);
        mo.setDescription(description);
        mbeanServer.registerMBean(mo, name(name));
    }

    public void removeMailConf(String name) throws Exception
    {
        mbeanServer.unregisterMBean(name(name));
    }

    private ObjectName name(String name)
    {
        if (name == null || name.trim().length() == 0)
        {
            throw new IllegalArgumentException("A name is required");
        }
        return MBeanFactory.createName(domainName, serverName, "MailConf", name);
    }
}
