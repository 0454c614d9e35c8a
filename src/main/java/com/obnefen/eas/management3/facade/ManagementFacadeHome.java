package com.obnefen.eas.management3.facade;

import javax.ejb.CreateException;
import javax.ejb.EJBLocalHome;

/**
 * Local EJB home of the management facade.
 */
public abstract interface ManagementFacadeHome extends EJBLocalHome
{
	/**
	 * A local home, so the facade is reachable only from callers in the same JVM.
	 */
	public ManagementFacade create() throws CreateException;
}
