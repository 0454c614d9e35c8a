// Stand-in for the application server: creates an HTTP endpoint through the HTTP resource.
package com.obnefen.eas.toolcommands.http;

import com.obnefen.eas.api.l.B;

public class HTTPCreateEndpointCommandImpl extends HTTPEndpointCommand implements B {

    public void execute() throws Exception {
        invoke("HTTPResource", null, "createEndpoint", name, getSettings());
    }
}
