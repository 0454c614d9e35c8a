// Stand-in for the application server: a deployment target (domain and system container) of the application repository.
package com.obnefen.eas.domainmanager.applicationrepository;

import java.io.Serializable;

public class DeploymentTargetImpl implements Serializable
{
    private static final long serialVersionUID = 1L;

    private final String domain;
    private final String systemName;

    public DeploymentTargetImpl(String domain, String systemName)
    {
        this.domain = domain;
        this.systemName = systemName;
    }

    public String getDomain()
    {
        return domain;
    }

    public String getSystemName()
    {
        return systemName;
    }

    public String toString()
    {
        return domain + "/" + systemName;
    }
}
