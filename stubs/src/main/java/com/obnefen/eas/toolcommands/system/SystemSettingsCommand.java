// Stand-in for the application server: what the system create and change commands share, the settings of a system container.
package com.obnefen.eas.toolcommands.system;

import com.obnefen.eas.toolcommands.AbstractCommand;

public abstract class SystemSettingsCommand extends AbstractCommand {

    protected static final String TYPE = "J2EESystemContainer";

    protected String systemName;
    protected String description;
    protected Boolean autoRestart;
    protected String monitoringInterval;
    protected String securityRealm;
    protected String volumeInflateStrategy;
    protected String containerRunLevel;
    protected Boolean kernelContainer;

    public void setSystemName(String systemName) {
        this.systemName = systemName;
    }

    public void setDescription(String description) {
        this.description = description;
    }

    public void setAutoRestart(boolean autoRestart) {
        this.autoRestart = Boolean.valueOf(autoRestart);
    }

    /** Seconds; -1 turns file monitoring off. */
    public void setMonitoringInterval(String monitoringInterval) {
        this.monitoringInterval = monitoringInterval;
    }

    public void setSecurityRealm(String securityRealm) {
        this.securityRealm = securityRealm;
    }

    public void setVolumeInflateStrategy(String volumeInflateStrategy) {
        this.volumeInflateStrategy = volumeInflateStrategy;
    }

    public void setContainerRunLevel(String containerRunLevel) {
        this.containerRunLevel = containerRunLevel;
    }

    public void setKernelContainer(boolean kernelContainer) {
        this.kernelContainer = Boolean.valueOf(kernelContainer);
    }

    public boolean validate() {
        return !isEmpty(serverName) && !isEmpty(systemName) && isNumber(monitoringInterval) && isNumber(containerRunLevel);
    }

    private static boolean isNumber(String s) {
        try {
            return s == null || Integer.parseInt(s.trim()) > Integer.MIN_VALUE;
        } catch (NumberFormatException e) {
            return false;
        }
    }

    /** Sets on the container every setting this command was given. */
    protected void applySettings() throws Exception {
        if (description != null) {
            setAttribute(TYPE, systemName, "Description", description);
        }
        int seconds = monitoringInterval == null ? 0 : Integer.parseInt(monitoringInterval.trim());
        if (seconds > 0) {
            setAttribute(TYPE, systemName, "FileMonitoringInterval", Integer.valueOf(seconds * 1000));
        }
        if (autoRestart != null) {
            setAttribute(TYPE, systemName, "FileMonitoringEnabled",
                    Boolean.valueOf(autoRestart.booleanValue() && seconds >= 0));
        }
        if (securityRealm != null) {
            setAttribute(TYPE, systemName, "SecurityRealm", securityRealm);
        }
        if (volumeInflateStrategy != null) {
            setAttribute(TYPE, systemName, "VolumeInflateStrategy", volumeInflateStrategy);
        }
        if (containerRunLevel != null) {
            setAttribute(TYPE, systemName, "ContainerRunLevel", Integer.valueOf(containerRunLevel.trim()));
        }
        if (kernelContainer != null) {
            setAttribute(TYPE, systemName, "KernelContainer", kernelContainer);
        }
    }
}
