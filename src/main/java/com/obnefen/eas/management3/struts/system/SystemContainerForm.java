/*
 * Holds the editable settings of one system container for a Struts page: name, description, file
 * monitoring switch and interval, security realm, volume inflate strategy, state and run level. It
 * also holds the option arrays the page offers for realms and inflate strategies. init restores
 * defaults before each use, and validate adds a check on the monitoring interval to the errors the
 * parent form already reports.
 */
package com.obnefen.eas.management3.struts.system;

import com.obnefen.eas.management3.struts.UniqueNamedManagementForm;

import javax.servlet.http.HttpServletRequest;

import org.apache.struts.action.ActionErrors;
import org.apache.struts.action.ActionMapping;
import org.apache.struts.action.ActionMessage;

/**
 * Used with the system.xml.
 * 
 */
public class SystemContainerForm extends UniqueNamedManagementForm {

	protected String name;
	protected String description;
	protected int fileMonitoringInterval;
	protected String securityRealm;
	protected String volumeInflateStrategy;
	/**
	 * init sets this to -1, and it stays there until a caller stores a state.
	 */
	protected int systemState;
	protected boolean fileMonitoringEnabled;
	/**
	 * Choices for the realm selection. init leaves this array, the inflate strategy choices and
	 * kernelContainer untouched, so they keep earlier values until they are set again.
	 */
	protected String[] availableRealms;
	protected String[] availableVolumeInflateStrategies;
	protected int containerRunLevel;
	protected boolean kernelContainer;

	/**
	 * Runs the parent reset first, then sets the defaults: monitoring off with an interval of 10,
	 * realm "default", strategy "LAZY", state -1 and run level 8.
	 */
	@Override
	public void init() {
		super.init();
		this.name = null;
		this.description = null;
		this.fileMonitoringInterval = 10;
		this.securityRealm = "default";
		this.volumeInflateStrategy = "LAZY";
		this.systemState = -1;
		this.fileMonitoringEnabled = false;
		this.containerRunLevel = 8;
	}

	public String getDescription() {
		return this.description;
	}

	public void setDescription(String description) {
		this.description = description;
	}

	public boolean isFileMonitoringEnabled() {
		return this.fileMonitoringEnabled;
	}

	public void setFileMonitoringEnabled(boolean fileMonitoringEnabled) {
		this.fileMonitoringEnabled = fileMonitoringEnabled;
	}

	public int getFileMonitoringInterval() {
		return this.fileMonitoringInterval;
	}

	public void setFileMonitoringInterval(int fileMonitoringInterval) {
		this.fileMonitoringInterval = fileMonitoringInterval;
	}

	public String getName() {
		return this.name;
	}

	public void setName(String name) {
		this.name = name;
	}

	public String getSecurityRealm() {
		return this.securityRealm;
	}

	public void setSecurityRealm(String securityRealm) {
		this.securityRealm = securityRealm;
	}

	public int getSystemState() {
		return this.systemState;
	}

	public void setSystemState(int systemState) {
		this.systemState = systemState;
	}

	public void setAvailableRealms(String[] availableRealms) {
		this.availableRealms = availableRealms;
	}

	public String[] getAvailableRealms() {
		return this.availableRealms;
	}

	/**
	 * Starts from the parent's errors and adds one under fileMonitoringInterval only when
	 * monitoring is on and the interval is below 1. Enabled with 0 gives an error, disabled with 0
	 * gives none, and enabled with 10 passes.
	 */
	@Override
	public ActionErrors validate(ActionMapping mapping, HttpServletRequest request) {
		ActionErrors errors = super.validate(mapping, request);

		if (this.fileMonitoringEnabled && this.fileMonitoringInterval < 1) {
			errors.add("fileMonitoringInterval", new ActionMessage("errors.required"));
		}

		return errors;
	}

	public int getContainerRunLevel() {
		return this.containerRunLevel;
	}

	public void setContainerRunLevel(int runLevel) {
		this.containerRunLevel = runLevel;
	}

	public String getVolumeInflateStrategy() {
		return this.volumeInflateStrategy;
	}

	public void setVolumeInflateStrategy(String volumeInflateStrategy) {
		this.volumeInflateStrategy = volumeInflateStrategy;
	}

	public String[] getAvailableVolumeInflateStrategies() {
		return this.availableVolumeInflateStrategies;
	}

	public void setAvailableVolumeInflateStrategies(String[] availableVolumeInflateStrategies) {

		this.availableVolumeInflateStrategies = availableVolumeInflateStrategies;

	}

	public void setKernelContainer(boolean kernelContainer) {

		this.kernelContainer = kernelContainer;

	}

	public boolean isKernelContainer() {

		return this.kernelContainer;
	}
}
