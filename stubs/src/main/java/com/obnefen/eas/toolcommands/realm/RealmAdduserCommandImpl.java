// Stand-in for the application server: tool command that adds a user with its password to a realm.
package com.obnefen.eas.toolcommands.realm;

import com.obnefen.eas.api.l.fb;

public class RealmAdduserCommandImpl extends RealmUserCommand implements fb {

    public void execute() throws Exception {
        invoke("SecurityRealm", realm, "addUser", realmUser, realmPassword);
    }
}
