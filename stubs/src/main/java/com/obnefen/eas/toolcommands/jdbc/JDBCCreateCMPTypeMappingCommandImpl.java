// Stand-in for the application server: creates a CMP type mapping.
package com.obnefen.eas.toolcommands.jdbc;

import com.obnefen.eas.api.l.F;

public class JDBCCreateCMPTypeMappingCommandImpl extends CMPTypeMappingCommand implements F {

    public void execute() throws Exception {
        invoke("JDBCResource", null, "createCMPTypeMapping", name, description, typeMap);
    }
}
