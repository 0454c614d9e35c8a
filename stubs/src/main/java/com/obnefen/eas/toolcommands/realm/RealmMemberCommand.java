// Stand-in for the application server: what the realm commands that name a realm, a group and a user share.
package com.obnefen.eas.toolcommands.realm;

import com.obnefen.eas.toolcommands.AbstractCommand;

public abstract class RealmMemberCommand extends AbstractCommand {

    protected String realm;
    protected String group;
    protected String user;

    public void setRealm(String realm) {
        this.realm = realm;
    }

    public void setGroup(String group) {
        this.group = group;
    }

    public void setUser(String user) {
        this.user = user;
    }

    public boolean validate() {
        return !isEmpty(realm) && !isEmpty(group) && !isEmpty(user);
    }
}
