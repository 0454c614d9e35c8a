// Stand-in for the application server: management interface of the domain (servers, clusters, file upload).
package com.obnefen.eas.domainmanager.kernlet;

public interface J2EEDomainMOMBean
{
    void uploadFile(String filename, String toDir, byte[] src);

    String[] getServerNames();

    String[] getClusterNames();

    void createCluster(String name, String systemContainerName, String description, int replicationLevel);

    void removeCluster(String name);
}
