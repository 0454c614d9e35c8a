/*
 * Struts dispatch actions for the page listing a server's SSL key stores. init makes sure the key
 * stores tree node is selected, loads its children and fetches each child's key store through the
 * facade into a name-keyed table with tree links. delete runs one command per flagged row and then
 * prunes the table. create only forwards to the page for a new store.
 */
package com.obnefen.eas.management3.struts.security;

import com.obnefen.eas.api.l.Ab;
import com.obnefen.eas.management3.JMXCommandValidationException;
import com.obnefen.eas.management3.JMXCommunicationException;
import com.obnefen.eas.management3.facade.ManagementFacade;
import com.obnefen.eas.management3.struts.ManagementAction;
import com.obnefen.eas.management3.treemodel.ManagementTreeNode;
import com.obnefen.eas.management3.treemodel.security.SSLKeyStoreTreeNode;
import com.obnefen.eas.management3.treemodel.security.SSLKeyStoresTreeNode;
import com.obnefen.eas.security.SSLKeyStore;
import com.obnefen.eas.toolcommands.a.e;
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

public class SSLKeyStoresAction extends ManagementAction {

	static final Category log = Category.getInstance( SSLKeyStoresAction.class );

	public ActionForward init(
			ActionMapping mapping, ActionForm form,
			HttpServletRequest request,
			HttpServletResponse response )
			throws Exception
	{

		super.init( mapping, form, request, response );

		SSLKeyStoresForm f = (SSLKeyStoresForm) form;
		// Clears the form before the list is rebuilt, so no rows from an earlier request remain.
		f.init();

		ManagementTreeNode node = findManagementTreeNode( request );

		// if the node is not the key stores node, switch to the SSL key stores node
		if ( !(node instanceof SSLKeyStoresTreeNode) ) {
			node = getSSLKeyStoresNode( request );
			// Selecting the substitute node keeps the tree selection in step with the page being
			// shown.
			selectNode(request, node);
		}

		// Children are loaded before they are iterated, and every child must be an
		// SSLKeyStoreTreeNode, or the cast below fails.
		node.addChildren();
		ManagementFacade facade = getManagementFacade();
		List keyStores = new ArrayList();
		Iterator i = node.getChildren().iterator();
		while ( i.hasNext() ) {
			SSLKeyStoreTreeNode keyStoreNode = (SSLKeyStoreTreeNode) i.next();
			// fetch the key store details for the node through the facade
			SSLKeyStore keyStore = facade.getSSLKeyStore( keyStoreNode.getDomainName(), keyStoreNode.getServerName(), keyStoreNode.getName() );
			// The link lets each table row open that store's own tree node.
			keyStore.setLink( calculateNodeLink( keyStoreNode ) );
			keyStores.add( keyStore );
		}
		TableList list = new TableList( "name" );
		list.setElements( keyStores );
		f.setList( list );
		return mapping.findForward( "success" );
	}

	public ActionForward create(
			ActionMapping mapping, ActionForm form,
			HttpServletRequest request,
			HttpServletResponse response )
			throws Exception
	{
		return mapping.findForward( "create" );
	}

	/**
	 * Removes each flagged store on the selected node's server; only the node's server name is
	 * read, so any node under that server works.
	 */
	public ActionForward delete(
			ActionMapping mapping, ActionForm form,
			HttpServletRequest request,
			HttpServletResponse response )
			throws Exception
	{
		SSLKeyStoresForm f = (SSLKeyStoresForm) form;
		TableList tableList = f.getList();

		ManagementFacade facade = getManagementFacade();
		String serverName = findManagementTreeNode( request ).getServerName();
		List removeList = new ArrayList();
		for ( int i = 0; i < tableList.getDeleteElement().size(); i++ ) {
			// Only a flag of "true", in any case, marks a row; any other string or null leaves the
			// row alone.
			Boolean deleteFlag = new Boolean( (String) tableList.getDeleteElement().get( i ) );
			if ( deleteFlag.booleanValue() ) {
				SSLKeyStore keyStore = (SSLKeyStore) tableList.getElement( i );
				// Gathered first and removed after the loop, so row indexes stay aligned with the
				// delete flags.
				removeList.add( keyStore );
				Management managementEJB = getManagementEJB();
				Ab cmd = new e();
				cmd.setServerName( serverName );
				cmd.setManagementEJB( managementEJB );
				cmd.setManagementCommandLog( new a( log ) );
				cmd.setName( keyStore.getName() );
				if ( !cmd.validate() ) {
					throw new JMXCommandValidationException(
							"SSLRemoveKeyStoreCommand not valid while trying to remove SSL KeyStore" );
				}
				try {
					cmd.execute();
				} catch ( Exception e ) {
					e.printStackTrace();
					// The first failure ends the loop by throwing, and rows already handled stay
					// in the table.
					throw new JMXCommunicationException(
							"Error while trying to remove SSL KeyStore", e );
				}
			}
		}
		Iterator elements = removeList.iterator();
		while ( elements.hasNext() ) {
			SSLKeyStore keyStore = (SSLKeyStore) elements.next();
			tableList.remove( keyStore );
		}
		// Called only after every flagged command has run and its row has been removed.
		resetDeleteList( tableList, f );
		return mapping.findForward( "delete" );
	}
}
