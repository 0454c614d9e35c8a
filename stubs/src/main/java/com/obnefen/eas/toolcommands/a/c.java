// Stand-in for the application server: command that creates an SSL key store or trust store file and registers it.
package com.obnefen.eas.toolcommands.a;

import com.obnefen.eas.api.l.yb;
import com.obnefen.eas.toolcommands.AbstractCommand;

public class c extends AbstractCommand implements yb {

    private String name;
    private String password;
    private String type;
    private String path;
    private boolean local;
    private boolean trustStore;

    public void setName(String name) { this.name = name; }
    public void setPassword(String password) { this.password = password; }
    public void setType(String type) { this.type = type; }
    public void setPath(String path) { this.path = path; }
    public void setLocal(boolean local) { this.local = local; }
    public void setTrustStore(boolean trustStore) { this.trustStore = trustStore; }

    public boolean validate() {
        return !isEmpty(name) && !isEmpty(password);
    }

    public void execute() throws Exception {
        invoke("SecurityResource", null, "createSSLKeyStore", name.trim(), password, type, path == null ? null : path.trim(),
                Boolean.valueOf(local), Boolean.valueOf(trustStore));
    }
}
