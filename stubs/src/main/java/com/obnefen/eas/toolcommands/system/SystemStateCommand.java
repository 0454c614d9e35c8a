// Stand-in for the application server: what the system start, stop and restart commands share, one operation on a system container.
package com.obnefen.eas.toolcommands.system;

import com.obnefen.eas.toolcommands.AbstractCommand;

public abstract class SystemStateCommand extends AbstractCommand {

    private final String operation;
    private String systemName;

    protected SystemStateCommand(String operation) {
        this.operation = operation;
    }

    public void setSystemName(String systemName) {
        this.systemName = systemName;
    }

    public boolean validate() {
        return !isEmpty(serverName) && !isEmpty(systemName);
    }

    public void execute() throws Exception {
        invoke("J2EESystemContainer", systemName, operation);
    }
}
