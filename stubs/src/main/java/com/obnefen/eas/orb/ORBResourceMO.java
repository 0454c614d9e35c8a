// Stand-in for the application server: the server's ORB, which runs its requests and its acceptor on two of the server's thread pools.
package com.obnefen.eas.orb;

import com.obnefen.eas.management.kernlet.DefaultServerMO;

import java.util.Arrays;

import javax.management.MBeanServer;

public class ORBResourceMO implements ORBResourceMOMBean {

    private final MBeanServer mbeanServer;
    private final String domainName;
    private final String serverName;
    private String threadPoolName;
    private String acceptorThreadPoolName;

    public ORBResourceMO(MBeanServer mbeanServer, String domainName, String serverName, String threadPoolName,
                         String acceptorThreadPoolName) {
        this.mbeanServer = mbeanServer;
        this.domainName = domainName;
        this.serverName = serverName;
        this.threadPoolName = threadPoolName;
        this.acceptorThreadPoolName = acceptorThreadPoolName;
    }

    public String getThreadPoolName() {
        return threadPoolName;
    }

    public String getAcceptorThreadPoolName() {
        return acceptorThreadPoolName;
    }

    public synchronized void setThreadPools(String threadPoolName, String acceptorThreadPoolName) {
        String[] pools = DefaultServerMO.names(mbeanServer, domainName, serverName, "ThreadPool");
        for (String name : new String[] {threadPoolName, acceptorThreadPoolName}) {
            if (!Arrays.asList(pools).contains(name)) {
                throw new IllegalArgumentException("No thread pool " + name);
            }
        }
        this.threadPoolName = threadPoolName;
        this.acceptorThreadPoolName = acceptorThreadPoolName;
    }
}
