/*
 * Serves the Struts requests of the JDBC DataSource page. It loads a data source into a
 * JDBCDataSourceForm, fills the driver and CMP type mapping choices, saves or removes the data
 * source through command objects, reloads driver property info when the driver class changes,
 * rescans drivers and tests a connection. Reads go through the ManagementFacade, while writes go
 * through commands that are given the management EJB. Before a save or a test, unmaskPassword
 * swaps a masked password in the form's edited properties for the stored one, and the property is
 * set again from the earlier value afterwards. Domain and server names come from the selected tree
 * node or from the session attribute "domainName".
 */
package com.obnefen.eas.management3.struts.jdbc;

import com.obnefen.eas.api.l.G;
import com.obnefen.eas.api.l.L;
import com.obnefen.eas.api.management.model.DriverPropertyInfo;
import com.obnefen.eas.management3.JMXCommandValidationException;
import com.obnefen.eas.management3.JMXCommunicationException;
import com.obnefen.eas.management3.datamodel.DataSource;
import com.obnefen.eas.management3.facade.ManagementFacade;
import com.obnefen.eas.management3.treemodel.ManagementTreeNode;
import com.obnefen.eas.management3.treemodel.jdbc.JDBCDataSourceTreeNode;
import com.obnefen.eas.toolcommands.jdbc.JDBCChangeDataSourceCommandImpl;
import com.obnefen.eas.toolcommands.jdbc.JDBCRemoveDataSourceCommandImpl;
import com.obnefen.eas.util.a;
import com.obnefen.eas.util.w;

import java.util.Properties;

import javax.management.MBeanException;
import javax.management.j2ee.Management;
import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;

import org.apache.log4j.Category;
import org.apache.struts.action.ActionForm;
import org.apache.struts.action.ActionForward;
import org.apache.struts.action.ActionMapping;

public class JDBCDataSourceAction extends AbstractJDBCDataSourceAction
{
	/** Logger. */
	final static Category log = Category.getInstance(JDBCDataSourceAction.class);

	/**
	 * Prepares an empty form for a new data source: the data source names already on the selected
	 * server go to setExistingNames, and setData fills the driver and CMP type mapping lists.
	 */
	public ActionForward initCreate(ActionMapping mapping,
			ActionForm form,
			HttpServletRequest req,
			HttpServletResponse res) throws Exception
	{
		final JDBCDataSourceForm f = (JDBCDataSourceForm) form;
		f.init();
		final ManagementTreeNode mon = this.findManagementTreeNode(req);
		final ManagementFacade mf = this.getManagementFacade();
		// The domain is read from the session here, not from the tree node as in init; if the
		// attribute is missing, null is passed on to the facade.
		final String domainName = (String) req.getSession().getAttribute("domainName");
		final String[] existingNames = mf.getDataSourceNames(domainName, mon.getServerName());
		f.setExistingNames(existingNames);
		this.setData(f, mf, domainName, mon.getServerName());

		return mapping.findForward("success");
	}


