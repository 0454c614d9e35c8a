// Stand-in for the application server: command interface for the archive deploy command (implemented by ArchiveDeployCommandImpl).
package com.obnefen.eas.api.l;

public interface f
{
    void setServerName(String serverName);

    void setManagementEJB(javax.management.j2ee.Management managementEJB);

    void setManagementCommandLog(com.obnefen.eas.util.a log);

    void setAppName(String appName);

    void setSystemName(String systemName);

    void setVersion(String version);

    void setInputArchive(java.io.File inputArchive);

    void setActivation(boolean activation);

    void setRestart(boolean restart);

    void setXmlValidation(boolean xmlValidation);

    void setJspCompilation(boolean jspCompilation);

    void setProperties(java.util.Properties properties);

    boolean validate();

    void execute() throws Exception;
}
