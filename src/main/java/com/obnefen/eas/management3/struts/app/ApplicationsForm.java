package com.obnefen.eas.management3.struts.app;

import com.obnefen.eas.management3.struts.ManagementForm;
import com.obnefen.tsl.table.TableList;

/**
 * Form of the applications page: the table of the applications in the server's repository.
 */
public class ApplicationsForm extends ManagementForm {

	protected TableList list;

	/**
	 * The table is cleared too, so the form shows no rows until the action sets a new list.
	 */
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
