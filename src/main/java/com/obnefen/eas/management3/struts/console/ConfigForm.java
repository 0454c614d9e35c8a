package com.obnefen.eas.management3.struts.console;

import com.obnefen.eas.management3.kernlet.StatsConfigDescription;
import com.obnefen.eas.management3.struts.ManagementForm;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

import javax.servlet.http.HttpServletRequest;

import org.apache.struts.action.ActionErrors;
import org.apache.struts.action.ActionMapping;
import org.apache.struts.action.ActionMessage;

/**
 * The statistics configuration: one interval and history for all statistics, or one
 * StatsConfigDescription per statistic type.
 */
public class ConfigForm extends ManagementForm {

	protected boolean enableAll;
	protected int intervalAll;
	protected int historyAll;
	protected List configList;

	@Override
	public void init() {
		super.init();
		this.enableAll = false;
		// Defaults of 10 seconds and 10 samples cover about 10 * 10 = 100 seconds.
		this.intervalAll = 10;
		this.historyAll = 10;
		// An empty list, not null, so the page finds no rows until the action fills it.
		this.configList = new ArrayList();
	}

	/**
	 * Unchecked boxes are not sent, so the boxes of this page are cleared before the request fills
	 * the form; a row's box only when the page showed that row.
	 */
	@Override
	public void reset(ActionMapping mapping, HttpServletRequest request) {
		this.enableAll = false;
		// Each entry must be a StatsConfigDescription; anything else fails the cast.
		for (int i = 0; configList != null && i < configList.size(); i++) {
			// The interval parameter marks a shown row: with 3 rows and only
			// configList[0].interval sent, only row 0 is cleared.
			if (request.getParameter("configList[" + i + "].interval") != null) {
				((StatsConfigDescription) configList.get(i)).setEnabled(false);
			}
		}
	}

	public boolean isEnableAll() {
		return this.enableAll;
	}

	public void setEnableAll(boolean enableAll) {
		this.enableAll = enableAll;
	}

	public int getIntervalAll() {
		return this.intervalAll;
	}

	public void setIntervalAll(int intervalAll) {
		this.intervalAll = intervalAll;
	}

	public int getHistoryAll() {
		return this.historyAll;
	}

	public void setHistoryAll(int historyAll) {
		this.historyAll = historyAll;
	}

	public List getConfigList() {
		return this.configList;
	}

	public void setConfigList(List configList) {
		this.configList = configList;
	}

	/**
	 * Intervals are whole seconds and histories numbers of samples, both at least 1; a value that is
	 * no number arrives as 0.
	 */
	@Override
	public ActionErrors validate(ActionMapping mapping, HttpServletRequest request) {
		ActionErrors errors = new ActionErrors();
		// With enableAll set, the per-row values are not checked at all, even for enabled rows.
		if (this.enableAll) {
			check(errors, "intervalAll", this.intervalAll, "historyAll", this.historyAll);
		} else if (this.configList != null) {
			// i counts every row, enabled or not, so error keys match the page's configList[i]
			// property names.
			int i = 0;
			for (Iterator it = this.configList.iterator(); it.hasNext(); i++) {
				StatsConfigDescription description = (StatsConfigDescription) it.next();
				// Disabled rows are not checked, so a 0 in a disabled row passes.
				if (description.isEnabled()) {
					check(errors, "configList[" + i + "].interval", description.getInterval(),
							"configList[" + i + "].history", description.getHistory());
				}
			}
		}
		return errors;
	}

	protected void check(ActionErrors errors, String intervalProperty, int interval, String historyProperty, int history) {
		// Both checks always run, so one set of values can give two errors, one per field.
		if (interval < 1) {
			errors.add(intervalProperty, new ActionMessage("errors.statistics.interval"));
		}
		if (history < 1) {
			errors.add(historyProperty, new ActionMessage("errors.statistics.history"));
		}
	}
}
