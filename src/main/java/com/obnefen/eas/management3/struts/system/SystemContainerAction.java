/*
 * Struts dispatch actions for a system container on a server: filling the edit and create pages,
 * and saving, creating, deleting and controlling the container. The init methods load container
 * data and choice lists through the ManagementFacade into a SystemContainerForm, and setData
 * supplies the security realm names and volume inflate strategies to both. The other methods build
 * one system command from the server name, the management EJB, a command log and the form's
 * container name and settings. They run validate() then execute() and return a forward named after
 * the operation. A failed validate() throws JMXCommandValidationException; a failed execute() is
 * rethrown as JMXCommunicationException.
 */
package com.obnefen.eas.management3.struts.system;

import com.obnefen.eas.api.l.Bb;
import com.obnefen.eas.api.l.Cb;
import com.obnefen.eas.api.l.Eb;
import com.obnefen.eas.api.l.Fb;
import com.obnefen.eas.api.l.Hb;
import com.obnefen.eas.api.l.Ib;
import com.obnefen.eas.management3.JMXCommandValidationException;
import com.obnefen.eas.management3.JMXCommunicationException;
import com.obnefen.eas.management3.datamodel.SystemContainer;
import com.obnefen.eas.management3.facade.ManagementFacade;
import com.obnefen.eas.management3.struts.ManagementAction;
import com.obnefen.eas.management3.treemodel.system.SystemContainerTreeNode;
import com.obnefen.eas.toolcommands.system.SystemChangeCommandImpl;
import com.obnefen.eas.toolcommands.system.SystemCreateCommandImpl;
import com.obnefen.eas.toolcommands.system.SystemRemoveCommandImpl;
import com.obnefen.eas.toolcommands.system.SystemRestartCommandImpl;
import com.obnefen.eas.toolcommands.system.SystemStartCommandImpl;
import com.obnefen.eas.toolcommands.system.SystemStopCommandImpl;
import com.obnefen.eas.util.a;

import javax.management.j2ee.Management;
import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;
import javax.servlet.http.HttpSession;

import org.apache.log4j.Category;
import org.apache.struts.action.ActionForm;
import org.apache.struts.action.ActionForward;
import org.apache.struts.action.ActionMapping;

/**
 * Keeps no instance fields; each request works only on its form, the session and the tree node.
 */
public class SystemContainerAction extends ManagementAction
{
  /**
   * Static logger; each command gets a wrapper around it as its command log.
   */
  static final Category log = Category.getInstance(SystemContainerAction.class);

  /**
   * Prepares an empty form for a new container. Domain and server are read from the session rather
   * than from a tree node, as the container does not exist yet. The form also gets the names of
   * the existing containers and the same choice lists as the edit page.
   */
  public ActionForward initCreate(ActionMapping mapping, ActionForm form, HttpServletRequest request, HttpServletResponse response) throws Exception
  {
    SystemContainerForm systemContainerForm = (SystemContainerForm) form;
    systemContainerForm.init();
    ManagementFacade managementFacade = this.getManagementFacade();
    HttpSession session = request.getSession();
    String domainName = (String) session.getAttribute("domainName");
    String serverName = (String) session.getAttribute("serverName");

    // retrieve all existing containers to check the new name is not already
    // used
    systemContainerForm.setExistingNames(managementFacade.getSystemContainerNames(domainName, serverName));

    // define all SecurityRealms and VolumeInflateStrategies that can be chosen
    this.setData(systemContainerForm, managementFacade, domainName, serverName);

    return mapping.findForward("success");
  }

