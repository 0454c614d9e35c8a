// Stand-in for the application server: the command that changes the transaction manager (global name, default timeout).
package com.obnefen.eas.toolcommands;

import com.obnefen.eas.api.l.JTAChangeCommand;

public class ChangeJTACommandImpl extends AbstractCommand implements JTAChangeCommand {

    private String tmName;
    private boolean globalBind;
    private String defaultTransactionTimeout;

    public void setTmName(String tmName) {
        this.tmName = tmName;
    }

    public void setGlobalBind(boolean globalBind) {
        this.globalBind = globalBind;
    }

    public void setDefaultTransactionTimeout(String defaultTransactionTimeout) {
        this.defaultTransactionTimeout = defaultTransactionTimeout;
    }

    /** A globally bound transaction manager needs its name. */
    public boolean validate() {
        return !isEmpty(defaultTransactionTimeout) && !(globalBind && isEmpty(tmName));
    }

    public void execute() throws Exception {
        setAttribute("JTAImpl", null, "TMName", globalBind ? tmName.trim() : null);
        setAttribute("JTAImpl", null, "DefaultTransactionTimeout", defaultTransactionTimeout.trim());
    }
}
