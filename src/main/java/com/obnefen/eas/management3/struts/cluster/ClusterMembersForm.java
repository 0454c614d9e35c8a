package com.obnefen.eas.management3.struts.cluster;

import com.obnefen.eas.management3.struts.ManagementForm;
import com.obnefen.tsl.table.TableList;

/**
 * Form of the list of a cluster's members, the application servers that hold its system container.
 */
public class ClusterMembersForm extends ManagementForm {

	protected TableList list;
	protected String clusterName;

	/**
	 * The member table and the cluster name are both cleared, so a form reused for another cluster
	 * starts empty.
	 */
	public void init() {
		super.init();
		this.list = null;
		this.clusterName = null;
	}

	public TableList getList() {
		return this.list;
	}

	public void setList(TableList list) {
		this.list = list;
	}

	public String getClusterName() {
		return this.clusterName;
	}

	public void setClusterName(String clusterName) {
		this.clusterName = clusterName;
	}
}
