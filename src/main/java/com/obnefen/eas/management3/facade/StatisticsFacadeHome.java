package com.obnefen.eas.management3.facade;

import javax.ejb.CreateException;
import javax.ejb.EJBLocalHome;

/**
 * Local EJB home of the statistics facade.
 */
public abstract interface StatisticsFacadeHome extends EJBLocalHome
{
	/**
	 * A local home, so the facade is reachable only from callers in the same JVM.
	 */
	public StatisticsFacade create() throws CreateException;
}