  /**
   * Fills the form for the container whose tree node the request resolves to, copying each
   * setting, the state, the run level and the kernel flag from the facade. When no node is found,
   * the form stays empty from init() and domain and server fall back to the session attributes, so
   * the choice lists can still be loaded.
   */
  public ActionForward init(ActionMapping mapping, ActionForm form, HttpServletRequest request, HttpServletResponse response) throws Exception
  {
    super.init(mapping, form, request, response);
    SystemContainerForm systemContainerForm = (SystemContainerForm) form;
    systemContainerForm.init();

    SystemContainerTreeNode systemContainerTreeNode = (SystemContainerTreeNode) this.findManagementTreeNode(request);
    String domainName = null;
    String serverName = null;

    ManagementFacade managementFacade = this.getManagementFacade();
    if (systemContainerTreeNode != null)
    {
      // Domain and server are kept in locals for setData below, which runs in both branches.
      domainName = systemContainerTreeNode.getDomainName();
      serverName = systemContainerTreeNode.getServerName();
      SystemContainer systemContainer = managementFacade.getSystemContainer(systemContainerTreeNode.getDomainName(), systemContainerTreeNode.getServerName(), systemContainerTreeNode.getName());

      systemContainerForm.setName(systemContainer.getName());
      systemContainerForm.setDescription(systemContainer.getDescription());
      systemContainerForm.setFileMonitoringEnabled(systemContainer.isFileMonitoringEnabled());
      systemContainerForm.setFileMonitoringInterval(systemContainer.getFileMonitoringInterval());
      systemContainerForm.setSecurityRealm(systemContainer.getSecurityRealm());
      systemContainerForm.setVolumeInflateStrategy(systemContainer.getVolumeInflateStrategy());
      // State, run level and kernel flag are copied for display; of these, save sends the run
      // level and kernel flag back.
      systemContainerForm.setSystemState(systemContainer.getState());
      systemContainerForm.setContainerRunLevel(systemContainer.getContainerRunLevel());
      systemContainerForm.setKernelContainer(systemContainer.isKernelContainer());
    }
    else // no tree node, so open container page with empty content
    {
      HttpSession session = request.getSession();
      domainName = (String) session.getAttribute("domainName");
      serverName = (String) session.getAttribute("serverName");
    }

    // define all SecurityRealms and VolumeInflateStrategies that can be
    // chosen
    this.setData(systemContainerForm, managementFacade, domainName, serverName);

    return mapping.findForward("success");
  }

  /**
   * Loads the choice lists for the realm and inflate-strategy selections, both read for the given
   * domain and server, which come either from a tree node or from the session.
   */
  private void setData(SystemContainerForm systemContainerForm, ManagementFacade managementFacade, String domainName, String serverName)
  {
    systemContainerForm.setAvailableRealms(managementFacade.getSecurityRealmNames(domainName, serverName));
    systemContainerForm.setAvailableVolumeInflateStrategies(managementFacade.getAvailableVolumeInflateStrategies(domainName, serverName));
  }

  /**
   * Sends the edited settings as one change command. The server comes from the request's tree
   * node, which must exist for getServerName to be called. A failed form check returns to the
   * input page without sending anything.
   */
  public ActionForward save(ActionMapping mapping, ActionForm form, HttpServletRequest request, HttpServletResponse response) throws Exception
  {
    SystemContainerForm systemContainerForm = (SystemContainerForm) form;

    if (!this.validate(systemContainerForm, mapping, request))
      return new ActionForward(mapping.getInput());

    Management managementEJB = getManagementEJB();
    String serverName = this.findManagementTreeNode(request).getServerName();

    Bb command = new SystemChangeCommandImpl();

    command.setServerName(serverName);
    command.setManagementEJB(managementEJB);
    command.setManagementCommandLog(new a(SystemContainerAction.log));

    String name = systemContainerForm.getName();
    String description = systemContainerForm.getDescription();
    // The auto-restart flag sent to the command is the file monitoring checkbox itself.
    boolean autoRestart = systemContainerForm.isFileMonitoringEnabled();
    // Numbers go to the command as strings: run level 3 becomes "3". An interval of 60 becomes
    // "60" while monitoring is on, but "-1" when it is off, whatever interval the form still
    // holds.
    String runlevel = systemContainerForm.getContainerRunLevel() + "";

    // -1 disables file monitoring
    String monitoringInterval = systemContainerForm.isFileMonitoringEnabled() ? systemContainerForm.getFileMonitoringInterval() + "" : "-1";

    String securityRealm = systemContainerForm.getSecurityRealm();
    String volumeInflateStrategy = systemContainerForm.getVolumeInflateStrategy();
    boolean kernelContainer = systemContainerForm.isKernelContainer();

    command.setSystemName(name);
    command.setDescription(description);
    command.setAutoRestart(autoRestart);
    command.setContainerRunLevel(runlevel);
    command.setMonitoringInterval(monitoringInterval);

    command.setSecurityRealm(securityRealm);
    command.setVolumeInflateStrategy(volumeInflateStrategy);
    command.setKernelContainer(kernelContainer);

    // validate() runs on the fully built command, and execute() is called only when it passes, so
    // an invalid command never reaches the server.
    if (command.validate())
    {
      try
      {
        command.execute();
      }
      catch (Exception e)
      {
        e.printStackTrace();
        throw new JMXCommunicationException("Error while trying to save System Container", e);
      }
    }
    else
    {
      throw new JMXCommandValidationException("SystemChangeCommand not valid while trying to save System Container");
    }

    return mapping.findForward("save");
  }

