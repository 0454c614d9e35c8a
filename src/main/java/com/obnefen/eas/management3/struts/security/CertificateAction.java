/*
 * Struts action for the certificate pages of keystores and truststores. The init methods fill a
 * CertificateForm from request parameters and from the selected management tree node. The create
 * and delete methods build a management command from the form and run it against the server of
 * that tree node, then forward to the keystore or truststore view. Each command is validated
 * before it runs. A validation failure raises JMXCommandValidationException, and a failure during
 * execution is rethrown as JMXCommunicationException. algorithmChanged limits the signature
 * algorithms offered to those that match the chosen key algorithm.
 */
package com.obnefen.eas.management3.struts.security;

import com.obnefen.eas.api.l.wb;
import com.obnefen.eas.api.l.zb;
import com.obnefen.eas.management3.JMXCommandValidationException;
import com.obnefen.eas.management3.JMXCommunicationException;
import com.obnefen.eas.management3.struts.ManagementAction;
import com.obnefen.eas.management3.treemodel.LeafManagementTreeNode;
import com.obnefen.eas.management3.treemodel.ManagementTreeNode;
import com.obnefen.eas.toolcommands.a.d;
import com.obnefen.eas.util.a;

import javax.management.j2ee.Management;
import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;

import org.apache.log4j.Category;
import org.apache.struts.action.ActionForm;
import org.apache.struts.action.ActionForward;
import org.apache.struts.action.ActionMapping;

public class CertificateAction extends ManagementAction
{
	/**
	 * Logger passed, inside a new a instance, to setManagementCommandLog of every command this
	 * action builds.
	 */
	static final Category log = Category.getInstance(CertificateAction.class);

	/**
	 * Prepares an empty form for adding a certificate to the keystore or truststore selected in
	 * the tree. Unlike init, it does not call super.init.
	 */
	public ActionForward initCreate(ActionMapping mapping, ActionForm form,
			HttpServletRequest request, HttpServletResponse response)
			throws Exception
	{
		// Initialize the properties of the form before using them.
		CertificateForm certificateForm = (CertificateForm) form;

		certificateForm.init();

		String keyStoreType = request.getParameter("keyStoreType");

		certificateForm.setKeyStoreType(keyStoreType);

		// The cast below needs the found node to be a LeafManagementTreeNode, and any other node
		// type raises ClassCastException; the node's name becomes the target store name.
		ManagementTreeNode treeNode = findManagementTreeNode(request); // The requested node is the keystore/truststore to
		// which we want to add a new certificate.

		certificateForm.setKeyStoreName( ( (LeafManagementTreeNode) treeNode).getName());

		// Only these two key algorithms are offered; algorithmChanged relies on these exact
		// strings to pick the signature list.
		certificateForm.setAvailableAlgorithms(new String[]
		{ "DSA", "RSA" });

		// The initial signature list is the same RSA set that algorithmChanged sets for "RSA", so
		// the form starts with the RSA options.
		certificateForm.setAvailableSignAlgorithms(new String[]
		{ "MD2withRSA", "MD5withRSA", "SHA1withRSA" });

		return mapping.findForward("success");
	}

	/**
	 * Loads the form for an existing certificate. super.init runs before the form is reset and
	 * filled from the request.
	 */
	public ActionForward init(ActionMapping mapping, ActionForm form,
			HttpServletRequest request, HttpServletResponse response)
			throws Exception
	{
		super.init(mapping, form, request, response);

		// Parse request parameters

		CertificateForm certificateForm = (CertificateForm) form;

		certificateForm.init();

		String keyStoreType = request.getParameter("keyStoreType");

		certificateForm.setKeyStoreType(keyStoreType);

		ManagementTreeNode treeNode = findManagementTreeNode(request);

		certificateForm.setKeyStoreName( ( (LeafManagementTreeNode) treeNode).getName());

		// The alias becomes the form's name, which deleteCertificate later passes to the remove
		// command.
		String alias = request.getParameter("alias"); // The alias of the certificate, otherwise null

		certificateForm.setName(alias);

		String keyStoreName = request.getParameter("keyStoreName"); // The name of the keyStore containing the certificate

		// Replaces the store name just taken from the tree node, so the keyStoreName request
		// parameter decides the final value.
		certificateForm.setKeyStoreName(keyStoreName);

		return mapping.findForward("success");
	}

	/**
	 * Deletes the certificate named in the form from a keystore and goes back to the keystore
	 * view; deleteFromTrustStore differs only in the forward name.
	 */
	public ActionForward deleteFromKeyStore(ActionMapping mapping, ActionForm form,
			HttpServletRequest request, HttpServletResponse response)
			throws Exception
	{
		CertificateForm certificateForm = (CertificateForm) form;

		ManagementTreeNode treeNode = findManagementTreeNode(request);

		String serverName = treeNode.getServerName();

		this.deleteCertificate(certificateForm, serverName);

		return mapping.findForward("createkeystore");
	}

	public ActionForward deleteFromTrustStore(ActionMapping mapping, ActionForm form,
			HttpServletRequest request, HttpServletResponse response)
			throws Exception
	{
		CertificateForm certificateForm = (CertificateForm) form;

		ManagementTreeNode treeNode = findManagementTreeNode(request);

		String serverName = treeNode.getServerName();

		this.deleteCertificate(certificateForm, serverName);

		return mapping.findForward("createtruststore");
	}

