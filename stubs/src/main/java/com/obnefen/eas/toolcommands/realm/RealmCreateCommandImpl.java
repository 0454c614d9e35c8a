// Stand-in for the application server: tool command that creates a security realm.
package com.obnefen.eas.toolcommands.realm;

import com.obnefen.eas.api.l.hb;
import com.obnefen.eas.toolcommands.AbstractCommand;

public class RealmCreateCommandImpl extends AbstractCommand implements hb {

    private String realmName;
    private String realmClass;
    private String extraPrefs;
    private String description;

    public void setRealmName(String realmName) {
        this.realmName = realmName;
    }

    public void setRealmClass(String realmClass) {
        this.realmClass = realmClass;
    }

    public void setExtraPrefs(String extraPrefs) {
        this.extraPrefs = extraPrefs;
    }

    public void setDescription(String description) {
        this.description = description;
    }

    public boolean validate() {
        return !isEmpty(realmName) && !isEmpty(realmClass);
    }

    public void execute() throws Exception {
        invoke("SecurityResource", null, "createSecurityRealm", realmName, realmClass, description, extraPrefs);
    }
}
