// Stand-in for the application server: management interface of the server (system containers, Java VMs, server settings, stop).
package com.obnefen.eas.management.kernlet;

public interface DefaultServerMOMBean
{
    String[] getSystemContainerNames();

    String[] getJavaVMNames();

    String getServerVersion();

    String getServerHost();

    String getDomainDir();

    String getDebugMode();

    String getDevelopmentMode();

    String getState();

    void createSystemContainer(String name);

    void removeSystemContainer(String name);

    void stop();
}
