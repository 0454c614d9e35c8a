/*
 * Struts dispatch actions for a list page of JMS destinations. init reads the children of the JMS
 * destinations tree node, fetches each destination through the management facade, gives it a link
 * to its node and stores the result as a table in the form. delete reads the table back from the
 * same form and matches each delete flag to its row by index, so it depends on the list that init
 * built. For each ticked row it runs a remove command against the management EJB, then removes
 * those rows from the table. The two lower-case entry points hand off to init and statistics.
 */
package com.obnefen.eas.management3.struts.jms;

import com.obnefen.eas.api.l.JMSRemoveDestinationCommand;
import com.obnefen.eas.management3.JMXCommandValidationException;
import com.obnefen.eas.management3.JMXCommunicationException;
import com.obnefen.eas.management3.datamodel.JMSDestination;
import com.obnefen.eas.management3.facade.ManagementFacade;
import com.obnefen.eas.management3.struts.ManagementAction;
import com.obnefen.eas.management3.treemodel.ManagementTreeNode;
import com.obnefen.eas.management3.treemodel.jms.JMSDestinationTreeNode;
import com.obnefen.eas.management3.treemodel.jms.JMSDestinationsTreeNode;
import com.obnefen.eas.toolcommands.jms.JMSRemoveDestinationCommandImpl;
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
 * Class JMSDestinationsAction
 *
 */
public class JMSDestinationsAction extends ManagementAction {

	//~ Static fields/initializers

	/** logger */
	static final Category log = Category.getInstance(JMSDestinationsAction.class);

	//~ Methods

	/**
	 * Method jmsdestinations.
	 * @param mapping
	 * @param form
	 * @param request
	 * @param response
	 * @return ActionForward
	 * @throws Exception
	 */
	public ActionForward jmsdestinations(ActionMapping mapping, ActionForm form,
			HttpServletRequest request, HttpServletResponse response)
			throws Exception {
		// Gives this entry point the same behaviour as init, including selecting the destinations
		// node when another node is current.
		return init(mapping, form, request, response);
	}

	/**
	 * Method jmsdestinationsstatistics.
	 * @param mapping
	 * @param form
	 * @param request
	 * @param response
	 * @return ActionForward
	 * @throws Exception
	 */
	public ActionForward jmsdestinationsstatistics(ActionMapping mapping, ActionForm form,
			HttpServletRequest request, HttpServletResponse response)
			throws Exception {
		// Delegates to statistics, which loads no data and only forwards to "success".
		return statistics(mapping, form, request, response);
	}

	/**
	 * Method init.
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
		// The superclass init runs before the form is reset and filled below.
		super.init(mapping, form, request, response);
		JMSDestinationsForm eform = (JMSDestinationsForm)form;
		eform.init();

		// If the current node is not the destinations node, this falls back to the destinations
		// node and selects it, so the loop below always walks destination children.
		ManagementTreeNode node = findManagementTreeNode(request);
		if(!(node instanceof JMSDestinationsTreeNode)){
			node = getJMSDestinationsNode(request);
			selectNode(request, node);
		}
		// Loads the node's children before they are read below.
		node.addChildren();
		ManagementFacade facade = getManagementFacade();
		List destinations = new ArrayList();
		Iterator it = node.getChildren().iterator();
		while (it.hasNext()) {
			// The cast assumes every child is a JMSDestinationTreeNode; a child of any other type
			// throws ClassCastException. Each child costs one facade call.
			JMSDestinationTreeNode childNode = (JMSDestinationTreeNode)it.next();
			JMSDestination destination = facade.getJMSDestination(childNode.getDomainName(), childNode.getServerName(), childNode.getName());
			destination.setLink(calculateNodeLink(childNode));
			destinations.add(destination);
		}
		// With no children the table is empty, but it is still set on the form, so the page always
		// gets a list.
		TableList list = new TableList("name");
		list.setElements(destinations);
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
		// Prepares no data; it only forwards to the "create" view.
		return mapping.findForward("create");
	}
	
	/**
	 * Method statistics.
	 * @param mapping
	 * @param form
	 * @param request
	 * @param response
	 * @return ActionForward
	 * @throws Exception
	 */
	public ActionForward statistics(ActionMapping mapping, ActionForm form,
			HttpServletRequest request, HttpServletResponse response)
			throws Exception {
		return mapping.findForward("success");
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
		JMSDestinationsForm eform = (JMSDestinationsForm)form;
		TableList list = eform.getList();
		Management ejb = getManagementEJB();
		// Unlike init, there is no fallback to the destinations node. The server name comes from
		// whichever node is selected, so that node must be set.
		ManagementTreeNode node = findManagementTreeNode(request);
		String serverName = node.getServerName();
		// One command object is reused for every ticked row; only the destination name changes
		// between executions.
		JMSRemoveDestinationCommand command = new JMSRemoveDestinationCommandImpl();
		command.setServerName(serverName);
		command.setManagementEJB(ejb);
		command.setManagementCommandLog(new CategoryCommandLog(log));
		List toBeRemoved = new ArrayList();
		// Delete flags line up with table elements by position: the flag at index i refers to
		// element i.
		for(int i=0;i<list.getDeleteElement().size();i++){
			// Each flag is a String. Boolean(String) is true only for "true" in any case, so a
			// flag such as "on" or null counts as not ticked.
			if(new Boolean((String)list.getDeleteElement().get(i)).booleanValue()){
				//delete element
				JMSDestination jmsDest = (JMSDestination)list.getElement(i);
				// Rows are collected here and removed after the loop, because removing them inside
				// the loop would shift the indexes and misalign the remaining flags.
				toBeRemoved.add(jmsDest);
				command.setDestinationName(jmsDest.getName());
				// A validation failure throws and ends the whole loop. Destinations already
				// removed on the server stay removed, while the table below is not updated.
				if (command.validate()){
					try {
						// Any exception from execute is wrapped in JMXCommunicationException,
						// which also ends the loop.
						command.execute();
					} catch (Exception e) { throw new JMXCommunicationException("Error while trying to remove JMS Destination", e); }
				}else{
					throw new JMXCommandValidationException("JMSRemoveDestinationCommand not valid while trying to remove JMS Destination");
				}
			}
		}
		Iterator it = toBeRemoved.iterator();
		while (it.hasNext()) {
			JMSDestination element = (JMSDestination)it.next();
			// Rows are removed by element, not by index, so the order of toBeRemoved does not
			// matter.
			list.remove(element);
		}
		// Runs only after the table has been shortened, so it receives the updated list.
		resetDeleteList(list, eform);

		return mapping.findForward("delete");
	}

}
