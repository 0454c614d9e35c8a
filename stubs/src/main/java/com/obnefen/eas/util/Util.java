// Stand-in for the application server: the running server's domain, server name and folders, from system properties.
package com.obnefen.eas.util;

import java.io.File;

public class Util {

    public static String getDomainName() {
        return System.getProperty("eas.domain", "domain1");
    }

    public static String getServerName() {
        return System.getProperty("eas.server", "server1");
    }

    /** The server's home folder: the domain folder. */
    public static String getDomainDir() {
        return new File(System.getProperty("eas.home", "target/eas-home")).getAbsolutePath();
    }

    public static String getConfigDir() {
        return new File(getDomainDir(), "config").getPath();
    }
}
