/*
 * Struts form holding the clusters table; init() clears it after the base reset, so a reused form
 * starts without rows.
 */
package com.obnefen.eas.management3.struts.cluster;

import com.obnefen.eas.management3.struts.ManagementForm;
import com.obnefen.tsl.table.TableList;

/**
 * Form of the list of the domain's clusters.
 */
public class ClustersForm extends ManagementForm {

	protected TableList list;

	public void init() {
		super.init();
		this.list = null;
	}

	public TableList getList() {
		return this.list;
	}

	public void setList(TableList list) {
		this.list = list;
	}
}
