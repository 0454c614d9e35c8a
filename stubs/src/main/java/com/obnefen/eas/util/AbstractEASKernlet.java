// Stand-in for the application server: the kernel's base of a kernlet (name, preferences, lifecycle, the server's thread pools and management service).
package com.obnefen.eas.util;

import com.obnefen.eas.api.service.J2EEManagementService;
import com.obnefen.eas.threadpool.ThreadPoolMO;
import com.obnefen.eas.util.prefs.b;
import com.obnefen.kernlet.KernletConfigurationException;
import com.obnefen.kernlet.KernletDestroyException;
import com.obnefen.kernlet.KernletInitException;
import com.obnefen.kernlet.KernletStartException;
import com.obnefen.kernlet.KernletStopException;

public abstract class AbstractEASKernlet {

    protected b preferences;
    private String name;
    private J2EEManagementService managementService;
    private boolean started;

    public void setName(String name) {
        this.name = name;
    }

    public String getName() {
        return name;
    }

    /** Called by the kernel once: the management service, then the preferences, then doInit and doConfigure. */
    public void init(J2EEManagementService managementService, b preferences)
            throws KernletInitException, KernletConfigurationException {
        this.managementService = managementService;
        this.preferences = preferences;
        doInit();
        doConfigure();
    }

    /** New preferences while the kernlet runs. */
    public void reconfigure(b preferences) throws KernletConfigurationException {
        this.preferences = preferences;
        doReConfigure();
    }

    public void start() throws KernletStartException {
        doStart();
        started = true;
    }

    public void stop() throws KernletStopException {
        if (started) {
            doStop();
            started = false;
        }
    }

    public void destroy() throws KernletDestroyException {
        doDestroy();
    }

    public boolean isStarted() {
        return started;
    }

    protected void doInit() throws KernletInitException {
    }

    protected void doConfigure() throws KernletConfigurationException {
    }

    protected void doReConfigure() throws KernletConfigurationException {
    }

    protected void doStart() throws KernletStartException {
    }

    protected void doStop() throws KernletStopException {
    }

    protected void doDestroy() throws KernletDestroyException {
    }

    public J2EEManagementService getJ2EEManagementService() {
        return managementService;
    }

    /** One of the server's thread pools, by name. */
    public ThreadPoolMO getThreadPool(String poolName) {
        ThreadPoolMO pool = ThreadPoolMO.lookup(poolName);
        if (pool == null) {
            throw new IllegalStateException("No thread pool " + poolName);
        }
        return pool;
    }
}
