/*
 * Reads and updates an application server's configuration by looking up management MBeans and
 * copying their attributes into plain data-model objects. Every public method takes a domain name
 * and a server name, which getMBeanFactory turns into a cached MBeanFactory; that factory then
 * hands out the typed MBean for the resource being asked about. The MBeanServer behind every
 * factory is captured in setSessionContext, so the container must call it before any business
 * method runs. Most readers catch every exception, print its stack trace and return an empty
 * array, a partly filled model object or a default value. The SSL, statistics and upload methods
 * instead let RemoteException reach the caller, and the AJP setters wrap failures in EJBException.
 */
package com.obnefen.eas.management3.facade;

import com.obnefen.eas.api.applicationrepository.ApplicationRepositoryEntry;
import com.obnefen.eas.api.management.model.DriverPropertyInfo;
import com.obnefen.eas.api.management.servermodel.JTAImplMBean;
import com.obnefen.eas.api.mbeans.factory.MBeanFactory;
import com.obnefen.eas.domainmanager.applicationrepository.DeploymentTargetImpl;
import com.obnefen.eas.domainmanager.kernlet.ClusterMOMBean;
import com.obnefen.eas.domainmanager.kernlet.J2EEDomainMOMBean;
import com.obnefen.eas.ejb.a.a;
import com.obnefen.eas.hsqldb.HSQLDBMOMBean;
import com.obnefen.eas.http.HTTPEndpointMOMBean;
import com.obnefen.eas.jdbcpool.management.CMPTypeMappingMOMBean;
import com.obnefen.eas.jdbcpool.management.JDBCDataSourceMOMBean;
import com.obnefen.eas.jdbcpool.management.JDBCPooledDataSourceMOMBean;
import com.obnefen.eas.jms.management.JMSConnectionFactoryMOMBean;
import com.obnefen.eas.jms.management.JMSDestinationMOMBean;
import com.obnefen.eas.mail.MailConfMOMBean;
import com.obnefen.eas.management.kernlet.DefaultJVMMOMBean;
import com.obnefen.eas.management.kernlet.DefaultServerMOMBean;
import com.obnefen.eas.management3.datamodel.AppServer;
import com.obnefen.eas.management3.datamodel.Application;
import com.obnefen.eas.management3.datamodel.CMPTypeMapping;
import com.obnefen.eas.management3.datamodel.Cluster;
import com.obnefen.eas.management3.datamodel.DataSource;
import com.obnefen.eas.management3.datamodel.GroupPrincipal;
import com.obnefen.eas.management3.datamodel.HSQLDB;
import com.obnefen.eas.management3.datamodel.HTTPEndPoint;
import com.obnefen.eas.management3.datamodel.JMSConnectionFactory;
import com.obnefen.eas.management3.datamodel.JMSDestination;
import com.obnefen.eas.management3.datamodel.JTA;
import com.obnefen.eas.management3.datamodel.JavaVM;
import com.obnefen.eas.management3.datamodel.MailConfiguration;
import com.obnefen.eas.management3.datamodel.ORB;
import com.obnefen.eas.management3.datamodel.PooledDataSource;
import com.obnefen.eas.management3.datamodel.SSLProperties;
import com.obnefen.eas.management3.datamodel.SecurityRealm;
import com.obnefen.eas.management3.datamodel.SystemContainer;
import com.obnefen.eas.management3.datamodel.ThreadPool;
import com.obnefen.eas.management3.datamodel.UserPrincipal;
import com.obnefen.eas.management3.kernlet.StatisticsKernletMOMBean;
import com.obnefen.eas.management3.kernlet.StatsConfigDescription;
import com.obnefen.eas.orb.ORBResourceMOMBean;
import com.obnefen.eas.security.SSLKeyStore;
import com.obnefen.eas.security.SecurityRealmMOMBean;
import com.obnefen.eas.security.SecurityResourceMOMBean;
import com.obnefen.eas.systemcontainer.J2EESystemContainerMOMBean;
import com.obnefen.eas.threadpool.ThreadPoolMOMBean;
import com.obnefen.eas.util.Util;

import java.io.File;
import java.rmi.RemoteException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.Properties;
import java.util.Set;

import javax.ejb.EJBException;
import javax.ejb.SessionBean;
import javax.ejb.SessionContext;
import javax.management.JMException;
import javax.management.MBeanServer;
import javax.management.ObjectName;

/** Session facade that reads and updates server configuration through the management MBeans. */
public class ManagementFacadeEJB implements SessionBean
{
	/**
	 * Set in setSessionContext and handed to each MBeanFactory the cache creates; getMBeanServer
	 * is the only reader.
	 */
	protected MBeanServer mbeanServer;

	// Member variables
	protected Map mbeanFactoryMap = new HashMap();

	protected SessionContext sessionContext;

	/**
	 * Keeps one MBeanFactory per domain and server pair, keyed as domainName + "/" + serverName.
	 * For domain "d1" and server "s1" the key is "d1/s1", and every later call with the same pair
	 * reuses that factory. The key is plain concatenation, so a domain "a/b" with server "c" and a
	 * domain "a" with server "b/c" both map to "a/b/c" and share one factory.
	 */
	protected MBeanFactory getMBeanFactory(String domainName, String serverName)
	{
		MBeanFactory mbeanfactory = (MBeanFactory) mbeanFactoryMap.get(domainName + "/" + serverName);
		if (mbeanfactory == null)
		{
			// The new factory is built around the MBeanServer captured in setSessionContext and
			// stays in the cache for the life of this bean instance.
			mbeanfactory = new MBeanFactory(domainName, serverName, getMBeanServer());
			mbeanFactoryMap.put(domainName + "/" + serverName, mbeanfactory);
		}
		return mbeanfactory;
	}

	/**
	 * Any failure, including a missing JDBC resource MBean, gives an empty array rather than an
	 * exception.
	 */
	public String[] getDataSourceNames(String domainName, String serverName)
	{
		try
		{
			MBeanFactory factory = getMBeanFactory(domainName, serverName);
			return factory.getJDBCResourceMOMBean().getJdbcDataSourceNames();
		}
		catch (Exception e)
		{
			e.printStackTrace();
			return new String[0];
		}

	}

	/**
	 * Looks up each data source's MBean in turn, so entries[i] is the JNDI name of dsNames[i] and
	 * the order matches getDataSourceNames. If any single lookup fails, the whole result becomes
	 * an empty array, not a partial one.
	 */
	public String[] getDataSourceJNDINames(String domainName, String serverName)
	{
		try
		{
			MBeanFactory factory = getMBeanFactory(domainName, serverName);
			String[] dsNames = factory.getJDBCResourceMOMBean().getJdbcDataSourceNames();
			String[] entries = new String[dsNames.length];
			for (int i = 0; i < dsNames.length; i++)
			{
				JDBCDataSourceMOMBean mgr = factory.getJDBCDataSourceMOMBean(dsNames[i]);
				entries[i] = mgr.getJndiName();
			}
			return entries;
		}
		catch (Exception e)
		{
			e.printStackTrace();
			return new String[0];
		}

	}

