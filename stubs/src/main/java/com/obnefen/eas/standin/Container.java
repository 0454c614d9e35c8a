// Stand-in for the application server: its EJB container, which creates session beans and the management EJB behind local homes.
package com.obnefen.eas.standin;

import com.obnefen.eas.api.service.J2EEManagementService;
import com.obnefen.eas.ejb.a.a;

import java.lang.reflect.InvocationHandler;
import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.lang.reflect.Proxy;

import javax.ejb.EJBLocalHome;
import javax.ejb.SessionBean;
import javax.management.MBeanServer;
import javax.management.j2ee.Management;
import javax.management.j2ee.ManagementHome;

public class Container {

    private final J2EEManagementService managementService;

    public Container(J2EEManagementService managementService) {
        this.managementService = managementService;
    }

    /** A home whose create() makes a bean of beanClass and returns it behind the component interface. */
    public Object sessionHome(final Class<?> homeInterface, final Class<?> componentInterface, final Class<?> beanClass) {
        final Object[] home = new Object[1];
        home[0] = Proxy.newProxyInstance(homeInterface.getClassLoader(), new Class[] { homeInterface },
                new InvocationHandler() {
                    public Object invoke(Object proxy, Method method, Object[] args) throws Exception {
                        if (!method.getName().equals("create")) {
                            return objectMethod(proxy, method, args);
                        }
                        SessionBean bean = (SessionBean) beanClass.newInstance();
                        bean.setSessionContext(new a(managementService, (EJBLocalHome) home[0]));
                        try {
                            beanClass.getMethod("ejbCreate").invoke(bean);
                        } catch (NoSuchMethodException e) {
                            // a bean without ejbCreate needs no set-up
                        }
                        // EJBLocalObject methods such as remove or getEJBLocalHome go to the bean
                        // class and, lacking a method of that name there, throw
                        // UnsupportedOperationException; an EJB container implements them itself.
                        return delegate(componentInterface, bean);
                    }
                });
        return home[0];
    }

    /** The management EJB's home: every Management call goes to the MBean server's method of the same name. */
    public ManagementHome managementHome() {
        final MBeanServer mbeanServer = managementService.getMBeanServer();
        return (ManagementHome) Proxy.newProxyInstance(ManagementHome.class.getClassLoader(),
                new Class[] { ManagementHome.class }, new InvocationHandler() {
                    public Object invoke(Object proxy, Method method, Object[] args) throws Exception {
                        if (!method.getName().equals("create")) {
                            return objectMethod(proxy, method, args);
                        }
                        // getListenerRegistry, which JSR 77 Management defines, has no MBeanServer
                        // method, so it throws UnsupportedOperationException here.
                        return delegate(Management.class, mbeanServer);
                    }
                });
    }

    private static Object delegate(Class<?> iface, final Object target) {
        return Proxy.newProxyInstance(iface.getClassLoader(), new Class[] { iface }, new InvocationHandler() {
            public Object invoke(Object proxy, Method method, Object[] args) throws Throwable {
                Method m;
                try {
                    // the JDK's MBean server class is not exported: its methods are called through the interface
                    Class<?> type = target instanceof MBeanServer ? MBeanServer.class : target.getClass();
                    m = type.getMethod(method.getName(), method.getParameterTypes());
                } catch (NoSuchMethodException e) {
                    return objectMethod(proxy, method, args);
                }
                try {
                    return m.invoke(target, args);
                } catch (InvocationTargetException e) {
                    // A bean's runtime exception reaches the caller unwrapped, where an EJB
                    // container gives a local client an EJBException.
                    throw e.getTargetException();
                }
            }
        });
    }

    private static Object objectMethod(Object proxy, Method method, Object[] args) {
        String name = method.getName();
        if (name.equals("equals")) {
            return Boolean.valueOf(proxy == args[0]);
        }
        if (name.equals("hashCode")) {
            return Integer.valueOf(System.identityHashCode(proxy));
        }
        if (name.equals("toString")) {
            return "EJB proxy " + proxy.getClass().getInterfaces()[0].getName();
        }
        throw new UnsupportedOperationException(name + " is not supported by this container");
    }
}
