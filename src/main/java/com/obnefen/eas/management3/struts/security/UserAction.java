/*
 * Struts dispatch actions that prepare the create and edit pages for one user of a security realm
 * and save, create or delete that user. Server and realm come from the SecurityRealmTreeNode that
 * findManagementTreeNode resolves for the request, and the domain comes from the session attribute
 * "domainName". The init methods read through the ManagementFacade into a UserForm. The write
 * methods turn the form into realm commands, each given server, management EJB, command log and
 * realm, which must pass validate() before execute(). A failed validate() throws
 * JMXCommandValidationException and a failed execute() is rethrown as JMXCommunicationException,
 * so a forward is returned only after every command ran.
 */
package com.obnefen.eas.management3.struts.security;

import com.obnefen.eas.api.l.eb;
import com.obnefen.eas.api.l.fb;
import com.obnefen.eas.api.l.mb;
import com.obnefen.eas.api.l.nb;
import com.obnefen.eas.api.l.ob;
import com.obnefen.eas.management3.JMXCommandValidationException;
import com.obnefen.eas.management3.JMXCommunicationException;
import com.obnefen.eas.management3.datamodel.UserPrincipal;
import com.obnefen.eas.management3.facade.ManagementFacade;
import com.obnefen.eas.management3.struts.ManagementAction;
import com.obnefen.eas.management3.treemodel.security.SecurityRealmTreeNode;
import com.obnefen.eas.toolcommands.realm.RealmAddmemberCommandImpl;
import com.obnefen.eas.toolcommands.realm.RealmAdduserCommandImpl;
import com.obnefen.eas.toolcommands.realm.RealmRemovememberCommandImpl;
import com.obnefen.eas.toolcommands.realm.RealmRemoveprincipalCommandImpl;
import com.obnefen.eas.toolcommands.realm.RealmUpdateuserCommandImpl;
import com.obnefen.eas.util.a;

import java.util.HashSet;
import java.util.Set;

import javax.management.j2ee.Management;
import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;

import org.apache.log4j.Category;
import org.apache.struts.action.ActionForm;
import org.apache.struts.action.ActionForward;
import org.apache.struts.action.ActionMapping;

/**
 * Holds no instance state; the methods share only the static log and what they inherit from
 * ManagementAction.
 */
