// Stand-in for the application server: the server's security resource (its realms; the SSL half is SSLResource).
package com.obnefen.eas.security;

import com.obnefen.eas.api.mbeans.factory.MBeanFactory;
import com.obnefen.eas.management.kernlet.DefaultServerMO;
import com.obnefen.eas.util.Util;

import java.io.File;
import java.util.Enumeration;
import java.util.Set;
import java.util.TreeSet;
import java.util.zip.ZipEntry;
import java.util.zip.ZipFile;

import javax.management.MBeanServer;

public class SecurityResourceMO extends SSLResource implements SecurityResourceMOMBean {

    public static final String FILE_BASED_REALM = "com.obnefen.eas.security.FileBasedEASRealm";

    private Set<String> scannedRealmClasses = new TreeSet<String>();

    public SecurityResourceMO(MBeanServer mbeanServer, String domainName, String serverName) {
        super(mbeanServer, domainName, serverName);
    }

    public String[] getSecurityRealmNames() {
        return DefaultServerMO.names(mbeanServer, domainName, serverName, "SecurityRealm");
    }

    public synchronized String[] getAvailableRealmClasses() {
        Set<String> classes = new TreeSet<String>(scannedRealmClasses);
        classes.add(FILE_BASED_REALM);
        return classes.toArray(new String[0]);
    }

    /** Looks for realm classes (named ...Realm) in the archives of the server's folder and of the domain folder. */
    public synchronized void scanForRealmClasses() {
        Set<String> found = new TreeSet<String>();
        File domainDir = new File(Util.getDomainDir());
        scan(new File(domainDir, serverName), found);
        scan(domainDir, found);
        scannedRealmClasses = found;
    }

    private static void scan(File dir, Set<String> found) {
        File[] files = dir.listFiles();
        for (int i = 0; files != null && i < files.length; i++) {
            String name = files[i].getName().toLowerCase();
            if (files[i].isFile() && (name.endsWith(".jar") || name.endsWith(".zip"))) {
                try {
                    ZipFile archive = new ZipFile(files[i]);
                    try {
                        for (Enumeration<? extends ZipEntry> e = archive.entries(); e.hasMoreElements();) {
                            String entry = e.nextElement().getName();
                            if (entry.endsWith("Realm.class") && entry.indexOf('$') < 0) {
                                found.add(entry.substring(0, entry.length() - 6).replace('/', '.'));
                            }
                        }
                    } finally {
                        archive.close();
                    }
                } catch (Exception e) {
                    // not an archive: skipped
                }
            }
        }
    }

    public void createSecurityRealm(String name, String realmClass, String description, String extraPrefs) {
        try {
            mbeanServer.registerMBean(new SecurityRealmMO(realmClass, description, extraPrefs),
                    MBeanFactory.createName(domainName, serverName, "SecurityRealm", name));
        } catch (Exception e) {
            throw new IllegalArgumentException("Cannot create realm " + name + ": " + e.getMessage());
        }
    }

    public void removeSecurityRealm(String name) {
        try {
            mbeanServer.unregisterMBean(MBeanFactory.createName(domainName, serverName, "SecurityRealm", name));
        } catch (Exception e) {
            throw new IllegalArgumentException("Cannot remove realm " + name + ": " + e.getMessage());
        }
    }
}
