// Stand-in for the application server: management interface of one J2EE system container.
package com.obnefen.eas.systemcontainer;

public interface J2EESystemContainerMOMBean
{
    String getDescription();

    void setDescription(String description);

    int getFileMonitoringInterval();

    void setFileMonitoringInterval(int milliseconds);

    String getSecurityRealm();

    void setSecurityRealm(String securityRealm);

    String getVolumeInflateStrategy();

    void setVolumeInflateStrategy(String volumeInflateStrategy);

    int getState();

    boolean isFileMonitoringEnabled();

    void setFileMonitoringEnabled(boolean fileMonitoringEnabled);

    int getContainerRunLevel();

    void setContainerRunLevel(int containerRunLevel);

    boolean isKernelContainer();

    void setKernelContainer(boolean kernelContainer);

    void start();

    void stop();

    void restart();
}
