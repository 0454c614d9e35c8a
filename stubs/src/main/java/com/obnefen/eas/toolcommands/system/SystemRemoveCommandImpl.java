// Stand-in for the application server: removes a system container from a server.
package com.obnefen.eas.toolcommands.system;

import com.obnefen.eas.api.l.Eb;
import com.obnefen.eas.toolcommands.AbstractCommand;

public class SystemRemoveCommandImpl extends AbstractCommand implements Eb {

    private String systemName;
    private String domainName;

    public void setSystemName(String systemName) {
        this.systemName = systemName;
    }

    public void setDomainName(String domainName) {
        this.domainName = domainName;
    }

    public boolean validate() {
        return !isEmpty(serverName) && !isEmpty(systemName);
    }

    public void execute() throws Exception {
        invoke("DefaultServer", null, "removeSystemContainer", systemName);
    }
}
