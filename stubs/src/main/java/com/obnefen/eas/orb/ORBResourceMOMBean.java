// Stand-in for the application server: management interface of the ORB.
package com.obnefen.eas.orb;

public interface ORBResourceMOMBean
{
    String getThreadPoolName();

    String getAcceptorThreadPoolName();

    /** Moves the ORB's work and its acceptor onto these thread pools of the server. */
    void setThreadPools(String threadPoolName, String acceptorThreadPoolName);
}
