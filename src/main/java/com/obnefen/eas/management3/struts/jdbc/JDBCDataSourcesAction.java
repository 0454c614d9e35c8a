/*
 * Serves the JDBC data sources list page. init expands the data sources tree node and builds a
 * TableList of DataSource objects, one per child node, each carrying its tree link. delete removes
 * the rows flagged for deletion, both on the server and from that list. upload sends a chosen
 * archive to one server or to all of them and stores the facade's reply. delete reads the
 * TableList that init stored in the form, so it works on a form that init has filled.
 */
package com.obnefen.eas.management3.struts.jdbc;

import com.obnefen.eas.api.l.L;
import com.obnefen.eas.management3.JMXCommandValidationException;
import com.obnefen.eas.management3.JMXCommunicationException;
import com.obnefen.eas.management3.datamodel.DataSource;
import com.obnefen.eas.management3.facade.ManagementFacade;
import com.obnefen.eas.management3.struts.ManagementAction;
import com.obnefen.eas.management3.treemodel.ManagementTreeNode;
import com.obnefen.eas.management3.treemodel.jdbc.JDBCDataSourceTreeNode;
import com.obnefen.eas.management3.treemodel.jdbc.JDBCDataSourcesTreeNode;
import com.obnefen.eas.toolcommands.jdbc.JDBCRemoveDataSourceCommandImpl;
import com.obnefen.eas.util.a;
import com.obnefen.tsl.table.TableList;

import java.util.ArrayList;
import java.util.Collection;
import java.util.Iterator;
import java.util.List;

import javax.management.j2ee.Management;
import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;

import org.apache.log4j.Category;
import org.apache.struts.action.ActionForm;
import org.apache.struts.action.ActionForward;
import org.apache.struts.action.ActionMapping;
import org.apache.struts.upload.FormFile;

public class JDBCDataSourcesAction extends ManagementAction
{
	/** Logger. */
	final static Category log = Category.getInstance(JDBCDataSourcesAction.class);


	@Override
	public ActionForward init(ActionMapping mapping,
			ActionForm form,
			HttpServletRequest req,
			HttpServletResponse res) throws Exception
	{
		super.init(mapping, form, req, res);

		final JDBCDataSourcesForm f = (JDBCDataSourcesForm) form;
		f.init();

		ManagementTreeNode nodeContainer = findManagementTreeNode(req);
		// When some other node is selected, the data sources node is looked up and selected
		// instead, so the listing comes from the data sources container.
		if (!(nodeContainer instanceof JDBCDataSourcesTreeNode))
		{
			// otherwise, we might be in a DataSource node that is unexpanded already...
			nodeContainer = this.getDataSourcesNode(req);
			selectNode(req, nodeContainer);
		}

		nodeContainer.addChildren();
		final Collection nodes = nodeContainer.getChildren();

		final ManagementFacade mf = this.getManagementFacade();

		List list = new ArrayList();
		// Each child must be a JDBCDataSourceTreeNode, or the loop throws ClassCastException; one
		// facade call is made per child.
		for (JDBCDataSourceTreeNode n : (Collection<JDBCDataSourceTreeNode>) nodes)
		{
			final DataSource ds = mf.getDataSource(n.getDomainName(), n.getServerName(), n.getName());
			ds.setLink(this.calculateNodeLink(n));
			list.add(ds);
		}

		final String idName = "name";
		TableList previousList = new TableList(idName);
		previousList.setElements(list);
		f.setList(previousList);

		// TODO: Verify that this is fetched from the server and not just from the client.
		final String[] serverNames = mf.getServerNames(nodeContainer.getDomainName(), nodeContainer
				.getServerName());

		// The server names feed the upload target choice, and the upload message from an earlier
		// request is cleared.
		f.setServerNames(serverNames);
		f.setUploadMessage(null);

		return mapping.findForward("success");
	}

