/*
 * Struts dispatch actions for one SSL key store page, covering showing, saving, creating and
 * removing a store, and removing selected certificates from it. Each handler casts the form to
 * SSLKeyStoreForm. All but initCreate and createCertificate read the server, and sometimes the
 * domain and store name, from the management tree node found for the request. Changes reach the
 * server through command objects that are set up with setters and run by execute(); delete,
 * deleteCertificate and create call validate() first and wrap failures in JMX exceptions. Each
 * handler returns a named forward, or the input page when form validation fails.
 */
package com.obnefen.eas.management3.struts.security;

import com.obnefen.eas.api.l.Ab;
import com.obnefen.eas.api.l.xb;
import com.obnefen.eas.api.l.yb;
import com.obnefen.eas.api.l.zb;
import com.obnefen.eas.management3.JMXCommandValidationException;
import com.obnefen.eas.management3.JMXCommunicationException;
import com.obnefen.eas.management3.datamodel.SSLCertificate;
import com.obnefen.eas.management3.facade.ManagementFacade;
import com.obnefen.eas.management3.struts.ManagementAction;
import com.obnefen.eas.management3.treemodel.security.SSLKeyStoreTreeNode;
import com.obnefen.eas.security.SSLKeyStore;
import com.obnefen.eas.toolcommands.a.b;
import com.obnefen.eas.toolcommands.a.c;
import com.obnefen.eas.toolcommands.a.d;
import com.obnefen.eas.toolcommands.a.e;
import com.obnefen.eas.util.a;
import com.obnefen.eas.util.w;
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

public class SSLKeyStoreAction extends ManagementAction {

	/**
	 * Shared by every handler and wrapped into the management command log of each command that
	 * takes one.
	 */
	static final Category log = Category.getInstance( SSLKeyStoreAction.class );

	/**
	 * Prepares an empty form for a new store; local is cleared after init() because init() sets it
	 * to true.
	 */
	public ActionForward initCreate(
			ActionMapping mapping, ActionForm form,
			HttpServletRequest request,
			HttpServletResponse response )
			throws Exception
	{
		SSLKeyStoreForm f = (SSLKeyStoreForm) form;
		f.init();
		f.setLocal( false );
		return mapping.findForward( "success" );
	}

	/**
	 * Fills the form from the stored key store of the selected tree node; with no node found, the
	 * form keeps the defaults from init(), such as type JKS.
	 */
	public ActionForward init(
			ActionMapping mapping, ActionForm form,
			HttpServletRequest request,
			HttpServletResponse response )
			throws Exception
	{
		super.init( mapping, form, request, response );

		SSLKeyStoreForm f = (SSLKeyStoreForm) form;
		f.init();

		// The cast requires the selected node, when there is one, to be a key store node.
		SSLKeyStoreTreeNode node = (SSLKeyStoreTreeNode) findManagementTreeNode( request );
		ManagementFacade facade = getManagementFacade();
		if ( node != null ) {
			SSLKeyStore keystore = facade.getSSLKeyStore( node.getDomainName(),
					node.getServerName(), node.getName() );
			f.setName( keystore.getName() );
			f.setPath( keystore.getPath() );
			// The form receives w.maskPassword's result rather than the stored password; save
			// checks the posted value with w.isMaskedPassword and reads the stored password again.
			String pw = keystore.getPassword();
			if ( pw != null ) {
				f.setPassword( w.maskPassword( pw ) );
			}
			f.setType( keystore.getType() );
			f.setLocal( keystore.isLocal() );
			f.setKeyStore( keystore.getKeyStore() );
			// Stores shown through this handler always start with the trust store flag cleared.
			f.setTrustStore( false );
		}
		return mapping.findForward( "success" );
	}

	/**
	 * Builds a fresh SSLKeyStore from the form fields and hands it to a command addressed to the
	 * selected node's domain and server.
	 */
	public ActionForward save(
			ActionMapping mapping, ActionForm form,
			HttpServletRequest request,
			HttpServletResponse response )
			throws Exception
	{
		SSLKeyStoreForm f = (SSLKeyStoreForm) form;

		// Form errors send the user back to the input page before anything reaches the server.
		if ( !validate( f, mapping, request ) ) {
			return new ActionForward( mapping.getInput() );
		}

		// Save requires a selected key store node: its domain and server address the command, and
		// its name locates the stored password.
		SSLKeyStoreTreeNode node = (SSLKeyStoreTreeNode) findManagementTreeNode( request );
		xb command = new b();
		command.setManagementEJB( getManagementEJB() );
		command.setDomainName( node.getDomainName() );
		command.setServerName( node.getServerName() );
		SSLKeyStore keyStore = new SSLKeyStore();
		keyStore.setName( f.getName() );
		keyStore.setPath( f.getPath() );

		ManagementFacade facade = getManagementFacade();
		String pw = f.getPassword();
		// a masked password means it was not changed, so keep the stored one
		if ( w.isMaskedPassword( pw ) ) {
			// The stored copy is looked up by the node's name, not the form's, so a renamed store
			// keeps the password of the store it was opened from.
			SSLKeyStore storedKeyStore = facade.getSSLKeyStore( node.getDomainName(),
					node.getServerName(), node.getName() );
			pw = storedKeyStore.getPassword();
		}
		keyStore.setPassword( pw );
		keyStore.setLocal( f.isLocal() );
		keyStore.setTrustStore( f.isTrustStore() );
		keyStore.setType( f.getType() );
		command.setSSLKeystore( keyStore );

		command.execute();
		return mapping.findForward( "save" );
	}

