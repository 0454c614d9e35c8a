// Stand-in for the application server: the server's own managed object (version, host, folders, modes, its JVMs and system containers).
package com.obnefen.eas.management.kernlet;

import com.obnefen.eas.api.mbeans.factory.MBeanFactory;
import com.obnefen.eas.systemcontainer.J2EESystemContainerMO;

import java.net.InetAddress;
import java.util.Iterator;
import java.util.Set;
import java.util.TreeSet;

import javax.management.MBeanServer;
import javax.management.ObjectName;

public class DefaultServerMO implements DefaultServerMOMBean {

    private final MBeanServer mbeanServer;
    private final String domainName;
    private final String serverName;
    private final String domainDir;
    private String state = "running";
    private Runnable stopHook;

    public DefaultServerMO(MBeanServer mbeanServer, String domainName, String serverName, String domainDir) {
        this.mbeanServer = mbeanServer;
        this.domainName = domainName;
        this.serverName = serverName;
        this.domainDir = domainDir;
    }

    /** The name key of every managed object of this server (or of the domain, server null) of the given type, sorted. */
    public static String[] names(MBeanServer mbeanServer, String domainName, String serverName, String type) {
        Set<String> names = new TreeSet<String>();
        try {
            ObjectName pattern = new ObjectName(MBeanFactory.createName(domainName, serverName, type, null) + ",*");
            for (Iterator<ObjectName> i = mbeanServer.queryNames(pattern, null).iterator(); i.hasNext();) {
                ObjectName found = i.next();
                String name = found.getKeyProperty("name");
                boolean sameServer = serverName != null || found.getKeyProperty("server") == null;
                if (name != null && sameServer) {
                    names.add(name.startsWith("\"") ? ObjectName.unquote(name) : name);
                }
            }
        } catch (Exception e) {
            throw new IllegalStateException(e.getMessage());
        }
        return names.toArray(new String[0]);
    }

    public String getServerVersion() {
        return "3.0";
    }

    public String getServerHost() {
        try {
            return InetAddress.getLocalHost().getHostName();
        } catch (Exception e) {
            return "localhost";
        }
    }

    public String getDomainDir() {
        return domainDir;
    }

    public String getDebugMode() {
        return System.getProperty("eas.debug", "false");
    }

    public String getDevelopmentMode() {
        return System.getProperty("eas.development", "true");
    }

    public String[] getJavaVMNames() {
        return names(mbeanServer, domainName, serverName, "DefaultJVM");
    }

    public String[] getSystemContainerNames() {
        return names(mbeanServer, domainName, serverName, "J2EESystemContainer");
    }

    /** A new system container, stopped until it is started. */
    public void createSystemContainer(String name) {
        try {
            mbeanServer.registerMBean(new J2EESystemContainerMO(null, J2EESystemContainerMO.STOPPED),
                    MBeanFactory.createName(domainName, serverName, "J2EESystemContainer", name));
        } catch (Exception e) {
            throw new IllegalArgumentException("Cannot create the system container " + name + ": " + e.getMessage());
        }
    }

    public void removeSystemContainer(String name) {
        try {
            mbeanServer.unregisterMBean(MBeanFactory.createName(domainName, serverName, "J2EESystemContainer", name));
        } catch (Exception e) {
            throw new IllegalArgumentException("No system container " + name);
        }
    }

    public synchronized String getState() {
        return state;
    }

    /** What the server runs to stop itself once a stop was asked for. */
    public void setStopHook(Runnable stopHook) {
        this.stopHook = stopHook;
    }

    public synchronized void stop() {
        if (!"running".equals(state)) {
            throw new IllegalStateException("The server is " + state);
        }
        state = "stopped";
        if (stopHook != null) {
            stopHook.run();
        }
    }
}
