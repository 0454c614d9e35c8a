// Stand-in for the application server: removes a CMP type mapping.
package com.obnefen.eas.toolcommands.jdbc;

import com.obnefen.eas.api.l.K;

public class JDBCRemoveCMPTypeMappingCommandImpl extends JDBCRemoveCommand implements K {

    public JDBCRemoveCMPTypeMappingCommandImpl() {
        super("removeCMPTypeMapping");
    }

    public void setName(String name) {
        this.name = name;
    }
}
