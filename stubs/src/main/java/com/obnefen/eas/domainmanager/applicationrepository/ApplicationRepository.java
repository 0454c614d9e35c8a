// Stand-in for the application server: the application repository, a folder <root>/<system>/<app>/<version>/ with the archive and its properties.
package com.obnefen.eas.domainmanager.applicationrepository;

import com.obnefen.eas.api.applicationrepository.ApplicationRepositoryEntry;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.Properties;

public class ApplicationRepository implements ApplicationRepositoryMBean {

    private static final String PROPERTIES = "application.properties";
    private static final String ACTIVE = "active";

    private final String serverName;
    private final File root;

    public ApplicationRepository(String serverName, File root) {
        this.serverName = serverName;
        this.root = root;
    }

    public synchronized ApplicationRepositoryEntry[] list(String domain) {
        List<ApplicationRepositoryEntry> entries = new ArrayList<ApplicationRepositoryEntry>();
        for (File system : folders(root)) {
            for (File app : folders(system)) {
                String active = readActive(app);
                for (File version : folders(app)) {
                    entries.add(new ApplicationRepositoryEntry(serverName, system.getName(), app.getName(),
                            version.getName(), version.getName().equals(active)));
                }
            }
        }
        return entries.toArray(new ApplicationRepositoryEntry[0]);
    }

    public synchronized Properties getProperties(DeploymentTargetImpl target, String applicationName, String versionName) {
        Properties props = new Properties();
        File app = app(target.getSystemName(), applicationName);
        String version = isEmpty(versionName) ? readActive(app) : versionName;
        File file = version == null ? null : new File(new File(app, checked(version)), PROPERTIES);
        if (file != null && file.isFile()) {
            try {
                InputStream in = new FileInputStream(file);
                try {
                    props.load(in);
                } finally {
                    in.close();
                }
            } catch (IOException e) {
                throw new IllegalStateException(e.getMessage());
            }
        }
        return props;
    }

    public synchronized String deploy(String systemName, String applicationName, String versionName, String archiveName,
            byte[] archive, Properties properties, boolean activate) {
        File app = app(systemName, applicationName);
        String version = isEmpty(versionName) ? nextVersion(app) : checked(versionName.trim());
        File dir = new File(app, version);
        if (dir.exists()) {
            throw new IllegalArgumentException("Version " + version + " of " + applicationName + " exists already");
        }
        dir.mkdirs();
        write(new File(dir, checked(new File(archiveName).getName())), archive);
        writeProperties(dir, properties);
        if (activate || readActive(app) == null) {
            write(new File(app, ACTIVE), version.getBytes());
        }
        return version;
    }

    public synchronized void change(String systemName, String applicationName, String versionName, Properties properties,
            boolean activate) {
        File app = app(systemName, applicationName);
        String version = isEmpty(versionName) ? readActive(app) : checked(versionName);
        File dir = version == null ? null : new File(app, version);
        if (dir == null || !dir.isDirectory()) {
            throw new IllegalArgumentException("No version " + versionName + " of " + applicationName);
        }
        writeProperties(dir, properties);
        if (activate) {
            write(new File(app, ACTIVE), version.getBytes());
        }
    }

    public synchronized void undeploy(String systemName, String applicationName, String versionName) {
        File app = app(systemName, applicationName);
        if (!app.isDirectory()) {
            throw new IllegalArgumentException("No application " + applicationName + " in " + systemName);
        }
        if (!isEmpty(versionName)) {
            delete(new File(app, checked(versionName)));
        }
        File[] left = folders(app);
        if (isEmpty(versionName) || left.length == 0) {
            delete(app);
        } else if (!new File(app, readActive(app) + "").isDirectory()) {
            write(new File(app, ACTIVE), left[left.length - 1].getName().getBytes());
        }
        if (folders(app.getParentFile()).length == 0) {
            delete(app.getParentFile());
        }
    }

    private File app(String systemName, String applicationName) {
        return new File(new File(root, checked(systemName)), checked(applicationName));
    }

    /** A name that is one plain folder name. */
    private static String checked(String name) {
        if (isEmpty(name) || name.equals(".") || name.equals("..") || name.indexOf('/') >= 0 || name.indexOf('\\') >= 0) {
            throw new IllegalArgumentException("Not a valid name: " + name);
        }
        return name;
    }

    private static boolean isEmpty(String s) {
        return s == null || s.trim().length() == 0;
    }

    private static File[] folders(File dir) {
        File[] files = dir.listFiles();
        List<File> folders = new ArrayList<File>();
        for (int i = 0; files != null && i < files.length; i++) {
            if (files[i].isDirectory()) {
                folders.add(files[i]);
            }
        }
        File[] sorted = folders.toArray(new File[0]);
        Arrays.sort(sorted);
        return sorted;
    }

    private static String nextVersion(File app) {
        int max = 0;
        for (File version : folders(app)) {
            try {
                max = Math.max(max, Integer.parseInt(version.getName()));
            } catch (NumberFormatException e) {
                // a named version does not count
            }
        }
        return String.valueOf(max + 1);
    }

    private static String readActive(File app) {
        File file = new File(app, ACTIVE);
        try {
            return file.isFile() ? new String(Files.readAllBytes(file.toPath()), "UTF-8").trim() : null;
        } catch (IOException e) {
            return null;
        }
    }

    private static void writeProperties(File dir, Properties properties) {
        try {
            OutputStream out = new FileOutputStream(new File(dir, PROPERTIES));
            try {
                (properties == null ? new Properties() : properties).store(out, null);
            } finally {
                out.close();
            }
        } catch (IOException e) {
            throw new IllegalStateException(e.getMessage());
        }
    }

    private static void write(File file, byte[] content) {
        try {
            Files.write(file.toPath(), content);
        } catch (IOException e) {
            throw new IllegalStateException(e.getMessage());
        }
    }

    private static void delete(File file) {
        File[] children = file.listFiles();
        for (int i = 0; children != null && i < children.length; i++) {
            delete(children[i]);
        }
        file.delete();
    }
}
