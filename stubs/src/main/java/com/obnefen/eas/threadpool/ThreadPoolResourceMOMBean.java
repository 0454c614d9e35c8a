// Stand-in for the application server: management interface of the thread pool resource.
package com.obnefen.eas.threadpool;

public interface ThreadPoolResourceMOMBean
{
    String[] getThreadPoolNames();
}