	public String[] getPooledDataSourceNames(String domainName, String serverName)
	{
		try
		{
			MBeanFactory mBeanFactory = getMBeanFactory(domainName, serverName);
			return mBeanFactory.getJDBCResourceMOMBean().getJdbcPooledDataSourceNames();
		}
		catch (Exception e)
		{
			e.printStackTrace();
			return new String[0];
		}
	}

	/**
	 * The factory and MBean lookups sit outside the try, so failures there reach the caller. A
	 * failure while reading attributes instead returns a partly filled DataSource: fields set
	 * before the failing call keep their values and the rest stay at their defaults.
	 */
	public DataSource getDataSource(String domainName, String serverName, String name)
	{
		DataSource ds = new DataSource();

		ds.setName(name);
		MBeanFactory mBeanFactory = getMBeanFactory(domainName, serverName);
		JDBCDataSourceMOMBean jdbcdataSourceMOMBean = mBeanFactory.getJDBCDataSourceMOMBean(name);

		try
		{
			ds.setCmpTypeMapping(jdbcdataSourceMOMBean.getCMPTypeMapping());
			ds.setDescription(jdbcdataSourceMOMBean.getDescription());
			ds.setDriverClass(jdbcdataSourceMOMBean.getjdbcDriver());
			ds.setJndiName(jdbcdataSourceMOMBean.getJndiName());

			ds.setProperties(jdbcdataSourceMOMBean.getDataSourceProperties());
			ds.setDataSourceLoaderProperties(jdbcdataSourceMOMBean.getDataSourceLoaderProperties());

			// The data source properties are fetched a second time so that the url entry can be
			// pulled out for the driver query.
			Properties properties = jdbcdataSourceMOMBean.getDataSourceProperties();
			String url = properties.getProperty("url");
			// getJDBCDriverPropertyInfo catches every Exception and answers with an empty array,
			// so a null url or an unknown driver leaves the DataSource with an empty driver
			// property list.
			DriverPropertyInfo[] driverPropertyInfo = getJDBCDriverPropertyInfo(domainName, serverName, jdbcdataSourceMOMBean
					.getjdbcDriver(), url, properties);

			ds.setDriverPropertyInfo(driverPropertyInfo);

		}
		catch (Exception e)
		{
			e.printStackTrace();
		}

		return ds;

	}

	/**
	 * Only RemoteException is caught here. The MBean lookup also sits outside the try, so any
	 * other exception from either step propagates to the caller.
	 */
	public PooledDataSource getPooledDataSource(String domainName, String serverName, String name)
	{
		PooledDataSource pds = new PooledDataSource();

		pds.setName(name);

		MBeanFactory mBeanFactory = getMBeanFactory(domainName, serverName);

		JDBCPooledDataSourceMOMBean mb = mBeanFactory.getJDBCPooledDataSourceMOMBean(name);

		try
		{
			pds.setDataSourceJndiName(mb.getDataSourceJndiName());
			pds.setDescription(mb.getDescription());
			pds.setJndiName(mb.getJndiName());
			pds.setMaxPoolSize(mb.getMaxPoolSize());
			pds.setConnectionTestInterval(mb.getConnectionTestInterval());
			pds.setConnectionTestStatement(mb.getConnectionTestStatement());

		}
		catch (RemoteException e)
		{
			e.printStackTrace();
		}

		return pds;

	}

	/**
	 * As with pooled data sources, a RemoteException while reading returns the mapping with just
	 * its name and whatever was set before the failure.
	 */
	public CMPTypeMapping getCMPTypeMapping(String domainName, String serverName, String name)
	{
		CMPTypeMapping cmpTypeMapping = new CMPTypeMapping();

		cmpTypeMapping.setName(name);

		MBeanFactory mBeanFactory = getMBeanFactory(domainName, serverName);
		CMPTypeMappingMOMBean mb = mBeanFactory.getCMPTypeMappingMOMBean(name);

		try
		{
			cmpTypeMapping.setDescription(mb.getDescription());
			cmpTypeMapping.setTypeMap(mb.getTypeMap());
		}
		catch (RemoteException e)
		{
			e.printStackTrace();
		}

		return cmpTypeMapping;

	}

	public String[] getJDBCDrivers(String domainName, String serverName)
	{
		try
		{
			MBeanFactory mBeanFactory = getMBeanFactory(domainName, serverName);
			return mBeanFactory.getJDBCResourceMOMBean().getJdbcDriverNames();
		}
		catch (Exception e)
		{
			e.printStackTrace();
			return new String[0];
		}

	}

	public String[] getCMPTypeMappingNames(String domainName, String serverName)
	{
		try
		{
			MBeanFactory mBeanFactory = getMBeanFactory(domainName, serverName);
			return mBeanFactory.getJDBCResourceMOMBean().getCMPTypeMappingNames();
		}
		catch (Exception e)
		{
			e.printStackTrace();
			return new String[0];
		}

	}

	/**
	 * Uses name as a query pattern on the MBean server and returns the "name" key property of each
	 * match. The order follows the set's iteration order, and a match that lacks a "name" key
	 * gives a null entry. The null query argument means no extra filtering beyond the pattern.
	 */
	protected String[] findChildNames(ObjectName name)
	{
		MBeanServer mbeanServer = getMBeanServer();
		Set set = mbeanServer.queryNames(name, null);
		if (set != null)
		{
			String[] children = new String[set.size()];

			Iterator iter = set.iterator();
			for (int i = 0; i < children.length; i++)
			{
				ObjectName child = (ObjectName) iter.next();
				children[i] = child.getKeyProperty("name");
			}
			return children;
		}
		return new String[0];
	}

	public void scanForJdbcDrivers(String domainName, String serverName)
	{
		try
		{
			getMBeanFactory(domainName, serverName).getJDBCResourceMOMBean().scanForJdbcDrivers();
		}
		catch (Exception e)
		{
			e.printStackTrace();
		}
	}

	/**
	 * The driver MBean's answer is passed through unchanged unless it is null, in which case an
	 * empty array is returned. Callers can therefore always loop over the result without a null
	 * check.
	 */
	public DriverPropertyInfo[] getJDBCDriverPropertyInfo(String domainName, String serverName, String driverClassName, String url, Properties prop)
	{
		try
		{
			MBeanFactory mBeanFactory = getMBeanFactory(domainName, serverName);

			DriverPropertyInfo[] driverPropInfo = mBeanFactory.getJDBCDriverMOMBean(driverClassName).getPropertyInfo(url, prop);
			if (driverPropInfo != null)
			{
				return driverPropInfo;

			}
			else
			{
				return new DriverPropertyInfo[0];
			}
		}
		catch (Exception e)
		{
			e.printStackTrace();
			return new DriverPropertyInfo[0];
		}
	}

