// Stand-in for the application server: the command that changes the embedded database (port, enabled).
package com.obnefen.eas.toolcommands;

import com.obnefen.eas.api.l.k;

public class c extends AbstractCommand implements k {

    private String port;
    private boolean enabled;

    public void setPort(String port) {
        this.port = port;
    }

    public void setEnabled(boolean enabled) {
        this.enabled = enabled;
    }

    public boolean validate() {
        return !isEmpty(port);
    }

    public void execute() throws Exception {
        setAttribute("HSQLDB", null, "Port", port.trim());
        setAttribute("HSQLDB", null, "Enabled", Boolean.valueOf(enabled));
    }
}