public class UserAction extends ManagementAction
{
  /**
   * Static logger; each realm command gets its own wrapper around it as its command log.
   */
  static final Category log = Category.getInstance(UserAction.class);

  
  /**
   * Prepares an empty form for a new user. After init() clears it, only the realm's groups are
   * loaded as choices and the create flag is raised, which makes UserForm.validate demand a
   * password. Returns the "success" forward.
   */
  public ActionForward initCreate(ActionMapping mapping, ActionForm form, HttpServletRequest request, HttpServletResponse response) throws Exception
  {
    UserForm userForm = (UserForm) form;
    userForm.init();

    // the domainName is taken from the session
    ManagementFacade managementFacade = this.getManagementFacade();
    String domainName = (String) request.getSession().getAttribute("domainName");
    // The node resolved for the request stands for the realm: its name is used as the realm name
    // and its server name selects the server.
    SecurityRealmTreeNode securityRealmContainer = (SecurityRealmTreeNode) findManagementTreeNode(request);
    String serverName = securityRealmContainer.getServerName();
    String realmName = securityRealmContainer.getName();

    // define the groups of the Security Realm
    userForm.setAvailableGroups(managementFacade.getGroupPrincipals(domainName, serverName, realmName));

    // set to true to indicate that we are in creation process
    userForm.setCreate(true);

    return mapping.findForward("success");
  }
  
  
  /**
   * Loads the existing user named by the "userName" request parameter into the form for editing:
   * name and current groups from the facade, and all groups of the realm as choices. Create is set
   * to false so that a password becomes optional in UserForm.validate. The password fields stay
   * null after init(), so leaving them empty keeps the stored password on save.
   */
  public ActionForward init(ActionMapping mapping, ActionForm form, HttpServletRequest request, HttpServletResponse response) throws Exception
  {

    super.init(mapping, form, request, response);
    UserForm userForm = (UserForm) form;
    userForm.init();

    // the domainName is taken from the session
    ManagementFacade managementFacade = this.getManagementFacade();
    String domainName = (String) request.getSession().getAttribute("domainName");
    String userName = request.getParameter("userName");
    SecurityRealmTreeNode securityRealmTreeNode = (SecurityRealmTreeNode) findManagementTreeNode(request);
    String serverName = securityRealmTreeNode.getServerName();
    String realmName = securityRealmTreeNode.getName();

    // define the User given by the request parameter
    UserPrincipal user = managementFacade.getUser(domainName, serverName, realmName, userName);
    // The user's current groups become the preselected groups, while the available groups below
    // list every group of the realm.
    userForm.setName(user.getUserName());
    userForm.setGroups(user.getGroups());

    // define the groups of the Security Realm
    userForm.setAvailableGroups(managementFacade.getGroupPrincipals(domainName, serverName, realmName));

    userForm.setCreate(false);

    return mapping.findForward("success");
  }

  
  /**
   * Applies an edited user in up to three steps: an optional password change, then removal from
   * groups no longer selected, then addition to newly selected groups. On a failed form check the
   * input page is shown again and nothing is sent. Each command runs as soon as it is built, and
   * nothing here undoes commands that already ran, so a failure part way leaves the earlier
   * changes in place.
   */
  public ActionForward save(ActionMapping mapping, ActionForm form, HttpServletRequest request, HttpServletResponse response) throws Exception
  {
    UserForm userForm = (UserForm) form;

    if (!validate(userForm, mapping, request))
    {
      return new ActionForward(mapping.getInput());
    }

    Management managementEJB = getManagementEJB();
    SecurityRealmTreeNode securityrealmTreeNode = (SecurityRealmTreeNode) findManagementTreeNode(request);
    String serverName = securityrealmTreeNode.getServerName();

    // change password to save to Realm if given
    if (userForm.getPassword() != null && userForm.getPassword().length() != 0)
    {

      // An empty or null password means the password is kept; only a non-empty one sends an update
      // command with the user name and new password.
      ob command = new RealmUpdateuserCommandImpl();
      command.setServerName(serverName);
      command.setManagementEJB(managementEJB);
      command.setManagementCommandLog(new a(UserAction.log));
      command.setRealm(securityrealmTreeNode.getName());
      command.setRealmUser(userForm.getName());
      command.setRealmPassword(userForm.getPassword());

      if (!command.validate())
      {
        throw new JMXCommandValidationException("RealmUpdateuserCommand not valid while trying to change User");
      }
      else
      {
        try
        {
          command.execute();
        }
        catch (Exception e)
        {
          throw new JMXCommunicationException("Error while trying to change User", e);
        }
      }
    }

    // change groupMembership to what is selected in the form
    
    // get the groups selected in the userForm, that must be saved
    String[] formGroups = userForm.getGroups();

    // get the groups where the returned User principal is a member of at the
    // moment
    String[] existingGroups = this.getManagementFacade().getUser((String) request.getSession().getAttribute("domainName"), serverName, securityrealmTreeNode.getName(), userForm.getName()).getGroups();
    
    // get the groups that must be deleted by removing the formGroups from the existingGroups
    Set removeGroups = new HashSet();
    // The current groups are read back from the realm rather than taken from the form, because the
    // form holds only the new selection. Both arrays are copied into sets so the differences can
    // be computed and duplicate names count once.
    for (int i = 0; i < existingGroups.length; i++)
    {
      removeGroups.add(existingGroups[i]);
    }
    Set groupsForm = new HashSet();
    for (int i = 0; i < formGroups.length; i++)
    {
      groupsForm.add(formGroups[i]);
    }
    // Groups to remove are existing minus selected: for example, existing {admin, dev} and
    // selected {dev, ops} leave {admin}.
    removeGroups.removeAll(groupsForm);

    // get the groups that must be added by removing the existingGroups from the formGroups
    Set addGroups = new HashSet();
    for (int i = 0; i < formGroups.length; i++)
    {
      addGroups.add(formGroups[i]);
    }
    Set groupsExisting = new HashSet();
    for (int i = 0; i < existingGroups.length; i++)
    {
      groupsExisting.add(existingGroups[i]);
    }
    // Groups to add are selected minus existing; with the same example this leaves {ops}. A group
    // in both sets gets no command, so saving an unchanged selection sends no membership command
    // at all.
    addGroups.removeAll(groupsExisting);
    
    // run a RealmRemovememberCommand for each group in removeGroups
    for (String group : (Set<String>) removeGroups)
    {
      // Removals run before additions, and each group gets its own command naming realm, group and
      // user.
      mb command = new RealmRemovememberCommandImpl();
      command.setServerName(serverName);
      command.setManagementEJB(managementEJB);
      command.setManagementCommandLog(new a(UserAction.log));
      command.setRealm(securityrealmTreeNode.getName());
      command.setGroup(group);
      command.setUser(userForm.getName());

      if (!command.validate())
      {
        throw new JMXCommandValidationException("RealmRemovememberCommand not valid while trying to remove User from Group");
      }
      else
      {
        try
        {
          command.execute();
        }
        catch (Exception e)
        {
          e.printStackTrace();
          throw new JMXCommunicationException("Error while trying to remove User from Group", e);
        }
      }
    }
    
    // run a RealmAddmemberCommand for each group in addGroups
    for (String group : (Set<String>) addGroups)
    {
      // Each newly selected group gets its own add-member command for this user.
      eb command = new RealmAddmemberCommandImpl();
      command.setServerName(serverName);
      command.setManagementEJB(managementEJB);
      command.setManagementCommandLog(new a(UserAction.log));
      command.setRealm(securityrealmTreeNode.getName());
      command.setGroup(group);
      command.setUser(userForm.getName());

      if (!command.validate())
      {
        throw new JMXCommandValidationException("RealmAddmemberCommand not valid while trying to add User to Group");
      }
      else
      {
        try
        {
          command.execute();
        }
        catch (Exception e)
        {
          e.printStackTrace();
          throw new JMXCommunicationException("Error while trying to add User to Group", e);
        }
      }
    }
    
    // The "save" forward is reached only after the password update and every membership change
    // succeeded.
    return mapping.findForward("save");
  }

  
  
