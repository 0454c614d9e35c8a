// Stand-in for the application server: command interface for the HTTP create endpoint command (implemented by HTTPCreateEndpointCommandImpl).
package com.obnefen.eas.api.l;

public interface B
{
    void setServerName(String serverName);

    void setManagementEJB(javax.management.j2ee.Management managementEJB);

    void setManagementCommandLog(com.obnefen.eas.util.a log);

    void setName(String name);

    void setDescription(String description);

    void setDefaultHost(String defaultHost);

    void setHttpEnabled(boolean httpEnabled);

    void setHttpBacklog(String httpBacklog);

    void setHttpPort(String httpPort);

    void setHttpsEnabled(boolean httpsEnabled);

    void setHttpsBacklog(String httpsBacklog);

    void setHttpsPort(String httpsPort);

    void setVirtualHost(String virtualHost);

    void setAjpEnabled(boolean ajpEnabled);

    void setKeystoreName(String keystoreName);

    void setTruststoreName(String truststoreName);

    void setSslProtocol(String sslProtocol);

    void setRequireConfidentiality(boolean requireConfidentiality);

    void setRequireIntegrity(boolean requireIntegrity);

    void setRequireTrustInClient(boolean requireTrustInClient);

    void setRequireTrustInServer(boolean requireTrustInServer);

    boolean validate();

    void execute() throws Exception;
}
