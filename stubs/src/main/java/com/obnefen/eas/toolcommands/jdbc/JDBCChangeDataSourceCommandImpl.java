// Stand-in for the application server: changes a JDBC data source.
package com.obnefen.eas.toolcommands.jdbc;

import com.obnefen.eas.api.l.G;

import java.util.Properties;

public class JDBCChangeDataSourceCommandImpl extends JDBCCommand implements G {

    private String resourceName;
    private String cmpTypeMapping;
    private String description;
    private Properties driverProperties = new Properties();
    private Properties dataSourceLoaderProperties = new Properties();
    private String jndiName;

    public void setResourceName(String resourceName) {
        this.resourceName = resourceName;
    }

    public void setCmpTypeMapping(String cmpTypeMapping) {
        this.cmpTypeMapping = cmpTypeMapping;
    }

    public void setDescription(String description) {
        this.description = description;
    }

    public void setDriverProperties(Properties driverProperties) {
        this.driverProperties = driverProperties;
    }

    public void setDataSourceLoaderProperties(Properties dataSourceLoaderProperties) {
        this.dataSourceLoaderProperties = dataSourceLoaderProperties;
    }

    public void setJndiName(String jndiName) {
        this.jndiName = jndiName;
    }

    public boolean validate() {
        return !isEmpty(resourceName) && driverProperties != null && dataSourceLoaderProperties != null;
    }

    public void execute() throws Exception {
        invoke("JDBCDataSource", resourceName, "change", jndiName, description, cmpTypeMapping, driverProperties,
                dataSourceLoaderProperties);
    }
}
