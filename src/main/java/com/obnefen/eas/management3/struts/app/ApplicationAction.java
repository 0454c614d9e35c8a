/*
 * Struts action methods for one deployed application. init and initCreate fill an ApplicationForm,
 * either to edit an existing application or to start a new deployment. save, create and delete
 * each turn the form into a command that gets the server, the management EJB and a log wrapper,
 * then is validated and executed. A command that fails validation raises
 * JMXCommandValidationException, and any exception from execute is rethrown wrapped in
 * JMXCommunicationException. Before save and create hand the form's properties to a command,
 * addProperty folds the form's pending key/value pair into them; versionChanged reloads the
 * properties for another version.
 */
package com.obnefen.eas.management3.struts.app;

import com.obnefen.eas.api.l.c;
import com.obnefen.eas.api.l.f;
import com.obnefen.eas.api.l.h;
import com.obnefen.eas.management3.JMXCommandValidationException;
import com.obnefen.eas.management3.JMXCommunicationException;
import com.obnefen.eas.management3.datamodel.Application;
import com.obnefen.eas.management3.facade.ManagementFacade;
import com.obnefen.eas.management3.struts.ManagementAction;
import com.obnefen.eas.management3.treemodel.app.ApplicationTreeNode;
import com.obnefen.eas.toolcommands.archive.ArchiveChangeCommandImpl;
import com.obnefen.eas.toolcommands.archive.ArchiveDeployCommandImpl;
import com.obnefen.eas.toolcommands.archive.ArchiveUndeployCommandImpl;
import com.obnefen.eas.util.a;

import java.io.BufferedInputStream;
import java.io.BufferedOutputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;

import javax.management.j2ee.Management;
import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;

import org.apache.log4j.Category;
import org.apache.struts.action.ActionForm;
import org.apache.struts.action.ActionForward;
import org.apache.struts.action.ActionMapping;
import org.apache.struts.upload.FormFile;

public class ApplicationAction extends ManagementAction {

	/**
	 * Shared category for this action; save, create and delete each wrap it in a new log object
	 * for their command.
	 */
	static final Category log = Category.getInstance(com.obnefen.eas.management3.struts.app.ApplicationAction.class);

	/**
	 * Prepares the form for a new deployment: init() leaves newDeployment true, so
	 * ApplicationForm.validate will demand an archive on create. The domain comes from the
	 * session, and the server from the selected tree node, which is dereferenced without a null
	 * check here, unlike in init.
	 */
	public ActionForward initCreate(ActionMapping mapping, ActionForm form, HttpServletRequest request, HttpServletResponse response) throws Exception {
		ApplicationForm applicationForm = (ApplicationForm) form;
		applicationForm.init();
		ManagementFacade facade = getManagementFacade();
		String domainName = (String) request.getSession().getAttribute("domainName");

		setData(applicationForm, facade, domainName, findManagementTreeNode(request).getServerName());
		return mapping.findForward("success");
	}

	/**
	 * Loads an existing application into the form. newDeployment is set to false after init() so
	 * the archive check in ApplicationForm.validate is skipped. With no tree node selected, only
	 * the system name list is loaded, with null domain and server.
	 */
	public ActionForward init(ActionMapping mapping, ActionForm form, HttpServletRequest request, HttpServletResponse response) throws Exception {
		super.init(mapping, form, request, response);
		ApplicationForm applicationForm = (ApplicationForm) form;
		applicationForm.init();
		applicationForm.setNewDeployment(false);
		// The cast is unchecked: a node of another class throws ClassCastException, while null
		// passes through to the check below.
		com.obnefen.eas.management3.treemodel.app.ApplicationTreeNode node = (com.obnefen.eas.management3.treemodel.app.ApplicationTreeNode) findManagementTreeNode(request);
		ManagementFacade facade = getManagementFacade();
		String domainName = null;
		String serverName = null;
		if (node != null) {
			domainName = node.getDomainName();
			serverName = node.getServerName();
			Application application = facade.getApplication(domainName, serverName, node.getName());
			applicationForm.setName(application.getDisplayName());
			applicationForm.setServerName(application.getServerName());
			// Properties are read for the active version; versionChanged repeats this lookup when
			// another version is picked.
			applicationForm.setPropertiesMap(facade.getApplicationProperties(node.getDomainName(), node.getServerName(), application.getSystemName(), application.getDisplayName(),
					application.getActiveVersion()));
			applicationForm.setSystemName(application.getSystemName());
			applicationForm.setVersions(application.getVersions());
			applicationForm.setActiveVersion(application.getActiveVersion());

		}

		setData(applicationForm, facade, domainName, serverName);
		return mapping.findForward("success");
	}