	/**
	 * Builds the remove command from the form's name, store name and store password and runs it on
	 * serverName through the management EJB. It returns normally only when validate() succeeds and
	 * execute() throws nothing.
	 */
	protected void deleteCertificate(CertificateForm certificateForm, String serverName)
			throws Exception
	{
		Management server = super.getManagementEJB();

		zb certificateRemoveCommand = new d();

		certificateRemoveCommand.setServerName(serverName);

		certificateRemoveCommand.setManagementEJB(server);

		certificateRemoveCommand.setManagementCommandLog(new a(log));

		certificateRemoveCommand.setName(certificateForm.getName());

		certificateRemoveCommand.setKeyStoreName(certificateForm.getKeyStoreName());

		certificateRemoveCommand.setKeyStorePassword(certificateForm.getKeyStorePassword());

		// A command that fails validate() is never executed; that case raises
		// JMXCommandValidationException instead.
		if (certificateRemoveCommand.validate()) {
			try {
				certificateRemoveCommand.execute();
			}
			catch (Exception e) {
				// The stack trace is printed before the cause is rethrown inside
				// JMXCommunicationException, so the caller gets the original exception as its
				// cause.
				e.printStackTrace();

				throw new JMXCommunicationException(
						"Error while trying to remove SSL Certificate", e);
			}
		}
		else
			throw new JMXCommandValidationException(
					"SSLRemoveCertificateCommand not valid while trying to remove SSL Certificate");

	}

	/**
	 * Creates a certificate in a keystore. When the form fails validation, the request goes back
	 * to the input page and no command is built.
	 */
	public ActionForward createForKeyStore(ActionMapping mapping, ActionForm form,
			HttpServletRequest request, HttpServletResponse response)
			throws Exception
	{
		// Parse request parameters

		CertificateForm certificateForm = (CertificateForm) form;

		// Validate form

		if (!validate(certificateForm, mapping, request)) {
			// Return to page, validate() writes error messages in the request

			return new ActionForward(mapping.getInput());
		}

		// The server comes from the tree node, not from the form.
		ManagementTreeNode treeNode = findManagementTreeNode(request);

		String serverName = treeNode.getServerName();

		this.createCertificate(certificateForm, serverName);

		return mapping.findForward("createkeystore");
	}

	public ActionForward createForTrustStore(ActionMapping mapping, ActionForm form,
			HttpServletRequest request, HttpServletResponse response)
			throws Exception
	{
		// Parse request parameters

		CertificateForm certificateForm = (CertificateForm) form;

		// Validate form

		if (!validate(certificateForm, mapping, request)) {
			// Return to page, validate() writes error messages in the request

			return new ActionForward(mapping.getInput());
		}

		ManagementTreeNode treeNode = findManagementTreeNode(request);

		String serverName = treeNode.getServerName();

		this.createCertificate(certificateForm, serverName);

		return mapping.findForward("createtruststore");
	}

	/**
	 * Copies every certificate field from the form into the add command and runs it the same way
	 * deleteCertificate runs its command: validate, then execute, with the same two exception
	 * types on failure.
	 */
	protected void createCertificate(CertificateForm certificateForm, String serverName)
			throws Exception
	{
		Management server = super.getManagementEJB();

		// Create the SSLAddCertificateCommand and execute it

		wb certificateAddCommand = new com.obnefen.eas.toolcommands.a.a();

		certificateAddCommand.setServerName(serverName);

		certificateAddCommand.setManagementEJB(server);

		certificateAddCommand.setManagementCommandLog(new a(log));

		certificateAddCommand.setAlgorithm(certificateForm.getAlgorithm());

		certificateAddCommand.setCity(certificateForm.getCity());

		certificateAddCommand.setCountry(certificateForm.getCountry());

		certificateAddCommand.setDepartment(certificateForm.getDepartment());

		certificateAddCommand.setEmail(certificateForm.getEmail());

		certificateAddCommand.setKeysize(certificateForm.getKeysize());

		certificateAddCommand.setKeyStoreName(certificateForm.getKeyStoreName());

		certificateAddCommand.setName(certificateForm.getName());

		certificateAddCommand.setOrganisation(certificateForm.getOrganisation());

		// The form's password becomes the certificate's own password; the store password is set
		// separately below.
		certificateAddCommand.setCertPassword(certificateForm.getPassword());

		certificateAddCommand.setSignAlgorithm(certificateForm.getSignAlgorithm());

		certificateAddCommand.setValidMonths(certificateForm.getValidMonths());

		certificateAddCommand.setZip(certificateForm.getZip());

		certificateAddCommand.setKeyStorePassword(certificateForm.getKeyStorePassword());

		if (certificateAddCommand.validate()) {
			try {
				certificateAddCommand.execute();
			}
			catch (Exception e) {
				e.printStackTrace();

				throw new JMXCommunicationException(
						"Error while trying to create SSL Certificate", e);
			}
		}
		else
			throw new JMXCommandValidationException(
					"SSLAddCertificateCommand not valid while trying to create SSL Certificate");

	}

	/**
	 * Rebuilds the signature choices after the key algorithm changes. For example, "DSA" leaves
	 * only SHA1withDSA and "RSA" restores the three RSA variants. Any other value, including null,
	 * leaves the current list unchanged.
	 */
	public ActionForward algorithmChanged(ActionMapping mapping, ActionForm form,
			HttpServletRequest request, HttpServletResponse response)
			throws Exception
	{
		CertificateForm certificateForm = (CertificateForm) form;

		String algorithm = certificateForm.getAlgorithm();

		if ("DSA".equals(algorithm))
			certificateForm.setAvailableSignAlgorithms(new String[]
			{ "SHA1withDSA" });
		else if ("RSA".equals(algorithm))
			certificateForm.setAvailableSignAlgorithms(new String[]
			{ "MD2withRSA", "MD5withRSA", "SHA1withRSA" });

		return mapping.findForward("success");
	}

}