	@Override
	public ActionForward init(ActionMapping mapping,
			ActionForm form,
			HttpServletRequest req,
			HttpServletResponse res) throws Exception
	{
		super.init(mapping, form, req, res);

		final JDBCDataSourceForm f = (JDBCDataSourceForm) form;
		f.init();

		// The cast throws ClassCastException if the selected node is not a data source node; a
		// null node skips loading and keeps the defaults set by f.init().
		final JDBCDataSourceTreeNode mon = (JDBCDataSourceTreeNode) this.findManagementTreeNode(req);
		ManagementFacade mf = this.getManagementFacade();

		String domainName = null;
		String serverName = null;

		if (mon != null)
		{
			domainName = mon.getDomainName();
			serverName = mon.getServerName();

			final DataSource ds = mf.getDataSource(domainName, serverName, mon.getName());

			// Transfer properties.
			f.setName(ds.getName());
			f.setDescription(ds.getDescription());
			// setDriverClass also writes "class" into both property sets, but setLoadedProperties
			// below replaces the edited set and setDataSourceLoaderProperties replaces the loader
			// set, so that entry survives only if the server's properties carry it.
			f.setDriverClass(ds.getDriverClass());
			f.setJndiName(ds.getJndiName());
			f.setCmpTypeMapping(ds.getCmpTypeMapping());

			// We mask the password (if any) while the properties are received from the server.
			final Properties props = ds.getProperties();
			final String password = props.getProperty(JDBCDataSourceForm.PASSWORD_PROPERTY_NAME);
			if (password != null)
			{
				props.setProperty(JDBCDataSourceForm.PASSWORD_PROPERTY_NAME, w.maskPassword(password));
			}

			// driverPropertyInfo is still the empty array from f.init() at this point, so the
			// rebuilt edited properties are a plain copy of props, including the password value
			// set just above.
			f.setLoadedProperties(props);
			f.setDriverPropertyInfo(ds.getDriverPropertyInfo());
			f.setDataSourceLoaderProperties(ds.getDataSourceLoaderProperties());

			boolean isDataSource = this.getManagementFacade().isJDBCDriverDataSource(domainName, serverName, f
					.getDriverClass());
			f.setDataSource(isDataSource);

			// Load driver property info for the specified JDBC Driver Class
			final Properties jdbcConns = f.getLoadedProperties();
			final String url = jdbcConns.getProperty("url");
			final DriverPropertyInfo[] info = this.getManagementFacade().getJDBCDriverPropertyInfo(domainName,
					serverName, f.getDriverClass(), url, jdbcConns);
			f.setDriverPropertyInfo(info);
		}

		// Also runs when no node was found, and then passes null domain and server names.
		setData(f, mf, domainName, serverName);

		return mapping.findForward("success");
	}


	/**
	 * Refreshes both choice lists from the server and clears any earlier test result; initCreate,
	 * init and scan all end with this call.
	 */
	private void setData(JDBCDataSourceForm f, ManagementFacade mf, String domainName, String serverName)
	{
		String[] jdbcDrivers = mf.getJDBCDrivers(domainName, serverName);
		f.setJdbcDrivers(jdbcDrivers);

		String[] cmpTypeMappings = mf.getCMPTypeMappingNames(domainName, serverName);
		f.setCmpTypeMappings(cmpTypeMappings);

		f.setTestDriverMessage(null);
	}

	public ActionForward save(ActionMapping mapping,
			ActionForm form,
			HttpServletRequest req,
			HttpServletResponse res) throws Exception
	{
		final JDBCDataSourceForm f = (JDBCDataSourceForm) form;

		// Validate.
		if (!this.validate(f, mapping, req))
		{
			// On a failed validation the input page is shown again, before any tree node lookup or
			// server call.
			return new ActionForward(mapping.getInput());
		}

		final JDBCDataSourceTreeNode mon = (JDBCDataSourceTreeNode) this.findManagementTreeNode(req);
		final Management mgmt = this.getManagementEJB();


		// TODO: get types from the datamodel instead of doing new.
		final G cmd = new JDBCChangeDataSourceCommandImpl();
		// A new command is built for each save; the server name comes from the tree node and every
		// other setting comes from the form.
		cmd.setServerName(mon.getServerName());
		cmd.setManagementEJB(mgmt);
		cmd.setManagementCommandLog(new a(log));
		cmd.setResourceName(f.getName());

		cmd.setCmpTypeMapping(f.getCmpTypeMapping());
		cmd.setDescription(f.getDescription());

		final Properties props = f.getDataSourcePropertiesMap();

		// Unmask the password...
		// TODO: Check this passsword storing/unmasking in JDBC DataSource
		final String password = this.unmaskPassword(mon, props);

		// props is the form's own edited set (getDataSourcePropertiesMap returns the field), so
		// the unmasking done above also shows in the form.
		cmd.setDriverProperties(props);
		cmd.setDataSourceLoaderProperties( f.getDataSourceLoaderProperties() );
		cmd.setJndiName(f.getJndiName());

		// A command that fails validate() is never executed and becomes a
		// JMXCommandValidationException; an exception from execute() is wrapped in a
		// JMXCommunicationException.
		if (cmd.validate())
		{
			try
			{
				cmd.execute();
			}
			catch (Exception e)
			{
				throw new JMXCommunicationException( "Error while trying to save JDBC DataSource", e );
			}

			// Mask the Password.
			if (password != null)
			{
				// password holds the value from before unmasking, so the property is reset from
				// that value through w.maskPassword, not from the stored one.
				props.setProperty(JDBCDataSourceForm.PASSWORD_PROPERTY_NAME, w.maskPassword(password));
			}

			return mapping.findForward("save");
		}
		else {
			throw new JMXCommandValidationException( "JDBCChangeDataSourceCommand not valid while trying to save JDBC DataSource" );
		}

	}

