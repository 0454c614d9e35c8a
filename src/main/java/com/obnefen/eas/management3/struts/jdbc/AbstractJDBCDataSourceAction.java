/*
 * Builds and runs the server-side create commands for a JDBC pooled data source and for a JDBC
 * data source, taking their values from the matching Struts form. Both methods follow the same
 * order: get the management EJB, make the command, set the server name when one is known, hand
 * over the EJB and the log, copy the form fields, then call validate() and run execute() only when
 * it returns true. A false validate() becomes a JMXCommandValidationException; an exception from
 * execute() is printed and rethrown as a JMXCommunicationException that keeps it as its cause.
 */
package com.obnefen.eas.management3.struts.jdbc;

import com.obnefen.eas.api.l.I;
import com.obnefen.eas.api.l.J;
import com.obnefen.eas.management3.JMXCommandValidationException;
import com.obnefen.eas.management3.JMXCommunicationException;
import com.obnefen.eas.management3.struts.ManagementAction;
import com.obnefen.eas.toolcommands.jdbc.JDBCCreateDataSourceCommandImpl;
import com.obnefen.eas.toolcommands.jdbc.JDBCCreatePooledDataSourceCommandImpl;
import com.obnefen.eas.util.a;

import javax.management.j2ee.Management;

import org.apache.log4j.Category;

public class AbstractJDBCDataSourceAction extends ManagementAction
{

	/**
	 * The log is passed into every command this class builds, wrapped in com.obnefen.eas.util.a.
	 */
	static final Category log = Category.getInstance(AbstractJDBCDataSourceAction.class);

	/**
	 * This class only reads serverName; when it is null, setServerName is not called and the
	 * command keeps whatever server name it already has.
	 */
	protected String serverName;

	protected void createPooledDataSource(JDBCPooledDataSourceForm form) throws Exception
	{

		Management ejb = getManagementEJB();
		I cmd = new JDBCCreatePooledDataSourceCommandImpl();
		if (serverName != null) cmd.setServerName(serverName);

		cmd.setManagementEJB(ejb);
		cmd.setManagementCommandLog(new a(log));

		cmd.setDataSourceJndiName(form.getDataSourceJndiName());
		cmd.setDescription(form.getDescription());
		cmd.setJndiName(form.getPoolJndiName());
		// The pooled data source gets only the pool settings from the form (JNDI names, maximum
		// pool size, test interval and test statement); no driver, URL or credentials are set
		// here.
		cmd.setMaxPoolSizeInt(form.getMaxPoolSize());
		cmd.setResourceName(form.getName());
		cmd.setConnectionTestInterval(form.getConnectionTestInterval());
		cmd.setConnectionTestStatement(form.getConnectionTestStatement());

		if (cmd.validate()) {
			try {
				cmd.execute();
			} catch (Exception e) {
				// The stack trace goes to standard error before the exception is wrapped, so the
				// failure shows up there as well as in the cause of the thrown exception.
				e.printStackTrace();
				throw new JMXCommunicationException("Error while trying to create JDBC PooledDataSource", e);
			}
		} else {
			throw new JMXCommandValidationException("JDBCCreatePooledDataSourceCommand not valid while trying to create JDBC PooledDataSource");
		}
	}

	protected void createDataSource(JDBCDataSourceForm form) throws Exception
	{
		Management ejb = getManagementEJB();
		J cmd = new JDBCCreateDataSourceCommandImpl();
		if (serverName != null) cmd.setServerName(serverName);

		cmd.setManagementEJB(ejb);
		cmd.setManagementCommandLog(new a(log));

		cmd.setResourceName(form.getName());
		cmd.setDescription(form.getDescription());
		cmd.setCmpTypeMapping(form.getCmpTypeMapping());
		cmd.setDriverClassname(form.getDriverClass());
		cmd.setJndiName(form.getJndiName());
		
		// isDataSource() picks one of two exclusive branches: either the driver property map
		// alone, or the URL, credentials and pool limits; in the first case the URL, user name and
		// password are never set on the command.
		if(form.isDataSource())
			cmd.setDriverProperties(form.getDataSourcePropertiesMap());
		else {

			cmd.setConnectUrl(form.getUrl());
			cmd.setDatabasePassword(form.getPassword());
			cmd.setDatabaseUsername(form.getUsername());
			cmd.setIdleTimeout(form.getIdleTimeout());
			cmd.setMaxConnections(form.getMaxConnections());
			cmd.setPreparedStatementCacheSize(form.getPreparedStatementCacheSize());
			cmd.setTimeToLive(form.getTimeToLive());
		}
			
		if (cmd.validate()) {
			try {
				cmd.execute();
			} catch (Exception e) {
				e.printStackTrace();
				throw new JMXCommunicationException("Error while trying to create JDBC DataSource", e);
			}
		} else {
			throw new JMXCommandValidationException("JDBCCreateDataSourceCommand not valid while trying to create DataSource");
		}
	}
}
