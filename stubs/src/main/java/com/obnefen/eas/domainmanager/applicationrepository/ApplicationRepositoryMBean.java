// Stand-in for the application server: management interface of the application repository (deployed applications).
package com.obnefen.eas.domainmanager.applicationrepository;

import java.util.Properties;

public interface ApplicationRepositoryMBean
{
    Properties getProperties(DeploymentTargetImpl target, String applicationName, String versionName);

    com.obnefen.eas.api.applicationrepository.ApplicationRepositoryEntry[] list(String domain);

    /** Stores the archive as a version of the application (an empty version: the next number); returns the version. */
    String deploy(String systemName, String applicationName, String versionName, String archiveName, byte[] archive,
            Properties properties, boolean activate);

    void change(String systemName, String applicationName, String versionName, Properties properties, boolean activate);

    /** Removes one version (an empty version: the whole application). */
    void undeploy(String systemName, String applicationName, String versionName);
}
