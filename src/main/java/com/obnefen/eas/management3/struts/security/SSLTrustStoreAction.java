/*
 * Struts dispatch handlers for one SSL trust store in the management console. init loads the store
 * for the selected SSLTrustStoreTreeNode through ManagementFacade and copies it into
 * SSLKeyStoreForm, while save and create validate that form and pass its fields to the server
 * through command objects. delete and deleteCertificate remove the store, or the certificates
 * flagged in the form's table. Every handler except initCreate and createCertificate reads the
 * selected tree node via findManagementTreeNode(req) for server (and sometimes domain) names.
 * Commands are given server, EJB, log and name, then validate() is called before execute(); a
 * false validate throws JMXCommandValidationException, and an execute failure is rethrown as
 * JMXCommunicationException.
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
import com.obnefen.eas.management3.treemodel.ManagementTreeNode;
import com.obnefen.eas.management3.treemodel.security.SSLTrustStoreTreeNode;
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

public class SSLTrustStoreAction extends ManagementAction {

	/**
	 * Class-wide logger, wrapped in a new a(log) for each command's setManagementCommandLog.
	 */
	static final Category log = Category.getInstance(SSLTrustStoreAction.class.getName());

	public SSLTrustStoreAction() {

	}

	/**
	 * Prepares the form for a new store: it is reset and marked non-local, the same local value
	 * that create later forces on the command.
	 */
	public ActionForward initCreate(ActionMapping mapping, ActionForm form, HttpServletRequest req, HttpServletResponse res)
			throws Exception {
		SSLKeyStoreForm sslKeyStoreForm = (SSLKeyStoreForm) form;
		sslKeyStoreForm.init();
		sslKeyStoreForm.setLocal(false);
		return mapping.findForward("success");
	}

	/**
	 * super.init runs first, then the form is reset and, only if a trust-store node is selected,
	 * filled from the stored keystore; with no node the form keeps its reset state.
	 */
	public ActionForward init(ActionMapping mapping, ActionForm form, HttpServletRequest req, HttpServletResponse res)
			throws Exception {

		super.init(mapping, form, req, res);

		SSLKeyStoreForm sslKeyStoreForm = (SSLKeyStoreForm) form;
		sslKeyStoreForm.init();

		// The selected node must be an SSLTrustStoreTreeNode or the cast throws
		// ClassCastException; a null result passes the cast and skips the fill below.
		SSLTrustStoreTreeNode truststoreNode = (SSLTrustStoreTreeNode) findManagementTreeNode(req);
		ManagementFacade managementFacade = getManagementFacade();
		if (truststoreNode != null) {
			SSLKeyStore truststore = managementFacade.getSSLKeyStore(truststoreNode.getDomainName(), truststoreNode
					.getServerName(), truststoreNode.getName());
			sslKeyStoreForm.setName(truststore.getName());
			sslKeyStoreForm.setPath(truststore.getPath());
			sslKeyStoreForm.setLocal(truststore.isLocal());
			String password = truststore.getPassword();
			// A null stored password leaves the form's password as init() set it; otherwise the
			// form gets w.maskPassword's result, which save later recognises with
			// w.isMaskedPassword.
			if (password != null) {
				sslKeyStoreForm.setPassword(w.maskPassword(password));
			}
			sslKeyStoreForm.setType(truststore.getType());
			sslKeyStoreForm.setKeyStore(truststore.getKeyStore());
			// Stores loaded here are always marked as trust stores on the form; save copies this
			// flag back into the keystore it sends.
			sslKeyStoreForm.setTrustStore(true);
		}
		return mapping.findForward("success");
	}

	/**
	 * An invalid form returns to the mapping's input page without building any command; otherwise
	 * a new SSLKeyStore is filled from the form and handed to the command from b, whose execute()
	 * is called directly, so its exceptions propagate unwrapped.
	 */
	public ActionForward save(ActionMapping mapping, ActionForm form, HttpServletRequest req, HttpServletResponse res)
			throws Exception {
		// Trust store specific code
		xb command;
		SSLKeyStoreForm sslKeyStoreForm = (SSLKeyStoreForm) form;

		if (!this.validate(sslKeyStoreForm, mapping, req)) {
			return new ActionForward(mapping.getInput());
		}

		// The selected node supplies domain and server for the command and, for a masked password,
		// the name under which the stored password is reloaded.
		SSLTrustStoreTreeNode truststoreNode = (SSLTrustStoreTreeNode) findManagementTreeNode(req);

		command = new b();
		command.setManagementEJB(getManagementEJB());
		command.setDomainName(truststoreNode.getDomainName());
		command.setServerName(truststoreNode.getServerName());

		SSLKeyStore keystore = new SSLKeyStore();

		keystore.setName(sslKeyStoreForm.getName());
		keystore.setPath(sslKeyStoreForm.getPath());
		ManagementFacade managementFacade = getManagementFacade();

		String password = sslKeyStoreForm.getPassword();
		// A masked password was not changed by the user, so keep the stored one
		if (w.isMaskedPassword(password)) {
			// The lookup uses the node's name, not the form's, so an edited store name still keeps
			// the password of the store the node points to.
			password = managementFacade.getSSLKeyStore(truststoreNode.getDomainName(), truststoreNode.getServerName(),
					truststoreNode.getName()).getPassword();
		}
		keystore.setPassword(password);
		keystore.setLocal(sslKeyStoreForm.isLocal());
		keystore.setTrustStore(sslKeyStoreForm.isTrustStore());
		keystore.setType(sslKeyStoreForm.getType()); // TBD:allow only certain
		// values
		command.setSSLKeystore(keystore);

		command.execute();

		return mapping.findForward("save");
	}

	/**
	 * Removes the store named in the form from the selected node's server; only the server name,
	 * EJB and log are set on the command, no domain.
	 */
	public ActionForward delete(ActionMapping mapping, ActionForm form, HttpServletRequest req, HttpServletResponse res)
			throws Exception {

		SSLKeyStoreForm sslKeyStoreForm = (SSLKeyStoreForm) form;
		Management managementEJB = getManagementEJB();
		ManagementTreeNode managementTreeNode = findManagementTreeNode(req);
		String serverName = managementTreeNode.getServerName();
		Ab removeKeyStoreCommand = new e();
		removeKeyStoreCommand.setServerName(serverName);
		removeKeyStoreCommand.setManagementEJB(managementEJB);
		removeKeyStoreCommand.setManagementCommandLog(new a(log));

		removeKeyStoreCommand.setName(sslKeyStoreForm.getName());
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

		return mapping.findForward("delete");
	}

	/**
	 * Deletes every certificate whose flag in the table's delete list is set, then drops those
	 * rows from the form's table.
	 */
	public ActionForward deleteCertificate(ActionMapping mapping, ActionForm form, HttpServletRequest req, HttpServletResponse res)
			throws Exception {
		SSLKeyStoreForm sslKeyStoreForm = (SSLKeyStoreForm) form;
		TableList list = sslKeyStoreForm.getCertificateList();

		ManagementTreeNode managementTreeNode = findManagementTreeNode(req);
		String serverName = managementTreeNode.getServerName();

		List removeList = new ArrayList();
		int i = 0;
		while (i < list.getDeleteElement().size()) {
			// Each flag is parsed with new Boolean(String), so only "true" in any case counts; for
			// flags ["true", "false", "TRUE"] rows 0 and 2 are removed.
			if (new Boolean((String) list.getDeleteElement().get(i)).booleanValue()) {
				SSLCertificate entry = (SSLCertificate) list.getElement(i);
				removeList.add(entry);
				// A fresh command is built per certificate, naming the certificate alias and the
				// form's store name.
				Management managementEJB = getManagementEJB();
				zb removeCertificateCommand = new d();
				removeCertificateCommand.setServerName(serverName);
				removeCertificateCommand.setManagementEJB(managementEJB);
				removeCertificateCommand.setManagementCommandLog(new a(log));
				removeCertificateCommand.setName(entry.getAlias());
				removeCertificateCommand.setKeyStoreName(sslKeyStoreForm.getName());
				if (removeCertificateCommand.validate()) {
					try {
						removeCertificateCommand.execute();
					} catch (Exception e) {
						e.printStackTrace();
						throw new JMXCommunicationException("Error while trying to remove SSL Certificate", e);
					}
				} else {
					throw new JMXCommandValidationException("SSLRemoveCertificateCommand not valid while trying to remove SSL Certificate");

				}

			}
			i++;
		}

		// Rows leave the table only after the loop, so index i keeps matching both the flag list
		// and getElement(i) throughout; removing inside the loop would shift later rows.
		Iterator it = removeList.iterator();
		while (it.hasNext()) {
			list.remove(it.next());
		}
		// Called after the removals, so it sees the shortened table.
		resetDeleteList(list, sslKeyStoreForm);
		return mapping.findForward("success");
	}

	/**
	 * Validates the form, then sends its name, password, type and path with local forced false and
	 * trust store forced true.
	 */
	public ActionForward create(ActionMapping mapping, ActionForm form, HttpServletRequest req, HttpServletResponse res)
			throws Exception {
		SSLKeyStoreForm sslKeyStoreForm = (SSLKeyStoreForm) form;

		if (!this.validate(sslKeyStoreForm, mapping, req)) {
			return new ActionForward(mapping.getInput());
		}

		ManagementTreeNode managementTreeNode = findManagementTreeNode(req);
		String serverName = managementTreeNode.getServerName();

		Management managementEJB = getManagementEJB();
		yb createTrustStoreCommand = new c();
		createTrustStoreCommand.setServerName(serverName);
		createTrustStoreCommand.setManagementEJB(managementEJB);
		createTrustStoreCommand.setManagementCommandLog(new a(log));
		createTrustStoreCommand.setName(sslKeyStoreForm.getName());
		// The password goes through as entered; no masked-password check is made here, unlike
		// save.
		createTrustStoreCommand.setPassword(sslKeyStoreForm.getPassword());
		createTrustStoreCommand.setType(sslKeyStoreForm.getType());
		createTrustStoreCommand.setPath(sslKeyStoreForm.getPath());
		createTrustStoreCommand.setLocal(false);
		createTrustStoreCommand.setTrustStore(true);

		if (createTrustStoreCommand.validate()) {
			try {
				createTrustStoreCommand.execute();
			} catch (Exception e) {
				e.printStackTrace();
				throw new JMXCommunicationException("Error while trying to create SSL KeyStore", e);
			}
		} else {
			throw new JMXCommandValidationException("SSLCreateKeyStoreCommand not valid while trying to create SSL KeyStore");

		}

		return mapping.findForward("create");
	}

	/**
	 * Only forwards to the certificate creation page; no form or server work is done.
	 */
	public ActionForward createCertificate(ActionMapping mapping, ActionForm form, HttpServletRequest req, HttpServletResponse res)
			throws Exception {
		return mapping.findForward("createcertificate");
	}

}
