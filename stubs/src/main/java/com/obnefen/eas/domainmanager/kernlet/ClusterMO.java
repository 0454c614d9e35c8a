// Stand-in for the application server: one cluster of the domain; its members are the domain's servers that hold its system container.
package com.obnefen.eas.domainmanager.kernlet;

import com.obnefen.eas.api.mbeans.factory.MBeanFactory;

import java.util.ArrayList;
import java.util.List;

import javax.management.MBeanServer;

public class ClusterMO implements ClusterMOMBean {

    private final MBeanServer mbeanServer;
    private final J2EEDomainMO domain;
    private final String domainName;
    private String systemContainerName;
    private String description;
    private int replicationLevel;

    public ClusterMO(MBeanServer mbeanServer, J2EEDomainMO domain, String domainName, String systemContainerName,
            String description, int replicationLevel) {
        this.mbeanServer = mbeanServer;
        this.domain = domain;
        this.domainName = domainName;
        this.systemContainerName = systemContainerName;
        this.description = description;
        this.replicationLevel = replicationLevel;
    }

    public String getSystemContainerName() {
        return systemContainerName;
    }

    public void setSystemContainerName(String systemContainerName) {
        this.systemContainerName = systemContainerName;
    }

    public String getDescription() {
        return description;
    }

    public void setDescription(String description) {
        this.description = description;
    }

    public int getReplicationLevel() {
        return replicationLevel;
    }

    public void setReplicationLevel(int replicationLevel) {
        this.replicationLevel = replicationLevel;
    }

    public String[] getClusterMemberNames() {
        List<String> members = new ArrayList<String>();
        String[] servers = domain.getServerNames();
        for (int i = 0; i < servers.length; i++) {
            if (systemContainerName != null && mbeanServer.isRegistered(
                    MBeanFactory.createName(domainName, servers[i], "J2EESystemContainer", systemContainerName))) {
                members.add(servers[i]);
            }
        }
        return members.toArray(new String[0]);
    }
}