	/**
	 * False both when the driver reports that it is not a data source and when the lookup fails,
	 * so a false result cannot tell the two apart.
	 */
	public boolean isJDBCDriverDataSource(String domainName, String serverName, String driverClassName)
	{
		try
		{
			MBeanFactory mBeanFactory = getMBeanFactory(domainName, serverName);
			return mBeanFactory.getJDBCDriverMOMBean(driverClassName).isDataSource();
		}
		catch (Exception e)
		{
			e.printStackTrace();
			return false;
		}
	}

	/**
	 * Unlike the readers, this method lets every exception from the driver MBean through, so the
	 * caller sees why a connection test failed.
	 */
	public void testJDBCConnection(String domainName, String serverName, String driver, Properties props) throws Exception
	{
		MBeanFactory mBeanFactory = getMBeanFactory(domainName, serverName);
		mBeanFactory.getJDBCDriverMOMBean(driver).testConnection(props);
	}

	/**
	 * On failure this returns null, not an empty array, and prints nothing.
	 */
	public String[] getJMSConnectionFactorieNames(String domainName, String serverName)
	{
		try
		{
			MBeanFactory mBeanFactory = getMBeanFactory(domainName, serverName);
			return mBeanFactory.getJMSResourceMOMBean().getConnectionFactoryNames();
		}
		catch (Exception e)
		{
			return null;
		}
	}

	/**
	 * With a null excludes set the names come back exactly as the MBean gave them. Otherwise they
	 * go through a HashSet, which drops duplicates and loses the original order. For example,
	 * names [q1, q2, q1] with excludes {q2} give [q1]. Any failure returns null.
	 */
	public String[] getJMSDestinationNames(String domainName, String serverName, Set excludes)
	{
		try
		{
			MBeanFactory mBeanFactory = getMBeanFactory(domainName, serverName);
			String[] allNames = mBeanFactory.getJMSResourceMOMBean().getDestinationNames();
			if (excludes == null)
			{
				return allNames;
			}
			else
			{
				Set filteredNames = new HashSet();
				for (int i = 0; i < allNames.length; i++)
				{
					filteredNames.add(allNames[i]);
				}
				filteredNames.removeAll(excludes);
				return (String[]) filteredNames.toArray(new String[0]);
			}
		}
		catch (Exception e)
		{
			return null;
		}

	}

	/**
	 * The MBean lookup is outside the try, so a failure to find the factory MBean propagates.
	 * Attribute read failures return the object with only the fields copied so far.
	 */
	public JMSConnectionFactory getJMSConnectionFactory(String domainName, String serverName, String name)
	{
		JMSConnectionFactory jmsConnectionFactory = new JMSConnectionFactory();

		jmsConnectionFactory.setName(name);

		MBeanFactory mBeanFactory = getMBeanFactory(domainName, serverName);

		JMSConnectionFactoryMOMBean jms = mBeanFactory.getJMSConnectionFactoryMOMBean(name);

		try
		{
			jmsConnectionFactory.setClientID(jms.getClientID());
			jmsConnectionFactory.setDescription(jms.getDescription());
			jmsConnectionFactory.setPassword(jms.getPassword());
			jmsConnectionFactory.setUserName(jms.getUserName());
			jmsConnectionFactory.setType(jms.getType());
			jmsConnectionFactory.setJndiName(jms.getJndiName());

		}
		catch (Exception e)
		{
			e.printStackTrace();
		}

		return jmsConnectionFactory;

	}

	/**
	 * Follows the same pattern as getJMSConnectionFactory: a lookup failure propagates, while
	 * attribute failures return a partly filled destination.
	 */
	public JMSDestination getJMSDestination(String domainName, String serverName, String name)
	{
		JMSDestination jmsDestination = new JMSDestination();

		jmsDestination.setName(name);

		MBeanFactory mBeanFactory = getMBeanFactory(domainName, serverName);

		JMSDestinationMOMBean jms = mBeanFactory.getJMSDestinationMOMBean(name);

		try
		{
			jmsDestination.setErrorDestination(jms.getErrorDestination());
			jmsDestination.setDescription(jms.getDescription());
			jmsDestination.setMaxRetransmit(jms.getMaxRetransmit());
			jmsDestination.setRetransmitDelay(jms.getRetransmitDelay());
			jmsDestination.setType(jms.getType());
			jmsDestination.setJndiName(jms.getJndiName());

		}
		catch (Exception e)
		{
			e.printStackTrace();
		}

		return jmsDestination;

	}

	public String[] getMailConfigurationNames(String domainName, String serverName)
	{
		try
		{
			MBeanFactory mBeanFactory = getMBeanFactory(domainName, serverName);
			return mBeanFactory.getMailResourceMOMBean().getMailConfNames();
		}
		catch (Exception e)
		{
			e.printStackTrace();
			return new String[0];
		}
	}

	/**
	 * Here the lookup is inside the try, so every failure returns a MailConfiguration holding the
	 * name plus any fields copied before the failure.
	 */
	public MailConfiguration getMailConfiguration(String domainName, String serverName, String name)
	{
		MailConfiguration mc = new MailConfiguration();

		mc.setName(name);

		try
		{
			MBeanFactory mBeanFactory = getMBeanFactory(domainName, serverName);
			MailConfMOMBean mailConfMOMBean = mBeanFactory.getMailConfMOMBean(name);
			mc.setDescription(mailConfMOMBean.getDescription());
			mc.setJndiName(mailConfMOMBean.getJndiName());
			mc.setMailFrom(mailConfMOMBean.getMailFrom());
			mc.setMailHost(mailConfMOMBean.getMailHost());
			mc.setMailUser(mailConfMOMBean.getMailUser());
		}
		catch (Exception e)
		{
			e.printStackTrace();
		}
		return mc;
	}

	public String[] getHTTPEndPointNames(String domainName, String serverName)
	{
		try
		{
			MBeanFactory mBeanFactory = getMBeanFactory(domainName, serverName);
			return mBeanFactory.getHTTPResourceMOMBean().getEndpointNames();
		}
		catch (Exception e)
		{
			e.printStackTrace();
			return new String[0];
		}
	}

