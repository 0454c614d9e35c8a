// Stand-in for the application server: removes a thread pool through the thread pool resource.
package com.obnefen.eas.toolcommands.threadpool;

import com.obnefen.eas.api.l.Lb;
import com.obnefen.eas.toolcommands.AbstractCommand;

public class ThreadPoolRemoveCommandImpl extends AbstractCommand implements Lb {

    private String name;

    public void setName(String name) {
        this.name = name;
    }

    public boolean validate() {
        return !isEmpty(name);
    }

    public void execute() throws Exception {
        invoke("ThreadPoolResource", null, "removeThreadPool", name);
    }
}
