/*
 * Struts action for the embedded HSQLDB settings of one server. init reads the port and enabled
 * flag through the ManagementFacade into an EmbeddedDBForm. save validates the form, then pushes
 * the same two values to the server by building a command, validating it and executing it.
 * enabledChanged only redisplays the page. The server comes from the tree node that
 * findManagementTreeNode resolves from the request, and init casts that node to
 * EmbeddedDBTreeNode.
 */
package com.obnefen.eas.management3.struts.embeddeddb;

import com.obnefen.eas.api.l.k;
import com.obnefen.eas.management3.JMXCommandValidationException;
import com.obnefen.eas.management3.JMXCommunicationException;
import com.obnefen.eas.management3.datamodel.HSQLDB;
import com.obnefen.eas.management3.facade.ManagementFacade;
import com.obnefen.eas.management3.struts.ManagementAction;
import com.obnefen.eas.management3.treemodel.embeddeddb.EmbeddedDBTreeNode;
import com.obnefen.eas.toolcommands.c;
import com.obnefen.eas.util.a;

import javax.management.j2ee.Management;
import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;

import org.apache.log4j.Category;
import org.apache.struts.action.ActionForm;
import org.apache.struts.action.ActionForward;
import org.apache.struts.action.ActionMapping;

public class EmbeddedDBAction extends ManagementAction {
	
	/*--[ Constants ]------------------------------------------------------------------------------*/

	  static final Category log = Category.getInstance(EmbeddedDBAction.class);
	
	/*--[ Methods ]--------------------------------------------------------------------------------*/

	 public ActionForward init(
			  ActionMapping mapping, ActionForm form, HttpServletRequest request, HttpServletResponse response) throws Exception {
		  
		    super.init(mapping, form, request, response);
		    EmbeddedDBForm myForm = (EmbeddedDBForm)form;
		    // The form is reset before the lookup, so when node is null the form keeps only what
		    // this call leaves in it.
		    myForm.init();
		  
		    // Retrieving the data from the datamodel
		    EmbeddedDBTreeNode node = (EmbeddedDBTreeNode)findManagementTreeNode(request);
		    ManagementFacade facade = getManagementFacade();
		    
		    if(node!=null) {
		    	HSQLDB hsqldb = facade.getHSQLDB(node.getDomainName(), node.getServerName());
		    	
		    	// Updating the form
		    	myForm.setPort(hsqldb.getPort());
		    	myForm.setEnabled(hsqldb.isEnabled());		    	
		    }		    
		    
		    return mapping.findForward("success");
		  }
	 
	 public ActionForward save(
			  ActionMapping mapping, ActionForm form, HttpServletRequest request, HttpServletResponse response) throws Exception {

		    EmbeddedDBForm myForm = (EmbeddedDBForm)form;
		    
		    // If the form fails validation, the user goes back to the mapping's input page and the
		    // server is never contacted.
		    if (!validate(myForm, mapping, request)) {
		      return new ActionForward(mapping.getInput());
		    }
		    
		    Management mgmt = this.getManagementEJB();
		    
		    String serverName = findManagementTreeNode(request).getServerName();
		    
		    k cmd = new c();
		    
		  	cmd.setServerName(serverName);
		  	cmd.setManagementEJB(mgmt);
		  	cmd.setManagementCommandLog(new a(log));
		  	cmd.setPort(myForm.getPort());
		  	cmd.setEnabled(myForm.isEnabled());
		  	
		  	// A command that rejects its settings raises JMXCommandValidationException before
		  	// execute runs. Any exception from execute is wrapped in JMXCommunicationException,
		  	// which keeps the cause.
		  	if (!cmd.validate()) {
		  		throw new JMXCommandValidationException("ChangeEmbeddedDBCommand not valid while trying to save EmbeddedDB");
		  	}
		  	
		  	try {
		  		cmd.execute();
		  	} catch (Exception e) {
		  		throw new JMXCommunicationException("Error while trying to save EmbeddedDB", e);
		  	}	  	
		  	
		  	return mapping.findForward("save");
		  }
	 
	 public ActionForward enabledChanged(
			  ActionMapping mapping,
			  ActionForm form,
			  HttpServletRequest request,
			  HttpServletResponse response)
			  throws Exception {
			  	  
				 // Changing the enabled checkbox redisplays the page with the values Struts copied
				 // into the form. Nothing is read from or written to the server.
				 return mapping.findForward("success");
		}
}