	/**
	 * Copies four groups of attributes in turn: listener settings, protocol enable flags, SSL
	 * store names and protocol, and the four SSL requirement flags. A failure stops the copy at
	 * the group where it happens.
	 */
	public HTTPEndPoint getHTTPEndPoint(String domainName, String serverName, String name)
	{
		HTTPEndPoint httpEP = new HTTPEndPoint();

		httpEP.setName(name);
		try
		{
			MBeanFactory mBeanFactory = getMBeanFactory(domainName, serverName);
			HTTPEndpointMOMBean mb = mBeanFactory.getHTTPEndpointMOMBean(name);

			httpEP.setDescription(mb.getDescription());
			httpEP.setDefaultHost(mb.getDefaultHost());
			httpEP.setHttpBacklog(mb.getHttpBacklog());
			httpEP.setHttpPort(mb.getHttpPort());
			httpEP.setHttpsBacklog(mb.getHttpsBacklog());
			httpEP.setHttpsPort(mb.getHttpsPort());
			httpEP.setVirtualHost(mb.getVirtualHost());

			httpEP.setAjpv13Enabled(mb.isAjpv13Enabled());
			httpEP.setHttpEnabled(mb.isHttpEnabled());
			httpEP.setHttpsEnabled(mb.isHttpsEnabled());

			httpEP.setKeystoreName(mb.getKeystoreName());
			httpEP.setTruststoreName(mb.getTruststoreName());
			httpEP.setSslProtocol(mb.getSslProtocol());

			httpEP.setRequireConfidentiality(mb.isRequireConfidentiality());
			httpEP.setRequireIntegrity(mb.isRequireIntegrity());
			httpEP.setRequireTrustInClient(mb.isRequireTrustInClient());
			httpEP.setRequireTrustInServer(mb.isRequireTrustInServer());

		}
		catch (Exception e)
		{
			e.printStackTrace();
		}
		return httpEP;
	}

	/**
	 * There is a single HSQLDB MBean per server, so no resource name is taken and none is set on
	 * the result.
	 */
	public HSQLDB getHSQLDB(String domainName, String serverName)
	{
		HSQLDB hsqldb = new HSQLDB();
		try
		{
			MBeanFactory mBeanFactory = getMBeanFactory(domainName, serverName);
			HSQLDBMOMBean hsqldbMOMBean = mBeanFactory.getHSQLDBMOMBean();
			hsqldb.setEnabled(hsqldbMOMBean.isEnabled());
			hsqldb.setPort(hsqldbMOMBean.getPort());

		}
		catch (Exception e)
		{
			e.printStackTrace();
		}
		return hsqldb;
	}

	/**
	 * Records only the names of the two thread pools the ORB uses; the pools themselves are read
	 * through getThreadPool.
	 */
	public ORB getORB(String domainName, String serverName)
	{
		ORB orb = new ORB();
		try
		{
			MBeanFactory mBeanFactory = getMBeanFactory(domainName, serverName);
			ORBResourceMOMBean mb = mBeanFactory.getORBResourceMOMBean();
			orb.setThreadPoolName(mb.getThreadPoolName());
			orb.setAcceptorThreadPoolName(mb.getAcceptorThreadPoolName());
		}
		catch (Exception e)
		{
			e.printStackTrace();
		}
		return orb;

	}

	public String[] getThreadPoolNames(String domainName, String serverName)
	{
		try
		{
			MBeanFactory mBeanFactory = getMBeanFactory(domainName, serverName);
			return mBeanFactory.getThreadPoolResourceMOMBean().getThreadPoolNames();
		}
		catch (Exception e)
		{
			e.printStackTrace();
			return new String[0];
		}
	}

	/**
	 * The name is set inside the try, before any lookup, so even a failed lookup returns a
	 * ThreadPool carrying the requested name.
	 */
	public ThreadPool getThreadPool(String domainName, String serverName, String name)
	{
		ThreadPool threadPool = new ThreadPool();
		try
		{
			threadPool.setName(name);
			MBeanFactory mBeanFactory = getMBeanFactory(domainName, serverName);
			ThreadPoolMOMBean mbean = mBeanFactory.getThreadPoolMOMBean(name);
			threadPool.setDescription(mbean.getDescription());
			threadPool.setMaxThreadCount(mbean.getMaxThreadCount());
		}
		catch (Exception e)
		{
			e.printStackTrace();
		}

		return threadPool;
	}

	/**
	 * Returns repository entries rather than strings, one per server, system and application
	 * combination. Where an application has several versions, only the first entry found is kept.
	 */
	public ApplicationRepositoryEntry[] getApplicationNames(String domainName, String serverName)
	{
		return getUniqueApplicationRepositoryEntries(domainName, serverName);
	}

	/**
	 * A name matches an entry when it equals the server name, system name and application name
	 * joined with no separator, which is the same key getUniqueApplicationRepositoryEntries uses.
	 * For example, server "s1", system "sys" and application "shop" match "s1sysshop". Each
	 * matching entry adds its version, and each active matching entry overwrites the active
	 * version, so the last active one wins. When nothing matches, a fresh Application is returned
	 * with nothing set.
	 */
	public Application getApplication(String domainName, String serverName, String name)
	{
		ApplicationRepositoryEntry[] arEntries = getApplicationRepositoryEntries(domainName, serverName);
		Application app = new Application();
		for (int i = 0; i < arEntries.length; i++)
		{
			if (name
					.equals(arEntries[i].getServerName() + arEntries[i].getSystemName()
							+ arEntries[i].getApplicationName()))
			{
				app.setName(name);
				app.setDisplayName(arEntries[i].getApplicationName());
				app.setServerName(arEntries[i].getServerName());
				app.setSystemName(arEntries[i].getSystemName());
				app.addVersion(arEntries[i].getVersionName());
				if (arEntries[i].isActive())
				{
					app.setActiveVersion(arEntries[i].getVersionName());

				}
			}
		}
		return app;
	}

	public Properties getApplicationProperties(String domainName, String serverName, String systemName, String applicationName, String versionName)
	{
		try
		{
			MBeanFactory mBeanFactory = getMBeanFactory(domainName, serverName);

			// The deployment target is identified by the server name and system name; the domain
			// name only selects the factory. A failure gives an empty Properties.
			DeploymentTargetImpl target = new DeploymentTargetImpl(serverName, systemName);
			return mBeanFactory.getApplicationRepositoryMBean().getProperties(target, applicationName, versionName);
		}
		catch (Exception e)
		{
			e.printStackTrace();
			return new Properties();
		}
	}

	/**
	 * Keeps the first entry for each server + system + application key and drops later ones,
	 * preserving the repository's order. For example, entries for shop v1 and then shop v2 on the
	 * same server and system leave only v1. Uniqueness is checked with List.contains, which scans
	 * the list once per entry.
	 */
	protected ApplicationRepositoryEntry[] getUniqueApplicationRepositoryEntries(String domainName, String serverName)
	{
		ApplicationRepositoryEntry[] arEntries = getApplicationRepositoryEntries(domainName, serverName);
		List uniqueEntries = new ArrayList();
		List uniqueEntriesKeys = new ArrayList();
		for (int i = 0; i < arEntries.length; i++)
		{
			ApplicationRepositoryEntry entry = arEntries[i];
			String name = entry.getServerName() + entry.getSystemName() + entry.getApplicationName();
			if (!uniqueEntriesKeys.contains(name))
			{
				uniqueEntriesKeys.add(name);
				uniqueEntries.add(entry);
			}
		}

		return (ApplicationRepositoryEntry[]) uniqueEntries.toArray(new ApplicationRepositoryEntry[0]);
	}

