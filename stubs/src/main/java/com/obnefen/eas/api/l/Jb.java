// Stand-in for the application server: command interface for the thread pool change command (implemented by ThreadPoolChangeCommandImpl).
package com.obnefen.eas.api.l;

public interface Jb
{
    void setServerName(String serverName);

    void setManagementEJB(javax.management.j2ee.Management managementEJB);

    void setManagementCommandLog(com.obnefen.eas.util.a log);

    void setName(String name);

    void setMaxThreadCount(int maxThreadCount);

    boolean validate();

    void execute() throws Exception;
}
