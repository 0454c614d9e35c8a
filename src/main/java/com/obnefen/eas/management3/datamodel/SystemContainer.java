/*
 * Holds the settings and status of one system container as a mutable bean, as returned by
 * ManagementFacade.getSystemContainer. Every member is a plain getter or setter except
 * getStateText, which turns the numeric state into a label for display.
 */
package com.obnefen.eas.management3.datamodel;

public class SystemContainer
{

	protected String name;
	protected String description;
	protected int fileMonitoringInterval;
	protected String securityRealm;
	protected String volumeInflateStrategy;
	/**
	 * Numeric state code; getStateText gives its meaning.
	 */
	protected int state;

	protected boolean fileMonitoringEnabled;
	protected String link;
	protected int containerRunLevel;
	protected boolean kernelContainer;

	/**
	 * Fields start at Java defaults: null strings, 0 for the numbers and false for the flags. A
	 * fresh instance therefore reports state 0, which getStateText shows as "Starting".
	 */
	public SystemContainer()
	{
	}

	public java.lang.String getDescription()
	{
		return description;
	}

	public void setDescription(String newDescription)
	{
		description = newDescription;
	}

	public boolean isFileMonitoringEnabled()
	{
		return fileMonitoringEnabled;
	}

	public void setFileMonitoringEnabled(boolean newFileMonitoringEnabled)
	{
		fileMonitoringEnabled = newFileMonitoringEnabled;
	}

	public int getFileMonitoringInterval()
	{
		return fileMonitoringInterval;
	}

	public void setFileMonitoringInterval(int newFileMonitoringInterval)
	{
		fileMonitoringInterval = newFileMonitoringInterval;
	}

	public String getName()
	{
		return name;
	}

	public void setName(String newName)
	{
		name = newName;
	}

	public java.lang.String getSecurityRealm()
	{
		return securityRealm;
	}

	public void setSecurityRealm(String newSecurityRealm)
	{
		securityRealm = newSecurityRealm;
	}

	/**
	 * Getter for property state.
	 * 
	 * @return Value of property state.
	 */
	public int getState()
	{
		return this.state;
	}

	/**
	 * Setter for property state.
	 * 
	 * @param state
	 *          New value of property state.
	 */
	public void setState(int state)
	{
		this.state = state;
	}

	/**
	 * Getter for property link.
	 * 
	 * @return Value of property link.
	 */
	public String getLink()
	{
		return this.link;
	}

	/**
	 * Setter for property link.
	 * 
	 * @param link
	 *          New value of property link.
	 */
	public void setLink(String link)
	{
		this.link = link;
	}

	/**
	 * Each case returns at once, so there is no fall-through. Any value outside 0 to 4, such as -1
	 * or 5, gives "Unknown".
	 */
	public java.lang.String getStateText()
	{
		// state codes: 0 starting, 1 running, 2 stopping, 3 stopped, 4 failed
		switch (getState())
		{
			case 0:
				return ("Starting");
			case 1:
				return ("Running");
			case 2:
				return ("Stopping");
			case 3:
				return ("Stopped");
			case 4:
				return ("Failed");
		}
		return ("Unknown");
	}

	public int getContainerRunLevel()
	{
		return containerRunLevel;
	}

	public void setContainerRunLevel(int containerRunLevel)
	{
		this.containerRunLevel = containerRunLevel;
	}

	public java.lang.String getVolumeInflateStrategy()
	{
		return volumeInflateStrategy;
	}

	/**
	 * The choices offered for this value come from
	 * ManagementFacade.getAvailableVolumeInflateStrategies.
	 */
	public void setVolumeInflateStrategy(String volumeInflateStrategy)
	{
		this.volumeInflateStrategy = volumeInflateStrategy;
	}

	public void setKernelContainer(boolean kernelContainer)
	{
		this.kernelContainer = kernelContainer;
	}

	public boolean isKernelContainer()
	{
		return kernelContainer;
	}


}
