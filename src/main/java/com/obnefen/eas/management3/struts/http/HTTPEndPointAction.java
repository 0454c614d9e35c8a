/*
 * Struts action for a single HTTP endpoint. initCreate prepares an HTTPEndPointForm for a new
 * endpoint, and init fills the form from the endpoint behind the selected tree node. save, create
 * and delete each turn the form into a change, create or remove command that is validated and then
 * executed. Every write sets the server name, the Management EJB and an object built from this
 * class's log before its own fields. A rejected command is reported as
 * JMXCommandValidationException and an execution failure as JMXCommunicationException.
 */
package com.obnefen.eas.management3.struts.http;

import com.obnefen.eas.api.l.A;
import com.obnefen.eas.api.l.B;
import com.obnefen.eas.api.l.C;
import com.obnefen.eas.management3.JMXCommandValidationException;
import com.obnefen.eas.management3.JMXCommunicationException;
import com.obnefen.eas.management3.datamodel.HTTPEndPoint;
import com.obnefen.eas.management3.facade.ManagementFacade;
import com.obnefen.eas.management3.struts.ManagementAction;
import com.obnefen.eas.management3.treemodel.http.HTTPEndPointTreeNode;
import com.obnefen.eas.management3.treemodel.http.HTTPTreeNode;
import com.obnefen.eas.toolcommands.http.HTTPChangeEndpointCommandImpl;
import com.obnefen.eas.toolcommands.http.HTTPCreateEndpointCommandImpl;
import com.obnefen.eas.toolcommands.http.HTTPRemoveEndpointCommandImpl;
import com.obnefen.eas.util.a;

import javax.management.j2ee.Management;
import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;

import org.apache.log4j.Category;
import org.apache.struts.action.ActionForm;
import org.apache.struts.action.ActionForward;
import org.apache.struts.action.ActionMapping;

public class HTTPEndPointAction extends ManagementAction {
	
	/*--[ Constants ]------------------------------------------------------------------------------*/

	  static final Category log = Category.getInstance(HTTPEndPointAction.class);
	  
	  /*--[ Methods ]--------------------------------------------------------------------------------*/

	  
	  /**
	   * <code>initCreate</code> initialing action.
	   * 
	   * @param mapping
	   *            <code>ActionMapping</code>
	   * @param form
	   *            <code>HTTPEndPointForm</code>
	   * @param request 
	   *            <code>HttpServletRequest</code>
	   * @param response 
	   *            <code>HttpServletResponse</code>
	   * @return <code>ActionForward</code> depending from the given mapping.
	   * @exception Exception
	   *                if any exception occurs.
	   */
	  public ActionForward initCreate(
			  ActionMapping mapping, ActionForm form, HttpServletRequest request, HttpServletResponse response) throws Exception {
		  HTTPEndPointForm myForm = (HTTPEndPointForm)form;
		  myForm.init();

		  ManagementFacade facade = getManagementFacade();

		  String domainName = (String) request.getSession().getAttribute(
		  "domainName");
		  // For creation the server name comes from the selected node, while the domain comes from
		  // the session attribute rather than the node.
		  String serverName = findManagementTreeNode(request).getServerName();

		  // The names of the endpoints already on this server are placed in the form together with
		  // the store lists, before the page is shown.
		  myForm.setExistingNames(facade.getHTTPEndPointNames(domainName, serverName));
		  
		  setData(myForm, facade, domainName, serverName);
		  
		  return mapping.findForward("success");
	  }
	  
	 public ActionForward init(
			  ActionMapping mapping, ActionForm form, HttpServletRequest request, HttpServletResponse response) throws Exception {
		  
		    super.init(mapping, form, request, response);
		    HTTPEndPointForm myForm = (HTTPEndPointForm)form;
		    myForm.init();	    

	    	// Retrieving the data from the datamodel
		    HTTPEndPointTreeNode node = (HTTPEndPointTreeNode)findManagementTreeNode(request);
		    ManagementFacade facade = getManagementFacade();
		    
		    String domainName = null;
		    String serverName = null;
		    
		    // With no selected node, the endpoint fields stay as reset and setData is called with
		    // null domain and server names.
		    if(node!=null) {
		    	domainName = node.getDomainName();
		    	serverName = node.getServerName();
		    	
		    	HTTPEndPoint e = facade.getHTTPEndPoint(node.getDomainName(), node.getServerName(), node.getName());
		    	
				// Updating the form	
				myForm.setName(e.getName());
				myForm.setDescription(e.getDescription());
				myForm.setDefaultHost(e.getDefaultHost());
				myForm.setHttpEnabled(e.isHttpEnabled());
				// Backlog and port values are copied only when present. An endpoint without them
				// keeps the values the form had after init instead of receiving null.
				if (e.getHttpBacklog() != null)
					myForm.setHttpBacklog(e.getHttpBacklog());
				if (e.getHttpPort() != null)
					myForm.setHttpPort(e.getHttpPort());
				myForm.setHttpsEnabled(e.isHttpsEnabled());
				if (e.getHttpsBacklog() != null)
					myForm.setHttpsBacklog(e.getHttpsBacklog());
				if (e.getHttpsPort() != null)
					myForm.setHttpsPort(e.getHttpsPort());
				myForm.setVirtualHost(e.getVirtualHost());
				myForm.setAjpv13Enabled(e.isAjpv13Enabled());
						
				myForm.setKeyStoreName(e.getKeystoreName());
				myForm.setRequireConfidentiality(e.isRequireConfidentiality());
				myForm.setRequireIntegrity(e.isRequireIntegrity());
				myForm.setRequireTrustInClient(e.isRequireTrustInClient());
				myForm.setRequireTrustInServer(e.isRequireTrustInServer());
				myForm.setSslProtocol(e.getSslProtocol());
				myForm.setTrustStoreName(e.getTruststoreName());
		    }
		    
		    // This runs whether or not a node was found, so the store choices are set on every
		    // init.
		    setData(myForm, facade, domainName, serverName);
		    
		    return mapping.findForward("success");
		  }
	 
