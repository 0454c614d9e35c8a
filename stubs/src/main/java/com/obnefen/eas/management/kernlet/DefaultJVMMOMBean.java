// Stand-in for the application server: management interface of the server's Java VM (thread dump, system properties, statistics).
package com.obnefen.eas.management.kernlet;

public interface DefaultJVMMOMBean
{
    java.util.List getVMThreadDump();

    java.util.List getSystemProperties();

    String getJavaVendor();

    String getJavaVersion();

    Object getStats();
}