	/**
	 * Removes the store named in the form from the node's server; a failed validate() and a failed
	 * execute() raise different exceptions, and the latter keeps the cause.
	 */
	public ActionForward delete(
			ActionMapping mapping, ActionForm form,
			HttpServletRequest request,
			HttpServletResponse response )
			throws Exception
	{
		SSLKeyStoreForm f = (SSLKeyStoreForm) form;
		Management managementEJB = getManagementEJB();
		String serverName = findManagementTreeNode( request ).getServerName();
		Ab cmd = new e();
		cmd.setServerName( serverName );
		cmd.setManagementEJB( managementEJB );
		cmd.setManagementCommandLog( new a( log ) );
		cmd.setName( f.getName() );
		if ( !cmd.validate() ) {
			throw new JMXCommandValidationException(
					"SSLRemoveKeyStoreCommand not valid while trying to remove SSL KeyStore" );
		}
		try {
			cmd.execute();
		} catch ( Exception e ) {
			e.printStackTrace();
			throw new JMXCommunicationException(
					"Error while trying to remove SSL KeyStore", e );
		}

		return mapping.findForward( "delete" );
	}

	/**
	 * Runs one command for each row flagged for deletion, then drops those rows from the form's
	 * certificate table.
	 */
	public ActionForward deleteCertificate(
			ActionMapping mapping, ActionForm form,
			HttpServletRequest request,
			HttpServletResponse response )
			throws Exception
	{
		SSLKeyStoreForm f = (SSLKeyStoreForm) form;
		TableList tableList = f.getCertificateList();
		List removeList = new ArrayList();
		String serverName = findManagementTreeNode( request ).getServerName();
		// Delete flags arrive as strings, and new Boolean(String) is true only for "true" in any
		// case; with flags ["false", "TRUE"], only row 1 is acted on.
		for ( int i = 0; i < tableList.getDeleteElement().size(); i++ ) {
			Boolean deleteFlag = new Boolean( (String) tableList.getDeleteElement().get( i ) );
			if ( deleteFlag.booleanValue() ) {
				// Rows are collected instead of removed here, because removing inside the loop
				// would shift indexes so that getElement(i) and the flag at i no longer match.
				SSLCertificate certificate = (SSLCertificate) tableList.getElement( i );
				removeList.add( certificate );
				Management managementEJB = getManagementEJB();
				zb cmd = new d();
				cmd.setServerName( serverName );
				cmd.setManagementEJB( managementEJB );
				cmd.setManagementCommandLog( new a( log ) );
				cmd.setName( certificate.getAlias() );
				// The certificate is addressed by its alias within the store named in the form.
				cmd.setKeyStoreName( f.getName() );
				if ( !cmd.validate() ) {
					throw new JMXCommandValidationException(
							"SSLRemoveCertificateCommand not valid while trying to remove SSL Certificate" );
				}
				try {
					cmd.execute();
				} catch ( Exception e ) {
					e.printStackTrace();
					// The first failure ends the loop by throwing, and the table rows of
					// certificates already handled are not removed.
					throw new JMXCommunicationException(
							"Error while trying to remove SSL Certificate", e );
				}
			}
		}
		Iterator elements = removeList.iterator();
		while ( elements.hasNext() ) {
			SSLCertificate certificate = (SSLCertificate) elements.next();
			tableList.remove( certificate );
		}
		resetDeleteList( tableList, f );
		return mapping.findForward( "success" );
	}

	/**
	 * Creates a store on the node's server from the form; local and trust store are always sent as
	 * false, whatever the form holds.
	 */
	public ActionForward create(
			ActionMapping mapping, ActionForm form,
			HttpServletRequest request,
			HttpServletResponse response )
			throws Exception
	{

		SSLKeyStoreForm f = (SSLKeyStoreForm) form;
		if ( !validate( f, mapping, request ) ) {
			return new ActionForward( mapping.getInput() );
		}

		Management managementEJB = getManagementEJB();
		String serverName = findManagementTreeNode( request ).getServerName();
		yb cmd = new c();
		cmd.setServerName( serverName );
		cmd.setManagementEJB( managementEJB );
		cmd.setManagementCommandLog( new a( log ) );
		cmd.setName( f.getName() );
		cmd.setPassword( f.getPassword() );
		cmd.setType( f.getType() );
		cmd.setPath( f.getPath() );
		cmd.setLocal( false );
		cmd.setTrustStore( false );
		if ( !cmd.validate() ) {
			throw new JMXCommandValidationException(
					"SSLCreateKeyStoreCommand not valid while trying to create SSL KeyStore" );
		}
		try {
			cmd.execute();
		} catch ( Exception e ) {
			e.printStackTrace();
			throw new JMXCommunicationException(
					"Error while trying to create SSL KeyStore", e );
		}

		return mapping.findForward( "create" );
	}

	public ActionForward createCertificate(
			ActionMapping mapping, ActionForm form,
			HttpServletRequest request,
			HttpServletResponse response ) throws Exception
	{
		// Only forwards; neither form nor server state is touched.
		return mapping.findForward( "createcertificate" );
	}

}
