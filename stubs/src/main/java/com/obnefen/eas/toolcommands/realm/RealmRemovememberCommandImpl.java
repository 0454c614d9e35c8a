// Stand-in for the application server: tool command that removes a user from a group of a realm.
package com.obnefen.eas.toolcommands.realm;

import com.obnefen.eas.api.l.mb;

public class RealmRemovememberCommandImpl extends RealmMemberCommand implements mb {

    public void execute() throws Exception {
        invoke("SecurityRealm", realm, "removeMember", group, user);
    }
}