	/**
	 * Fills the choice list of system containers for the given domain and server; init may pass
	 * null for both.
	 */
	private void setData(ApplicationForm applicationForm, ManagementFacade facade, String domainName, String serverName) {
		applicationForm.setAvailableSystemNames(facade.getSystemContainerNames(domainName, serverName));
	}

	/**
	 * Applies changes to an existing application. Validation runs before the pending pair is
	 * stored, so on failure that pair stays in the form and the input page is shown again.
	 */
	public ActionForward save(ActionMapping mapping, ActionForm form, HttpServletRequest request, HttpServletResponse response) throws Exception {
		ApplicationForm applicationForm = (ApplicationForm) form;
		if (!validate(applicationForm, mapping, request)) {
			return new ActionForward(mapping.getInput());
		}
		// Store a property that was entered but not yet added
		addProperty(applicationForm, applicationForm.getAddedKey(), applicationForm.getAddedValue());
		// save
		Management management = getManagementEJB();
		// The command is built from form fields only; the active version chosen in the form
		// selects which version is changed.
		c command = new ArchiveChangeCommandImpl();

		command.setServerName(applicationForm.getServerName());
		command.setManagementEJB(management);
		command.setManagementCommandLog(new com.obnefen.eas.util.a(log));

		command.setAppName(applicationForm.getName());
		command.setVersion(applicationForm.getActiveVersion());
		command.setSystemName(applicationForm.getSystemName());

		command.setActivation(applicationForm.isActivate());
		command.setRestart(applicationForm.isRestart());
		command.setProperties(applicationForm.getPropertiesMap());

		// execute runs only after the command's own validate returns true.
		if (command.validate()) {
			try {
				command.execute();
			} catch (Exception e) {
				throw new JMXCommunicationException("Error while trying to change application", e);
			}

		} else {
			throw new JMXCommandValidationException("ArchiveChangeCommand not valid while trying to change application");
		}
		return mapping.findForward("save");
	}

	/**
	 * Deploys an uploaded archive. Unlike save, this stores the pending property before
	 * validation, so it is kept in the form if the input page is shown again. The upload is copied
	 * to a file in the JVM temp directory, and the command is given that file.
	 */
	public ActionForward create(ActionMapping mapping, ActionForm form, HttpServletRequest request, HttpServletResponse response) throws Exception {
		ApplicationForm applicationForm = (ApplicationForm) form;

		// Store a property that was entered but not yet added
		addProperty(applicationForm, applicationForm.getAddedKey(), applicationForm.getAddedValue());
		if (!validate(applicationForm, mapping, request)) {
			return new ActionForward(mapping.getInput());
		}

		Management management = getManagementEJB();
		FormFile archive = applicationForm.getArchive();
		// Example: with java.io.tmpdir set to /tmp and an upload named dir/app.ear, the file below
		// becomes /tmp/app.ear.
		java.lang.String tmpDir = System.getProperty("java.io.tmpdir");

		// only the base name of the uploaded file is used, so it stays inside the temp directory
		File file = new File(tmpDir + File.separator + new File(archive.getFileName()).getName());
		BufferedInputStream fin = null;
		FileOutputStream fout = null;
		BufferedOutputStream bos = null;

		try {
			fin = new BufferedInputStream(archive.getInputStream());
			fout = new FileOutputStream(file);
			bos = new BufferedOutputStream(fout);
			// Copies one byte per read until read returns -1 at end of stream; the buffered
			// streams keep each byte from going straight to the upload or the disk.
			int in = fin.read();
			while (in != -1) {
				bos.write(in);
				in = fin.read();
			}
			bos.flush();
		} catch (IOException ioe) {
			// a copy that failed part way is not deployed
			throw ioe;
		} finally {
			if (fin != null)
				fin.close();
			// bos is closed before fout, so what it still buffers goes into the open file stream.
			if (bos != null)
				bos.close();
			if (fout != null)
				fout.close();
		}

		// The command is built only after the archive has been fully written and its streams
		// closed.
		f command = new ArchiveDeployCommandImpl();

		command.setServerName(applicationForm.getServerName());
		command.setManagementEJB(management);
		command.setManagementCommandLog(new com.obnefen.eas.util.a(log));

		command.setAppName(applicationForm.getName());
		command.setSystemName(applicationForm.getSystemName());
		command.setVersion(applicationForm.getActiveVersion());

		command.setInputArchive(file);
		command.setActivation(applicationForm.isActivate());
		command.setRestart(applicationForm.isRestart());
		// These two switches default to true in ApplicationForm.init and are passed on unchanged.
		command.setXmlValidation(applicationForm.isValidate());
		command.setJspCompilation(applicationForm.isCompilejsp());
		command.setProperties(applicationForm.getPropertiesMap());

		if (command.validate()) {
			try {
				command.execute();
			} catch (Exception e) {
				throw new JMXCommunicationException("Error while trying to deploy application", e);
			} finally {
				// Runs after execute returns or throws, so the temp file is removed before this
				// method returns or rethrows.
				file.delete();
			}
		} else {
			// The command never read the file, so it is removed here before the validation
			// exception leaves.
			file.delete();
			throw new JMXCommandValidationException("ArchiveDeployCommand not valid while trying to deploy application");
		}
		return mapping.findForward("create");
	}