	/**
	 * Replaces a masked password in the given properties with the password stored for the DataSource.
	 *
	 * @param mon	The Tree Node for the DataSource.
	 * @param props	The Properties to inspect for a masked password.
	 *
	 * @return	The password as it was found in the properties before unmasking, or null if there was none.
	 *
	 * @throws Exception	If the stored password cannot be looked up.
	 */
	private String unmaskPassword(final JDBCDataSourceTreeNode mon, final Properties props) throws Exception
	{
		// The property is replaced only when it is present, w.isMaskedPassword accepts it and the
		// server holds a stored password; in every other case the submitted value stays. The
		// server is read only when a masked value is found.
		final String password = props.getProperty(JDBCDataSourceForm.PASSWORD_PROPERTY_NAME);
		if (password != null)
		{
			if (w.isMaskedPassword(password))
			{
				final DataSource ds = this.getManagementFacade().getDataSource(mon.getDomainName(), mon
						.getServerName(), mon.getName());
				final String storedPassword = ds.getProperties().getProperty(JDBCDataSourceForm.PASSWORD_PROPERTY_NAME);
				if (storedPassword != null)
				{
					props.setProperty(JDBCDataSourceForm.PASSWORD_PROPERTY_NAME, storedPassword);
				}
			}
		}

		return password;
	}


	public ActionForward delete(ActionMapping mapping,
			ActionForm form,
			HttpServletRequest req,
			HttpServletResponse res) throws Exception
	{
		final JDBCDataSourceForm f = (JDBCDataSourceForm) form;

		// The name to remove is taken from the form, not from the tree node. Validation and
		// execution failures are reported the same way as in save.
		final ManagementTreeNode mon = this.findManagementTreeNode(req);
		final Management mgmt = this.getManagementEJB();

		final L cmd = new JDBCRemoveDataSourceCommandImpl();
		cmd.setServerName(mon.getServerName());
		cmd.setManagementEJB(mgmt);
		cmd.setManagementCommandLog(new a(log));

		cmd.setResourceName(f.getName());

		if (cmd.validate())
		{
			try
			{
				cmd.execute();
			}
			catch (Exception e)
			{
				throw new JMXCommunicationException("Error while trying to remove JDBC DataSource", e);
			}
		}
		else {
			throw new JMXCommandValidationException("JDBCRemoveDataSourceCommand not valid while trying to remove JDBC DataSource");
		}
		return mapping.findForward("delete");
	}

	public ActionForward driverClassChanged(ActionMapping mapping,
			ActionForm form,
			HttpServletRequest req,
			HttpServletResponse res) throws Exception
	{
		final JDBCDataSourceForm f = (JDBCDataSourceForm) form;
		// The form's current edited properties are used, so an url that was typed but not yet
		// saved reaches the driver lookup.
		String domainName = (String) req.getSession().getAttribute("domainName");
		String serverName = this.findManagementTreeNode(req).getServerName();

		boolean isDataSource = this.getManagementFacade().isJDBCDriverDataSource(domainName,
				serverName, f.getDriverClass());
		f.setDataSource(isDataSource);

		// Load driver property info for the specified JDBC Driver Class
		final Properties jdbcConns = f.getDataSourcePropertiesMap();
		final String url = jdbcConns.getProperty("url");
		final DriverPropertyInfo[] info = this.getManagementFacade().getJDBCDriverPropertyInfo(domainName,
				serverName, f.getDriverClass(), url, jdbcConns);
		f.setDriverPropertyInfo(info);
		// Passing the loaded properties back in rebuilds the edited set: the new driver's property
		// info values first, then the server-loaded values over them. As a result, unsaved edits
		// in the edited set are replaced.
		f.setLoadedProperties(f.getLoadedProperties());

		return mapping.findForward("success");
	}

