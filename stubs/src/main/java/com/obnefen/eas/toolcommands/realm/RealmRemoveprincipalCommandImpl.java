// Stand-in for the application server: tool command that removes a user or a group from a realm.
package com.obnefen.eas.toolcommands.realm;

import com.obnefen.eas.api.l.nb;
import com.obnefen.eas.toolcommands.AbstractCommand;

public class RealmRemoveprincipalCommandImpl extends AbstractCommand implements nb {

    private String realm;
    private String user;

    public void setRealm(String realm) {
        this.realm = realm;
    }

    public void setUser(String user) {
        this.user = user;
    }

    public boolean validate() {
        return !isEmpty(realm) && !isEmpty(user);
    }

    public void execute() throws Exception {
        invoke("SecurityRealm", realm, "removePrincipal", user);
    }
}
