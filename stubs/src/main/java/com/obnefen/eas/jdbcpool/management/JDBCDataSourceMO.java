// Stand-in for the application server: one JDBC data source (its driver, connection properties and loader settings).
package com.obnefen.eas.jdbcpool.management;

import java.util.Properties;

public class JDBCDataSourceMO implements JDBCDataSourceMOMBean {

    private String jdbcDriver;
    private String jndiName;
    private String description;
    private String cmpTypeMapping;
    private Properties properties;
    private Properties loaderProperties;

    public JDBCDataSourceMO(String jdbcDriver, String jndiName, String description, String cmpTypeMapping,
            Properties properties, Properties loaderProperties) {
        this.jdbcDriver = jdbcDriver;
        change(jndiName, description, cmpTypeMapping, properties, loaderProperties);
    }

    public String getJndiName() {
        return jndiName;
    }

    public String getCMPTypeMapping() {
        return cmpTypeMapping;
    }

    public String getDescription() {
        return description;
    }

    public String getjdbcDriver() {
        return jdbcDriver;
    }

    public Properties getDataSourceProperties() {
        return (Properties) properties.clone();
    }

    public Properties getDataSourceLoaderProperties() {
        return (Properties) loaderProperties.clone();
    }

    public void change(String jndiName, String description, String cmpTypeMapping, Properties properties,
            Properties loaderProperties) {
        this.jndiName = jndiName;
        this.description = description;
        this.cmpTypeMapping = cmpTypeMapping;
        this.properties = properties == null ? new Properties() : (Properties) properties.clone();
        this.jdbcDriver = this.properties.getProperty("class", jdbcDriver);
        this.loaderProperties = loaderProperties == null ? new Properties() : (Properties) loaderProperties.clone();
    }
}
