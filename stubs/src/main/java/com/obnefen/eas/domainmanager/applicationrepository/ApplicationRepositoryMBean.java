// Stand-in for the application server: management interface of the application repository (deployed applications).
package com.obnefen.eas.domainmanager.applicationrepository;

public interface ApplicationRepositoryMBean
{
    java.util.Properties getProperties(DeploymentTargetImpl target, String applicationName, String versionName);

    com.obnefen.eas.api.applicationrepository.ApplicationRepositoryEntry[] list(String domain);
}