	/**
	 * Lists the entries for serverName only. A failure gives an empty array, which getApplication
	 * and getUniqueApplicationRepositoryEntries both treat as no applications.
	 */
	protected ApplicationRepositoryEntry[] getApplicationRepositoryEntries(String domainName, String serverName)
	{
		try
		{
			MBeanFactory mBeanFactory = getMBeanFactory(domainName, serverName);
			return mBeanFactory.getApplicationRepositoryMBean().list(serverName);
		}
		catch (Exception e)
		{
			e.printStackTrace();
			return new ApplicationRepositoryEntry[0];
		}
	}

	public String[] getSecurityRealmNames(String domainName, String serverName)
	{
		try
		{
			MBeanFactory mBeanFactory = getMBeanFactory(domainName, serverName);
			return mBeanFactory.getSecurityResourceMOMBean().getSecurityRealmNames();
		}
		catch (Exception e)
		{
			e.printStackTrace();
			return new String[0];
		}
	}

	public SecurityRealm getSecurityRealm(String domainName, String serverName, String name)
	{
		SecurityRealm securityRealm = new SecurityRealm();
		securityRealm.setName(name);
		try
		{
			MBeanFactory mBeanFactory = getMBeanFactory(domainName, serverName);
			SecurityRealmMOMBean srMOMBean = mBeanFactory.getSecurityRealmMOMBean(name);
			securityRealm.setDescription(srMOMBean.getDescription());
			securityRealm.setRealmClass(srMOMBean.getRealmClass());
			securityRealm.setExtraPrefs(srMOMBean.getExtraPrefs());
		}
		catch (Exception e)
		{
			e.printStackTrace();
		}
		return securityRealm;
	}

	/**
	 * Filters the same way as getJMSDestinationNames: a null ignoreSet returns every class name in
	 * the MBean's order, while a non-null set yields a deduplicated, unordered array. Unlike that
	 * method, a failure here returns an empty array.
	 */
	public String[] getAvailableRealms(String domainName, String serverName, Set ignoreSet)
	{
		try
		{
			MBeanFactory mBeanFactory = getMBeanFactory(domainName, serverName);
			String[] allRealmClasses = mBeanFactory.getSecurityResourceMOMBean().getAvailableRealmClasses();
			if (ignoreSet == null)
			{
				return allRealmClasses;
			}
			else
			{
				Set filteredRealmClasses = new HashSet();
				for (int i = 0; i < allRealmClasses.length; i++)
				{
					filteredRealmClasses.add(allRealmClasses[i]);
				}
				filteredRealmClasses.removeAll(ignoreSet);
				return (String[]) filteredRealmClasses.toArray(new String[0]);
			}
		}
		catch (Exception e)
		{
			e.printStackTrace();
			return new String[0];
		}

	}

	public void scanForRealmClasses(String domainName, String serverName)
	{
		try
		{
			MBeanFactory mBeanFactory = getMBeanFactory(domainName, serverName);
			mBeanFactory.getSecurityResourceMOMBean().scanForRealmClasses();
		}
		catch (Exception e)
		{
			e.printStackTrace();
		}
	}

	public String[] getUserPrincipals(String domainName, String serverName, String realmName)
	{
		try
		{
			MBeanFactory mBeanFactory = getMBeanFactory(domainName, serverName);
			SecurityRealmMOMBean mb = mBeanFactory.getSecurityRealmMOMBean(realmName);
			return mb.getUserPrincipals();

		}
		catch (Exception e)
		{
			e.printStackTrace();
			return new String[0];
		}

	}

	public String[] getGroupPrincipals(String domainName, String serverName, String realmName)
	{
		try
		{
			MBeanFactory mBeanFactory = getMBeanFactory(domainName, serverName);
			SecurityRealmMOMBean mb = mBeanFactory.getSecurityRealmMOMBean(realmName);
			return mb.getGroupPrincipals();

		}
		catch (Exception e)
		{
			e.printStackTrace();
			return new String[0];
		}

	}

	/**
	 * Returns the members of groupName in realmName, or an empty array if the realm or group
	 * lookup fails.
	 */
	public String[] getUsers(String domainName, String serverName, String realmName, String groupName)
	{
		try
		{
			MBeanFactory mBeanFactory = getMBeanFactory(domainName, serverName);
			SecurityRealmMOMBean mb = mBeanFactory.getSecurityRealmMOMBean(realmName);
			return mb.getMembers(groupName);
		}
		catch (Exception e)
		{
			e.printStackTrace();
			return new String[0];
		}
	}

	public String[] getGroups(String domainName, String serverName, String realmName, String userName)
	{
		try
		{
			MBeanFactory mBeanFactory = getMBeanFactory(domainName, serverName);
			SecurityRealmMOMBean mb = mBeanFactory.getSecurityRealmMOMBean(realmName);
			return mb.getGroups(userName);
		}
		catch (Exception e)
		{
			e.printStackTrace();
			return new String[0];
		}

	}

	/**
	 * The user name is whatever the realm's getUserPrincipal returns for userName, so it can
	 * differ from or be absent for the requested name. The groups are fetched only if that call
	 * succeeds.
	 */
	public UserPrincipal getUser(String domainName, String serverName, String realmName, String userName)
	{
		UserPrincipal userPrincipal = new UserPrincipal();

		try
		{
			MBeanFactory mBeanFactory = getMBeanFactory(domainName, serverName);
			SecurityRealmMOMBean mb = mBeanFactory.getSecurityRealmMOMBean(realmName);
			String user = mb.getUserPrincipal(userName);
			userPrincipal.setUserName(user);
			String[] groups = mb.getGroups(userName);
			userPrincipal.setGroups(groups);
		}
		catch (Exception e)
		{
			e.printStackTrace();
		}
		return userPrincipal;
	}

	/**
	 * Mirrors getUser: the group principal comes first, then its members; a failure on the first
	 * call leaves both unset.
	 */
	public GroupPrincipal getGroup(String domainName, String serverName, String realmName, String groupName)
	{
		GroupPrincipal groupPrincipal = new GroupPrincipal();
		try
		{
			MBeanFactory mBeanFactory = getMBeanFactory(domainName, serverName);
			SecurityRealmMOMBean mb = mBeanFactory.getSecurityRealmMOMBean(realmName);
			String group = mb.getGroupPrincipal(groupName);
			groupPrincipal.setGroupName(group);
			String[] users = mb.getMembers(groupName);
			groupPrincipal.setUsers(users);
		}
		catch (Exception e)
		{
			e.printStackTrace();
		}
		return groupPrincipal;
	}

