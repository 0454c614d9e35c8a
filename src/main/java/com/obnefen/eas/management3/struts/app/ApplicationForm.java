/*
 * Struts form bean holding one application's editing state: identity fields, versions, a
 * Properties map, an uploaded archive, four deployment switches and a pending property key and
 * value. init() creates the Properties map that the single-key accessors read and write, sets the
 * four switches to true and marks the form as a new deployment. validate adds an archive-required
 * error only while the form is marked as a new deployment.
 */
package com.obnefen.eas.management3.struts.app;

import com.obnefen.eas.management3.struts.ManagementForm;

import java.util.List;
import java.util.Properties;

import javax.servlet.http.HttpServletRequest;

import org.apache.struts.action.ActionErrors;
import org.apache.struts.action.ActionMapping;
import org.apache.struts.action.ActionMessage;
import org.apache.struts.upload.FormFile;

public class ApplicationForm extends ManagementForm {

	protected String systemName;

	protected String[] availableSystemNames;

	protected String serverName;

	protected String name;

	protected List versions;

	protected String activeVersion;

	/**
	 * Null until init() or setPropertiesMap runs; getProperties and setProperties use it directly.
	 */
	protected Properties properties;

	protected FormFile archive;

	protected boolean activate;

	protected boolean restart;

	protected boolean validate;

	protected boolean compilejsp;

	/**
	 * Pending key from the add fields; ApplicationAction moves it and addedValue into properties,
	 * then sets both to null.
	 */
	protected String addedKey;

	protected String addedValue;

	/**
	 * True after init(); ApplicationAction.init sets it to false for an existing application,
	 * which turns off the archive check in validate.
	 */
	protected boolean newDeployment;

	public void init() {
		super.init();
		systemName = null;
		name = null;
		versions = null;
		activeVersion = null;
		properties = new Properties();
		activate = true;
		restart = true;
		validate = true;
		compilejsp = true;
		newDeployment = true;
		availableSystemNames = null;
	}

	public String getName() {
		return name;
	}

	public void setName(String name) {
		this.name = name;
	}

	public Properties getPropertiesMap() {
		return properties;
	}

	public void setPropertiesMap(Properties properties) {
		this.properties = properties;
	}

	/**
	 * Single-key accessors on the map; getProperties returns null for an absent key.
	 */
	public String getProperties(String key) {
		return properties.getProperty(key);
	}

	public void setProperties(String key, String value) {
		properties.setProperty(key, value);
	}

	public String getSystemName() {
		return systemName;
	}

	public void setSystemName(String systemName) {
		this.systemName = systemName;
	}

	public FormFile getArchive() {
		return archive;
	}

	public void setArchive(FormFile archive) {
		this.archive = archive;
	}

	public String getActiveVersion() {
		return activeVersion;
	}

	public void setActiveVersion(String activeVersion) {
		this.activeVersion = activeVersion;
	}

	public List getVersions() {
		return versions;
	}

	public void setVersions(List versions) {
		this.versions = versions;
	}

	public boolean isActivate() {
		return activate;
	}

	public void setActivate(boolean activate) {
		this.activate = activate;
	}

	public boolean isRestart() {
		return restart;
	}

	public void setRestart(boolean restart) {
		this.restart = restart;
	}

	public boolean isValidate() {
		return validate;
	}

	public void setValidate(boolean validate) {
		this.validate = validate;
	}

	public boolean isCompilejsp() {
		return compilejsp;
	}

	public void setCompilejsp(boolean compilejsp) {
		this.compilejsp = compilejsp;
	}

	public String getAddedKey() {
		return addedKey;
	}

	public void setAddedKey(String addedKey) {
		this.addedKey = addedKey;
	}

	public String getAddedValue() {
		return addedValue;
	}

	public void setAddedValue(String addedValue) {
		this.addedValue = addedValue;
	}

	public String getServerName() {
		return serverName;
	}

	public void setServerName(String serverName) {
		this.serverName = serverName;
	}

	public boolean isNewDeployment() {
		return newDeployment;
	}

	public void setNewDeployment(boolean newDeployment) {
		this.newDeployment = newDeployment;
	}

	/**
	 * Keeps the errors from ManagementForm. For a new deployment it adds errors.required for
	 * archive when no file was chosen: a null FormFile, or a null or empty file name.
	 */
	public ActionErrors validate(ActionMapping mapping, HttpServletRequest request) {
		ActionErrors errors = super.validate(mapping, request);
		if (!newDeployment) {
			return errors;
		}

		if (archive == null || archive.getFileName() == null || archive.getFileName().length() == 0) {
			errors.add("archive", new ActionMessage("errors.required"));
		}
		return errors;
	}

	public String[] getAvailableSystemNames() {
		return availableSystemNames;
	}

	public void setAvailableSystemNames(String[] availableSystemNames) {
		this.availableSystemNames = availableSystemNames;
	}

}
