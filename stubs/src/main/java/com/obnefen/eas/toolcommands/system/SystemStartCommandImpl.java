// Stand-in for the application server: starts a system container of a server.
package com.obnefen.eas.toolcommands.system;

import com.obnefen.eas.api.l.Hb;

public class SystemStartCommandImpl extends SystemStateCommand implements Hb {

    public SystemStartCommandImpl() {
        super("start");
    }
}
