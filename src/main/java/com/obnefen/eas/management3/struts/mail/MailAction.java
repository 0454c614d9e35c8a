/*
 * Struts dispatch actions for the list of mail configurations on a server. init walks the children
 * of the mail tree node, fetches each configuration through the management facade, gives it a link
 * to its child node and places the results in a table on the form. delete reads the same table
 * back, and each delete flag belongs to the row at the same index. For every ticked row it runs a
 * remove-configuration command against the management EJB, and only afterwards removes those rows
 * from the table. create prepares no data and only forwards.
 */
package com.obnefen.eas.management3.struts.mail;

import com.obnefen.eas.api.l.MailRemoveConfigurationCommand;
import com.obnefen.eas.management3.JMXCommandValidationException;
import com.obnefen.eas.management3.JMXCommunicationException;
import com.obnefen.eas.management3.datamodel.MailConfiguration;
import com.obnefen.eas.management3.facade.ManagementFacade;
import com.obnefen.eas.management3.struts.ManagementAction;
import com.obnefen.eas.management3.treemodel.ManagementTreeNode;
import com.obnefen.eas.management3.treemodel.mail.MailConfigurationTreeNode;
import com.obnefen.eas.management3.treemodel.mail.MailTreeNode;
import com.obnefen.eas.toolcommands.mail.MailRemoveConfigurationCommandImpl;
import com.obnefen.eas.util.CategoryCommandLog;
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

/**
 * Class MailAction
 *
 */
public class MailAction extends ManagementAction {

	//~ Static fields/initializers

	/** logger */
	static final Category log = Category.getInstance(MailAction.class);

	//~ Methods

	/**
	 * Method init. Overwrites ManagementAction.
	 * @param mapping
	 * @param form
	 * @param request
	 * @param response
	 * @return ActionForward
	 * @throws Exception
	 */
	public ActionForward init(ActionMapping mapping, ActionForm form,
			HttpServletRequest request, HttpServletResponse response)
		throws Exception {
		// The superclass init runs before the form is reset with eform.init().
		super.init(mapping, form, request, response);
		MailForm eform = (MailForm)form;
		eform.init();

		// When the current node is not the mail node, the mail node is looked up and selected, so
		// the children read below are always mail configurations.
		ManagementTreeNode node = findManagementTreeNode(request);
		if(!(node instanceof MailTreeNode)){
			node = getMailTreeNode(request);
			selectNode(request, node);
		}
		// Children are loaded onto the node before getChildren is read.
		node.addChildren();
		
		ManagementFacade facade = getManagementFacade();
		
		List confs = new ArrayList();
		Iterator it = node.getChildren().iterator();
		while (it.hasNext()) {
			// Every child must be a MailConfigurationTreeNode, or the cast throws
			// ClassCastException. The loop makes one facade lookup per child.
			MailConfigurationTreeNode childNode = (MailConfigurationTreeNode)it.next();
			MailConfiguration conf = facade.getMailConfiguration(childNode.getDomainName(), childNode.getServerName(), childNode.getName());
			conf.setLink(calculateNodeLink(childNode));
			confs.add(conf);
		}
		// A node with no children still produces an empty table on the form.
		TableList list = new TableList("name");
		list.setElements(confs);
		eform.setList(list);
		
		return mapping.findForward("success");
	}
	
	/**
	 * Method create.
	 * @param mapping
	 * @param form
	 * @param request
	 * @param response
	 * @return ActionForward
	 * @throws Exception
	 */
	public ActionForward create(ActionMapping mapping, ActionForm form,
			HttpServletRequest request, HttpServletResponse response)
		throws Exception {
		// Loads nothing; only forwards to the "create" view.
		return mapping.findForward("create");
	}

	/**
	 * Method delete.
	 * @param mapping
	 * @param form
	 * @param request
	 * @param response
	 * @return ActionForward
	 * @throws Exception
	 */
	public ActionForward delete(ActionMapping mapping, ActionForm form,
			HttpServletRequest request, HttpServletResponse response)
		throws Exception {
		MailForm eform = (MailForm)form;
		TableList list = eform.getList();
		Management ejb = getManagementEJB();
		// The server name comes from the selected node as it is, with none of the fallback that
		// init applies.
		ManagementTreeNode node = findManagementTreeNode(request);
		String serverName = node.getServerName();
		// A single command is configured once and reused; only its name changes for each ticked
		// row.
		MailRemoveConfigurationCommand command = new MailRemoveConfigurationCommandImpl();
		command.setServerName(serverName);
		command.setManagementEJB(ejb);
		command.setManagementCommandLog(new CategoryCommandLog(log));
		List toBeRemoved = new ArrayList();
		// The flag list and the table are matched by position, so the flag at i applies to element
		// i.
		for(int i=0;i<list.getDeleteElement().size();i++){
			// Flags are strings. new Boolean(String) yields true only for "true", ignoring case;
			// null or any other text means the row is not ticked.
			if(new Boolean((String)list.getDeleteElement().get(i)).booleanValue()){
				//delete element
				MailConfiguration conf = (MailConfiguration)list.getElement(i);
				// Rows are removed only after the loop, because removing them by index inside the
				// loop would shift later rows away from their flags.
				toBeRemoved.add(conf);
				command.setName(conf.getName());
				// A failed command validation throws and stops the loop. Configurations removed
				// earlier stay deleted on the server, but the table is not trimmed.
				if (command.validate()){
					try {
						// An execute failure is wrapped in JMXCommunicationException and likewise
						// stops the loop before the table is updated.
						command.execute();
					} catch (Exception e) { throw new JMXCommunicationException("Error while trying to remove Mail Configuration", e); }
				}else{
					throw new JMXCommandValidationException("MailRemoveConfigurationCommand not valid while trying to remove Mail Configuration");
				}
			}
		}
		Iterator it = toBeRemoved.iterator();
		while (it.hasNext()) {
			MailConfiguration element = (MailConfiguration)it.next();
			// Rows are removed by object, not by position.
			list.remove(element);
		}
		// Called with the list after the removed rows are gone.
		resetDeleteList(list, eform);

		return mapping.findForward("delete");
	}
	
}