  /**
   * Removes the principal named by the form's name field from the realm with one command and
   * returns the "delete" forward.
   */
  public ActionForward delete(ActionMapping mapping, ActionForm form, HttpServletRequest request, HttpServletResponse response) throws Exception
  {
    UserForm userForm = (UserForm) form;

    Management managementEJB = getManagementEJB();
    SecurityRealmTreeNode securityrealmTreeNode = (SecurityRealmTreeNode) findManagementTreeNode(request);
    String serverName = securityrealmTreeNode.getServerName();

    nb command = new RealmRemoveprincipalCommandImpl();
    command.setServerName(serverName);
    command.setManagementEJB(managementEJB);
    command.setManagementCommandLog(new a(UserAction.log));
    command.setRealm(securityrealmTreeNode.getName());
    command.setUser(userForm.getName());

    if (!command.validate())
    {
      throw new JMXCommandValidationException("RealmRemoveprincipalCommand not valid while trying to remove User");
    }
    else
    {
      try
      {
        command.execute();
      }
      catch (Exception e)
      {
        throw new JMXCommunicationException("Error while trying to remove User", e);
      }
    }

    return mapping.findForward("delete");
  }

  
  
  /**
   * Creates a new user in two phases: the user is first added with name and password, then one
   * add-member command runs per selected group, since the add-user command carries no groups. A
   * failed form check returns to the input page; in create mode UserForm.validate requires a
   * password and a matching retyped password. If a membership command fails, the user already
   * created stays in the realm.
   */
  public ActionForward create(ActionMapping mapping, ActionForm form, HttpServletRequest request, HttpServletResponse response) throws Exception
  {
    UserForm userForm = (UserForm) form;

    if (!validate(userForm, mapping, request))
    {
      return new ActionForward(mapping.getInput());
    }

    Management managementEJB = getManagementEJB();
    SecurityRealmTreeNode securityrealmTreeNode = (SecurityRealmTreeNode) findManagementTreeNode(request);
    String serverName = securityrealmTreeNode.getServerName();

    // add user without groups; the group memberships are added afterwards
    fb command = new RealmAdduserCommandImpl();
    command.setServerName(serverName);
    command.setManagementEJB(managementEJB);
    command.setManagementCommandLog(new a(UserAction.log));
    command.setRealm(securityrealmTreeNode.getName());
    command.setRealmUser(userForm.getName());
    command.setRealmPassword(userForm.getPassword());

    if (!command.validate())
    {
      throw new JMXCommandValidationException("RealmAdduserCommand not valid while trying to create User");
    }
    else
    {
      try
      {
        command.execute();
      }
      catch (Exception e)
      {
        throw new JMXCommunicationException("Error while trying to create User", e);
      }
    }

    // change groupMembership to what is selected in the form
    String[] groups = userForm.getGroups();
    // Groups are taken straight from the form array without a set, so a name listed twice gets two
    // commands. With no group selected the loop runs zero times, because UserForm.reset leaves an
    // empty array.
    for (int i=0; i<groups.length; i++)
    {
      eb addMemberCommand = new RealmAddmemberCommandImpl();
      addMemberCommand.setServerName(serverName);
      addMemberCommand.setManagementEJB(managementEJB);
      addMemberCommand.setManagementCommandLog(new a(UserAction.log));
      addMemberCommand.setRealm(securityrealmTreeNode.getName());
      addMemberCommand.setGroup(groups[i]);
      addMemberCommand.setUser(userForm.getName());

      if (!addMemberCommand.validate())
      {
        throw new JMXCommandValidationException("RealmAddmemberCommand not valid while trying to add User to Group");
      }
      else
      {
        try
        {
          addMemberCommand.execute();
        }
        catch (Exception e)
        {
          e.printStackTrace();
          throw new JMXCommunicationException("Error while trying to add User to Group", e);
        }
      }
    }
    
    return mapping.findForward("create");
  }

  /**
   * Takes no arguments; Struts creates the action instance itself.
   */
  public UserAction()
  {
    super();
  }


}
