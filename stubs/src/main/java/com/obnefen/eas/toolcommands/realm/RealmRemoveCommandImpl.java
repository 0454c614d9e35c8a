// Stand-in for the application server: tool command that removes a security realm.
package com.obnefen.eas.toolcommands.realm;

import com.obnefen.eas.api.l.lb;
import com.obnefen.eas.toolcommands.AbstractCommand;

public class RealmRemoveCommandImpl extends AbstractCommand implements lb {

    private String realmName;

    public void setRealmName(String realmName) {
        this.realmName = realmName;
    }

    public boolean validate() {
        return !isEmpty(realmName);
    }

    public void execute() throws Exception {
        invoke("SecurityResource", null, "removeSecurityRealm", realmName);
    }
}
