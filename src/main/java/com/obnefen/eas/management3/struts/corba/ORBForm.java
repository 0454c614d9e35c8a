/*
 * Form bean for the ORB page, holding the chosen thread pool and acceptor thread pool names and
 * the list of pool names to choose from.
 */
package com.obnefen.eas.management3.struts.corba;

import com.obnefen.eas.management3.struts.ManagementForm;

public class ORBForm extends ManagementForm {
	protected String threadPoolName;
	protected String acceptorThreadPoolName;
	protected String[] availableThreadPoolNames;
	
	/**
	 * Clears the two chosen names but leaves availableThreadPoolNames as it was; ORBAction.init
	 * replaces that list through setData after calling this.
	 */
	public void init() {
		super.init();
		this.threadPoolName = null;
		this.acceptorThreadPoolName = null;
	}

	public String getAcceptorThreadPoolName() {
		return acceptorThreadPoolName;
	}

	public void setAcceptorThreadPoolName(String acceptorThreadPoolName) {
		this.acceptorThreadPoolName = acceptorThreadPoolName;
	}
	
	public String getThreadPoolName() {
		return threadPoolName;
	}

	public void setThreadPoolName(String threadPoolName) {
		this.threadPoolName = threadPoolName;
	}

	public String[] getAvailableThreadPoolNames() {
		return availableThreadPoolNames;
	}

	public void setAvailableThreadPoolNames(String[] availableThreadPoolNames) {
		this.availableThreadPoolNames = availableThreadPoolNames;
	}	
}
