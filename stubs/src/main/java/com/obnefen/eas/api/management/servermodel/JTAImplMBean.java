// Stand-in for the application server: management interface of the transaction manager (JTA).
package com.obnefen.eas.api.management.servermodel;

public interface JTAImplMBean
{
    /** The name the transaction manager is bound under globally; null when it is not bound. */
    String getTMName();

    void setTMName(String tmName);

    String getDefaultTransactionTimeout();

    void setDefaultTransactionTimeout(String seconds);
}
