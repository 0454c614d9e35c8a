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
import com.obnefen.eas.management3.kernlet.StatisticsKernlet;
import com.obnefen.eas.security.SecurityResourceMO;
import com.obnefen.eas.systemcontainer.J2EESystemContainerMO;
import com.obnefen.eas.util.Util;
import com.obnefen.eas.util.prefs.b;

import java.io.File;

import javax.management.MBeanServer;
import javax.management.MBeanServerFactory;

import org.apache.catalina.Context;
import org.apache.catalina.core.StandardContext;
import org.apache.catalina.session.StandardManager;
import org.apache.catalina.startup.Tomcat;
import org.apache.tomcat.util.scan.StandardJarScanner;

public class Server {

    private final String domainName = Util.getDomainName();
    private final String serverName = Util.getServerName();
    private final File domainDir = new File(Util.getDomainDir());
    private final MBeanServer mbeanServer = MBeanServerFactory.createMBeanServer();
    private final J2EEManagementService managementService = new J2EEManagementService(mbeanServer, serverName);
    private Tomcat tomcat;
    private StatisticsKernlet statisticsKernlet;

    public static void main(String[] args) throws Exception {
        System.setProperty("java.awt.headless", "true");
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
        DefaultServerMO serverMO = new DefaultServerMO(mbeanServer, domainName, serverName, domainDir.getPath());
        serverMO.setStopHook(new Runnable() {
            public void run() {
                stopSoon();
            }
        });
        register(serverMO, "DefaultServer", null);
        register(new DefaultJVMMO(), "DefaultJVM", MBeanFactory.DEFAULT_JVM_NAME);
        mbeanServer.registerMBean(new J2EEDomainMO(mbeanServer, domainName, domainDir),
                MBeanFactory.createName(domainName, null, "J2EEDomain", null));
        com.obnefen.eas.jdbcpool.management.JDBCResourceMO jdbc =
                new com.obnefen.eas.jdbcpool.management.JDBCResourceMO(mbeanServer, domainName, serverName, domainDir);
        register(jdbc, "JDBCResource", null);
        jdbc.createCMPTypeMapping("HSQLDB", "Column types of HSQLDB",
                "java.lang.String=VARCHAR(256)\njava.lang.Integer=INTEGER\njava.lang.Long=BIGINT\njava.util.Date=TIMESTAMP");
        com.obnefen.eas.jms.management.JMSResourceMO jms = new com.obnefen.eas.jms.management.JMSResourceMO(mbeanServer, domainName, serverName);
        register(jms, "JMSResource", null);
        jms.createConnectionFactory("QueueConnectionFactory", "Queue", null, null, null, "jms/QueueConnectionFactory", "Default queue connection factory");
        jms.createConnectionFactory("TopicConnectionFactory", "Topic", null, null, null, "jms/TopicConnectionFactory", "Default topic connection factory");
        jms.createDestination("DeadMessageQueue", "Queue", null, 0, "0", "jms/DeadMessageQueue", "Messages that could not be delivered");
        com.obnefen.eas.mail.MailResourceMO mail = new com.obnefen.eas.mail.MailResourceMO(mbeanServer, domainName, serverName);
        register(mail, "MailResource", null);
        mail.createMailConf("DefaultMail", "mail/DefaultMail", "localhost", null, null, "Mail through the local host");
        com.obnefen.eas.http.HTTPResourceMO http =
                new com.obnefen.eas.http.HTTPResourceMO(mbeanServer, domainName, serverName);
        register(http, "HTTPResource", null);
        http.createEndpoint("DefaultEndpoint", com.obnefen.eas.http.HTTPEndpointMO.defaults());
        register(new SecurityResourceMO(mbeanServer, domainName, serverName), "SecurityResource", null);
        MBeanFactory security = new MBeanFactory(domainName, serverName, mbeanServer);
        security.getSecurityResourceMOMBean().createSecurityRealm("default", SecurityResourceMO.FILE_BASED_REALM, "The server's own users and groups", "");
        security.getSecurityRealmMOMBean("default").addGroup("administrators");
        com.obnefen.eas.threadpool.ThreadPoolResourceMO threadPools =
                new com.obnefen.eas.threadpool.ThreadPoolResourceMO(mbeanServer, domainName, serverName);
        register(threadPools, "ThreadPoolResource", null);
        threadPools.createThreadPool("DefaultThreadPool", "Jobs of the server's own services", 10);
        threadPools.createThreadPool("ORBAcceptorThreadPool", "Accepts the ORB's connections", 2);
        register(new com.obnefen.eas.orb.ORBResourceMO(mbeanServer, domainName, serverName, "DefaultThreadPool",
                "ORBAcceptorThreadPool"), "ORBResource", null);
        register(new com.obnefen.eas.hsqldb.HSQLDBMO(new File(domainDir, "hsqldb")), "HSQLDB", null);
        register(new com.obnefen.eas.api.management.servermodel.JTAImpl(), "JTAImpl", null);
        register(new J2EESystemContainerMO("The server's default system container", J2EESystemContainerMO.RUNNING),
                "J2EESystemContainer", "default");
        register(new com.obnefen.eas.domainmanager.applicationrepository.ApplicationRepository(serverName,
                new File(domainDir, "repository")), "ApplicationRepository", null);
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
        b prefs = new b();
        String[] types = { "threadpool", "jvm", "jdbcpool" };
        for (int i = 0; i < types.length; i++) {
            prefs.put("enable." + types[i], "false");
            prefs.put("interval." + types[i], "10");
            prefs.put("history." + types[i], "10");
        }
        statisticsKernlet = new StatisticsKernlet();
        statisticsKernlet.init(managementService, prefs);
        statisticsKernlet.start();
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
        StandardManager sessions = new StandardManager();
        sessions.setPathname(null);
        ctx.setManager(sessions);
        tomcat.start();
    }

    /**
     * Stops the server a moment after a stop command, so that the page which asked for it is answered first.
     * The thread is no daemon, so that the JVM ends only when the stop is done.
     */
    private void stopSoon() {
        Thread stop = new Thread("server-stop") {
            public void run() {
                try {
                    Thread.sleep(500);
                    Server.this.stop();
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        };
        stop.setDaemon(false);
        stop.start();
    }

    /** Stops the kernlets, then the web container. */
    public void stop() throws Exception {
        statisticsKernlet.stop();
        tomcat.stop();
        tomcat.destroy();
    }
}
