/*
 * Drives the statistics configuration page of one server. init and save both take the domain and
 * server from the session and fall back to Util when an attribute is missing. init reads the
 * statistics configurations through the management facade. It turns an entry named "all" into the
 * form's enable-all switch with that entry's interval and history, and shows the remaining entries
 * as a per-statistic list. save writes back either the single all-statistics setting or the
 * per-statistic list, depending on that switch.
 */
package com.obnefen.eas.management3.struts.console;

import com.obnefen.eas.management3.NavigationBarItem;
import com.obnefen.eas.management3.facade.ManagementFacade;
import com.obnefen.eas.management3.kernlet.StatsConfigDescription;
import com.obnefen.eas.management3.struts.ManagementAction;
import com.obnefen.eas.util.Util;

import java.util.LinkedList;
import java.util.List;

import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;
import javax.servlet.http.HttpSession;

import org.apache.log4j.Category;
import org.apache.struts.action.ActionForm;
import org.apache.struts.action.ActionForward;
import org.apache.struts.action.ActionMapping;

public class ConfigAction extends ManagementAction {
	final static Category log = Category.getInstance(com.obnefen.eas.management3.struts.console.ConfigAction.class);
	
	public ActionForward init(ActionMapping mapping, ActionForm form,
			HttpServletRequest request, HttpServletResponse response)
			throws Exception {
		
		HttpSession session = request.getSession();
		// Navigation bar
		List<NavigationBarItem> navigationBarData = new LinkedList<NavigationBarItem>();
		NavigationBarItem item = new NavigationBarItem();
		item.setText("Config");
		item.setLink(null);
		// The bar holds a single Config entry with no link, and it replaces whatever bar the
		// session held before.
		navigationBarData.add(0, item);
		session.setAttribute("navigation.bar.data", navigationBarData);
		
		ConfigForm configForm = (ConfigForm) form;
		configForm.init();
		
		ManagementFacade mf = getManagementFacade();
		
		String domainName = (String) session.getAttribute("domainName"); 
		String serverName = (String) session.getAttribute("serverName");

		if (domainName == null) {
			domainName = Util.getDomainName();
		}
		
		if (serverName == null) {
			serverName = Util.getServerName();
		}

		List<StatsConfigDescription> list =  mf.getStatisticsConfigurations(domainName, serverName);
		StatsConfigDescription enableAllStatsConfigDescription = null;
		// If several entries are named "all", each one overwrites the form values, and the last
		// one is the entry removed below.
		for (StatsConfigDescription currentConfigDescription : list) {
			if ("all".equals(currentConfigDescription.getName())) {
				configForm.setEnableAll(true);
				configForm.setIntervalAll(currentConfigDescription.getInterval());
				configForm.setHistoryAll(currentConfigDescription.getHistory());
				enableAllStatsConfigDescription = currentConfigDescription;
			}
		}
		
		if (enableAllStatsConfigDescription != null) {
			// Removing the "all" entry keeps it out of the per-statistic list, and this changes
			// the list the facade returned.
			list.remove(enableAllStatsConfigDescription);
		}
		
		configForm.setConfigList(list);
		
		return mapping.findForward("success");
	}

	public ActionForward save(ActionMapping mapping, ActionForm form,
			HttpServletRequest request, HttpServletResponse response)
			throws Exception {
		
		ConfigForm configForm = (ConfigForm) form;
		// When validation fails, the input page is shown again and nothing is written.
		if (!validate(configForm, mapping, request)) {
			return new ActionForward(mapping.getInput());
		}
		
		ManagementFacade mf = getManagementFacade();
		
		HttpSession session = request.getSession();
		String domainName = (String) session.getAttribute("domainName");
		String serverName = (String) session.getAttribute("serverName"); 
		
		if (domainName == null) {
			domainName = Util.getDomainName();
		}
		
		if (serverName == null) {
			serverName = Util.getServerName();
		}
		
		// When enable-all is on, the per-statistic list is not sent at all.
		if (configForm.isEnableAll()) {
			mf.enableAllStatistics(domainName, serverName, configForm.getIntervalAll(), configForm.getHistoryAll());
		} else {
			mf.enableStatistics(domainName, serverName, configForm.getConfigList());
		}
		
		return mapping.findForward("success");
	}

	public ActionForward enableAllChanged(ActionMapping mapping, ActionForm form,
			HttpServletRequest request, HttpServletResponse response)
			throws Exception {
		// Does no work of its own and only forwards to success.
		return mapping.findForward("success");
	}
}
