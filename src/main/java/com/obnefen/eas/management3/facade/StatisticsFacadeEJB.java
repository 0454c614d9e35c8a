/*
 * Serves statistics lists from a session bean by asking a per-server MBeanFactory for the
 * statistics kernlet MBean and delegating to it. setSessionContext must run before any statistics
 * call, because it captures the MBeanServer used to build the factories. Each query catches every
 * exception, prints the stack trace and returns an empty ArrayList. As a result, callers see a
 * failure the same way as having no data.
 */
package com.obnefen.eas.management3.facade;

import com.obnefen.eas.api.mbeans.factory.MBeanFactory;
import com.obnefen.eas.ejb.a.a;

import java.rmi.RemoteException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import javax.ejb.EJBException;
import javax.ejb.SessionBean;
import javax.ejb.SessionContext;
import javax.management.MBeanServer;

import org.apache.log4j.Category;

public class StatisticsFacadeEJB implements SessionBean
{
	protected MBeanServer mbeanServer;
	protected SessionContext sessionContext;

	private static final Category log = Category.getInstance(StatisticsFacadeEJB.class);

	/**
	 * Keyed by server name only, so a factory is built once per server name and then reused.
	 */
	protected Map mbeanFactoryMap = new HashMap();

	/**
	 * domainName is used only when the factory is first created. Example: a call for ("d1","s1")
	 * followed by one for ("d2","s1") returns the factory built with "d1".
	 */
	protected MBeanFactory getMBeanFactory(String domainName, String serverName)
	{
		MBeanFactory mbeanFactory = (MBeanFactory) mbeanFactoryMap.get(serverName);
		if (mbeanFactory == null)
		{
			mbeanFactory = new MBeanFactory(domainName, serverName, getMBeanServer());
			mbeanFactoryMap.put(serverName, mbeanFactory);
		}
		return mbeanFactory;
	}

	public List getThreadpoolStatistics(String domainName, String serverName, String name)
	{
		try
		{
			
			return getMBeanFactory(domainName, serverName).getStatisticsKernletMOMBean().getThreadpoolStatistics(name);
		}
		catch (Exception ex)
		{
			ex.printStackTrace();
			// A fresh empty list is returned so callers can iterate without a null check.
			return new ArrayList();
		}

	}

	/**
	 * Get JVM statistics
	 */
	public List getJVMStatistics(String domainName, String serverName)
	{
		try
		{
			
			return getMBeanFactory(domainName, serverName).getStatisticsKernletMOMBean().getJVMStatistics();
		}
		catch (Exception ex)
		{
			ex.printStackTrace();
			return new ArrayList();
		}
	}

	/**
	 * get Jdbcpool statistics
	 */
	public java.util.List getJDBCPoolStatistics(String domainName, String serverName, String poolName)
	{
		try
		{
			
			return getMBeanFactory(domainName, serverName).getStatisticsKernletMOMBean().getJDBCPoolStatistics(poolName);
		}
		catch (Exception ex)
		{
			ex.printStackTrace();
			return new ArrayList();
		}
	}

	public void ejbCreate()
	{
	}

	public void setSessionContext(SessionContext s)
	{
		sessionContext = s;
		// The context must be of type a, or the cast throws ClassCastException; the MBeanServer
		// read here is the one later handed to every new MBeanFactory.
		mbeanServer = ((a) s).getJ2EEManagementService().getMBeanServer();
	}

	protected MBeanServer getMBeanServer()
	{
		return mbeanServer;
	}

	public void ejbActivate() throws EJBException, RemoteException
	{
	}

	public void ejbPassivate() throws EJBException, RemoteException
	{
	}


	public void ejbRemove() throws EJBException, RemoteException
	{
	}
}
