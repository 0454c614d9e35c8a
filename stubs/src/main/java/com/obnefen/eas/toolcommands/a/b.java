// Stand-in for the application server: command that saves the settings of an SSL key store or trust store (path, type, password).
package com.obnefen.eas.toolcommands.a;

import com.obnefen.eas.api.l.xb;
import com.obnefen.eas.security.SSLKeyStore;
import com.obnefen.eas.toolcommands.AbstractCommand;

public class b extends AbstractCommand implements xb {

    private String domainName;
    private SSLKeyStore keyStore;

    public void setDomainName(String domainName) {
        this.domainName = domainName;
    }

    public void setSSLKeystore(SSLKeyStore keyStore) {
        this.keyStore = keyStore;
    }

    public void execute() throws Exception {
        if (keyStore == null || isEmpty(keyStore.getName()) || isEmpty(keyStore.getPassword())) {
            throw new IllegalArgumentException("A key store needs a name and a password");
        }
        invoke("SecurityResource", null, "saveSSLKeyStore", keyStore);
    }
}
