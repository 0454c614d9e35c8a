// Stand-in for the application server: starts one server of one domain (managed objects, EJB container, naming, kernlets, web container) with the console at "/".
package com.obnefen.eas.standin;

import com.obnefen.eas.api.mbeans.factory.MBeanFactory;
import com.obnefen.eas.api.service.J2EEManagementService;
import com.obnefen.eas.domainmanager.kernlet.J2EEDomainMO;
import com.obnefen.eas.management.kernlet.DefaultJVMMO;
import com.obnefen.eas.management.kernlet.DefaultServerMO;
import com.obnefen.eas.management3.facade.ManagementFacade;
import com.obnefen.eas.management3.facade.ManagementFacadeEJB;
import com.obnefen.eas.management3.facade.ManagementFacadeHome;
import com.obnefen.eas.management3.facade.StatisticsFacade;
import com.obnefen.eas.management3.facade.StatisticsFacadeEJB;
import com.obnefen.eas.management3.facade.StatisticsFacadeHome;
import com.obnefen.eas.security.SecurityResourceMO;
import com.obnefen.eas.util.Util;

import java.io.File;

import javax.management.MBeanServer;
import javax.management.MBeanServerFactory;

import org.apache.catalina.Context;
import org.apache.catalina.core.StandardContext;
import org.apache.catalina.startup.Tomcat;
import org.apache.tomcat.util.scan.StandardJarScanner;

public class Server {

    private final String domainName = Util.getDomainName();
    private final String serverName = Util.getServerName();
    private final File domainDir = new File(Util.getDomainDir());
    private final MBeanServer mbeanServer = MBeanServerFactory.createMBeanServer();
    private final J2EEManagementService managementService = new J2EEManagementService(mbeanServer, serverName);
    private Tomcat tomcat;

    public static void main(String[] args) throws Exception {
        Server server = new Server();
        server.start(Integer.getInteger("eas.port", 8080).intValue());
        System.out.println("Console: http://localhost:" + server.getPort() + "/");
        server.tomcat.getServer().await();
    }

    public MBeanServer getMBeanServer() {
        return mbeanServer;
    }

    public int getPort() {
        return tomcat.getConnector().getLocalPort();
    }

    /** Builds the server and serves the console on the port (0: any free port). */
    public void start(int port) throws Exception {
        new File(Util.getConfigDir()).mkdirs();
        registerManagedObjects();
        bindNames();
        startKernlets();
        startWebContainer(port);
    }

    private void register(Object mo, String type, String name) throws Exception {
        mbeanServer.registerMBean(mo, MBeanFactory.createName(domainName, serverName, type, name));
    }

    private void registerManagedObjects() throws Exception {
        register(new DefaultServerMO(mbeanServer, domainName, serverName, domainDir.getPath()), "DefaultServer", null);
        register(new DefaultJVMMO(), "DefaultJVM", MBeanFactory.DEFAULT_JVM_NAME);
        mbeanServer.registerMBean(new J2EEDomainMO(mbeanServer, domainName, domainDir),
                MBeanFactory.createName(domainName, null, "J2EEDomain", null));
        // jdbc: managed objects
        com.obnefen.eas.jdbcpool.management.JDBCResourceMO jdbc =
                new com.obnefen.eas.jdbcpool.management.JDBCResourceMO(mbeanServer, domainName, serverName, domainDir);
        register(jdbc, "JDBCResource", null);
        jdbc.createCMPTypeMapping("HSQLDB", "Column types of HSQLDB",
                "java.lang.String=VARCHAR(256)\njava.lang.Integer=INTEGER\njava.lang.Long=BIGINT\njava.util.Date=TIMESTAMP");
        // jms: managed objects
        // mail: managed objects
        // http: managed objects
        // security: managed objects
        register(new SecurityResourceMO(mbeanServer, domainName, serverName), "SecurityResource", null);
        // threadpool: managed objects
        // hsqldb-jta: managed objects
        // system: managed objects
        // applications: managed objects
        // cluster: managed objects
    }

    private void bindNames() {
        Container container = new Container(managementService);
        Naming.bind("java:comp/env/ejb/ManagementFacade",
                container.sessionHome(ManagementFacadeHome.class, ManagementFacade.class, ManagementFacadeEJB.class));
        Naming.bind("java:comp/env/ejb/StatisticsFacade",
                container.sessionHome(StatisticsFacadeHome.class, StatisticsFacade.class, StatisticsFacadeEJB.class));
        Naming.bind("ejb/mgmt/MEJB", container.managementHome());
    }

    private void startKernlets() throws Exception {
        // statistics: kernlets
    }

    private void startWebContainer(int port) throws Exception {
        File base = new File("target").getAbsoluteFile();
        tomcat = new Tomcat();
        tomcat.setBaseDir(new File(base, "tomcat").getPath());
        tomcat.setPort(port);
        tomcat.getConnector();
        Context ctx = tomcat.addWebapp("", new File("src/main/webapp").getAbsolutePath());
        ctx.setParentClassLoader(Server.class.getClassLoader());
        ((StandardContext) ctx).setWorkDir(new File(base, "jsp-work").getPath());
        ((StandardJarScanner) ctx.getJarScanner()).setScanManifest(false);
        tomcat.start();
    }

    /** Stops the web container and the server. */
    public void stop() throws Exception {
        tomcat.stop();
        tomcat.destroy();
    }
}
