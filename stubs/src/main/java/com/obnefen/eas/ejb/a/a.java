// Stand-in for the application server: the EJB container's session context, which also gives the bean the server's management service.
package com.obnefen.eas.ejb.a;

import com.obnefen.eas.api.service.J2EEManagementService;

import java.security.Identity;
import java.security.Principal;
import java.util.Properties;

import javax.ejb.EJBHome;
import javax.ejb.EJBLocalHome;
import javax.ejb.EJBLocalObject;
import javax.ejb.EJBObject;
import javax.ejb.SessionContext;
import javax.ejb.TimerService;
import javax.transaction.UserTransaction;
import javax.xml.rpc.handler.MessageContext;

public class a implements SessionContext {

    private final J2EEManagementService managementService;
    private final EJBLocalHome localHome;

    public a(J2EEManagementService managementService, EJBLocalHome localHome) {
        this.managementService = managementService;
        this.localHome = localHome;
    }

    public J2EEManagementService getJ2EEManagementService() {
        return managementService;
    }

    public EJBLocalHome getEJBLocalHome() {
        return localHome;
    }

    public Properties getEnvironment() {
        return new Properties();
    }

    public EJBLocalObject getEJBLocalObject() {
        throw new IllegalStateException("not supported by this container");
    }

    public EJBObject getEJBObject() {
        throw new IllegalStateException("not supported by this container");
    }

    public MessageContext getMessageContext() {
        throw new IllegalStateException("not supported by this container");
    }

    public <T> T getBusinessObject(Class<T> businessInterface) {
        throw new IllegalStateException("not supported by this container");
    }

    public Class getInvokedBusinessInterface() {
        throw new IllegalStateException("not supported by this container");
    }

    public EJBHome getEJBHome() {
        throw new IllegalStateException("not supported by this container");
    }

    public Identity getCallerIdentity() {
        throw new IllegalStateException("not supported by this container");
    }

    public Principal getCallerPrincipal() {
        throw new IllegalStateException("not supported by this container");
    }

    public boolean isCallerInRole(Identity role) {
        return false;
    }

    /**
     * Every role gives false in this stub, whereas an EJB container checks the role against the
     * caller's security roles.
     */
    public boolean isCallerInRole(String role) {
        return false;
    }

    public UserTransaction getUserTransaction() {
        throw new IllegalStateException("not supported by this container");
    }

    public void setRollbackOnly() {
        throw new IllegalStateException("not supported by this container");
    }

    /**
     * Always false in this stub, whereas an EJB container reports whether the current transaction
     * is marked for rollback.
     */
    public boolean getRollbackOnly() {
        return false;
    }

    public TimerService getTimerService() {
        throw new IllegalStateException("not supported by this container");
    }

    /**
     * Throws in this stub, whereas an EJB container looks the name up in the bean's environment.
     */
    public Object lookup(String name) {
        throw new IllegalStateException("not supported by this container");
    }
}
