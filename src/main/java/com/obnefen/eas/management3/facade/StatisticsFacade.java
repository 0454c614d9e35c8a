package com.obnefen.eas.management3.facade;

import java.util.List;

import javax.ejb.EJBLocalObject;

/**
 * Local EJB view of the collected statistics. Each method takes a domain name and a server name
 * that choose which server is addressed, and returns the samples newest first.
 */
public abstract interface StatisticsFacade extends EJBLocalObject
{
	/**
	 * The name chooses one pool among those of the addressed server.
	 */
	public List getJDBCPoolStatistics(String domainName, String serverName, String name);

	/**
	 * Takes no name, since the addressed server has one JVM.
	 */
	public List getJVMStatistics(String domainName, String serverName);

	public List getThreadpoolStatistics(String domainName, String serverName, String name);
}
