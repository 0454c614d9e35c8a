/*
 * Struts form bean for one application server page: a list of the server's VMs plus seven string
 * settings, each a plain property. init() first lets the base class clear the state, the dirty
 * flag and the attributes, then sets every field here to null, so a reused form shows nothing from
 * the previous server.
 */
package com.obnefen.eas.management3.struts.appserver;

import com.obnefen.eas.management3.struts.ManagementForm;

import java.util.List;

/**
 * Form of one application server: its settings and its Java VMs.
 */
public class AppServerForm extends ManagementForm {

	/**
	 * Elements are untyped; this form neither fills nor reads the list itself, it only carries it
	 * between the action and the page.
	 */
	protected List vmsList;
	protected String hostname;
	protected String domainName;
	protected String serverName;
	protected String version;
	protected String domainDir;
	/**
	 * Both modes are kept as strings, not booleans, so the form holds whatever text the request or
	 * the action supplies.
	 */
	protected String develMode;
	protected String debugMode;

	public void init() {
		super.init();
		this.vmsList = null;
		this.hostname = null;
		this.domainName = null;
		this.serverName = null;
		this.version = null;
		this.domainDir = null;
		this.develMode = null;
		this.debugMode = null;
	}

	public List getVmsList() {
		return this.vmsList;
	}

	public void setVmsList(List vmsList) {
		this.vmsList = vmsList;
	}

	public String getHostname() {
		return this.hostname;
	}

	public void setHostname(String hostname) {
		this.hostname = hostname;
	}

	public String getDomainName() {
		return this.domainName;
	}

	public void setDomainName(String domainName) {
		this.domainName = domainName;
	}

	public String getServerName() {
		return this.serverName;
	}

	public void setServerName(String serverName) {
		this.serverName = serverName;
	}

	public String getVersion() {
		return this.version;
	}

	public void setVersion(String version) {
		this.version = version;
	}

	public String getDomainDir() {
		return this.domainDir;
	}

	public void setDomainDir(String domainDir) {
		this.domainDir = domainDir;
	}

	public String getDevelMode() {
		return this.develMode;
	}

	public void setDevelMode(String develMode) {
		this.develMode = develMode;
	}

	public String getDebugMode() {
		return this.debugMode;
	}

	public void setDebugMode(String debugMode) {
		this.debugMode = debugMode;
	}
}