  /**
   * Creates a container with a create command carrying name, description, auto-restart, interval,
   * realm, inflate strategy and run level. A failed form check returns to the input page;
   * otherwise the "create" forward is returned after execution.
   */
  public ActionForward create(ActionMapping mapping, ActionForm form, HttpServletRequest request, HttpServletResponse response) throws Exception
  {
    SystemContainerForm systemContainerForm = (SystemContainerForm) form;

    if (!this.validate(systemContainerForm, mapping, request))
      return new ActionForward(mapping.getInput());

    Management managementEJB = getManagementEJB();
    String serverName = this.findManagementTreeNode(request).getServerName();

    Cb command = new SystemCreateCommandImpl();

    command.setServerName(serverName);
    command.setManagementEJB(managementEJB);
    command.setManagementCommandLog(new a(SystemContainerAction.log));

    String name = systemContainerForm.getName();
    String description = systemContainerForm.getDescription();
    boolean autoRestart = systemContainerForm.isFileMonitoringEnabled();
    // Here the interval is sent as the form holds it, so 60 becomes "60" whether or not file
    // monitoring is enabled; autoRestart carries the enabled flag.
    String monitoringInterval = systemContainerForm.getFileMonitoringInterval() + "";
    String securityRealm = systemContainerForm.getSecurityRealm();
    String volumeInflateStrategy = systemContainerForm.getVolumeInflateStrategy();
    String runlevel = systemContainerForm.getContainerRunLevel() + "";

    command.setSystemName(name);
    command.setDescription(description);
    command.setAutoRestart(autoRestart);
    command.setMonitoringInterval(monitoringInterval);
    command.setSecurityRealm(securityRealm);
    command.setVolumeInflateStrategy(volumeInflateStrategy);
    command.setContainerRunLevel(runlevel);

    if (command.validate())
    {
      try
      {
        command.execute();
      }
      catch (Exception e)
      {
        e.printStackTrace();
        throw new JMXCommunicationException("Error while trying to create System Container", e);
      }
    }
    else
    {
      throw new JMXCommandValidationException("SystenCreateCommand not valid while trying to create System Container");
    }

    return mapping.findForward("create");
  }

  /**
   * Removes the container named in the form on the server of the request's tree node. No form
   * check runs, only the command's own validate().
   */
  public ActionForward delete(ActionMapping mapping, ActionForm form, HttpServletRequest request, HttpServletResponse response) throws Exception
  {
    SystemContainerForm systemContainerForm = (SystemContainerForm) form;

    Management managementEJB = getManagementEJB();
    String serverName = this.findManagementTreeNode(request).getServerName();

    Eb command = new SystemRemoveCommandImpl();

    command.setServerName(serverName);
    command.setManagementEJB(managementEJB);
    command.setManagementCommandLog(new a(SystemContainerAction.log));

    String name = systemContainerForm.getName();
    command.setSystemName(name);

    if (command.validate())
    {
      try
      {
        command.execute();
      }
      catch (Exception e)
      {
        throw new JMXCommunicationException("Error while trying to remove System Container", e);
      }
    }
    else
    {
      throw new JMXCommandValidationException("SystemRemoveCommand not valid while trying to remove System Container");
    }

    return mapping.findForward("delete");
  }

