/*
 * Declares the local session bean view used to read and change the configuration of a managed
 * server. Every method takes the domain name and server name first to address the target server.
 * Most resources follow a pair: a get...Names call lists names, and a get call by name returns a
 * datamodel object for one item. Resources that exist once per server, such as HSQLDB, ORB and
 * JTA, are fetched with no name. Security methods go one level deeper, through realm, then user or
 * group.
 */
package com.obnefen.eas.management3.facade;

import com.obnefen.eas.api.applicationrepository.ApplicationRepositoryEntry;
import com.obnefen.eas.api.management.model.DriverPropertyInfo;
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
import com.obnefen.eas.security.SSLKeyStore;

import java.rmi.RemoteException;
import java.util.List;
import java.util.Properties;
import java.util.Set;

import javax.ejb.EJBLocalObject;

/**
 * As an EJBLocalObject this view serves callers in the same JVM; only uploadFile declares
 * RemoteException.
 */
public abstract interface ManagementFacade extends EJBLocalObject
{
	public String[] getDataSourceNames(String domainName, String serverName);

	/**
	 * Returns JNDI names, while getDataSourceNames returns names that getDataSource accepts.
	 */
	public String[] getDataSourceJNDINames(String domainName, String serverName);

	public String[] getPooledDataSourceNames(String domainName, String serverName);

	public String[] getCMPTypeMappingNames(String domainName, String serverName);

	public DataSource getDataSource(String domainName, String serverName, String name);

	public PooledDataSource getPooledDataSource(String domainName, String serverName, String name);

	public CMPTypeMapping getCMPTypeMapping(String domainName, String serverName, String name);

	public String[] getJDBCDrivers(String domainName, String serverName);

	/**
	 * Returns nothing; the scan's effect can only be seen through later calls such as
	 * getJDBCDrivers.
	 */
	public void scanForJdbcDrivers(String domainName, String serverName);

	/**
	 * Takes a driver class name, a JDBC URL and properties, and returns the driver's property
	 * descriptions as the api model's DriverPropertyInfo.
	 */
	public DriverPropertyInfo[] getJDBCDriverPropertyInfo(String domainName, String serverName, String className, String jdbcurl, Properties props);

	public boolean isJDBCDriverDataSource(String domainName, String serverName, String name);

	/**
	 * Reports its outcome only by whether it throws; the declared Exception carries the failure.
	 */
	public void testJDBCConnection(String domainName, String serverName, String className, Properties props) throws Exception;

	public String[] getJMSConnectionFactorieNames(String domainName, String serverName);

	/**
	 * Names in the excludes set are left out of the list.
	 */
	public String[] getJMSDestinationNames(String domainName, String serverName, Set excludes);

	/**
	 * Takes a name from getJMSConnectionFactorieNames.
	 */
	public JMSConnectionFactory getJMSConnectionFactory(String domainName, String serverName, String name);

	public JMSDestination getJMSDestination(String domainName, String serverName, String name);

	public String[] getMailConfigurationNames(String domainName, String serverName);

	public MailConfiguration getMailConfiguration(String domainName, String serverName, String name);

	public String[] getHTTPEndPointNames(String domainName, String serverName);

	public HTTPEndPoint getHTTPEndPoint(String domainName, String serverName, String name);

	/**
	 * HSQLDB, like the ORB, exists once per server, so no name is passed.
	 */
	public HSQLDB getHSQLDB(String domainName, String serverName);

	public ORB getORB(String domainName, String serverName);

	public String[] getThreadPoolNames(String domainName, String serverName);

	public ThreadPool getThreadPool(String domainName, String serverName, String name);

	/**
	 * Returns repository entries rather than plain strings, unlike the other list methods.
	 */
	public ApplicationRepositoryEntry[] getApplicationNames(String domainName, String serverName);

	public Application getApplication(String domainName, String serverName, String name);

	/**
	 * Properties are addressed by system, application and version names, not by a single name.
	 */
	public Properties getApplicationProperties(String domainName, String serverName, String systemName, String applicationName, String versionName);

	public String[] getSecurityRealmNames(String domainName, String serverName);

	public SecurityRealm getSecurityRealm(String domainName, String serverName, String name);

	/**
	 * Lists realms, leaving out those in the ignoreSet.
	 */
	public String[] getAvailableRealms(String domainName, String serverName, Set ignoreSet);

	/**
	 * Returns nothing; it is a separate step from getAvailableRealms.
	 */
	public void scanForRealmClasses(String domainName, String serverName);

