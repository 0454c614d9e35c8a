// Stand-in for the application server: management interface of the thread pool resource.
package com.obnefen.eas.threadpool;

public interface ThreadPoolResourceMOMBean
{
    String[] getThreadPoolNames();

    /** Starts a pool of that size and registers its managed object. */
    void createThreadPool(String name, String description, int maxThreadCount);

    /** Unregisters the pool and ends its threads. */
    void removeThreadPool(String name);
}