	/**
	 * Undeploys the form's active version of the application; no form validation runs before the
	 * command is built.
	 */
	public ActionForward delete(ActionMapping mapping, ActionForm form, HttpServletRequest request, HttpServletResponse response) throws Exception {
		ApplicationForm applicationForm = (ApplicationForm) form;

		Management management = getManagementEJB();

		h command = new ArchiveUndeployCommandImpl();

		command.setServerName(applicationForm.getServerName());
		command.setManagementEJB(management);
		command.setManagementCommandLog(new a(log));

		command.setAppName(applicationForm.getName());
		command.setSystemName(applicationForm.getSystemName());
		command.setAppVersion(applicationForm.getActiveVersion());
		command.setRestart(applicationForm.isRestart());

		if (command.validate()) {
			try {
				command.execute();
			} catch (Exception e) {
				throw new JMXCommunicationException("Error while trying to undeploy application", e);
			}
		} else {
			throw new JMXCommandValidationException("ArchiveUndeployCommand not valid while trying to undeploy application");
		}
		return mapping.findForward("delete");
	}

	/**
	 * Reloads the property map for the version now in activeVersion, replacing any properties
	 * edited but not saved. The domain is read from the session rather than a tree node.
	 */
	public ActionForward versionChanged(ActionMapping mapping, ActionForm form, HttpServletRequest request, HttpServletResponse response) throws Exception {
		ApplicationForm applicationForm = (ApplicationForm) form;

		applicationForm.setPropertiesMap(getManagementFacade().getApplicationProperties((String) request.getSession().getAttribute("domainName"), applicationForm.getServerName(),
				applicationForm.getSystemName(), applicationForm.getName(), applicationForm.getActiveVersion()));
		return mapping.findForward("success");
	}

	/**
	 * Handles the add button: stores the pending pair, then sets addPropertyClicked to true,
	 * overriding the false that the helper just set.
	 */
	public ActionForward addProperty(ActionMapping mapping, ActionForm form, HttpServletRequest request, HttpServletResponse response) throws Exception {

		ApplicationForm applicationForm = (ApplicationForm) form;
		addProperty(applicationForm, applicationForm.getAddedKey(), applicationForm.getAddedValue());
		applicationForm.setAttribute("addPropertyClicked", "true");
		return mapping.findForward("success");
	}

	/**
	 * The key and value arrive as arguments, so the form fields are cleared and addPropertyClicked
	 * reset to false first, even when nothing is added. A null or empty key adds nothing; an
	 * existing key has its value replaced, since Properties keeps one value per key. A non-empty
	 * key with a null value makes Properties.setProperty throw NullPointerException.
	 */
	protected void addProperty(ApplicationForm applicationForm, String key, String value) {
		applicationForm.setAttribute("addPropertyClicked", "false");
		applicationForm.setAddedKey(null);
		applicationForm.setAddedValue(null);
		if (key == null || key.length() == 0) {
			return;
		}
		applicationForm.setProperties(key, value);
	}
}
