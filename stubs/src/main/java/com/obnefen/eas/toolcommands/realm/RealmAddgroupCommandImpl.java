// Stand-in for the application server: tool command that adds a group to a realm.
package com.obnefen.eas.toolcommands.realm;

import com.obnefen.eas.api.l.db;
import com.obnefen.eas.toolcommands.AbstractCommand;

public class RealmAddgroupCommandImpl extends AbstractCommand implements db {

    private String realm;
    private String group;

    public void setRealm(String realm) {
        this.realm = realm;
    }

    public void setGroup(String group) {
        this.group = group;
    }

    public boolean validate() {
        return !isEmpty(realm) && !isEmpty(group);
    }

    public void execute() throws Exception {
        invoke("SecurityRealm", realm, "addGroup", group);
    }
}
