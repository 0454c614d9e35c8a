// Stand-in for the application server: what the realm commands that name a realm, a user and its password share.
package com.obnefen.eas.toolcommands.realm;

import com.obnefen.eas.toolcommands.AbstractCommand;

public abstract class RealmUserCommand extends AbstractCommand {

    protected String realm;
    protected String realmUser;
    protected String realmPassword;

    public void setRealm(String realm) {
        this.realm = realm;
    }

    public void setRealmUser(String realmUser) {
        this.realmUser = realmUser;
    }

    public void setRealmPassword(String realmPassword) {
        this.realmPassword = realmPassword;
    }

    public boolean validate() {
        return !isEmpty(realm) && !isEmpty(realmUser) && !isEmpty(realmPassword);
    }
}