	public String[] getSystemContainerNames(String domainName, String serverName)
	{
		try
		{
			MBeanFactory mBeanFactory = getMBeanFactory(domainName, serverName);
			return mBeanFactory.getDefaultServerMOMBean().getSystemContainerNames();
		}
		catch (Exception e)
		{
			e.printStackTrace();
			return new String[0];
		}
	}

	/**
	 * The MBean's file monitoring interval is in milliseconds and is stored in seconds by integer
	 * division. For example, 4500 ms becomes 4 and anything under 1000 becomes 0; zero stays zero.
	 */
	public SystemContainer getSystemContainer(String domainName, String serverName, String name)
	{
		SystemContainer systemContainer = new SystemContainer();
		systemContainer.setName(name);
		try
		{
			MBeanFactory mBeanFactory = getMBeanFactory(domainName, serverName);
			J2EESystemContainerMOMBean mbean = mBeanFactory.getJ2EESystemContainerMOMBean(name);
			systemContainer.setDescription(mbean.getDescription());
			int timeInMs = mbean.getFileMonitoringInterval();
			if (timeInMs == 0)
			{
				systemContainer.setFileMonitoringInterval(0);
			}
			else
			{
				systemContainer.setFileMonitoringInterval(timeInMs / 1000);
			}
			systemContainer.setSecurityRealm(mbean.getSecurityRealm());
			String volumeInflateStrategy = mbean.getVolumeInflateStrategy();
			// A null strategy leaves the model's own default in place instead of overwriting it
			// with null.
			if (volumeInflateStrategy != null)
			{
				systemContainer.setVolumeInflateStrategy(volumeInflateStrategy);
			}
			systemContainer.setState(mbean.getState());
			systemContainer.setFileMonitoringEnabled(mbean.isFileMonitoringEnabled());
			systemContainer.setContainerRunLevel(mbean.getContainerRunLevel());
			systemContainer.setKernelContainer(mbean.isKernelContainer());
		}
		catch (Exception e)
		{
			e.printStackTrace();
		}
		return systemContainer;
	}

	/**
	 * Fixed list of the two strategy names. Neither argument is consulted, and no MBean is
	 * queried.
	 */
	public String[] getAvailableVolumeInflateStrategies(String domainName, String serverName)
	{
		return (new String[] { "LAZY", "EAGER" });
	}

	public String[] getJVMNames(String domainName, String serverName)
	{
		try
		{
			MBeanFactory mBeanFactory = getMBeanFactory(domainName, serverName);
			return mBeanFactory.getDefaultServerMOMBean().getJavaVMNames();
		}
		catch (Exception e)
		{
			e.printStackTrace();
			return new String[0];
		}

	}

	/**
	 * Starts as null and stays null if anything fails, so callers must check for null rather than
	 * an empty list.
	 */
	public List getJavaVMThreadDump(String domainName, String serverName, String name)
	{
		List vmThreadDump = null;

		try
		{
			MBeanFactory mBeanFactory = getMBeanFactory(domainName, serverName);
			vmThreadDump = mBeanFactory.getDefaultJVMMOMBean(name).getVMThreadDump();
		}
		catch (Exception e)
		{
			e.printStackTrace();
		}

		return vmThreadDump;

	}

	/**
	 * Like the thread dump, this returns null on failure, not an empty list.
	 */
	public List getSystemProperties(String domainName, String serverName, String name)
	{
		List systemProperties = null;

		try
		{
			MBeanFactory mBeanFactory = getMBeanFactory(domainName, serverName);
			systemProperties = mBeanFactory.getDefaultJVMMOMBean(name).getSystemProperties();
		}
		catch (Exception e)
		{
			e.printStackTrace();
		}

		return systemProperties;

	}

	public JavaVM getJavaVM(String domainName, String serverName, String name)
	{
		JavaVM jvm = new JavaVM();

		jvm.setName(name);

		try
		{
			MBeanFactory mBeanFactory = getMBeanFactory(domainName, serverName);
			DefaultJVMMOMBean mbean = mBeanFactory.getDefaultJVMMOMBean(name);
			jvm.setJavaVendor(mbean.getJavaVendor());
			jvm.setJavaVersion(mbean.getJavaVersion());
		}
		catch (Exception e)
		{
			e.printStackTrace();
		}

		return jvm;

	}

	/**
	 * A non-null transaction manager name marks the JTA as globally bound and records the name.
	 * With a null name, globalBind and tmName keep the model's defaults. The default timeout is
	 * read in both cases.
	 */
	public JTA getJTA(String domainName, String serverName)
	{

		JTA jta = new JTA();

		try
		{
			MBeanFactory mBeanFactory = getMBeanFactory(domainName, serverName);
			JTAImplMBean mbean = mBeanFactory.getJTAImplMBean();
			String tmName = mbean.getTMName();
			if (tmName != null)
			{
				jta.setGlobalBind(true);
				jta.setTmName(tmName);
			}
			jta.setDefaultTransactionTimeout(mbean.getDefaultTransactionTimeout());
		}
		catch (Exception e)
		{
			e.printStackTrace();
		}

		return jta;
	}

	/**
	 * The factory and domain MBean lookups can throw, but a failure of the upload itself is
	 * reported as a message string. The domain MBean takes the file name before the target
	 * directory, which is the reverse of this method's parameter order.
	 */
	public String uploadFile(String domainName, String serverName, String toDir, String filename, byte[] src) throws IllegalArgumentException, RemoteException
	{
		MBeanFactory mBeanFactory = getMBeanFactory(domainName, serverName);
		J2EEDomainMOMBean mb = mBeanFactory.getJ2EEDomainMOMBean();
		try
		{
			mb.uploadFile(filename, toDir, src);

		}
		catch (Exception e)
		{
			return "Error while uploading file: " + filename;
		}
		return "File: " + filename + " uploaded successfully.";
	}

	/**
	 * Puts the pseudo-entry "<<All servers>>" at index 0 ahead of the real names. For example,
	 * servers [s1, s2] give ["<<All servers>>", "s1", "s2"], and a domain with no servers gives
	 * just the pseudo-entry. getAppServerNames returns the same list without it.
	 */
	public String[] getServerNames(String domainName, String serverName)
	{
		try
		{
			MBeanFactory mBeanFactory = getMBeanFactory(domainName, serverName);
			String[] servers = mBeanFactory.getJ2EEDomainMOMBean().getServerNames();

			String[] serversWithAll = new String[servers.length + 1];
			serversWithAll[0] = "<<All servers>>";
			System.arraycopy(servers, 0, serversWithAll, 1, servers.length);
			return serversWithAll;
		}
		catch (Exception e)
		{
			e.printStackTrace();
			return new String[0];
		}
	}

	/**
	 * Passes the same interval and history to the kernlet for every statistic in one call.
	 */
	public void enableAllStatistics(String domainName, String serverName, int interval, int history) throws RemoteException
	{
		MBeanFactory mBeanFactory = getMBeanFactory(domainName, serverName);
		mBeanFactory.getStatisticsKernletMOMBean().enableAll(interval, history);
	}

