// Stand-in for the application server: the server's JDBC resource; creates and removes its data sources, pools, CMP type mappings and drivers.
package com.obnefen.eas.jdbcpool.management;

import com.obnefen.eas.api.mbeans.factory.MBeanFactory;
import com.obnefen.eas.management.kernlet.DefaultServerMO;

import java.io.File;
import java.net.URL;
import java.net.URLClassLoader;
import java.sql.Connection;
import java.sql.Driver;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.Properties;
import java.util.ServiceConfigurationError;
import java.util.ServiceLoader;

import javax.management.MBeanServer;

public class JDBCResourceMO implements JDBCResourceMOMBean {

    private final MBeanServer mbeanServer;
    private final String domainName;
    private final String serverName;
    private final File domainDir;
    private final Map<String, JDBCDriverMO> drivers = new HashMap<String, JDBCDriverMO>();
    private final Map<String, JDBCPooledDataSourceMO> pools = new HashMap<String, JDBCPooledDataSourceMO>();

    /** Registers the drivers the server's class path and folders hold. */
    public JDBCResourceMO(MBeanServer mbeanServer, String domainName, String serverName, File domainDir) {
        this.mbeanServer = mbeanServer;
        this.domainName = domainName;
        this.serverName = serverName;
        this.domainDir = domainDir;
        scanForJdbcDrivers();
    }

    public String[] getJdbcDataSourceNames() {
        return DefaultServerMO.names(mbeanServer, domainName, serverName, "JDBCDataSource");
    }

    public String[] getJdbcPooledDataSourceNames() {
        return DefaultServerMO.names(mbeanServer, domainName, serverName, "JDBCPooledDataSource");
    }

    public String[] getJdbcDriverNames() {
        return DefaultServerMO.names(mbeanServer, domainName, serverName, "JDBCDriver");
    }

    public String[] getCMPTypeMappingNames() {
        return DefaultServerMO.names(mbeanServer, domainName, serverName, "CMPTypeMapping");
    }

    /** Registers every java.sql.Driver service found on the class path and in the archives of the server's folders. */
    public void scanForJdbcDrivers() {
        List<URL> jars = new ArrayList<URL>();
        File[] dirs = { domainDir, new File(domainDir, serverName), new File(domainDir, "lib") };
        for (int d = 0; d < dirs.length; d++) {
            File[] files = dirs[d].listFiles();
            for (int i = 0; files != null && i < files.length; i++) {
                if (files[i].getName().endsWith(".jar") || files[i].getName().endsWith(".zip")) {
                    try {
                        jars.add(files[i].toURI().toURL());
                    } catch (Exception e) {
                        throw new IllegalStateException(e.getMessage());
                    }
                }
            }
        }
        ClassLoader loader = new URLClassLoader(jars.toArray(new URL[0]), getClass().getClassLoader());
        for (Iterator<Driver> i = ServiceLoader.load(Driver.class, loader).iterator(); hasNext(i);) {
            try {
                Driver driver = i.next();
                String name = driver.getClass().getName();
                if (!drivers.containsKey(name)) {
                    drivers.put(name, new JDBCDriverMO(driver));
                    register(drivers.get(name), "JDBCDriver", name);
                }
            } catch (ServiceConfigurationError e) {
                // an entry whose class cannot be loaded is skipped
            }
        }
    }

    private static boolean hasNext(Iterator<Driver> i) {
        try {
            return i.hasNext();
        } catch (ServiceConfigurationError e) {
            return false;
        }
    }

    public void createDataSource(String name, String jndiName, String description, String cmpTypeMapping,
            String driverClass, Properties properties, Properties loaderProperties) {
        register(new JDBCDataSourceMO(driverClass, jndiName, description, cmpTypeMapping, properties, loaderProperties),
                "JDBCDataSource", name);
    }

    public void removeDataSource(String name) {
        unregister("JDBCDataSource", name);
    }

    public void createPooledDataSource(String name, String dataSourceJndiName, String description, String jndiName,
            String maxPoolSize, String connectionTestInterval, String connectionTestStatement) {
        JDBCPooledDataSourceMO pool = new JDBCPooledDataSourceMO(this);
        pool.change(dataSourceJndiName, description, jndiName, maxPoolSize, connectionTestInterval, connectionTestStatement);
        register(pool, "JDBCPooledDataSource", name);
        pools.put(name, pool);
    }

    public void removePooledDataSource(String name) {
        unregister("JDBCPooledDataSource", name);
        pools.remove(name).close();
    }

    public void createCMPTypeMapping(String name, String description, String typeMap) {
        CMPTypeMappingMO mapping = new CMPTypeMappingMO();
        mapping.change(description, typeMap);
        register(mapping, "CMPTypeMapping", name);
    }

    public void removeCMPTypeMapping(String name) {
        unregister("CMPTypeMapping", name);
    }

    /** Opens a connection through the driver of the data source bound under the JNDI name. */
    Connection connect(String dataSourceJndiName) throws Exception {
        MBeanFactory factory = new MBeanFactory(domainName, serverName, mbeanServer);
        String[] names = getJdbcDataSourceNames();
        for (int i = 0; i < names.length; i++) {
            JDBCDataSourceMOMBean ds = factory.getJDBCDataSourceMOMBean(names[i]);
            if (ds.getJndiName() != null && ds.getJndiName().equals(dataSourceJndiName)) {
                JDBCDriverMO driver = drivers.get(ds.getjdbcDriver());
                if (driver == null) {
                    throw new IllegalStateException("Unknown JDBC driver " + ds.getjdbcDriver());
                }
                return driver.connect(ds.getDataSourceProperties());
            }
        }
        throw new IllegalStateException("No data source bound to " + dataSourceJndiName);
    }

    private void register(Object mo, String type, String name) {
        try {
            mbeanServer.registerMBean(mo, MBeanFactory.createName(domainName, serverName, type, name));
        } catch (Exception e) {
            throw new IllegalArgumentException("Cannot create " + type + " " + name + ": " + e.getMessage());
        }
    }

    private void unregister(String type, String name) {
        try {
            mbeanServer.unregisterMBean(MBeanFactory.createName(domainName, serverName, type, name));
        } catch (Exception e) {
            throw new IllegalArgumentException("No " + type + " " + name);
        }
    }
}
