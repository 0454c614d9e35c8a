/*
 * Struts action for a server's default SSL settings. init reads the current SSLProperties and the
 * names of the available keystores and truststores through ManagementFacade into an SSLForm. save
 * copies the form back into a new SSLProperties and stores it through the facade for the domain
 * and server of the selected tree node.
 */
package com.obnefen.eas.management3.struts.security;

import com.obnefen.eas.management3.datamodel.SSLProperties;
import com.obnefen.eas.management3.facade.ManagementFacade;
import com.obnefen.eas.management3.struts.ManagementAction;
import com.obnefen.eas.management3.treemodel.ManagementTreeNode;
import com.obnefen.eas.management3.treemodel.security.SSLTreeNode;

import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;

import org.apache.log4j.Category;
import org.apache.struts.action.ActionForm;
import org.apache.struts.action.ActionForward;
import org.apache.struts.action.ActionMapping;

public class SSLAction extends ManagementAction
{
	/**
	 * Logger declared for this action.
	 */
	static final Category log = Category.getInstance(SSLAction.class);

	/**
	 * Fills the SSL form for display. super.init runs first, then the form is reset before it is
	 * filled.
	 */
	public ActionForward init(ActionMapping mapping, ActionForm form,
			HttpServletRequest request, HttpServletResponse response)
			throws Exception
	{

		super.init(mapping, form, request, response);

		// Parse request parameters

		SSLForm sslForm = (SSLForm) form;

		sslForm.init();

		// Get the appropriate TreeNode

		SSLTreeNode treeNode = (SSLTreeNode) getSSLTreeNode(request);

		// When getSSLTreeNode yields null, the form stays as init() left it and the request still
		// forwards to "success".
		ManagementFacade facade = super.getManagementFacade();

		// Get the current values and set them into the sslForm.

		if (treeNode != null) {
			String domainName = treeNode.getDomainName();

			String serverName = treeNode.getServerName();

			// The domain and server come from the SSL tree node and select which server's defaults
			// are read.
			SSLProperties sslProperties = facade.getDefaultSSLProperties(domainName,
					serverName);

			sslForm.setDefaultCrypt(sslProperties.getDefaultCrypt());

			sslForm.setDefaultHash(sslProperties.getDefaultHash());

			sslForm.setDefaultKeyExchange(sslProperties.getDefaultKeyExchange());

			sslForm.setDefaultKeymanager(sslProperties.getDefaultKeymanager());

			sslForm.setDefaultKeystoreName(sslProperties.getDefaultKeystoreName());

			sslForm.setDefaultRequireConfidentiality(sslProperties.isDefaultRequireConfidentiality());

			sslForm.setDefaultRequireIntegrity(sslProperties.isDefaultRequireIntegrity());

			sslForm.setDefaultRequireTrustInClient(sslProperties.isDefaultRequireTrustInClient());

			sslForm.setDefaultRequireTrustInServer(sslProperties.isDefaultRequireTrustInServer());

			sslForm.setDefaultSslProtocol(sslProperties.getDefaultSslProtocol());

			sslForm.setDefaultTruststoreName(sslProperties.getDefaultTruststoreName());

			// Look for keystores and truststores and populate
			// our sslForm with the list of available keystores and
			// truststores.

			String[] sslKeyStores = facade.getSSLKeyStoreNames(domainName, serverName);

			// These names fill the keystore and truststore choices offered for the default store
			// names.
			sslForm.setAvailableKeystores(sslKeyStores);

			String[] sslTrustStores = facade.getSSLTrustStoreNames(domainName, serverName);

			sslForm.setAvailableTruststores(sslTrustStores);

			return mapping.findForward("success");
		}
		else
			return mapping.findForward("success");
	}

	/**
	 * Writes the form's values back as the server's default SSL settings without validating the
	 * form. The target comes from findManagementTreeNode rather than getSSLTreeNode and is used
	 * without a null check.
	 */
	public ActionForward save(ActionMapping mapping, ActionForm form,
			HttpServletRequest request, HttpServletResponse response)
			throws Exception
	{

		SSLForm sslForm = (SSLForm) form;

		ManagementTreeNode treeNode = findManagementTreeNode(request);

		ManagementFacade facade = super.getManagementFacade();

		String domainName = treeNode.getDomainName();

		String serverName = treeNode.getServerName();

		// A new SSLProperties is filled with every field that init displays, so all defaults are
		// written together.
		SSLProperties sslProperties = new SSLProperties();

		sslProperties.setDefaultCrypt(sslForm.getDefaultCrypt());

		sslProperties.setDefaultHash(sslForm.getDefaultHash());

		sslProperties.setDefaultKeyExchange(sslForm.getDefaultKeyExchange());

		sslProperties.setDefaultKeymanager(sslForm.getDefaultKeymanager());

		sslProperties.setDefaultKeystoreName(sslForm.getDefaultKeystoreName());

		sslProperties.setDefaultRequireConfidentiality(sslForm.getDefaultRequireConfidentiality());

		sslProperties.setDefaultRequireIntegrity(sslForm.getDefaultRequireIntegrity());

		sslProperties.setDefaultRequireTrustInClient(sslForm.getDefaultRequireTrustInClient());

		sslProperties.setDefaultRequireTrustInServer(sslForm.getDefaultRequireTrustInServer());

		sslProperties.setDefaultSslProtocol(sslForm.getDefaultSslProtocol());

		sslProperties.setDefaultTruststoreName(sslForm.getDefaultTruststoreName());

		facade.setDefaultSSLProperties(domainName, serverName, sslProperties);

		return mapping.findForward("success");
	}



}
