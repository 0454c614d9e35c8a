// Stand-in for the application server: what the commands that create or change a pooled data source share: its settings.
package com.obnefen.eas.toolcommands.jdbc;

abstract class JDBCPoolCommand extends JDBCCommand {

    protected String resourceName;
    protected String dataSourceJndiName;
    protected String description;
    protected String jndiName;
    protected String maxPoolSize;
    protected String connectionTestInterval;
    protected String connectionTestStatement;

    public void setResourceName(String resourceName) {
        this.resourceName = resourceName;
    }

    public void setDataSourceJndiName(String dataSourceJndiName) {
        this.dataSourceJndiName = dataSourceJndiName;
    }

    public void setDescription(String description) {
        this.description = description;
    }

    public void setJndiName(String jndiName) {
        this.jndiName = jndiName;
    }

    public void setMaxPoolSizeInt(String maxPoolSize) {
        this.maxPoolSize = maxPoolSize;
    }

    public void setConnectionTestInterval(String connectionTestInterval) {
        this.connectionTestInterval = connectionTestInterval;
    }

    public void setConnectionTestStatement(String connectionTestStatement) {
        this.connectionTestStatement = connectionTestStatement;
    }

    public boolean validate() {
        return !isEmpty(resourceName) && !isEmpty(dataSourceJndiName);
    }
}