	public ActionForward scan(ActionMapping mapping,
			ActionForm form,
			HttpServletRequest req,
			HttpServletResponse res) throws Exception
	{

		// The scan runs before setData so that the driver list read back afterwards reflects it;
		// setData also clears the test message.
		String domainName = (String) req.getSession().getAttribute("domainName");
		String serverName = this.findManagementTreeNode(req).getServerName();

		// Scan right away!
		this.getManagementFacade().scanForJdbcDrivers(domainName, serverName);
		// And set data...
		this.setData((JDBCDataSourceForm) form, this.getManagementFacade(), domainName, serverName);
		return mapping.findForward("success");
	}

	/**
	 * Used to test a JDBC Driver configuration and properties. Unlike the save method, this one does not
	 * store anything at the server.
	 */
	public ActionForward test(ActionMapping mapping,
	        ActionForm form,
	        HttpServletRequest request,
	        HttpServletResponse response)
	    throws Exception
	{
		final JDBCDataSourceForm jdbcDataSourceForm = (JDBCDataSourceForm) form;

		// Validate.
		if (!validate(jdbcDataSourceForm, mapping, request))
		{
			return new ActionForward(mapping.getInput());
		}

		final String domainName = (String) request.getSession().getAttribute("domainName");
		final JDBCDataSourceTreeNode dataSourceTreeNode = (JDBCDataSourceTreeNode) findManagementTreeNode(request);
		final String serverName = dataSourceTreeNode.getServerName();
		final String driverClass = jdbcDataSourceForm.getDriverClass();

		final Properties driverProperties = jdbcDataSourceForm.getDataSourcePropertiesMap();

		// Unmask the password if it is masked...
		final String password = driverProperties.getProperty(JDBCDataSourceForm.PASSWORD_PROPERTY_NAME);
		// Whether the value was masked has to be recorded before unmaskPassword, because that call
		// may overwrite the property with the stored password.
		final boolean passwordIsMasked = w.isMaskedPassword(password);
		unmaskPassword(dataSourceTreeNode, driverProperties);

		// Test the connection. Store the result as a plain message in the form.
		String result;
		try
		{
			// Every failure is turned into a message instead of an exception, so this method
			// always forwards to "success" with a result text.
			getManagementFacade().testJDBCConnection(domainName, serverName, driverClass, driverProperties);
			result = "Testing JDBC Driver configuration was successful";
		}
		catch (MBeanException mbe)
		{
			// For an MBeanException the message of the wrapped target exception is used; the
			// MBeanException's own message is used only when there is no target.
			final Exception exception = mbe.getTargetException();
			if (exception != null)
			{
				result = new StringBuffer("Testing JDBC Driver configuration failed: ")
							.append(exception.getMessage())
							.toString();
			}
			else {
				result = new StringBuffer("Testing JDBC Driver configuration failed: ")
							.append(mbe.getMessage())
							.toString();
			}
		}
		catch (Exception e)
		{
			result = new StringBuffer("Testing JDBC Driver configuration failed: ")
						.append(e.getMessage())
						.toString();
		}

		// Mask the password if it was masked before.
		if (passwordIsMasked)
		{
			// Only a value that was masked on entry is set again through w.maskPassword; a
			// password typed as plain text stays as typed.
			driverProperties.setProperty(JDBCDataSourceForm.PASSWORD_PROPERTY_NAME, w.maskPassword(password));
		}

		jdbcDataSourceForm.setTestDriverMessage(result);
		return mapping.findForward("success");
	}

	/**
	 * Validates the form and moves on to the next wizard step.
	 */
	public ActionForward next(ActionMapping mapping,
	        ActionForm form,
	        HttpServletRequest request,
	        HttpServletResponse response)
	    throws Exception
	{
		final JDBCDataSourceForm jdbcDataSourceForm = (JDBCDataSourceForm) form;

		// Validate.
		if (!validate(jdbcDataSourceForm, mapping, request))
		{
			return new ActionForward(mapping.getInput());
		}

		return mapping.findForward("next");
	}

}