	public String[] getUserPrincipals(String domainName, String serverName, String realmName);

	public String[] getGroupPrincipals(String domainName, String serverName, String realmName);

	/**
	 * Returns the users of the group groupName in the realm.
	 */
	public String[] getUsers(String domainName, String serverName, String realmName, String groupName);

	/**
	 * Returns the groups of the user userName in the realm.
	 */
	public String[] getGroups(String domainName, String serverName, String realmName, String userName);

	/**
	 * The user name comes from getUserPrincipals for the same realm.
	 */
	public UserPrincipal getUser(String domainName, String serverName, String realmName, String user);

	/**
	 * The group name comes from getGroupPrincipals for the same realm.
	 */
	public GroupPrincipal getGroup(String domainName, String serverName, String realmName, String group);

	public String[] getSystemContainerNames(String domainName, String serverName);

	/**
	 * Takes a name from getSystemContainerNames.
	 */
	public SystemContainer getSystemContainer(String domainName, String serverName, String name);

	public String[] getAvailableVolumeInflateStrategies(String domainName, String serverName);

	public String[] getJVMNames(String domainName, String serverName);

	public JavaVM getJavaVM(String domainName, String serverName, String name);

	/**
	 * Returns a thread dump as a List for the JVM named by getJVMNames.
	 */
	public List getJavaVMThreadDump(String domainName, String serverName, String name);

	/**
	 * Here the JVM is selected by vmName.
	 */
	public List getSystemProperties(String domainName, String serverName, String vmName);

	public JTA getJTA(String domainName, String serverName);

	/**
	 * The file content arrives as a whole byte array together with a target path and file name;
	 * the String returned is the method's only result.
	 */
	public String uploadFile(String domainName, String serverName, String filepath, String filename, byte[] file) throws IllegalArgumentException, RemoteException;

	public String[] getServerNames(String domainName, String serverName);

	/**
	 * Turns on every statistic with the given interval and history.
	 */
	public void enableAllStatistics(String domainName, String serverName, int interval, int history);

	/**
	 * Takes a List of domain statistics, the same kind of list that getStatisticsConfigurations
	 * returns.
	 */
	public void enableStatistics(String domainName, String serverName, List domainStatisticsList);

	/**
	 * Get a list of domain statistics for the server
	 * 
	 */
	public List getStatisticsConfigurations(String domainName, String serverName);


	/**
	 * Get AppServer's SSL keystore names
	 * 
	 */
	public String[] getSSLKeyStoreNames(String domainName, String serverName);

	/**
	 * Get AppServer's SSL truststore names
	 * 
	 */
	public String[] getSSLTrustStoreNames(String domainName, String serverName);

	/**
	 * Get an SSLKeyStoreBean
	 */
	public SSLKeyStore getSSLKeyStore(String domainName, String serverName, String name);

	/**
	 * Save default SSLProperties for an AppServer
	 * 
	 */
	public void setDefaultSSLProperties(String domainName, String serverName, SSLProperties props);

	/**
	 * Get default SSLProperties for an AppServer
	 * 
	 */
	public SSLProperties getDefaultSSLProperties(String domainName, String serverName);

	/**
	 * Get Cluster Names
	 */
	public String[] getClusterNames(String domainName, String serverName);

	/**
	 * Get Cluster by name
	 */
	public Cluster getCluster(String domainName, String serverName, String clusterName);
	
	
	
	/**
	 * Returns app server names for the addressed domain and server.
	 */
	public String[] getAppServerNames(String domainName,String serverName);
	
	/**
	 * Takes no separate name; the app server is selected by domain and server alone.
	 */
	public AppServer getAppServer(String domainName,String serverName);
	
	/**
	 * Parameters are named domain and server here, with the same meaning as domainName and
	 * serverName elsewhere.
	 */
	public String[] getClusterMemberNames(String domain,String server,String clusterName);
	
	/**
	 * domainName and serverName are the domain and server names, as in the other methods.
	 */
	public int getAjpv13Port(String domainName,String serverName);
	
	/**
	 * Paired with getAjpv13Port.
	 */
	public void setAjpv13Port(String domainName,String serverName,int port);

	
	public boolean isAjpv13Enabled(String domainName,String serverName);
	
	/**
	 * Paired with isAjpv13Enabled; the port and the enabled flag are set separately.
	 */
	public void setAjpv13Enabled(String domainName,String serverName,boolean enabled);
	
	 

}
