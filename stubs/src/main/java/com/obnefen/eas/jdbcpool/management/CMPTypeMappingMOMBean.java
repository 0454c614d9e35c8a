// Stand-in for the application server: management interface of one CMP type mapping.
package com.obnefen.eas.jdbcpool.management;

public interface CMPTypeMappingMOMBean
{
    String getDescription() throws java.rmi.RemoteException;

    String getTypeMap() throws java.rmi.RemoteException;

    void change(String description, String typeMap);
}
