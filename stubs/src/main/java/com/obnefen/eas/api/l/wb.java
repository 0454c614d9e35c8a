// Stand-in for the application server: command interface that creates a key pair and self-signed certificate in an SSL key store (implemented by eas.toolcommands.a.a).
package com.obnefen.eas.api.l;

public interface wb
{
    void setServerName(String serverName);

    void setManagementEJB(javax.management.j2ee.Management managementEJB);

    void setManagementCommandLog(com.obnefen.eas.util.a log);

    void setAlgorithm(String algorithm);

    void setCity(String city);

    void setCountry(String country);

    void setDepartment(String department);

    void setEmail(String email);

    void setKeysize(String keysize);

    void setKeyStoreName(String keyStoreName);

    void setName(String name);

    void setOrganisation(String organisation);

    void setCertPassword(String certPassword);

    void setSignAlgorithm(String signAlgorithm);

    void setValidMonths(String validMonths);

    void setZip(String zip);

    void setKeyStorePassword(String keyStorePassword);

    boolean validate();

    void execute() throws Exception;
}
