/*
 * Struts dispatch handlers for the list of SSL trust stores. init makes sure the trust-stores node
 * is the selected one, builds its children, fetches each child's SSLKeyStore through
 * ManagementFacade with a link to its tree node, and puts them in a TableList on SSLKeyStoresForm.
 * delete reads that same table from the form, runs a remove command from e for each row whose
 * delete flag is set, and then drops those rows. delete therefore relies on the list placed on the
 * form by an earlier init. create only forwards.
 */
package com.obnefen.eas.management3.struts.security;

import com.obnefen.eas.api.l.Ab;
import com.obnefen.eas.management3.JMXCommandValidationException;
import com.obnefen.eas.management3.JMXCommunicationException;
import com.obnefen.eas.management3.facade.ManagementFacade;
import com.obnefen.eas.management3.struts.ManagementAction;
import com.obnefen.eas.management3.treemodel.ManagementTreeNode;
import com.obnefen.eas.management3.treemodel.security.SSLTrustStoreTreeNode;
import com.obnefen.eas.management3.treemodel.security.SSLTrustStoresTreeNode;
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

/**
 * Handlers share the class logger and the selected management tree node.
 */
public class SSLTrustStoresAction extends ManagementAction {

	static final Category log = Category.getInstance(SSLTrustStoresAction.class.getName());

	public SSLTrustStoresAction() {

	}

	public ActionForward init(ActionMapping mapping, ActionForm form, HttpServletRequest req, HttpServletResponse res)
			throws Exception {
		super.init(mapping, form, req, res);

		SSLKeyStoresForm sslKeyStoresForm = (SSLKeyStoresForm) form;
		sslKeyStoresForm.init();
		ManagementTreeNode managementTreeNode = findManagementTreeNode(req);
		// We have been called without the trust stores node selected, so
		// find the trust stores node ourself and remember it.
		if (!(managementTreeNode instanceof SSLTrustStoresTreeNode)) {
			managementTreeNode = getSSLTrustStoresNode(req);
			// The found trust-stores node is selected so it becomes the node later handlers read
			// the server name from.
			selectNode(req, managementTreeNode);
		}
		// we need to build up the treemodel
		managementTreeNode.addChildren();

		ManagementFacade managementFacade = getManagementFacade();
		List list = new ArrayList();
		// Every child must be an SSLTrustStoreTreeNode or the cast throws; with no children the
		// table is simply empty.
		Iterator it = managementTreeNode.getChildren().iterator();
		while (it.hasNext()) {
			SSLTrustStoreTreeNode trustStore = (SSLTrustStoreTreeNode) it.next();
			SSLKeyStore keystore = managementFacade.getSSLKeyStore(trustStore.getDomainName(), trustStore.getServerName(), trustStore
					.getName());
			// Each keystore row carries the link to its own tree node, built from that child by
			// calculateNodeLink.
			keystore.setLink(calculateNodeLink(trustStore));
			list.add(keystore);
		}

		TableList tablelist = new TableList("name");
		tablelist.setElements(list);

		// The form's list is replaced on every init, so earlier delete flags and rows are
		// discarded.
		sslKeyStoresForm.setList(tablelist);
		return mapping.findForward("success");
	}

	public ActionForward create(ActionMapping mapping, ActionForm form, HttpServletRequest req, HttpServletResponse res)
			throws Exception {
		return mapping.findForward("create");
	}

	/**
	 * Server name comes from the selected node, which after init is the trust-stores node.
	 */
	public ActionForward delete(ActionMapping mapping, ActionForm form, HttpServletRequest req, HttpServletResponse res)
			throws Exception {

		SSLKeyStoresForm sslKeyStoresForm = (SSLKeyStoresForm) form;
		TableList list = sslKeyStoresForm.getList();

		ManagementTreeNode managementTreeNode = findManagementTreeNode(req);
		String serverName = managementTreeNode.getServerName();

		List removeList = new ArrayList();
		int i = 0;
		while (i < list.getDeleteElement().size()) {
			// Only a flag string equal to "true" ignoring case selects a row; for flags ["false",
			// "true"] only row 1's store is removed, by its getName().
			if (new Boolean((String) list.getDeleteElement().get(i)).booleanValue()) {
				SSLKeyStore entry = (SSLKeyStore) list.getElement(i);
				removeList.add(entry);
				// A fresh command is built for each flagged store.
				Management managementEJB = getManagementEJB();
				Ab removeKeyStoreCommand = new e();
				removeKeyStoreCommand.setServerName(serverName);
				removeKeyStoreCommand.setManagementEJB(managementEJB);
				removeKeyStoreCommand.setManagementCommandLog(new a(log));
				removeKeyStoreCommand.setName(entry.getName());
				if (removeKeyStoreCommand.validate()) {
					try {
						removeKeyStoreCommand.execute();
					} catch (Exception e) {
						e.printStackTrace();
						throw new JMXCommunicationException("Error while trying to remove SSL KeyStore", e);
					}
				} else {
					throw new JMXCommandValidationException("SSLRemoveKeyStoreCommand not valid while trying to remove SSL KeyStore");

				}

			}
			i++;
		}

		// Rows are removed only after the loop so flag indices and getElement(i) stay aligned
		// during it.
		Iterator it = removeList.iterator();
		while (it.hasNext()) {
			list.remove(it.next());
		}
		// Called after the removals so it works on the shortened table.
		resetDeleteList(list, sslKeyStoresForm);
		return mapping.findForward("delete");
	}
}
