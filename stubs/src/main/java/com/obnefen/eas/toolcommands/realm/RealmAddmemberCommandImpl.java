// Stand-in for the application server: tool command that adds a user to a group of a realm.
package com.obnefen.eas.toolcommands.realm;

import com.obnefen.eas.api.l.eb;

public class RealmAddmemberCommandImpl extends RealmMemberCommand implements eb {

    public void execute() throws Exception {
        invoke("SecurityRealm", realm, "addMember", group, user);
    }
}
