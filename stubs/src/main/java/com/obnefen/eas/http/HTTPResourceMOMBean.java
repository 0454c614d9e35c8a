// Stand-in for the application server: management interface of the HTTP resource (endpoints, AJP v1.3 connector).
package com.obnefen.eas.http;

public interface HTTPResourceMOMBean
{
    String[] getEndpointNames();

    int getAjpv13Port();

    void setAjpv13Port(int port);

    boolean isAjpv13Enabled();

    void setAjpv13Enabled(boolean enabled);
}
