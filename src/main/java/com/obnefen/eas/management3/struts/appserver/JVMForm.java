/*
 * Struts form bean for one Java VM page: identity strings, a list of system properties, the thread
 * dump text, and the pieces the statistics chart needs, a JVMDatasetProducer and a
 * ChartColorHelper. init() resets the strings and the list to null and makes a new helper, but
 * leaves the producer as it was.
 */
package com.obnefen.eas.management3.struts.appserver;

import com.obnefen.eas.management3.ChartColorHelper;
import com.obnefen.eas.management3.struts.ManagementForm;

import java.util.List;

/**
 * Form of one Java VM: vendor and version, its system properties, a thread dump and the
 * statistics chart.
 */
public class JVMForm extends ManagementForm {

	protected String name;
	protected String javaVendor;
	protected String javaVersion;
	protected List systemProperties;
	protected String threadDumpData;
	/**
	 * Holds the sample list given to its constructor; a null list still produces a dataset, with
	 * three empty series.
	 */
	protected JVMDatasetProducer jvmDatasetProducer;
	protected ChartColorHelper chartColorHelper;

	/**
	 * The dataset producer keeps its last value until statistics() sets it, as in ThreadPoolForm.
	 */
	public void init() {
		super.init();
		this.name = null;
		this.javaVendor = null;
		this.javaVersion = null;
		this.systemProperties = null;
		this.threadDumpData = null;
		// A fresh helper on each init(), so nothing carries over from an earlier page; there is no
		// setter, so a page can only read it.
		this.chartColorHelper = new ChartColorHelper();
	}

	public String getName() {
		return this.name;
	}

	public void setName(String name) {
		this.name = name;
	}

	public String getJavaVendor() {
		return this.javaVendor;
	}

	public void setJavaVendor(String javaVendor) {
		this.javaVendor = javaVendor;
	}

	public String getJavaVersion() {
		return this.javaVersion;
	}

	public void setJavaVersion(String javaVersion) {
		this.javaVersion = javaVersion;
	}

	public List getSystemProperties() {
		return this.systemProperties;
	}

	public void setSystemProperties(List systemProperties) {
		this.systemProperties = systemProperties;
	}

	public String getThreadDumpData() {
		return this.threadDumpData;
	}

	public void setThreadDumpData(String threadDumpData) {
		this.threadDumpData = threadDumpData;
	}

	public JVMDatasetProducer getJvmDatasetProducer() {
		return this.jvmDatasetProducer;
	}

	public void setJvmDatasetProducer(JVMDatasetProducer jvmDatasetProducer) {
		this.jvmDatasetProducer = jvmDatasetProducer;
	}

	public ChartColorHelper getChartColorHelper() {
		return this.chartColorHelper;
	}
}
