// Stand-in for the application server: management interface of one thread pool (getStats gives a com.obnefen.eas.threadpool.a).
package com.obnefen.eas.threadpool;

public interface ThreadPoolMOMBean
{
    String getDescription();

    int getMaxThreadCount();

    void setMaxThreadCount(int maxThreadCount);

    Object getStats();
}
