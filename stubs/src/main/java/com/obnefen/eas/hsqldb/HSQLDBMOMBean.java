// Stand-in for the application server: management interface of the embedded HSQLDB database server.
package com.obnefen.eas.hsqldb;

public interface HSQLDBMOMBean
{
    boolean isEnabled();

    void setEnabled(boolean enabled);

    String getPort();

    void setPort(String port);
}