	/**
	 * Only descriptions whose isEnabled is true are sent. The three parallel arrays are filled in
	 * one pass, so names[i], intervals[i] and history[i] describe the same configuration. For
	 * example, three descriptions with the second disabled give arrays of length two holding the
	 * first and third. A null list throws NullPointerException before any MBean call.
	 */
	public void enableStatistics(String domainName, String serverName, List configurations) throws RemoteException
	{
		List configurationsToSend = new ArrayList();
		for (Iterator iterator = configurations.iterator(); iterator.hasNext();)
		{
			StatsConfigDescription scd = (StatsConfigDescription) iterator.next();
			if (scd.isEnabled())
			{
				configurationsToSend.add(scd);
			}
		}

		String[] names = new String[configurationsToSend.size()];
		int[] intervals = new int[configurationsToSend.size()];
		int[] history = new int[configurationsToSend.size()];
		int i = 0;
		for (Iterator iterator1 = configurationsToSend.iterator(); iterator1.hasNext();)
		{
			StatsConfigDescription configuration = (StatsConfigDescription) iterator1.next();
			names[i] = configuration.getName();
			intervals[i] = configuration.getInterval();
			history[i] = configuration.getHistory();
			i++;
		}

		MBeanFactory mBeanFactory = getMBeanFactory(domainName, serverName);
		mBeanFactory.getStatisticsKernletMOMBean().enable(names, intervals, history);
	}

	public List getStatisticsConfigurations(String domainName, String serverName) throws RemoteException
	{
		MBeanFactory mBeanFactory = getMBeanFactory(domainName, serverName);

		StatisticsKernletMOMBean kernlet = mBeanFactory.getStatisticsKernletMOMBean();
		try
		{
			// JMException is wrapped in a RemoteException that keeps it as the cause, so remote
			// callers see a single exception type.
			return kernlet.getConfigurations();
		}
		catch (JMException e)
		{
			throw new RemoteException("getConfigurations failed", e);
		}

	}

	public String[] getSSLKeyStoreNames(String domainName, String serverName) throws RemoteException
	{
		MBeanFactory mBeanFactory = getMBeanFactory(domainName, serverName);

		return mBeanFactory.getSecurityResourceMOMBean().getSSLKeyStoreNames();

	}

	public String[] getSSLTrustStoreNames(String domainName, String serverName) throws RemoteException
	{
		MBeanFactory mBeanFactory = getMBeanFactory(domainName, serverName);

		return mBeanFactory.getSecurityResourceMOMBean().getSSLTrustStoreNames();
	}

	/**
	 * Fetches the store descriptor, asks the same MBean to load the key store for it, and attaches
	 * the result to that descriptor before returning it. If the MBean returns null for an unknown
	 * name, setKeyStore throws NullPointerException.
	 */
	public SSLKeyStore getSSLKeyStore(String domainName, String serverName, String name) throws RemoteException
	{
		MBeanFactory mBeanFactory = getMBeanFactory(domainName, serverName);

		SecurityResourceMOMBean mb = mBeanFactory.getSecurityResourceMOMBean();
		SSLKeyStore sslKeyStore = mb.getSSLKeyStore(name);
		sslKeyStore.setKeyStore(mb.getKeyStore(sslKeyStore));

		return sslKeyStore;
	}

	public String getKeyStorePathFromName(String domainName, String serverName, String keyStoreName) throws RemoteException
	{
		MBeanFactory mBeanFactory = getMBeanFactory(domainName, serverName);

		SecurityResourceMOMBean mb = mBeanFactory.getSecurityResourceMOMBean();
		SSLKeyStore store = mb.getSSLKeyStore(keyStoreName);

		// Local stores hold a path relative to the configuration directory. For example, a local
		// store with path "ssl/server.jks" resolves to that path under Util.getConfigDir(), made
		// absolute. Non-local paths are returned as stored.
		if (store.isLocal())
		{
			return (new File(Util.getConfigDir(), store.getPath())).getAbsolutePath();
		}
		else
		{
			return store.getPath();
		}

	}

	/**
	 * Reverse lookup over every name from getAllSSLKeyStoreNames, comparing keyStorePath with each
	 * stored path by exact string equality. No resolution against the configuration directory
	 * happens, so a local store matches only its relative path. The first match wins, and null is
	 * returned when none matches.
	 */
	public String getKeyStoreNameFromPath(String domainName, String serverName, String keyStorePath) throws RemoteException
	{
		MBeanFactory mBeanFactory = getMBeanFactory(domainName, serverName);

		final SecurityResourceMOMBean mb = mBeanFactory.getSecurityResourceMOMBean();
		final String[] keyStoreNames = mb.getAllSSLKeyStoreNames();
		for (int i = 0; i < keyStoreNames.length; i++)
		{
			String name = keyStoreNames[i];
			final SSLKeyStore keyStore = mb.getSSLKeyStore(name);
			if (keyStorePath.equals(keyStore.getPath()))
			{
				return name;
			}
		}
		return null;
	}

	/**
	 * Writes each default with its own MBean call. If one setter throws, the defaults set before
	 * it have already been applied and are not rolled back.
	 */
	public void setDefaultSSLProperties(String domainName, String serverName, SSLProperties properties) throws RemoteException
	{
		MBeanFactory mBeanFactory = getMBeanFactory(domainName, serverName);
		SecurityResourceMOMBean mb = mBeanFactory.getSecurityResourceMOMBean();
		mb.setDefaultCrypt(properties.getDefaultCrypt());
		mb.setDefaultHash(properties.getDefaultHash());
		mb.setDefaultKeyExchange(properties.getDefaultKeyExchange());
		mb.setDefaultKeymanager(properties.getDefaultKeymanager());
		mb.setDefaultKeystoreName(properties.getDefaultKeystoreName());
		mb.setDefaultSslProtocol(properties.getDefaultSslProtocol());
		mb.setDefaultTruststoreName(properties.getDefaultTruststoreName());
		mb.setDefaultRequireConfidentiality(properties.isDefaultRequireConfidentiality());
		mb.setDefaultRequireIntegrity(properties.isDefaultRequireIntegrity());
		mb.setDefaultRequireTrustInClient(properties.isDefaultRequireTrustInClient());
		mb.setDefaultRequireTrustInServer(properties.isDefaultRequireTrustInServer());
	}

