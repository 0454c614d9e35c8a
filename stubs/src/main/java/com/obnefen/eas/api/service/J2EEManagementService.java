// Stand-in for the application server: the management service of one server, giving its MBean server and its name.
package com.obnefen.eas.api.service;

import javax.management.MBeanServer;

public class J2EEManagementService
{
    private final MBeanServer mbeanServer;
    private final String serverName;

    public J2EEManagementService(MBeanServer mbeanServer, String serverName)
    {
        this.mbeanServer = mbeanServer;
        this.serverName = serverName;
    }

    public MBeanServer getMBeanServer()
    {
        return mbeanServer;
    }

    /** The name of the server this service manages. */
    public String getServerNamePart()
    {
        return serverName;
    }
}
