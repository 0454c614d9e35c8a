package com.obnefen.eas.management3.datamodel;

/**
 * Plain bean holding one Java VM's name, vendor and version as shown by the management tool.
 */
public class JavaVM
{

	/**
	 * All three fields are null until set. Unlike most of the beans here, this one has no link.
	 */
	protected String name;
	protected String javaVendor;
	protected String javaVersion;

	public JavaVM()
	{
	}

	public String getName()
	{
		return name;
	}

	public void setName(String name)
	{
		this.name = name;
	}

	public String getJavaVendor()
	{
		return javaVendor;
	}

	public void setJavaVendor(String javaVendor)
	{
		this.javaVendor = javaVendor;
	}

	public String getJavaVersion()
	{
		return javaVersion;
	}

	public void setJavaVersion(String javaVersion)
	{
		this.javaVersion = javaVersion;
	}
}
