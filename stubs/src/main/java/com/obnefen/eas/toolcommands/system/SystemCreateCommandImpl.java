// Stand-in for the application server: creates a system container on a server and gives it its settings.
package com.obnefen.eas.toolcommands.system;

import com.obnefen.eas.api.l.Cb;
import com.obnefen.eas.api.l.SystemCreateCommand;

public class SystemCreateCommandImpl extends SystemSettingsCommand implements Cb, SystemCreateCommand {

    public void execute() throws Exception {
        invoke("DefaultServer", null, "createSystemContainer", systemName);
        applySettings();
    }
}
