// Stand-in for the application server: its naming service, one flat name space shared by the whole JVM (named in jndi.properties).
package com.obnefen.eas.standin;

import java.lang.reflect.InvocationHandler;
import java.lang.reflect.Method;
import java.lang.reflect.Proxy;
import java.util.Hashtable;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

import javax.naming.Context;
import javax.naming.NameNotFoundException;
import javax.naming.OperationNotSupportedException;
import javax.naming.spi.InitialContextFactory;

public class Naming implements InitialContextFactory {

    private static final Map<String, Object> BINDINGS = new ConcurrentHashMap<String, Object>();

    public static void bind(String name, Object value) {
        BINDINGS.put(name, value);
    }

    public Context getInitialContext(final Hashtable<?, ?> environment) {
        return (Context) Proxy.newProxyInstance(Naming.class.getClassLoader(), new Class[] { Context.class },
                new InvocationHandler() {
                    public Object invoke(Object proxy, Method method, Object[] args) throws Exception {
                        String op = method.getName();
                        if (op.equals("close")) {
                            return null;
                        }
                        if (op.equals("getEnvironment")) {
                            return new Hashtable<Object, Object>(environment);
                        }
                        if (op.equals("lookup")) {
                            String name = String.valueOf(args[0]);
                            // Only whole bound names are found: java:comp/env, a subcontext in
                            // JNDI, throws NameNotFoundException here.
                            Object value = BINDINGS.get(name);
                            if (value == null) {
                                throw new NameNotFoundException(name);
                            }
                            return value;
                        }
                        // Unlike Context.bind, which throws NameAlreadyBoundException, bind here
                        // overwrites; a null object, which JNDI allows, makes the map throw
                        // NullPointerException.
                        if (op.equals("bind") || op.equals("rebind")) {
                            bind(String.valueOf(args[0]), args[1]);
                            return null;
                        }
                        if (op.equals("unbind")) {
                            BINDINGS.remove(String.valueOf(args[0]));
                            return null;
                        }
                        throw new OperationNotSupportedException(op);
                    }
                });
    }
}
