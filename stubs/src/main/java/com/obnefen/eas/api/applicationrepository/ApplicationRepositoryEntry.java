// Stand-in for the application server: one entry of the application repository (an application version deployed to a system).
package com.obnefen.eas.api.applicationrepository;

import java.io.Serializable;

public class ApplicationRepositoryEntry implements Serializable
{
    private static final long serialVersionUID = 1L;

    private final String serverName;
    private final String systemName;
    private final String applicationName;
    private final String versionName;
    private final boolean active;

    public ApplicationRepositoryEntry(String serverName, String systemName, String applicationName, String versionName, boolean active)
    {
        this.serverName = serverName;
        this.systemName = systemName;
        this.applicationName = applicationName;
        this.versionName = versionName;
        this.active = active;
    }

    public String getServerName()
    {
        return serverName;
    }

    public String getSystemName()
    {
        return systemName;
    }

    public String getApplicationName()
    {
        return applicationName;
    }

    public String getVersionName()
    {
        return versionName;
    }

    public boolean isActive()
    {
        return active;
    }

    public String toString()
    {
        return applicationName + " " + versionName + " on " + serverName + "/" + systemName + (active ? " (active)" : "");
    }
}
