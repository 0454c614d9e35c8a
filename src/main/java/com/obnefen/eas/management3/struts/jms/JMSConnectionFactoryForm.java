package com.obnefen.eas.management3.struts.jms;

import com.obnefen.eas.management3.struts.UniqueNamedManagementForm;

/**
 * Form of one JMS connection factory: its type, client id, user, password (shown masked), JNDI name and description.
 */
public class JMSConnectionFactoryForm extends UniqueNamedManagementForm {

	protected String name;
	/**
	 * The JMS interface name of the factory; init sets javax.jms.QueueConnectionFactory.
	 */
	protected String type;
	protected String clientID;
	protected String userName;
	/**
	 * Held as entered; any masking is done by the page, not here.
	 */
	protected String password;
	protected String jndiName;
	protected String description;

	/**
	 * Every text field is emptied, and only type gets a value, so a new factory never starts with
	 * a null type.
	 */
	@Override
	public void init() {
		super.init();

		this.name = null;
		this.clientID = null;
		this.userName = null;
		this.password = null;
		this.jndiName = null;
		this.description = null;
		// A new factory is a queue connection factory unless the user picks another type.
		this.type = "javax.jms.QueueConnectionFactory";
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

	public String getClientID() {
		return this.clientID;
	}

	public void setClientID(String clientID) {
		this.clientID = clientID;
	}

	public String getUserName() {
		return this.userName;
	}

	public void setUserName(String userName) {
		this.userName = userName;
	}

	public String getPassword() {
		return this.password;
	}

	public void setPassword(String password) {
		this.password = password;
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
}
