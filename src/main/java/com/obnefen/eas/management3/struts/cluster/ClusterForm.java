/*
 * Form bean for cluster pages. It holds the cluster's name, description, system name and
 * replication level, plus the system container names offered for selection. ClusterAction fills it
 * in init and initCreate and reads it in save, create and delete.
 */
package com.obnefen.eas.management3.struts.cluster;

import com.obnefen.eas.management3.struts.UniqueNamedManagementForm;

import javax.servlet.http.HttpServletRequest;

import org.apache.struts.action.ActionErrors;
import org.apache.struts.action.ActionMapping;

public class ClusterForm extends UniqueNamedManagementForm {
	protected String systemName;
	protected String[] availableSystemNames;
	protected String serverName;
	protected Integer replicationLevel;
	protected String name;

	/**
	 * Clears the chosen system name, the cluster name and the offered system names after the
	 * superclass reset.
	 */
	public void init() {
		super.init();
		systemName = null;
		name = null;
		availableSystemNames = null;
	}

	public String getName() {
		return name;
	}

	public void setName(String name) {
		this.name = name;
	}

	public String getSystemName() {
		return systemName;
	}

	public void setSystemName(String systemName) {
		this.systemName = systemName;
	}

	public void setReplicationLevel(Integer replicationLevel) {
		this.replicationLevel = replicationLevel;
	}

	public Integer getReplicationLevel() {
		return replicationLevel;
	}

	public String getServerName() {
		return serverName;
	}

	/**
	 * Adds no checks of its own; all validation is the superclass's.
	 */
	public ActionErrors validate(ActionMapping mapping,
			HttpServletRequest request) {
		return super.validate(mapping, request);
	}

	public String[] getAvailableSystemNames() {
		return availableSystemNames;
	}

	public void setAvailableSystemNames(String[] availableSystemNames) {
		this.availableSystemNames = availableSystemNames;
	}

	private String description;

	public void setDescription(String description) {
		this.description = description;
	}

	public String getDescription() {
		return description;
	}
}
