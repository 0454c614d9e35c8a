// Stand-in for the application server: what the commands that create or change a CMP type mapping share: its name, description and type map.
package com.obnefen.eas.toolcommands.jdbc;

abstract class CMPTypeMappingCommand extends JDBCCommand {

    protected String name;
    protected String description;
    protected String typeMap;

    public void setName(String name) {
        this.name = name;
    }

    public void setDescription(String description) {
        this.description = description;
    }

    public void setTypeMap(String typeMap) {
        this.typeMap = typeMap;
    }

    public boolean validate() {
        return !isEmpty(name);
    }
}
