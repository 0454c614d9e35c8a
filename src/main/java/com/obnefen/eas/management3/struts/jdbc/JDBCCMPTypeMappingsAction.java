/*
 * Serves the list page for all CMP type mappings of a server. init makes sure the CMP type
 * mappings tree node is selected, loads its children, fetches each child's mapping through the
 * facade, gives each one the link of its tree node, and puts them in a TableList created with
 * "name" on the form. delete walks the list's delete flags, removes each flagged mapping on the
 * server with one remove command reused for every row, then drops those rows from the list and
 * resets the delete list. create only forwards to "create".
 */
package com.obnefen.eas.management3.struts.jdbc;

import com.obnefen.eas.api.l.K;
import com.obnefen.eas.management3.JMXCommandValidationException;
import com.obnefen.eas.management3.JMXCommunicationException;
import com.obnefen.eas.management3.datamodel.CMPTypeMapping;
import com.obnefen.eas.management3.facade.ManagementFacade;
import com.obnefen.eas.management3.struts.ManagementAction;
import com.obnefen.eas.management3.treemodel.ManagementTreeNode;
import com.obnefen.eas.management3.treemodel.jdbc.JDBCCMPTypeMappingTreeNode;
import com.obnefen.eas.management3.treemodel.jdbc.JDBCCMPTypeMappingsTreeNode;
import com.obnefen.eas.toolcommands.jdbc.JDBCRemoveCMPTypeMappingCommandImpl;
import com.obnefen.eas.util.a;
import com.obnefen.tsl.table.TableList;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

import javax.management.j2ee.Management;
import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;

import org.apache.log4j.Category;
import org.apache.struts.action.ActionForm;
import org.apache.struts.action.ActionForward;
import org.apache.struts.action.ActionMapping;

public class JDBCCMPTypeMappingsAction extends ManagementAction
{
	static final Category log = Category.getInstance(JDBCCMPTypeMappingsAction.class);

	public JDBCCMPTypeMappingsAction()
	{
		super();
	}

	public ActionForward init(ActionMapping mapping, ActionForm form, HttpServletRequest request, HttpServletResponse response) throws Exception
	{
		super.init(mapping, form, request, response);
		JDBCCMPTypeMappingsForm fm = (JDBCCMPTypeMappingsForm) form;
		fm.init();

		ManagementTreeNode n = findManagementTreeNode(request);
		if (!(n instanceof JDBCCMPTypeMappingsTreeNode)) {
			// Another node is selected, so switch to the CMP type mappings node
			n = getCMPTypeMappingsNode(request);
			selectNode(request, n);
		}
		// addChildren() runs before the loop so that getChildren() below is filled for the
		// selected node.
		n.addChildren();

		ManagementFacade facade = getManagementFacade();
		List newElements = new ArrayList();
		for (Iterator i = n.getChildren().iterator(); i.hasNext();)
		{
			// Every child is cast to JDBCCMPTypeMappingTreeNode, so a child of any other type
			// throws ClassCastException.
			JDBCCMPTypeMappingTreeNode node = (JDBCCMPTypeMappingTreeNode) i.next();
			CMPTypeMapping type = facade.getCMPTypeMapping(node.getDomainName(), node.getServerName(), node.getName());
			// Each row carries the link calculated for its tree node, taken from the child node
			// itself.
			type.setLink(calculateNodeLink(node));
			newElements.add(type);
		}

		TableList tl = new TableList("name");
		tl.setElements(newElements);
		fm.setList(tl);

		return mapping.findForward("success");
	}

	public ActionForward create(ActionMapping mapping, ActionForm form, HttpServletRequest request, HttpServletResponse response) throws Exception
	{
		return mapping.findForward("create");
	}

	public ActionForward delete(ActionMapping mapping, ActionForm form, HttpServletRequest request, HttpServletResponse response) throws Exception
	{
		JDBCCMPTypeMappingsForm fm = (JDBCCMPTypeMappingsForm) form;

		TableList tl = fm.getList();

		ManagementTreeNode n = findManagementTreeNode(request);

		Management ejb = getManagementEJB();
		// A single command is made for the whole loop; the server name and mapping name are set
		// again for each flagged row.
		K cmd = new JDBCRemoveCMPTypeMappingCommandImpl();

		cmd.setManagementEJB(ejb);
		cmd.setManagementCommandLog(new a(log));

		// Old elements should be removed from the list after deletion
		List oldElements = new ArrayList();
		// The delete flags line up with the table's elements by index: flags ["false", "true"]
		// remove only tl.getElement(1).
		for (int i = 0; i < tl.getDeleteElement().size(); i++)
		{
			// new Boolean(String) is true only for "true" in any case; null or any other text
			// gives false, and the value is unboxed for the if.
			Boolean selected = new Boolean((String) tl.getDeleteElement().get(i));
			if (selected)
			{
				CMPTypeMapping cmpTypeMapping = (CMPTypeMapping) tl.getElement(i);
				oldElements.add(cmpTypeMapping);

				cmd.setServerName(n.getServerName());
				cmd.setName(cmpTypeMapping.getName());

				if (cmd.validate())
				{
					try
					{
						cmd.execute();
					}
					catch (Exception e)
					{
						// An error stops the loop at the first failing row; mappings removed
						// earlier stay removed on the server, but since rows are taken out of tl
						// only after the loop, none of them is taken out of the list.
						throw new JMXCommunicationException("Error while trying to remove JDBC CMPTypeMapping", e);
					}
				}
				else
				{
					throw new JMXCommandValidationException("JDBCRemoveCMPTypeMappingCommand not valid while trying to remove JDBC CMPTypeMapping");
				}
			}
		}

		// Rows are removed only after the loop so that the indices used with getElement(i) still
		// match the delete flags while the loop runs.
		for (Iterator i = oldElements.iterator(); i.hasNext();)
		{
			CMPTypeMapping element = (CMPTypeMapping) i.next();
			tl.remove(element);
		}
		// resetDeleteList runs after the removals, so it is given the shortened list.
		resetDeleteList(tl, fm);

		return mapping.findForward("delete");
	}
}
