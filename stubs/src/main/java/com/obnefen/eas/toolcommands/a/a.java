// Stand-in for the application server: command that makes a key pair with a self-signed certificate in an SSL key store or trust store.
package com.obnefen.eas.toolcommands.a;

import com.obnefen.eas.api.l.wb;
import com.obnefen.eas.toolcommands.AbstractCommand;

public class a extends AbstractCommand implements wb {

    private String algorithm;
    private String city;
    private String country;
    private String department;
    private String email;
    private String keysize;
    private String keyStoreName;
    private String name;
    private String organisation;
    private String certPassword;
    private String signAlgorithm;
    private String validMonths;
    private String zip;
    private String keyStorePassword;

    public void setAlgorithm(String algorithm) { this.algorithm = algorithm; }
    public void setCity(String city) { this.city = city; }
    public void setCountry(String country) { this.country = country; }
    public void setDepartment(String department) { this.department = department; }
    public void setEmail(String email) { this.email = email; }
    public void setKeysize(String keysize) { this.keysize = keysize; }
    public void setKeyStoreName(String keyStoreName) { this.keyStoreName = keyStoreName; }
    public void setName(String name) { this.name = name; }
    public void setOrganisation(String organisation) { this.organisation = organisation; }
    public void setCertPassword(String certPassword) { this.certPassword = certPassword; }
    public void setSignAlgorithm(String signAlgorithm) { this.signAlgorithm = signAlgorithm; }
    public void setValidMonths(String validMonths) { this.validMonths = validMonths; }
    public void setZip(String zip) { this.zip = zip; }
    public void setKeyStorePassword(String keyStorePassword) { this.keyStorePassword = keyStorePassword; }

    public boolean validate() {
        return !isEmpty(name) && !isEmpty(keyStoreName) && !isEmpty(algorithm) && !isEmpty(signAlgorithm)
                && positive(keysize) && positive(validMonths);
    }

    private static boolean positive(String s) {
        try {
            return Integer.parseInt(s.trim()) > 0;
        } catch (RuntimeException e) {
            return false;
        }
    }

    public void execute() throws Exception {
        invoke("SecurityResource", null, "addCertificate", keyStoreName, keyStorePassword, name.trim(), certPassword,
                algorithm, signAlgorithm, Integer.valueOf(keysize.trim()), Integer.valueOf(validMonths.trim()),
                department, organisation, city, zip, country, email);
    }
}
