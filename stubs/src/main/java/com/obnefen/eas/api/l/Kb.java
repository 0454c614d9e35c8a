// Stand-in for the application server: command interface for the thread pool create command (implemented by ThreadPoolCreateCommandImpl).
package com.obnefen.eas.api.l;

public interface Kb
{
    void setServerName(String serverName);

    void setManagementEJB(javax.management.j2ee.Management managementEJB);

    void setManagementCommandLog(com.obnefen.eas.util.a log);

    void setName(String name);

    void setDescription(String description);

    void setMaxThreadCount(int maxThreadCount);

    boolean validate();

    void execute() throws Exception;
}