	/**
	 * Expands the pooled data sources node as well, then initializes the page.
	 */
	public ActionForward initBoth(final ActionMapping mapping,
			final ActionForm form,
			final HttpServletRequest req,
			final HttpServletResponse res) throws Exception
	{
		// The pooled data sources node is only expanded here and its children are not listed; init
		// then runs as usual.
		this.getPooledDataSourcesNode(req).addChildren();

		return this.init(mapping, form, req, res);
	}


	public ActionForward create(ActionMapping mapping,
			ActionForm form,
			HttpServletRequest req,
			HttpServletResponse res) throws Exception
	{
		return mapping.findForward("create");
	}


	public ActionForward delete(ActionMapping mapping,
			ActionForm form,
			HttpServletRequest req,
			HttpServletResponse res) throws Exception
	{
		final JDBCDataSourcesForm f = (JDBCDataSourcesForm) form;
		final TableList previousList = f.getList();

		final Management mgmt = this.getManagementEJB();

		final ManagementTreeNode mon = this.findManagementTreeNode(req);

		final L cmd = new JDBCRemoveDataSourceCommandImpl();
		// One command is reused for all rows, and only the resource name changes from row to row.
		cmd.setServerName(mon.getServerName());
		cmd.setManagementEJB(mgmt);
		cmd.setManagementCommandLog(new a(log));


		List rem = new ArrayList();
		for (int i = 0; i < previousList.getDeleteElement().size(); i++)
		{
			// Each entry is a string; new Boolean yields true only for "true" in any letter case,
			// so null, "on" or any other value leaves the row in place.
			final Boolean del = new Boolean((String) previousList.getDeleteElement().get(i));
			if (del.booleanValue())
			{
				// Entry i of the delete list is taken to refer to element i of the table list.
				final DataSource ds = (DataSource) previousList.getElement(i);
				rem.add(ds);

				cmd.setResourceName(ds.getName());
				if (cmd.validate())
				{
					try
					{
						cmd.execute();
					}
					catch (Exception e)
					{
						throw new JMXCommunicationException( "Error while trying to remove JDBC DataSource", e );
					}
				}
				else {
					throw new JMXCommandValidationException("JDBCRemoveDataSourceCommand not valid while trying to remove JDBC DataSource");
				}
			}
		}

		// Rows are removed only after the loop, so the indexes stay aligned with the delete list
		// while it is being read.
		for (Iterator iter = rem.iterator(); iter.hasNext();)
		{
			previousList.remove(iter.next());
		}

		this.resetDeleteList(previousList, f);

		return mapping.findForward("delete");
	}

	public ActionForward upload(ActionMapping mapping,
			ActionForm form,
			HttpServletRequest req,
			HttpServletResponse res) throws Exception
	{
		final JDBCDataSourcesForm dsForm = (JDBCDataSourcesForm) form;
		dsForm.setAttribute( "uploadButtonClicked", "true" );
		final ManagementTreeNode nodeContainer = findManagementTreeNode(req);
		final ManagementFacade facade = this.getManagementFacade();

		final FormFile uploadFile = dsForm.getUploadedArchive();
		final String uploadDomain = (String) req.getSession().getAttribute("domainName");

		String uploadServer = null;
		// The "<<All servers>>" choice becomes a null server name; any other choice names a single
		// target server.
		if (!"<<All servers>>".equals(dsForm.getUploadServer()))
		{
			uploadServer = dsForm.getUploadServer();
		}
		String message;
		// A missing or empty file name produces a message without contacting the server.
		if (uploadFile.getFileName() == null || uploadFile.getFileName().length() == 0)
		{
			message = "You must specify a filename to upload";
		}
		else {
			// Whatever string the facade returns is stored as the upload message.
			message = facade.uploadFile(uploadDomain, nodeContainer.getServerName(), uploadServer, uploadFile
					.getFileName(), uploadFile.getFileData());
		}

		dsForm.setUploadMessage(message);

		return mapping.findForward("success");
	}

}
