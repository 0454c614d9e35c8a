// Stand-in for the application server: the command that deploys an archive as a version of an application into the repository.
package com.obnefen.eas.toolcommands.archive;

import com.obnefen.eas.api.l.f;
import com.obnefen.eas.toolcommands.AbstractCommand;

import java.io.File;
import java.nio.file.Files;
import java.util.Properties;

public class ArchiveDeployCommandImpl extends AbstractCommand implements f {

    private String appName;
    private String systemName;
    private String version;
    private File inputArchive;
    private boolean activation;
    private Properties properties;

    public void setAppName(String appName) {
        this.appName = appName;
    }

    public void setSystemName(String systemName) {
        this.systemName = systemName;
    }

    public void setVersion(String version) {
        this.version = version;
    }

    public void setInputArchive(File inputArchive) {
        this.inputArchive = inputArchive;
    }

    public void setActivation(boolean activation) {
        this.activation = activation;
    }

    public void setRestart(boolean restart) {
    }

    public void setXmlValidation(boolean xmlValidation) {
    }

    public void setJspCompilation(boolean jspCompilation) {
    }

    public void setProperties(Properties properties) {
        this.properties = properties;
    }

    public boolean validate() {
        return !isEmpty(appName) && !isEmpty(systemName) && inputArchive != null && inputArchive.isFile();
    }

    public void execute() throws Exception {
        invoke("ApplicationRepository", null, "deploy", systemName.trim(), appName.trim(), version,
                inputArchive.getName(), Files.readAllBytes(inputArchive.toPath()),
                properties == null ? new Properties() : properties, Boolean.valueOf(activation));
    }
}
