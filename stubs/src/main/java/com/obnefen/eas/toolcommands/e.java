// Stand-in for the application server: the ORB change command, which puts the ORB and its acceptor on other thread pools.
package com.obnefen.eas.toolcommands;

import com.obnefen.eas.api.l.m;

public class e extends AbstractCommand implements m {

    private String threadPoolName;
    private String acceptorThreadPoolName;

    public void setThreadPoolName(String threadPoolName) {
        this.threadPoolName = threadPoolName;
    }

    public void setAcceptorThreadPoolName(String acceptorThreadPoolName) {
        this.acceptorThreadPoolName = acceptorThreadPoolName;
    }

    public boolean validate() {
        return !isEmpty(threadPoolName) && !isEmpty(acceptorThreadPoolName);
    }

    public void execute() throws Exception {
        invoke("ORBResource", null, "setThreadPools", threadPoolName, acceptorThreadPoolName);
    }
}
