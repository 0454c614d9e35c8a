// Stand-in for the application server: creates a JDBC data source (a driver with its URL and credentials, or a data source class with its properties).
package com.obnefen.eas.toolcommands.jdbc;

import com.obnefen.eas.api.l.J;

import java.util.Properties;

public class JDBCCreateDataSourceCommandImpl extends JDBCCommand implements J {

    private String resourceName;
    private String description;
    private String cmpTypeMapping;
    private String driverClassname;
    private String jndiName;
    private Properties driverProperties;
    private final Properties loaderProperties = new Properties();

    public void setResourceName(String resourceName) {
        this.resourceName = resourceName;
    }

    public void setDescription(String description) {
        this.description = description;
    }

    public void setCmpTypeMapping(String cmpTypeMapping) {
        this.cmpTypeMapping = cmpTypeMapping;
    }

    public void setDriverClassname(String driverClassname) {
        this.driverClassname = driverClassname;
    }

    public void setJndiName(String jndiName) {
        this.jndiName = jndiName;
    }

    public void setDriverProperties(Properties driverProperties) {
        this.driverProperties = driverProperties;
    }

    public void setConnectUrl(String connectUrl) {
        driverProperty("url", connectUrl);
    }

    public void setDatabasePassword(String databasePassword) {
        driverProperty("password", databasePassword);
    }

    public void setDatabaseUsername(String databaseUsername) {
        driverProperty("user", databaseUsername);
    }

    public void setIdleTimeout(String idleTimeout) {
        loaderProperty("idleTimeout", idleTimeout);
    }

    public void setMaxConnections(String maxConnections) {
        loaderProperty("maxConnections", maxConnections);
    }

    public void setPreparedStatementCacheSize(String preparedStatementCacheSize) {
        loaderProperty("preparedStatementCacheSize", preparedStatementCacheSize);
    }

    public void setTimeToLive(String timeToLive) {
        loaderProperty("timeToLive", timeToLive);
    }

    private void driverProperty(String key, String value) {
        if (driverProperties == null) {
            driverProperties = new Properties();
        }
        if (value != null) {
            driverProperties.setProperty(key, value);
        }
    }

    private void loaderProperty(String key, String value) {
        if (value != null) {
            loaderProperties.setProperty(key, value);
        }
    }

    public boolean validate() {
        return !isEmpty(resourceName) && !isEmpty(driverClassname) && driverProperties != null;
    }

    public void execute() throws Exception {
        loaderProperties.setProperty("class", driverClassname);
        invoke("JDBCResource", null, "createDataSource", resourceName, jndiName, description, cmpTypeMapping,
                driverClassname, driverProperties, loaderProperties);
    }
}
