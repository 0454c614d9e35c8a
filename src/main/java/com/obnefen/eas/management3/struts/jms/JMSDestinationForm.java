package com.obnefen.eas.management3.struts.jms;

import com.obnefen.eas.management3.struts.UniqueNamedManagementForm;

import java.util.Set;
import java.util.TreeSet;

import javax.servlet.http.HttpServletRequest;

import org.apache.struts.action.ActionErrors;
import org.apache.struts.action.ActionMapping;
import org.apache.struts.action.ActionMessage;

/**
 * Form of one JMS destination: its type, error destination (one of the other destinations), retransmit count or unlimited, retransmit delay, JNDI name and description.
 */
public class JMSDestinationForm extends UniqueNamedManagementForm {

	protected String name;
	protected String type;
	protected String errorDestination;
	/**
	 * An int bound straight from the request. validate refuses only values below zero and checks
	 * it even when the unlimited box is ticked.
	 */
	protected int maxRetransmit;
	protected boolean unlimitedMaxRetransmit;
	/**
	 * Text, "0" after init. validate accepts digits only.
	 */
	protected String retransmitDelay;
	protected String jndiName;
	protected String description;
	/**
	 * A TreeSet after init, so the error destinations come out in natural order; its elements must
	 * be mutually comparable, such as strings.
	 */
	protected Set errorDestinations;

	@Override
	public void init() {
		super.init();

		this.name = null;
		// A new destination is a queue unless the user picks another type.
		this.type = "javax.jms.Queue";
		this.errorDestination = null;
		this.maxRetransmit = 0;
		this.unlimitedMaxRetransmit = false;
		this.retransmitDelay = "0";
		this.jndiName = null;
		this.description = null;
		this.errorDestinations = new TreeSet();
	}

	/**
	 * The unlimited box is sent only when ticked, so every submission of the page starts unticked.
	 */
	@Override
	public void reset(ActionMapping mapping, HttpServletRequest request) {
		// Only the box is reset. The other fields keep their values until the request or a setter
		// overwrites them.
		this.unlimitedMaxRetransmit = false;
	}

	public String getName() {
		return this.name;
	}

	public void setName(String name) {
		this.name = name;
	}

	public String getType() {
		return this.type;
	}

	public void setType(String type) {
		this.type = type;
	}

	public String getErrorDestination() {
		return this.errorDestination;
	}

	public void setErrorDestination(String errorDestination) {
		this.errorDestination = errorDestination;
	}

	public int getMaxRetransmit() {
		return this.maxRetransmit;
	}

	public void setMaxRetransmit(int maxRetransmit) {
		this.maxRetransmit = maxRetransmit;
	}

	public boolean isUnlimitedMaxRetransmit() {
		return this.unlimitedMaxRetransmit;
	}

	public void setUnlimitedMaxRetransmit(boolean unlimitedMaxRetransmit) {
		this.unlimitedMaxRetransmit = unlimitedMaxRetransmit;
	}

	public String getRetransmitDelay() {
		return this.retransmitDelay;
	}

	public void setRetransmitDelay(String retransmitDelay) {
		this.retransmitDelay = retransmitDelay;
	}

	public String getJndiName() {
		return this.jndiName;
	}

	public void setJndiName(String jndiName) {
		this.jndiName = jndiName;
	}

	public String getDescription() {
		return this.description;
	}

	public void setDescription(String description) {
		this.description = description;
	}

	public Set getErrorDestinations() {
		return this.errorDestinations;
	}

	public void setErrorDestinations(Set errorDestinations) {
		this.errorDestinations = errorDestinations;
	}

	/**
	 * Besides the name checks of UniqueNamedManagementForm, a negative retransmit count or delay is refused.
	 */
	@Override
	public ActionErrors validate(ActionMapping mapping, HttpServletRequest request) {
		ActionErrors errors = super.validate(mapping, request);

		// The count and the delay are numbers of zero or more; unlimited is the box, not a sign.
		if (this.maxRetransmit < 0) {
			errors.add("maxRetransmit", new ActionMessage("jms.errors.notNegative"));
		}
		// Digits only after trimming: "30" and " 30 " pass, while "-5" and "1.5" fail. A blank
		// delay also matches \d*, and a null one skips the check. Nothing is parsed here, so a run
		// of digits too long for an int passes too.
		if (this.retransmitDelay != null && !this.retransmitDelay.trim().matches("\\d*")) {
			errors.add("retransmitDelay", new ActionMessage("jms.errors.notNegative"));
		}

		return errors;
	}
}
