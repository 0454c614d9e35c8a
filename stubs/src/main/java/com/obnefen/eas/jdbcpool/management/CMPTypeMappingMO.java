// Stand-in for the application server: one CMP type mapping (Java types to column types) the server holds.
package com.obnefen.eas.jdbcpool.management;

public class CMPTypeMappingMO implements CMPTypeMappingMOMBean {

    private String description;
    private String typeMap;

    public String getDescription() {
        return description;
    }

    public String getTypeMap() {
        return typeMap;
    }

    public void change(String description, String typeMap) {
        this.description = description;
        this.typeMap = typeMap;
    }
}