	 /**
	  * Fills the key store and trust store choices from the facade for one domain and server. Both
	  * init paths call it last, after the other form fields are set.
	  */
	 private void setData(HTTPEndPointForm form, ManagementFacade facade, String domainName, String serverName) {
		 form.setAvailableKeyStores(facade.getSSLKeyStoreNames(domainName, serverName));
		 
		 form.setAvailableTrustStores(facade.getSSLTrustStoreNames(domainName, serverName));
	 }
	 
	 public ActionForward save(
			  ActionMapping mapping, ActionForm form, HttpServletRequest request, HttpServletResponse response) throws Exception {

		    HTTPEndPointForm myForm = (HTTPEndPointForm)form;
		    
		    // If the form check fails, the user returns to the mapping's input page and no command
		    // is built.
		    if (!validate(myForm, mapping, request)) {
		      return new ActionForward(mapping.getInput());
		    }
		    
		    // The node supplies only the server name here; the endpoint to change is named by the
		    // form.
		    HTTPEndPointTreeNode node = (HTTPEndPointTreeNode)findManagementTreeNode(request);

		    ManagementFacade facade = this.getManagementFacade();
		    String serverName = node.getServerName();
		    
		    Management mgmt = this.getManagementEJB();
		    
		    A cmd = new HTTPChangeEndpointCommandImpl();
		    
		  	cmd.setServerName(serverName);
		  	cmd.setManagementEJB(mgmt);
		  	cmd.setManagementCommandLog(new a(log));	  	
		  	cmd.setName(myForm.getName());
		  	cmd.setDescription(myForm.getDescription());
		  	cmd.setDefaultHost(myForm.getDefaultHost());
		  	cmd.setHttpEnabled(myForm.isHttpEnabled());
		  	// Numbers are sent as strings by appending "", so a port of 8080 becomes "8080". save
		  	// sends backlog and port for HTTP and HTTPS even when that protocol is disabled,
		  	// whereas create skips them.
		  	cmd.setHttpBacklog(myForm.getHttpBacklog() + "");
		  	cmd.setHttpPort(myForm.getHttpPort() + "");
		  	cmd.setHttpsEnabled(myForm.isHttpsEnabled());
		  	cmd.setHttpsBacklog(myForm.getHttpsBacklog() + "");
		  	cmd.setHttpsPort(myForm.getHttpsPort() + "");
		  	cmd.setVirtualHost(myForm.getVirtualHost());
		  	cmd.setAjpEnabled(myForm.isAjpv13Enabled());
		  	cmd.setKeystoreName(myForm.getKeyStoreName());
			cmd.setTruststoreName(myForm.getTrustStoreName());
			cmd.setSslProtocol(myForm.getSslProtocol());
			cmd.setRequireConfidentiality(myForm.isRequireConfidentiality());
			cmd.setRequireIntegrity(myForm.isRequireIntegrity());
			cmd.setRequireTrustInClient(myForm.isRequireTrustInClient());
			cmd.setRequireTrustInServer(myForm.isRequireTrustInServer());
		  	
		  	if (!cmd.validate()) {
		  		throw new JMXCommandValidationException("HTTPChangeEndpointCommand not valid while trying to save HTTP Endpoint");
		  	}
		  	
		  	try {
		  		cmd.execute();
		  	} catch (Exception e) {
		  		e.printStackTrace();
		  		throw new JMXCommunicationException("Error while trying to save HTTP Endpoint", e);
		  	}	  	
		  	
		  	// The form is marked clean only after execute succeeds. If any exception is thrown, it
		  	// keeps its dirty state.
		  	myForm.setDirty(false);
		  	return mapping.findForward("save");
		  }
	 
