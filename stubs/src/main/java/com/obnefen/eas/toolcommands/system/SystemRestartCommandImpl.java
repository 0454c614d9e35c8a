// Stand-in for the application server: restarts a system container of a server.
package com.obnefen.eas.toolcommands.system;

import com.obnefen.eas.api.l.Fb;

public class SystemRestartCommandImpl extends SystemStateCommand implements Fb {

    public SystemRestartCommandImpl() {
        super("restart");
    }
}
