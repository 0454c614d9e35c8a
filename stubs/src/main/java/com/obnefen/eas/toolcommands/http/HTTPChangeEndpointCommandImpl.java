// Stand-in for the application server: changes the settings of an HTTP endpoint.
package com.obnefen.eas.toolcommands.http;

import com.obnefen.eas.api.l.A;

public class HTTPChangeEndpointCommandImpl extends HTTPEndpointCommand implements A {

    public void execute() throws Exception {
        invoke("HTTPEndpoint", name, "configure", getSettings());
    }
}
