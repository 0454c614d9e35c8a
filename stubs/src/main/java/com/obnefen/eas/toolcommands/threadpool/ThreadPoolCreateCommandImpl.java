// Stand-in for the application server: creates a thread pool through the thread pool resource.
package com.obnefen.eas.toolcommands.threadpool;

import com.obnefen.eas.api.l.Kb;
import com.obnefen.eas.toolcommands.AbstractCommand;

public class ThreadPoolCreateCommandImpl extends AbstractCommand implements Kb {

    private String name;
    private String description;
    private int maxThreadCount;

    public void setName(String name) {
        this.name = name;
    }

    public void setDescription(String description) {
        this.description = description;
    }

    public void setMaxThreadCount(int maxThreadCount) {
        this.maxThreadCount = maxThreadCount;
    }

    public boolean validate() {
        return !isEmpty(name) && maxThreadCount > 0;
    }

    public void execute() throws Exception {
        invoke("ThreadPoolResource", null, "createThreadPool", name, description, Integer.valueOf(maxThreadCount));
    }
}
