// Stand-in for the application server: changes a CMP type mapping.
package com.obnefen.eas.toolcommands.jdbc;

import com.obnefen.eas.api.l.E;

public class JDBCChangeCMPTypeMappingCommandImpl extends CMPTypeMappingCommand implements E {

    public void execute() throws Exception {
        invoke("CMPTypeMapping", name, "change", description, typeMap);
    }
}
