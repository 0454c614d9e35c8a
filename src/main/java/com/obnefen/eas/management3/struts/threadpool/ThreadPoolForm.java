/*
 * Carries one thread pool's name, description and maximum thread count between the thread pool
 * pages and the actions, together with the statistics dataset producer and chart color helper used
 * for charts. ThreadPoolAction fills name, description and count from the facade and passes them
 * to the create and change commands. It also sets or clears the producer when showing statistics.
 */
package com.obnefen.eas.management3.struts.threadpool;

import com.obnefen.eas.management3.ChartColorHelper;
import com.obnefen.eas.management3.struts.UniqueNamedManagementForm;

import javax.servlet.http.HttpServletRequest;

import org.apache.struts.action.ActionErrors;
import org.apache.struts.action.ActionMapping;
import org.apache.struts.action.ActionMessage;

/**
 * Definition of the ThreadPoolForm
 * 
 */
public class ThreadPoolForm extends UniqueNamedManagementForm {

	protected String name;
	protected String description;
	protected int maxThreadCount;
	/**
	 * init does not reset this. ThreadPoolAction.statistics sets it, or sets it to null when no
	 * statistics list comes back.
	 */
	protected ThreadPoolDatasetProducer threadPoolDatasetProducer;
	protected ChartColorHelper chartColorHelper;

	/**
	 * Defaults the count to 40, which passes validate, and gives each init a fresh
	 * ChartColorHelper.
	 */
	@Override
	public void init() {
		super.init();

		this.name = null;
		this.description = null;
		this.maxThreadCount = 40;
		this.chartColorHelper = new ChartColorHelper();
	}

	public String getDescription() {
		return this.description;
	}

	public void setDescription(String description) {
		this.description = description;
	}

	public int getMaxThreadCount() {
		return this.maxThreadCount;
	}

	public void setMaxThreadCount(int maxThreadCount) {
		this.maxThreadCount = maxThreadCount;
	}

	public String getName() {
		return this.name;
	}

	public void setName(String name) {
		this.name = name;
	}

	public ThreadPoolDatasetProducer getThreadPoolDatasetProducer() {
		return this.threadPoolDatasetProducer;
	}

	public void setThreadPoolDatasetProducer(ThreadPoolDatasetProducer threadPoolDatasetProducer) {
		this.threadPoolDatasetProducer = threadPoolDatasetProducer;
	}

	public ChartColorHelper getChartColorHelper() {
		return this.chartColorHelper;
	}

	public void setChartColorHelper(ChartColorHelper chartColorHelper) {
		this.chartColorHelper = chartColorHelper;
	}

	/**
	 * Adds one error under maxThreadCount to the parent's errors when the count is below 1. For
	 * example, 0 or -5 fail, while 1 and the default 40 pass.
	 */
	@Override
	public ActionErrors validate(ActionMapping mapping, HttpServletRequest request) {
		ActionErrors errors = super.validate(mapping, request);

		if (this.maxThreadCount < 1) {
			errors.add("maxThreadCount", new ActionMessage("errors.required"));
		}

		return errors;
	}
}