	/**
	 * Reads the same eleven defaults that setDefaultSSLProperties writes, so the two methods
	 * round-trip an SSLProperties object.
	 */
	public SSLProperties getDefaultSSLProperties(String domainName, String serverName) throws RemoteException
	{
		SSLProperties properties = new SSLProperties();
		MBeanFactory mBeanFactory = getMBeanFactory(domainName, serverName);
		SecurityResourceMOMBean mb = mBeanFactory.getSecurityResourceMOMBean();

		properties.setDefaultCrypt(mb.getDefaultCrypt());
		properties.setDefaultHash(mb.getDefaultHash());
		properties.setDefaultKeyExchange(mb.getDefaultKeyExchange());
		properties.setDefaultKeymanager(mb.getDefaultKeymanager());
		properties.setDefaultKeystoreName(mb.getDefaultKeystoreName());
		properties.setDefaultSslProtocol(mb.getDefaultSslProtocol());
		properties.setDefaultTruststoreName(mb.getDefaultTruststoreName());
		properties.setDefaultRequireConfidentiality(mb.isDefaultRequireConfidentiality());
		properties.setDefaultRequireIntegrity(mb.isDefaultRequireIntegrity());
		properties.setDefaultRequireTrustInClient(mb.isDefaultRequireTrustInClient());
		properties.setDefaultRequireTrustInServer(mb.isDefaultRequireTrustInServer());
		return properties;
	}

	public String[] getAppServerNames(String domainName, String serverName)
	{
		try
		{
			MBeanFactory mBeanFactory = getMBeanFactory(domainName, serverName);
			return mBeanFactory.getJ2EEDomainMOMBean().getServerNames();
		}
		catch (Exception e)
		{
			e.printStackTrace();
			return new String[0];
		}

	}

	/**
	 * serverName is used twice: to pick the factory and to name the server MBean whose version,
	 * host, domain directory and mode flags are copied.
	 */
	public AppServer getAppServer(String domainName, String serverName)
	{
		AppServer appServer = new AppServer();
		appServer.setName(serverName);
		try
		{
			MBeanFactory mBeanFactory = getMBeanFactory(domainName, serverName);
			DefaultServerMOMBean mb = mBeanFactory.getServerMOMBean(serverName);
			appServer.setVersion(mb.getServerVersion());
			appServer.setHostName(mb.getServerHost());
			appServer.setDomainDir(mb.getDomainDir());
			appServer.setDebugMode(mb.getDebugMode());
			appServer.setDevelopmentMode(mb.getDevelopmentMode());
		}
		catch (Exception e)
		{
			e.printStackTrace();
		}
		return appServer;
	}

	public String[] getClusterNames(String domainName, String serverName)
	{
		try
		{
			MBeanFactory mBeanFactory = getMBeanFactory(domainName, serverName);
			return mBeanFactory.getJ2EEDomainMOMBean().getClusterNames();
		}
		catch (Exception e)
		{
			e.printStackTrace();
			return new String[0];
		}
	}

	public Cluster getCluster(String domainName, String serverName, String name)
	{
		Cluster cluster = new Cluster();

		cluster.setName(name);

		MBeanFactory mBeanFactory = getMBeanFactory(domainName, serverName);
		try
		{
			ClusterMOMBean clusterMOMBean = mBeanFactory.getClusterMOMBean(name);
			cluster.setSystemName(clusterMOMBean.getSystemContainerName());
			cluster.setDescription(clusterMOMBean.getDescription());
			// The int replication level is boxed because the model stores an Integer.
			cluster.setReplicationLevel(new Integer(clusterMOMBean.getReplicationLevel()));
		}
		catch (Exception e)
		{
			e.printStackTrace();
		}
		return cluster;
	}

	/**
	 * The factory lookup sits outside the try and can throw; a failure reading members gives an
	 * empty array.
	 */
	public String[] getClusterMemberNames(String domainName, String serverName, String clusterName)
	{
		MBeanFactory mBeanFactory = getMBeanFactory(domainName, serverName);
		try
		{
			return mBeanFactory.getClusterMOMBean(clusterName).getClusterMemberNames();
		}
		catch (Exception e)
		{
			e.printStackTrace();
			return new String[0];
		}
	}

	/**
	 * Returns 0 when the HTTP resource MBean cannot be read, so 0 also stands for an unknown port.
	 */
	public int getAjpv13Port(String domainName, String serverName)
	{
		MBeanFactory mBeanFactory = getMBeanFactory(domainName, serverName);
		try
		{
			return mBeanFactory.getHTTPResourceMOMBean().getAjpv13Port();
		}
		catch (Exception e)
		{
			e.printStackTrace();
		}
		return 0;

	}

	/**
	 * Unlike the readers, a failed write is rethrown as EJBException, which EJB containers treat
	 * as a system exception instead of silently ignoring it.
	 */
	public void setAjpv13Port(String domainName, String serverName, int ajpv13Port)
	{
		MBeanFactory mBeanFactory = getMBeanFactory(domainName, serverName);
		try
		{
			mBeanFactory.getHTTPResourceMOMBean().setAjpv13Port(ajpv13Port);
		}
		catch (Exception e)
		{
			throw new EJBException(e);
		}
	}

	/**
	 * Returns false both when AJP is disabled and when the read fails.
	 */
	public boolean isAjpv13Enabled(String domainName, String serverName)
	{
		MBeanFactory mBeanFactory = getMBeanFactory(domainName, serverName);
		try
		{
			return mBeanFactory.getHTTPResourceMOMBean().isAjpv13Enabled();
		}
		catch (Exception e)
		{
			e.printStackTrace();
		}
		return false;
	}

	/**
	 * Wraps write failures in EJBException, like setAjpv13Port.
	 */
	public void setAjpv13Enabled(String domainName, String serverName, boolean ajpv13Enabled)
	{
		MBeanFactory mBeanFactory = getMBeanFactory(domainName, serverName);
		try
		{
			mBeanFactory.getHTTPResourceMOMBean().setAjpv13Enabled(ajpv13Enabled);
		}
		catch (Exception e)
		{
			throw new EJBException(e);
		}
	}

	/************************************************************************************************************************************************************************************************************
	 * Session bean implementation stuff.
	 ***********************************************************************************************************************************************************************************************************/

	public void ejbCreate()
	{
	}

	/**
	 * Called by the container before any business method. It captures the MBean server that every
	 * factory in the cache will use.
	 */
	public void setSessionContext(SessionContext ctx)
	{
		sessionContext = ctx;

		// The context is cast to a, so a container that passes any other SessionContext type fails
		// here with ClassCastException.
		mbeanServer = ((a) ctx).getJ2EEManagementService().getMBeanServer();
	}

	/**
	 * getMBeanFactory and findChildNames reach the server through this method rather than the
	 * field, so a subclass can supply a different one.
	 */
	protected MBeanServer getMBeanServer()
	{
		return mbeanServer;
	}

	/**
	 * Nothing is released on removal; the factory cache and MBean server reference simply go with
	 * the instance.
	 */
	public void ejbRemove() throws EJBException, RemoteException
	{
	}

	public void ejbActivate() throws EJBException, RemoteException
	{
	}

	/**
	 * Passivation leaves the factory cache and the MBeanServer field untouched.
	 */
	public void ejbPassivate() throws EJBException, RemoteException
	{
	}
}
