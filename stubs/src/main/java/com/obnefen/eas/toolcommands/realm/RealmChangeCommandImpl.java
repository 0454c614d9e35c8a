// Stand-in for the application server: tool command that changes a realm's class, description and extra settings.
package com.obnefen.eas.toolcommands.realm;

import com.obnefen.eas.api.l.gb;
import com.obnefen.eas.toolcommands.AbstractCommand;

public class RealmChangeCommandImpl extends AbstractCommand implements gb {

    private String realmName;
    private String realmClass;
    private String description;
    private String extraPrefs;

    public void setRealmName(String realmName) {
        this.realmName = realmName;
    }

    public void setRealmClass(String realmClass) {
        this.realmClass = realmClass;
    }

    public void setDescription(String description) {
        this.description = description;
    }

    public void setExtraPrefs(String extraPrefs) {
        this.extraPrefs = extraPrefs;
    }

    public boolean validate() {
        return !isEmpty(realmName) && !isEmpty(realmClass);
    }

    public void execute() throws Exception {
        setAttribute("SecurityRealm", realmName, "RealmClass", realmClass);
        setAttribute("SecurityRealm", realmName, "Description", description);
        setAttribute("SecurityRealm", realmName, "ExtraPrefs", extraPrefs);
    }
}
