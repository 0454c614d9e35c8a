package com.obnefen.eas.management3.datamodel;

/**
 * Plain bean holding the ORB's thread pool settings as shown by the management tool.
 */
public class ORB
{

	/**
	 * Both fields name thread pools as strings rather than hold ThreadPool objects.
	 */
	protected String threadPoolName;
	protected String acceptorThreadPoolName;

	public ORB()
	{
	}

	public String getThreadPoolName()
	{
		return threadPoolName;
	}

	public void setThreadPoolName(String threadPoolName)
	{
		this.threadPoolName = threadPoolName;
	}

	public String getAcceptorThreadPoolName()
	{
		return acceptorThreadPoolName;
	}

	public void setAcceptorThreadPoolName(String acceptorThreadPoolName)
	{
		this.acceptorThreadPoolName = acceptorThreadPoolName;
	}
}
