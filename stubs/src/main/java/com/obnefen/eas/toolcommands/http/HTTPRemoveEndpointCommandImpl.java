// Stand-in for the application server: removes an HTTP endpoint through the HTTP resource.
package com.obnefen.eas.toolcommands.http;

import com.obnefen.eas.api.l.C;
import com.obnefen.eas.toolcommands.AbstractCommand;

public class HTTPRemoveEndpointCommandImpl extends AbstractCommand implements C {

    private String name;

    public void setName(String name) {
        this.name = name;
    }

    public boolean validate() {
        return !isEmpty(name);
    }

    public void execute() throws Exception {
        invoke("HTTPResource", null, "removeEndpoint", name);
    }
}
