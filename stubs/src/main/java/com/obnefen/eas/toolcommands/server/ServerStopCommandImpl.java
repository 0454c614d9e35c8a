// Stand-in for the application server: stops a server through its managed object.
package com.obnefen.eas.toolcommands.server;

import com.obnefen.eas.api.l.ServerStopCommand;
import com.obnefen.eas.toolcommands.AbstractCommand;

public class ServerStopCommandImpl extends AbstractCommand implements ServerStopCommand {

    public boolean validate() {
        return !isEmpty(serverName);
    }

    public void execute() throws Exception {
        invoke("DefaultServer", null, "stop");
    }
}
