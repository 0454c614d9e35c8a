// Stand-in for the application server: what every tool command shares; it changes the server only through the management EJB.
package com.obnefen.eas.toolcommands;

import com.obnefen.eas.api.mbeans.factory.MBeanFactory;
import com.obnefen.eas.util.Util;
import com.obnefen.eas.util.a;

import javax.management.Attribute;
import javax.management.j2ee.Management;

public abstract class AbstractCommand {

    protected String serverName;
    protected Management managementEJB;
    protected a log;

    public void setServerName(String serverName) {
        this.serverName = serverName;
    }

    public void setManagementEJB(Management managementEJB) {
        this.managementEJB = managementEJB;
    }

    public void setManagementCommandLog(a log) {
        this.log = log;
    }

    protected static boolean isEmpty(String s) {
        return s == null || s.trim().length() == 0;
    }

    /** Calls an operation of the server's managed object; Integer, Boolean and Long arguments go as int, boolean, long. */
    protected Object invoke(String type, String name, String operation, Object... args) throws Exception {
        String[] signature = new String[args.length];
        for (int i = 0; i < args.length; i++) {
            Object arg = args[i];
            signature[i] = arg == null ? String.class.getName()
                    : arg instanceof Integer ? "int"
                    : arg instanceof Boolean ? "boolean"
                    : arg instanceof Long ? "long"
                    : arg.getClass().getName();
        }
        Object result = managementEJB.invoke(MBeanFactory.createName(Util.getDomainName(), serverName, type, name),
                operation, args, signature);
        logDone(operation, name);
        return result;
    }

    protected void setAttribute(String type, String name, String attribute, Object value) throws Exception {
        managementEJB.setAttribute(MBeanFactory.createName(Util.getDomainName(), serverName, type, name),
                new Attribute(attribute, value));
        logDone("set " + attribute, name);
    }

    private void logDone(String what, String name) {
        if (log != null) {
            log.info(getClass().getName() + ": " + what + (name == null ? "" : " " + name));
        }
    }
}
