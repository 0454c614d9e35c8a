// Stand-in for the application server: the server's HTTP resource; it holds the AJP v1.3 connector settings and creates and removes the endpoints' managed objects.
package com.obnefen.eas.http;

import com.obnefen.eas.api.mbeans.factory.MBeanFactory;
import com.obnefen.eas.management.kernlet.DefaultServerMO;

import java.util.Properties;

import javax.management.MBeanServer;
import javax.management.ObjectName;

public class HTTPResourceMO implements HTTPResourceMOMBean {

    private final MBeanServer mbeanServer;
    private final String domainName;
    private final String serverName;
    private int ajpv13Port = 8009;
    private boolean ajpv13Enabled;

    public HTTPResourceMO(MBeanServer mbeanServer, String domainName, String serverName) {
        this.mbeanServer = mbeanServer;
        this.domainName = domainName;
        this.serverName = serverName;
    }

    public String[] getEndpointNames() {
        return DefaultServerMO.names(mbeanServer, domainName, serverName, "HTTPEndpoint");
    }

    public int getAjpv13Port() {
        return ajpv13Port;
    }

    public void setAjpv13Port(int port) {
        if (port < 1 || port > 65535) {
            throw new IllegalArgumentException("Not a port: " + port);
        }
        this.ajpv13Port = port;
    }

    public boolean isAjpv13Enabled() {
        return ajpv13Enabled;
    }

    public void setAjpv13Enabled(boolean enabled) {
        this.ajpv13Enabled = enabled;
    }

    public void createEndpoint(String name, Properties settings) {
        ObjectName objectName = MBeanFactory.createName(domainName, serverName, "HTTPEndpoint", name);
        if (mbeanServer.isRegistered(objectName)) {
            throw new IllegalArgumentException("HTTP endpoint " + name + " exists already");
        }
        HTTPEndpointMO endpoint = new HTTPEndpointMO();
        endpoint.configure(settings);
        try {
            mbeanServer.registerMBean(endpoint, objectName);
        } catch (Exception e) {
            throw new IllegalStateException(e.toString());
        }
    }

    public void removeEndpoint(String name) {
        try {
            mbeanServer.unregisterMBean(MBeanFactory.createName(domainName, serverName, "HTTPEndpoint", name));
        } catch (Exception e) {
            throw new IllegalArgumentException("No HTTP endpoint " + name);
        }
    }
}
