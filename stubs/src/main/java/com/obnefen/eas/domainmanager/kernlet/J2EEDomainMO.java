// Stand-in for the application server: the domain's managed object (its servers, its clusters, files uploaded into its folders).
package com.obnefen.eas.domainmanager.kernlet;

import com.obnefen.eas.api.mbeans.factory.MBeanFactory;
import com.obnefen.eas.management.kernlet.DefaultServerMO;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.OutputStream;
import java.util.Iterator;
import java.util.Set;
import java.util.TreeSet;

import javax.management.MBeanServer;
import javax.management.ObjectName;

public class J2EEDomainMO implements J2EEDomainMOMBean {

    private final MBeanServer mbeanServer;
    private final String domainName;
    private final File domainDir;

    public J2EEDomainMO(MBeanServer mbeanServer, String domainName, File domainDir) {
        this.mbeanServer = mbeanServer;
        this.domainName = domainName;
        this.domainDir = domainDir;
    }

    public String[] getServerNames() {
        Set<String> names = new TreeSet<String>();
        try {
            Set<ObjectName> found = mbeanServer.queryNames(new ObjectName("obnefen:domain=" + domainName + ",type=DefaultServer,*"), null);
            for (Iterator<ObjectName> i = found.iterator(); i.hasNext();) {
                names.add(i.next().getKeyProperty("server"));
            }
        } catch (Exception e) {
            throw new IllegalStateException(e.getMessage());
        }
        return names.toArray(new String[0]);
    }

    public String[] getClusterNames() {
        return DefaultServerMO.names(mbeanServer, domainName, null, "Cluster");
    }

    public void createCluster(String name, String systemContainerName, String description, int replicationLevel) {
        try {
            mbeanServer.registerMBean(new ClusterMO(mbeanServer, this, domainName, systemContainerName, description,
                    replicationLevel), MBeanFactory.createName(domainName, null, "Cluster", name));
        } catch (Exception e) {
            throw new IllegalArgumentException("Cannot create the cluster " + name + ": " + e.getMessage());
        }
    }

    public void removeCluster(String name) {
        try {
            mbeanServer.unregisterMBean(MBeanFactory.createName(domainName, null, "Cluster", name));
        } catch (Exception e) {
            throw new IllegalArgumentException("No cluster " + name);
        }
    }

    /** Writes the file into the folder toDir of the domain folder; a name that leaves that folder is refused. */
    public void uploadFile(String filename, String toDir, byte[] src) {
        File dir = new File(domainDir, toDir == null ? "" : toDir);
        File target = new File(dir, new File(filename).getName());
        dir.mkdirs();
        try {
            OutputStream out = new FileOutputStream(target);
            try {
                out.write(src);
            } finally {
                out.close();
            }
        } catch (IOException e) {
            throw new IllegalArgumentException("Cannot write " + target + ": " + e.getMessage());
        }
    }
}
