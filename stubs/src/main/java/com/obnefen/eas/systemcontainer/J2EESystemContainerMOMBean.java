// Stand-in for the application server: management interface of one J2EE system container.
package com.obnefen.eas.systemcontainer;

public interface J2EESystemContainerMOMBean
{
    String getDescription();

    int getFileMonitoringInterval();

    String getSecurityRealm();

    String getVolumeInflateStrategy();

    int getState();

    boolean isFileMonitoringEnabled();

    int getContainerRunLevel();

    boolean isKernelContainer();
}
