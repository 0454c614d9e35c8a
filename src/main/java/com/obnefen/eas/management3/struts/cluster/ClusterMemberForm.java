/*
 * Form bean for the add-cluster-member page, carrying the cluster name, the chosen app server name
 * and the app server names offered for selection.
 */
package com.obnefen.eas.management3.struts.cluster;

import com.obnefen.eas.management3.struts.ManagementForm;

import javax.servlet.http.HttpServletRequest;

import org.apache.struts.action.ActionErrors;
import org.apache.struts.action.ActionMapping;

public class ClusterMemberForm extends ManagementForm {
	protected String[] availableAppServerNames;
	protected String name;
	private String appServerName;
	private String clusterName;

	/**
	 * Resets only name and the offered names after the superclass reset; clusterName and
	 * appServerName keep their values until set again.
	 */
	public void init() {
		super.init();
		name = null;
		availableAppServerNames = null;
	}

	public void setName(String name) {
		this.name = name;
	}

	public String getName() {
		return name;
	}

	public void setAppServerName(String appServerName) {
		this.appServerName = appServerName;
	}

	public String getAppServerName() {
		return appServerName;
	}

	/**
	 * Adds no checks of its own; all validation is the superclass's.
	 */
	public ActionErrors validate(ActionMapping mapping,
			HttpServletRequest request) {
		return super.validate(mapping, request);
	}

	public String[] getAvailableAppServerNames() {
		return availableAppServerNames;
	}

	public void setAvailableAppServerNames(String[] availableAppServerNames) {
		this.availableAppServerNames = availableAppServerNames;
	}
	
	public void setClusterName(String clusterName){
		this.clusterName = clusterName;
	}
	
	public String getClusterName(){
		return clusterName;
	}

}
