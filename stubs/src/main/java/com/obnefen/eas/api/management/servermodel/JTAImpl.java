// Stand-in for the application server: the transaction manager's settings (global name, default timeout in seconds).
package com.obnefen.eas.api.management.servermodel;

public class JTAImpl implements JTAImplMBean {

    private String tmName = "TransactionManager";
    private String defaultTransactionTimeout = "300";

    public synchronized String getTMName() {
        return tmName;
    }

    public synchronized void setTMName(String tmName) {
        this.tmName = tmName == null || tmName.trim().length() == 0 ? null : tmName.trim();
    }

    public synchronized String getDefaultTransactionTimeout() {
        return defaultTransactionTimeout;
    }

    public synchronized void setDefaultTransactionTimeout(String seconds) {
        if (Integer.parseInt(seconds.trim()) < 0) {
            throw new IllegalArgumentException("Negative timeout: " + seconds);
        }
        this.defaultTransactionTimeout = seconds.trim();
    }
}
