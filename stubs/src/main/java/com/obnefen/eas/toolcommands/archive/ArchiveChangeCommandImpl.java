// Stand-in for the application server: the command that changes a deployed application version (properties, activation).
package com.obnefen.eas.toolcommands.archive;

import com.obnefen.eas.api.l.c;
import com.obnefen.eas.toolcommands.AbstractCommand;

import java.util.Properties;

public class ArchiveChangeCommandImpl extends AbstractCommand implements c {

    private String appName;
    private String version;
    private String systemName;
    private boolean activation;
    private Properties properties;

    public void setAppName(String appName) {
        this.appName = appName;
    }

    public void setVersion(String version) {
        this.version = version;
    }

    public void setSystemName(String systemName) {
        this.systemName = systemName;
    }

    public void setActivation(boolean activation) {
        this.activation = activation;
    }

    public void setRestart(boolean restart) {
    }

    public void setProperties(Properties properties) {
        this.properties = properties;
    }

    public boolean validate() {
        return !isEmpty(appName) && !isEmpty(systemName) && !isEmpty(version);
    }

    public void execute() throws Exception {
        invoke("ApplicationRepository", null, "change", systemName, appName, version,
                properties == null ? new Properties() : properties, Boolean.valueOf(activation));
    }
}
