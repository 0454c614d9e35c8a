/*
 * Struts actions for one JVM page. init fills the name, vendor, version and system properties of
 * the selected JVM tree node. threaddump stores that JVM's thread dump as text, and statistics
 * attaches a dataset producer built from the server's JVM statistics. The jvm-prefixed methods
 * forward or delegate to these. Node details come from the management facade and data points from
 * the statistics facade.
 */
package com.obnefen.eas.management3.struts.appserver;

import com.obnefen.eas.management3.datamodel.JavaVM;
import com.obnefen.eas.management3.facade.ManagementFacade;
import com.obnefen.eas.management3.struts.ManagementAction;
import com.obnefen.eas.management3.treemodel.ManagementTreeNode;
import com.obnefen.eas.management3.treemodel.appserver.JVMTreeNode;

import java.util.List;

import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;

import org.apache.log4j.Category;
import org.apache.struts.action.ActionForm;
import org.apache.struts.action.ActionForward;
import org.apache.struts.action.ActionMapping;

public class JVMAction extends ManagementAction {
	final static Category log = Category.getInstance(JVMAction.class);

	public ActionForward init(ActionMapping mapping, ActionForm form, HttpServletRequest request, HttpServletResponse response) throws Exception {
		super.init(mapping, form, request, response);

		JVMForm jvmForm = (JVMForm) form;
		jvmForm.init();

		JVMTreeNode jvmTN = (JVMTreeNode) findManagementTreeNode(request);
		ManagementFacade mf = getManagementFacade();
		// With no selected JVM node the form stays as init left it, and the page is still
		// forwarded.
		if (jvmTN != null) {

			JavaVM jvm = mf.getJavaVM(jvmTN.getDomainName(), jvmTN
					.getServerName(), jvmTN.getName());
			jvmForm.setName(jvm.getName());
			jvmForm.setJavaVendor(jvm.getJavaVendor());
			jvmForm.setJavaVersion(jvm.getJavaVersion());

			jvmForm.setSystemProperties(mf.getSystemProperties(jvmTN
					.getDomainName(), jvmTN.getServerName(),jvmTN.getName()));

		}

		return mapping.findForward("success");
	}

	public ActionForward jvm(ActionMapping mapping, ActionForm form, HttpServletRequest request, HttpServletResponse response)
			throws Exception {
		return mapping.findForward("success");
	}

	public ActionForward jvmthreaddump(ActionMapping mapping, ActionForm form, HttpServletRequest request, HttpServletResponse response)
			throws Exception {
		return threaddump(mapping, form, request, response);
	}

	/**
	 * Does not reset the form, so fields set earlier stay in place. Only the thread dump text is
	 * replaced, and only when a JVM node is selected.
	 */
	public ActionForward threaddump(ActionMapping mapping, ActionForm form, HttpServletRequest request, HttpServletResponse response)
			throws Exception {

		JVMForm jvmForm = (JVMForm) form;
		JVMTreeNode jvmTN = (JVMTreeNode) findManagementTreeNode(request);
		ManagementFacade mf = getManagementFacade();
		if (jvmTN != null) {
			// The dump lines are joined with newlines, e.g. the lines "a" and "b" become "a\nb".
			String threadDumpString = String.join("\n", mf.getJavaVMThreadDump(jvmTN.getDomainName(), jvmTN.getServerName(),jvmTN.getName()));
			jvmForm.setThreadDumpData(threadDumpString);
		}

		return mapping.findForward("success");
	}

	public ActionForward jvmstatistics(ActionMapping mapping, ActionForm form, HttpServletRequest request, HttpServletResponse response)
			throws Exception {
		return statistics(mapping, form, request, response);
	}

	public ActionForward statistics(ActionMapping mapping, ActionForm form, HttpServletRequest request, HttpServletResponse response)
			throws Exception {
		JVMForm jvmForm = (JVMForm) form;
		
		ManagementTreeNode mtn = findManagementTreeNode(request);
		// The domain comes from the session attribute "domainName", not from the tree node; only
		// the server name is taken from the node.
		String selectedDomain = (String)request.getSession().getAttribute("domainName");
		List dataPoints = getStatisticsFacade().getJVMStatistics(selectedDomain, mtn.getServerName());
		// A null result sets the producer to null, so no producer from an earlier call remains on
		// the form.
		if (dataPoints != null) {
			jvmForm.setJvmDatasetProducer(new JVMDatasetProducer(dataPoints));
		} else {
			jvmForm.setJvmDatasetProducer(null);
		}

		return mapping.findForward("success");
	}

}
