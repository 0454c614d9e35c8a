// Stand-in for the application server: one J2EE system container of a server (its settings and its run state).
package com.obnefen.eas.systemcontainer;

public class J2EESystemContainerMO implements J2EESystemContainerMOMBean {

    /** State codes as the console shows them: 0 starting, 1 running, 2 stopping, 3 stopped, 4 failed. */
    public static final int RUNNING = 1;
    public static final int STOPPED = 3;

    private String description;
    private int fileMonitoringInterval = 10000;
    private boolean fileMonitoringEnabled;
    private String securityRealm = "default";
    private String volumeInflateStrategy = "LAZY";
    private int containerRunLevel = 8;
    private boolean kernelContainer;
    private int state;

    public J2EESystemContainerMO(String description, int state) {
        this.description = description;
        this.state = state;
    }

    public String getDescription() {
        return description;
    }

    public void setDescription(String description) {
        this.description = description;
    }

    public int getFileMonitoringInterval() {
        return fileMonitoringInterval;
    }

    public void setFileMonitoringInterval(int milliseconds) {
        this.fileMonitoringInterval = milliseconds;
    }

    public boolean isFileMonitoringEnabled() {
        return fileMonitoringEnabled;
    }

    public void setFileMonitoringEnabled(boolean fileMonitoringEnabled) {
        this.fileMonitoringEnabled = fileMonitoringEnabled;
    }

    public String getSecurityRealm() {
        return securityRealm;
    }

    public void setSecurityRealm(String securityRealm) {
        this.securityRealm = securityRealm;
    }

    public String getVolumeInflateStrategy() {
        return volumeInflateStrategy;
    }

    public void setVolumeInflateStrategy(String volumeInflateStrategy) {
        this.volumeInflateStrategy = volumeInflateStrategy;
    }

    public int getContainerRunLevel() {
        return containerRunLevel;
    }

    public void setContainerRunLevel(int containerRunLevel) {
        this.containerRunLevel = containerRunLevel;
    }

    public boolean isKernelContainer() {
        return kernelContainer;
    }

    public void setKernelContainer(boolean kernelContainer) {
        this.kernelContainer = kernelContainer;
    }

    public synchronized int getState() {
        return state;
    }

    public synchronized void start() {
        if (state == RUNNING) {
            throw new IllegalStateException("The system container runs already");
        }
        state = RUNNING;
    }

    public synchronized void stop() {
        if (state == STOPPED) {
            throw new IllegalStateException("The system container is stopped already");
        }
        state = STOPPED;
    }

    public synchronized void restart() {
        state = STOPPED;
        state = RUNNING;
    }
}
