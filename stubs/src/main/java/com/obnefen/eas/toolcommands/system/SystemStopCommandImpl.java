// Stand-in for the application server: stops a system container of a server.
package com.obnefen.eas.toolcommands.system;

import com.obnefen.eas.api.l.Ib;

public class SystemStopCommandImpl extends SystemStateCommand implements Ib {

    public SystemStopCommandImpl() {
        super("stop");
    }
}
