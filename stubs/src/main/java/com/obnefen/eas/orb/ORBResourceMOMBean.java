// Stand-in for the application server: management interface of the ORB.
package com.obnefen.eas.orb;

public interface ORBResourceMOMBean
{
    String getThreadPoolName();

    String getAcceptorThreadPoolName();
}
