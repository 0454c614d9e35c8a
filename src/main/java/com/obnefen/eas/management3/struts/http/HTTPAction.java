/*
 * Struts action for a server's HTTP section. init lists every HTTP endpoint under the HTTP tree
 * node in a TableList and loads the AJPv13 port and flag. delete removes the endpoints whose
 * delete flag is set in that table. save writes the AJPv13 settings back through the
 * ManagementFacade. delete depends on the TableList that init stored in the HTTPForm, because it
 * matches delete flags to rows by index. create only forwards to the creation page.
 */
package com.obnefen.eas.management3.struts.http;

import com.obnefen.eas.api.l.C;
import com.obnefen.eas.management3.JMXCommandValidationException;
import com.obnefen.eas.management3.JMXCommunicationException;
import com.obnefen.eas.management3.datamodel.HTTPEndPoint;
import com.obnefen.eas.management3.facade.ManagementFacade;
import com.obnefen.eas.management3.struts.ManagementAction;
import com.obnefen.eas.management3.treemodel.ManagementTreeNode;
import com.obnefen.eas.management3.treemodel.http.HTTPEndPointTreeNode;
import com.obnefen.eas.management3.treemodel.http.HTTPTreeNode;
import com.obnefen.eas.toolcommands.http.HTTPRemoveEndpointCommandImpl;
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

public class HTTPAction extends ManagementAction {
	
	/*--[ Constants ]------------------------------------------------------------------------------*/

	  static final Category log = Category.getInstance(HTTPAction.class);
	
	/*--[ Methods ]--------------------------------------------------------------------------------*/

	public ActionForward init(
			  ActionMapping mapping,
			  ActionForm form,
			  HttpServletRequest request, HttpServletResponse response)		  
			  throws Exception{

		super.init(mapping, form, request, response);
		
		HTTPForm myForm = (HTTPForm)form;
		myForm.init();
		
		ManagementTreeNode node = findManagementTreeNode(request);
	    
	    // If the request selects any node that is not an HTTPTreeNode, the node from
	    // getHTTPTreeNode is used instead and marked as selected. The table is therefore always
	    // built from the HTTP node.
	    if (!(node instanceof HTTPTreeNode)) {
	    	node = getHTTPTreeNode(request);
	    	selectNode(request, node);	    	
	    }

	    // Children are added before the loop reads them. Every child is cast to
	    // HTTPEndPointTreeNode, so a child of any other type ends the request with a
	    // ClassCastException.
	    node.addChildren();
	    	    
	    ManagementFacade facade = getManagementFacade();
	    List list = new ArrayList();
	    	    
	    for (Iterator i = node.getChildren().iterator(); i.hasNext();) {
	    	HTTPEndPointTreeNode httpNode = (HTTPEndPointTreeNode) i.next();
	    	
	    	// Endpoint data is fetched from the facade by domain, server and endpoint name. The
	    	// tree node's link is then attached, so each table element carries it.
	    	HTTPEndPoint httpEndPoint = facade.getHTTPEndPoint(httpNode.getDomainName(),
	    			httpNode.getServerName(),
	    			httpNode.getName());
	    	
	    	httpEndPoint.setLink(calculateNodeLink(httpNode));
	    	
	    	list.add(httpEndPoint);
	    }	
	    
	    TableList tableList = new TableList("name");
	    tableList.setElements(list);
	    myForm.setList(tableList);
	    
	    myForm.setAjpv13Port(facade.getAjpv13Port(node.getDomainName(), node.getServerName()));
	    myForm.setAjpv13Enabled(facade.isAjpv13Enabled(node.getDomainName(), node.getServerName()));
	    	    	    	    	    
		return mapping.findForward("success");
	}
	
	public ActionForward create(ActionMapping mapping,
							 ActionForm form,
							 HttpServletRequest request,
							 HttpServletResponse response)
				 throws Exception {
						 
		return mapping.findForward("create");					 
	}
	
	public ActionForward delete(ActionMapping mapping,
			 ActionForm form,
			 HttpServletRequest request,
			 HttpServletResponse response)
			 throws Exception {

		HTTPForm myForm = (HTTPForm)form;
		TableList tableList = myForm.getList();
		
		Management mgmt = this.getManagementEJB();
		
		HTTPTreeNode node = (HTTPTreeNode)findManagementTreeNode(request);
		String serverName = node.getServerName();		
		
		C cmd = new HTTPRemoveEndpointCommandImpl();
		
	  	cmd.setServerName(serverName);
	  	cmd.setManagementEJB(mgmt);
	  	cmd.setManagementCommandLog(new a(log));

	  	List removeList = new ArrayList();
	  	
	  	for (int i = 0; i < tableList.getDeleteElement().size(); i++) {
	  		// new Boolean(String) is true only for "true" in any letter case, so a flag of "on",
	  		// "yes" or null counts as not selected. For flags {"false","true"}, only row 1 is
	  		// removed.
	  		if (new Boolean((String)tableList.getDeleteElement().get(i)).booleanValue()) {
				HTTPEndPoint e = (HTTPEndPoint)tableList.getElement(i);
				removeList.add(e);
				
				cmd.setName(e.getName());
			  	
			  	// The same command is reused for each selected endpoint, with only the name
			  	// changed. A failure throws at once, leaving endpoints already removed on the
			  	// server still present in tableList.
			  	if (!cmd.validate()) {
			  		throw new JMXCommandValidationException("HTTPRemoveEndpointCommand not valid while trying to remove HTTP Endpoint");
			  	}
			  	
			  	try {
			  		cmd.execute();
			  	} catch (Exception ex) {
			  		throw new JMXCommunicationException("Error while trying to remove HTTP Endpoint", ex);
			  	}				
			}
	  	}
	  	// Rows are taken out only after the loop, so index i in getDeleteElement and getElement
	  	// refers to the same row for the whole loop.
	  	for(int i = 0; i < removeList.size(); i++) {
	  		tableList.remove(removeList.get(i));
	  	}	  	
		
	  resetDeleteList(tableList, myForm);
	  
	  return mapping.findForward("delete");
	}
	
	 public ActionForward save(
			  ActionMapping mapping, ActionForm form, HttpServletRequest request, HttpServletResponse response) throws Exception {

		    HTTPForm myForm = (HTTPForm)form;
		    
		    ManagementTreeNode node = findManagementTreeNode(request);
		    
		    ManagementFacade facade = getManagementFacade();
		    // The domain comes from the session attribute "domainName", while the server comes
		    // from the selected node. No form validation runs before the two facade calls.
		    String domainName  = (String)request.getSession().getAttribute("domainName");
		    
		    facade.setAjpv13Port(domainName, node.getServerName(), myForm.getAjpv13Port());
		    facade.setAjpv13Enabled(domainName, node.getServerName(), myForm.isAjpv13Enabled());
		    		    
		    return mapping.findForward("success");
	 }
}
