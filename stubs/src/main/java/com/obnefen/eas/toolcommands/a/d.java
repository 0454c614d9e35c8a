// Stand-in for the application server: command that removes a certificate (by its alias) from an SSL key store or trust store.
package com.obnefen.eas.toolcommands.a;

import com.obnefen.eas.api.l.zb;
import com.obnefen.eas.toolcommands.AbstractCommand;

public class d extends AbstractCommand implements zb {

    private String name;
    private String keyStoreName;
    private String keyStorePassword;

    public void setName(String name) { this.name = name; }
    public void setKeyStoreName(String keyStoreName) { this.keyStoreName = keyStoreName; }
    public void setKeyStorePassword(String keyStorePassword) { this.keyStorePassword = keyStorePassword; }

    public boolean validate() {
        return !isEmpty(name) && !isEmpty(keyStoreName);
    }

    public void execute() throws Exception {
        invoke("SecurityResource", null, "removeCertificate", keyStoreName, keyStorePassword, name);
    }
}
