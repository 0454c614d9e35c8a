/*
 * Holds the fields of one mail configuration page between the request and the action: name,
 * description, JNDI name, mail host, user and sender address. The form has no validate or reset of
 * its own, so any checks it gets come from the form it extends.
 */
package com.obnefen.eas.management3.struts.mail;

import com.obnefen.eas.management3.struts.UniqueNamedManagementForm;

/**
 * Form of one mail configuration: its name, JNDI name, mail host, user and sender address.
 */
public class MailConfigurationForm extends UniqueNamedManagementForm {

	protected String name;
	protected String description;
	protected String jndiName;
	protected String mailHost;
	protected String mailUser;
	protected String mailFrom;

	@Override
	public void init() {
		// The parent's fields are cleared first, then every field here is set back to null, so
		// init leaves no value from an earlier configuration behind.
		super.init();

		this.name = null;
		this.description = null;
		this.jndiName = null;
		this.mailHost = null;
		this.mailUser = null;
		this.mailFrom = null;
	}

	public String getName() {
		return this.name;
	}

	public void setName(String name) {
		this.name = name;
	}

	public String getDescription() {
		return this.description;
	}

	public void setDescription(String description) {
		this.description = description;
	}

	public String getJndiName() {
		return this.jndiName;
	}

	public void setJndiName(String jndiName) {
		this.jndiName = jndiName;
	}

	public String getMailHost() {
		return this.mailHost;
	}

	public void setMailHost(String mailHost) {
		this.mailHost = mailHost;
	}

	public String getMailUser() {
		return this.mailUser;
	}

	public void setMailUser(String mailUser) {
		this.mailUser = mailUser;
	}

	public String getMailFrom() {
		return this.mailFrom;
	}

	public void setMailFrom(String mailFrom) {
		this.mailFrom = mailFrom;
	}
}
