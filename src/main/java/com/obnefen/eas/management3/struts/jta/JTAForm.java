package com.obnefen.eas.management3.struts.jta;

import com.obnefen.eas.management3.struts.ManagementForm;

import javax.servlet.http.HttpServletRequest;

import org.apache.struts.action.ActionErrors;
import org.apache.struts.action.ActionMapping;
import org.apache.struts.action.ActionMessage;

/**
 * Form of the JTA page: the transaction manager's global name and its default transaction timeout.
 */
public class JTAForm extends ManagementForm {

	protected String tmName;
	protected boolean globalBind;
	/**
	 * Held as text; validate decides between blank, bad and good.
	 */
	protected String defaultTransactionTimeout;

	public void init() {
		super.init();
		this.tmName = null;
		this.globalBind = false;
		this.defaultTransactionTimeout = null;
	}

	public String getTmName() {
		return this.tmName;
	}

	public void setTmName(String tmName) {
		this.tmName = tmName;
	}

	public boolean isGlobalBind() {
		return this.globalBind;
	}

	public void setGlobalBind(boolean globalBind) {
		this.globalBind = globalBind;
	}

	public String getDefaultTransactionTimeout() {
		return this.defaultTransactionTimeout;
	}

	public void setDefaultTransactionTimeout(String defaultTransactionTimeout) {
		this.defaultTransactionTimeout = defaultTransactionTimeout;
	}

	/** An unticked box is not sent, so a posted page clears the flag first. */
	public void reset(ActionMapping mapping, HttpServletRequest request) {
		super.reset(mapping, request);
		// A GET leaves the flag as it was. Only a posted page, which carries the box when ticked,
		// can turn it off.
		if ("POST".equalsIgnoreCase(request.getMethod())) {
			this.globalBind = false;
		}
	}

	/**
	 * A globally bound transaction manager needs its name; the timeout is a whole number of
	 * seconds, zero or more.
	 */
	public ActionErrors validate(ActionMapping mapping, HttpServletRequest request) {
		ActionErrors errors = super.validate(mapping, request);
		// The name is needed only when globalBind is on; a name of only spaces counts as missing.
		if (this.globalBind && (this.tmName == null || this.tmName.trim().length() == 0)) {
			errors.add("tmName", new ActionMessage("errors.required"));
		}
		// A blank timeout gets "required" and any other text refused by isTimeout gets the timeout
		// message, never both.
		if (this.defaultTransactionTimeout == null || this.defaultTransactionTimeout.trim().length() == 0) {
			errors.add("defaultTransactionTimeout", new ActionMessage("errors.required"));
		} else if (!isTimeout(this.defaultTransactionTimeout.trim())) {
			errors.add("defaultTransactionTimeout", new ActionMessage("jta.errors.timeout"));
		}
		return errors;
	}

	private static boolean isTimeout(String s) {
		try {
			// The caller has already trimmed the input. "0" and "300" pass; "-1", "1.5" and values
			// past int range, which throw, fail.
			return Integer.parseInt(s) >= 0;
		} catch (NumberFormatException e) {
			return false;
		}
	}
}
