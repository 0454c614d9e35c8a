// Stand-in for the application server: the server's security resource (its realms; the SSL half is SSLResource).
package com.obnefen.eas.security;

import com.obnefen.eas.management.kernlet.DefaultServerMO;

import javax.management.MBeanServer;

public class SecurityResourceMO extends SSLResource implements SecurityResourceMOMBean {

    public SecurityResourceMO(MBeanServer mbeanServer, String domainName, String serverName) {
        super(mbeanServer, domainName, serverName);
    }

    public String[] getSecurityRealmNames() {
        return DefaultServerMO.names(mbeanServer, domainName, serverName, "SecurityRealm");
    }

    public String[] getAvailableRealmClasses() {
        return new String[0];
    }

    public void scanForRealmClasses() {
    }
}