	 public ActionForward create(
			  ActionMapping mapping, ActionForm form, HttpServletRequest request, HttpServletResponse response) throws Exception {
		  	 
		 HTTPEndPointForm myForm = (HTTPEndPointForm)form;
		 
		 if (!validate(myForm, mapping, request)) {
			 return new ActionForward(mapping.getInput());
		 }
		    	  
		 // create runs with the parent HTTP node selected, not an endpoint node, so the cast is to
		 // HTTPTreeNode.
		 HTTPTreeNode node = (HTTPTreeNode)findManagementTreeNode(request);

		 ManagementFacade facade = this.getManagementFacade();
		 String serverName = node.getServerName();
		    
		 Management mgmt = this.getManagementEJB();
		    
		 B cmd = new HTTPCreateEndpointCommandImpl();
		    
		 cmd.setServerName(serverName);
		 cmd.setManagementEJB(mgmt);
		 cmd.setManagementCommandLog(new a(log));	  	
		 cmd.setName(myForm.getName());
		 cmd.setDescription(myForm.getDescription());
		 cmd.setDefaultHost(myForm.getDefaultHost());
		 
		 cmd.setHttpEnabled(myForm.isHttpEnabled());
		 // Backlog and port are passed only for an enabled protocol. With HTTP disabled, this
		 // method never sets the command's HTTP backlog and port.
		 if (myForm.isHttpEnabled()) {
			 cmd.setHttpBacklog(myForm.getHttpBacklog() + "");
			 cmd.setHttpPort(myForm.getHttpPort() + "");
		 }
		 cmd.setHttpsEnabled(myForm.isHttpsEnabled());
		 if (myForm.isHttpsEnabled()) {
			 cmd.setHttpsBacklog(myForm.getHttpsBacklog() + "");
			 cmd.setHttpsPort(myForm.getHttpsPort() + "");
		 }
		  	cmd.setVirtualHost(myForm.getVirtualHost());
		  	cmd.setAjpEnabled(myForm.isAjpv13Enabled());
		  	cmd.setKeystoreName(myForm.getKeyStoreName());
			cmd.setTruststoreName(myForm.getTrustStoreName());
			cmd.setSslProtocol(myForm.getSslProtocol());
			cmd.setRequireConfidentiality(myForm.isRequireConfidentiality());
			cmd.setRequireIntegrity(myForm.isRequireIntegrity());
			cmd.setRequireTrustInClient(myForm.isRequireTrustInClient());
			cmd.setRequireTrustInServer(myForm.isRequireTrustInServer());
		  	
		  	if (!cmd.validate()) {
		  		throw new JMXCommandValidationException("HTTPCreateEndpointCommand not valid while trying to create HTTP Endpoint");
		  	}
		  	
		  	try {
		  		cmd.execute();
		  	} catch (Exception e) {
		  		throw new JMXCommunicationException("Error while trying to create HTTP Endpoint", e);
		  	}	  	
		  	
		  	return mapping.findForward("create");
		  }
	 
	 public ActionForward delete(
			  ActionMapping mapping, ActionForm form, HttpServletRequest request, HttpServletResponse response) throws Exception {
		  
		    HTTPEndPointForm myForm = (HTTPEndPointForm)form;
		    
		    Management mgmt = this.getManagementEJB();
		    
		    // The endpoint to remove is named by the form, not by the node; the node supplies only
		    // the server name.
		    HTTPEndPointTreeNode node = (HTTPEndPointTreeNode)findManagementTreeNode(request);
		    String serverName = node.getServerName();
		    
		    C cmd = new HTTPRemoveEndpointCommandImpl();
		    
		  	cmd.setServerName(serverName);
		  	cmd.setManagementEJB(mgmt);
		  	cmd.setManagementCommandLog(new a(log));
		  	
		  	cmd.setName(myForm.getName());
		  	
		  	if (!cmd.validate()) {
		  		throw new JMXCommandValidationException("HTTPRemoveEndpointCommand not valid while trying to remove HTTP Endpoint");
		  	}
		  	
		  	try {
		  		cmd.execute();
		  	} catch (Exception e) {
		  		throw new JMXCommunicationException("Error while trying to remove HTTP Endpoint", e);
		  	}	  	
		    
		    return mapping.findForward("delete");
		}
	 
	 /**
	  * Toggling HTTP, HTTPS or AJPv13 only redisplays the page with the submitted form values.
	  * Nothing reaches the server until save or create runs.
	  */
	 public ActionForward httpEnabledChanged(
			  ActionMapping mapping,
			  ActionForm form,
			  HttpServletRequest request,
			  HttpServletResponse response)
			  throws Exception {
			  	  
			 return mapping.findForward("success");
		}
	 
	 public ActionForward httpsEnabledChanged(
			  ActionMapping mapping,
			  ActionForm form,
			  HttpServletRequest request,
			  HttpServletResponse response)
			  throws Exception {
			  	  
			 return mapping.findForward("success");
		}
	 
	 public ActionForward ajpv13EnabledChanged(
			  ActionMapping mapping,
			  ActionForm form,
			  HttpServletRequest request,
			  HttpServletResponse response)
			  throws Exception {
			  	  
			 return mapping.findForward("success");
		}
}
