// Stand-in for the application server: tool command that changes the password of a realm user.
package com.obnefen.eas.toolcommands.realm;

import com.obnefen.eas.api.l.ob;

public class RealmUpdateuserCommandImpl extends RealmUserCommand implements ob {

    public void execute() throws Exception {
        invoke("SecurityRealm", realm, "updateUser", realmUser, realmPassword);
    }
}
