// Stand-in for the application server: management interface of the transaction manager (JTA).
package com.obnefen.eas.api.management.servermodel;

public interface JTAImplMBean
{
    String getTMName();

    String getDefaultTransactionTimeout();
}