  /**
   * Makes no server call and returns the "success" forward, so the page is shown again with the
   * submitted values, for example after the auto-restart checkbox changed.
   */
  public ActionForward autoRestartChanged(ActionMapping mapping, ActionForm form, HttpServletRequest request, HttpServletResponse response) throws Exception
  {
    return mapping.findForward("success");
  }

  /**
   * Only returns the "success" forward; no command is built.
   */
  public ActionForward kernelContainerChanged(ActionMapping mapping, ActionForm form, HttpServletRequest request, HttpServletResponse response) throws Exception
  {
    return mapping.findForward("success");
  }

  /**
   * Starts the container named in the form; only that name and the server from the tree node
   * identify it.
   */
  public ActionForward start(ActionMapping mapping, ActionForm form, HttpServletRequest request, HttpServletResponse response) throws Exception
  {
    SystemContainerForm systemContainerForm = (SystemContainerForm) form;

    Management managementEJB = getManagementEJB();
    String serverName = this.findManagementTreeNode(request).getServerName();

    Hb command = new SystemStartCommandImpl();

    command.setServerName(serverName);
    command.setManagementEJB(managementEJB);
    command.setManagementCommandLog(new a(SystemContainerAction.log));

    String name = systemContainerForm.getName();
    command.setSystemName(name);

    if (command.validate())
    {
      try
      {
        command.execute();
      }
      catch (Exception e)
      {
        throw new JMXCommunicationException("Error while trying to start System Container", e);
      }
    }
    else
    {
      throw new JMXCommandValidationException("SystemStartCommand not valid while trying to start System Container");
    }

    return mapping.findForward("start");
  }

  /**
   * Restarts the container named in the form with one restart command and returns the "restart"
   * forward.
   */
  public ActionForward restart(ActionMapping mapping, ActionForm form, HttpServletRequest request, HttpServletResponse response) throws Exception
  {
    SystemContainerForm systemContainerForm = (SystemContainerForm) form;

    String serverName = this.findManagementTreeNode(request).getServerName();
    Management managementEJB = getManagementEJB();

    Fb command = new SystemRestartCommandImpl();

    command.setServerName(serverName);
    command.setManagementEJB(managementEJB);
    command.setManagementCommandLog(new a(SystemContainerAction.log));

    String name = systemContainerForm.getName();
    command.setSystemName(name);

    if (command.validate())
    {
      try
      {
        command.execute();
      }
      catch (Exception e)
      {
        throw new JMXCommunicationException("Error while trying to restart System Container", e);
      }
    }
    else
    {
      throw new JMXCommandValidationException("SystemRestartCommand not valid while trying to restart System Container");
    }

    return mapping.findForward("restart");
  }

  /**
   * Stops the container named in the form. As with start and restart, failures surface as
   * exceptions, and "stop" is returned only after execute() succeeded.
   */
  public ActionForward stop(ActionMapping mapping, ActionForm form, HttpServletRequest request, HttpServletResponse response) throws Exception
  {
    SystemContainerForm systemContainerForm = (SystemContainerForm) form;

    Management managementEJB = getManagementEJB();
    String serverName = this.findManagementTreeNode(request).getServerName();

    Ib command = new SystemStopCommandImpl();

    command.setServerName(serverName);
    command.setManagementEJB(managementEJB);
    command.setManagementCommandLog(new a(SystemContainerAction.log));

    String name = systemContainerForm.getName();
    command.setSystemName(name);

    if (command.validate())
    {
      try
      {
        command.execute();
      }
      catch (Exception e)
      {
        throw new JMXCommunicationException("Error while trying to stop System Container", e);
      }
    }
    else
    {
      throw new JMXCommandValidationException("SystemStopCommand not valid while trying to stop System Container");
    }

    return mapping.findForward("stop");
  }
}
