// Stand-in for the application server: command that removes an SSL key store or trust store by name.
package com.obnefen.eas.toolcommands.a;

import com.obnefen.eas.api.l.Ab;
import com.obnefen.eas.toolcommands.AbstractCommand;

public class e extends AbstractCommand implements Ab {

    private String name;

    public void setName(String name) {
        this.name = name;
    }

    public boolean validate() {
        return !isEmpty(name);
    }

    public void execute() throws Exception {
        invoke("SecurityResource", null, "removeSSLKeyStore", name);
    }
}
