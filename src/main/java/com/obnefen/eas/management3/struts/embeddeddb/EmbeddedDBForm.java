/*
 * Struts form for the embedded database page. reset() clears the checkbox on posts, Struts then
 * fills the port and the flag from the request, and validate() adds a port error to the base list
 * when the port is blank or is not a whole number from 1 to 65535.
 */
package com.obnefen.eas.management3.struts.embeddeddb;

import com.obnefen.eas.management3.struts.ManagementForm;

import javax.servlet.http.HttpServletRequest;

import org.apache.struts.action.ActionErrors;
import org.apache.struts.action.ActionMapping;
import org.apache.struts.action.ActionMessage;

/**
 * Form of the embedded database page: whether the database server runs and its port.
 */
public class EmbeddedDBForm extends ManagementForm {

	protected String port;
	protected boolean enabled;

	public void init() {
		super.init();
		this.port = null;
		this.enabled = false;
	}

	public String getPort() {
		return this.port;
	}

	public void setPort(String port) {
		this.port = port;
	}

	public boolean isEnabled() {
		return this.enabled;
	}

	public void setEnabled(boolean enabled) {
		this.enabled = enabled;
	}

	/** An unticked box is not sent, so a posted page clears the flag first. */
	public void reset(ActionMapping mapping, HttpServletRequest request) {
		super.reset(mapping, request);
		// A GET request does not submit this form, so clearing the flag there would lose the value
		// the form already holds.
		if ("POST".equalsIgnoreCase(request.getMethod())) {
			this.enabled = false;
		}
	}

	public ActionErrors validate(ActionMapping mapping, HttpServletRequest request) {
		ActionErrors errors = super.validate(mapping, request);
		if (this.port == null || this.port.trim().length() == 0) {
			errors.add("port", new ActionMessage("errors.required"));
		} else if (!isPort(this.port.trim())) {
			errors.add("port", new ActionMessage("embeddeddb.errors.port"));
		}
		return errors;
	}

	private static boolean isPort(String s) {
		try {
			int p = Integer.parseInt(s);
			return p > 0 && p < 65536;
		} catch (NumberFormatException e) {
			return false;
		}
	}
}
