// Stand-in for the application server: the server's thread pool resource; it starts, registers, unregisters and ends the thread pools.
package com.obnefen.eas.threadpool;

import com.obnefen.eas.api.mbeans.factory.MBeanFactory;
import com.obnefen.eas.management.kernlet.DefaultServerMO;

import javax.management.MBeanServer;
import javax.management.ObjectName;

public class ThreadPoolResourceMO implements ThreadPoolResourceMOMBean {

    /** The pool the server's own kernlets run their jobs on; it cannot be removed. */
    public static final String DEFAULT_POOL = "DefaultThreadPool";

    private final MBeanServer mbeanServer;
    private final String domainName;
    private final String serverName;

    public ThreadPoolResourceMO(MBeanServer mbeanServer, String domainName, String serverName) {
        this.mbeanServer = mbeanServer;
        this.domainName = domainName;
        this.serverName = serverName;
    }

    public String[] getThreadPoolNames() {
        return DefaultServerMO.names(mbeanServer, domainName, serverName, "ThreadPool");
    }

    public synchronized void createThreadPool(String name, String description, int maxThreadCount) {
        ObjectName objectName = MBeanFactory.createName(domainName, serverName, "ThreadPool", name);
        if (mbeanServer.isRegistered(objectName)) {
            throw new IllegalArgumentException("Thread pool " + name + " exists already");
        }
        if (maxThreadCount < 1) {
            throw new IllegalArgumentException("A thread pool needs at least one thread");
        }
        ThreadPoolMO pool = new ThreadPoolMO(name, description, maxThreadCount);
        try {
            mbeanServer.registerMBean(pool, objectName);
        } catch (Exception e) {
            pool.shutdown();
            throw new IllegalStateException(e.toString());
        }
    }

    public synchronized void removeThreadPool(String name) {
        if (DEFAULT_POOL.equals(name)) {
            throw new IllegalArgumentException("The server runs its own jobs on " + DEFAULT_POOL);
        }
        try {
            mbeanServer.unregisterMBean(MBeanFactory.createName(domainName, serverName, "ThreadPool", name));
        } catch (Exception e) {
            throw new IllegalArgumentException("No thread pool " + name);
        }
        ThreadPoolMO pool = ThreadPoolMO.lookup(name);
        if (pool != null) {
            pool.shutdown();
        }
    }
}
