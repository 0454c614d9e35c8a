// Stand-in for the application server: management interface of the HTTP resource (endpoints, AJP v1.3 connector).
package com.obnefen.eas.http;

import java.util.Properties;

public interface HTTPResourceMOMBean
{
    String[] getEndpointNames();

    int getAjpv13Port();

    void setAjpv13Port(int port);

    boolean isAjpv13Enabled();

    void setAjpv13Enabled(boolean enabled);

    /** Creates and registers the endpoint, set up from the settings (keys as HTTPEndpointMO.configure reads them). */
    void createEndpoint(String name, Properties settings);

    void removeEndpoint(String name);
}
