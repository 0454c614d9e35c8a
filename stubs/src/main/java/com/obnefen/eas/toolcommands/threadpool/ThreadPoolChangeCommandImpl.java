// Stand-in for the application server: changes the size of a thread pool.
package com.obnefen.eas.toolcommands.threadpool;

import com.obnefen.eas.api.l.Jb;
import com.obnefen.eas.toolcommands.AbstractCommand;

public class ThreadPoolChangeCommandImpl extends AbstractCommand implements Jb {

    private String name;
    private int maxThreadCount;

    public void setName(String name) {
        this.name = name;
    }

    public void setMaxThreadCount(int maxThreadCount) {
        this.maxThreadCount = maxThreadCount;
    }

    public boolean validate() {
        return !isEmpty(name) && maxThreadCount > 0;
    }

    public void execute() throws Exception {
        setAttribute("ThreadPool", name, "MaxThreadCount", Integer.valueOf(maxThreadCount));
    }
}
