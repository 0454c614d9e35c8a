// Stand-in for the application server: the command that undeploys an application version from the repository.
package com.obnefen.eas.toolcommands.archive;

import com.obnefen.eas.api.l.h;
import com.obnefen.eas.toolcommands.AbstractCommand;

public class ArchiveUndeployCommandImpl extends AbstractCommand implements h {

    private String appName;
    private String systemName;
    private String appVersion;

    public void setAppName(String appName) {
        this.appName = appName;
    }

    public void setSystemName(String systemName) {
        this.systemName = systemName;
    }

    public void setAppVersion(String appVersion) {
        this.appVersion = appVersion;
    }

    public void setRestart(boolean restart) {
    }

    public boolean validate() {
        return !isEmpty(appName) && !isEmpty(systemName);
    }

    public void execute() throws Exception {
        invoke("ApplicationRepository", null, "undeploy", systemName, appName, appVersion);
    }
}
