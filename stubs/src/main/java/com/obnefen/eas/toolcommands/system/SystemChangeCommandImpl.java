// Stand-in for the application server: changes the settings of a system container.
package com.obnefen.eas.toolcommands.system;

import com.obnefen.eas.api.l.Bb;

public class SystemChangeCommandImpl extends SystemSettingsCommand implements Bb {

    public void execute() throws Exception {
        applySettings();
    }
}
