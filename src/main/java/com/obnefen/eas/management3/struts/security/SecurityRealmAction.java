/*
 * Backs the page for a single security realm as a set of Struts dispatch methods. The init methods
 * fill a SecurityRealmForm from the ManagementFacade, and init also loads user and group tables
 * for the file-based realm class. The save, create and delete methods each build a realm command
 * from the form and the selected tree node's server, call validate, then execute. Validation
 * failures are thrown as JMXCommandValidationException, and execute failures are wrapped in
 * JMXCommunicationException. deleteUser and deleteGroup remove the checked principals, then reload
 * the other principal table from the server, because each table shows the other's memberships.
 */
package com.obnefen.eas.management3.struts.security;

import com.obnefen.eas.api.l.gb;
import com.obnefen.eas.api.l.hb;
import com.obnefen.eas.api.l.lb;
import com.obnefen.eas.api.l.nb;
import com.obnefen.eas.management3.JMXCommandValidationException;
import com.obnefen.eas.management3.JMXCommunicationException;
import com.obnefen.eas.management3.datamodel.GroupPrincipal;
import com.obnefen.eas.management3.datamodel.SecurityRealm;
import com.obnefen.eas.management3.datamodel.UserPrincipal;
import com.obnefen.eas.management3.facade.ManagementFacade;
import com.obnefen.eas.management3.struts.ManagementAction;
import com.obnefen.eas.management3.treemodel.ManagementTreeNode;
import com.obnefen.eas.management3.treemodel.security.SecurityRealmTreeNode;
import com.obnefen.eas.toolcommands.realm.RealmChangeCommandImpl;
import com.obnefen.eas.toolcommands.realm.RealmCreateCommandImpl;
import com.obnefen.eas.toolcommands.realm.RealmRemoveCommandImpl;
import com.obnefen.eas.toolcommands.realm.RealmRemoveprincipalCommandImpl;
import com.obnefen.eas.util.a;
import com.obnefen.tsl.table.TableList;

import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;
import java.util.ArrayList;
import java.util.HashSet;
import java.util.Iterator;
import java.util.List;
import java.util.Set;

import javax.management.j2ee.Management;
import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;

import org.apache.log4j.Category;
import org.apache.struts.action.ActionForm;
import org.apache.struts.action.ActionForward;
import org.apache.struts.action.ActionMapping;

public class SecurityRealmAction extends ManagementAction
{
  static final Category log = Category.getInstance(SecurityRealmAction.class);
  
  public SecurityRealmAction()
  {
  }
  
  /**
   * Prepares the form for a new realm: the form is reset and only the list of selectable realm
   * classes is loaded. The domain comes from the session and the server from the selected tree
   * node. It passes an empty set as possibleValues, whereas init passes null and scan passes a set
   * holding the file-based realm class.
   */
  public ActionForward initCreate(ActionMapping mapping, ActionForm form,
                                  HttpServletRequest request, HttpServletResponse response)
      throws Exception
  {
    SecurityRealmForm theForm = (SecurityRealmForm) form;
    theForm.init();
    setData(theForm, getManagementFacade(),
            (String) request.getSession().getAttribute("domainName"),
            findManagementTreeNode(request).getServerName(), new HashSet());
    return mapping.findForward("success");
  }

  
  public ActionForward init(ActionMapping mapping, ActionForm form,
                            HttpServletRequest request,
                            HttpServletResponse response)
      throws Exception
  {
    super.init(mapping, form, request, response);
    SecurityRealmForm theForm = (SecurityRealmForm) form;
    theForm.init();
    
    // The cast throws ClassCastException if the selected node is some other kind of
    // ManagementTreeNode. A null node skips the edit branch, so domainName and serverName stay
    // null and setData is called with both null.
    SecurityRealmTreeNode securityRealmNode = (SecurityRealmTreeNode) findManagementTreeNode(request);
    ManagementFacade fac = getManagementFacade();
    String domainName = null;
    String serverName = null;
    
    //    This is an 'edit' mode, ie. existing realm.
    if(securityRealmNode != null)
    {
      domainName = securityRealmNode.getDomainName();
      serverName = securityRealmNode.getServerName();
      SecurityRealm realm = 
        fac.getSecurityRealm(securityRealmNode.getDomainName(),
                             securityRealmNode.getServerName(),
                             securityRealmNode.getName());
      theForm.setName(realm.getName());
      theForm.setDescription(realm.getDescription());
      theForm.setRealmClass(realm.getRealmClass());
      theForm.setExtraPrefsMap(realm.getExtraPrefs());
      
      //    quite ugly... any more appropriate solution?
      if("com.obnefen.eas.security.FileBasedEASRealm".equals(realm.getRealmClass()))
      {
        // User rows come first, then group rows. Each is a separate facade round trip, so the two
        // tables reflect the server state at slightly different moments.
        List userData = getUserData(theForm, fac, domainName, serverName, realm.getName());
        TableList userList = new TableList("userName");
        userList.setElements(userData);
        theForm.setUserPrincipals(userList);
        
        List groupData = getGroupData(theForm, fac, domainName, serverName, realm.getName());
        TableList groupList = new TableList("groupName");
        groupList.setElements(groupData);
        theForm.setGroupPrincipals(groupList);        
      }
    }

    setData(theForm, fac, domainName, serverName, null);
    return mapping.findForward("success");
  }
  
  /**
   * Builds one UserPrincipal row per user name, in the order the facade returns them. The cost is
   * one getGroups call per user on top of the name lookup, so a realm with 50 users makes 51
   * facade calls. The form and realm name parameters are unused except realmName, which is passed
   * through.
   */
  protected List getUserData(SecurityRealmForm form, ManagementFacade fac,
                             String domainName, String serverName, String realmName)
      throws UnsupportedEncodingException
  {
    String[] usernames = fac.getUserPrincipals(domainName, serverName, realmName);
    List data = new ArrayList();
    for (int count = 0; count < usernames.length; count++)
    {
      UserPrincipal userPrincipal = new UserPrincipal();
      userPrincipal.setUserName(usernames[count]);
      userPrincipal.setGroups(fac.getGroups(domainName, serverName, realmName, usernames[count]));
      // The user name is URL-encoded so names with spaces or reserved characters survive the query
      // string, e.g. "john doe" becomes "john+doe" and "a&b" becomes "a%26b". Java requires every
      // platform to support UTF-8, so the declared UnsupportedEncodingException is not raised here
      // in practice.
      userPrincipal.setLink("user.do?newState=edit&event=init&userName=" + URLEncoder.encode(usernames[count], "UTF-8"));
      data.add(userPrincipal);
    }
    return data;
  }

  /**
   * Mirror of getUserData for groups: one facade call for the group names, then one getUsers call
   * per group. Each group name is URL-encoded into an edit link for the group page.
   */
  protected List getGroupData(SecurityRealmForm form, ManagementFacade fac,
                              String domainName, String serverName, String realmName)
      throws UnsupportedEncodingException
  {
    String[] groupnames = fac.getGroupPrincipals(domainName, serverName, realmName);
    List data = new ArrayList();
    for (int count = 0; count < groupnames.length; count++)
    {
      GroupPrincipal groupPrincipal = new GroupPrincipal();
      groupPrincipal.setGroupName(groupnames[count]);
      groupPrincipal.setUsers(fac.getUsers(domainName, serverName, realmName, groupnames[count]));
      groupPrincipal.setLink("group.do?newState=edit&event=init&groupName=" + URLEncoder.encode(groupnames[count], "UTF-8"));
      data.add(groupPrincipal);
    }
    return data;
  }
  
  /**
   * The only place the available realm classes are set on the form, so every entry point that
   * redisplays the class choice goes through here.
   */
  private void setData(SecurityRealmForm theForm, ManagementFacade fac,
                       String domainName, String serverName, Set possibleValues)
  {
    theForm.setAvailableRealms(fac.getAvailableRealms(domainName, serverName, possibleValues));
  }

  /**
   * Applies edits to an existing realm. If form validation fails, the request returns to the input
   * page and no command runs.
   */
  public ActionForward save(ActionMapping mapping, ActionForm form,
                            HttpServletRequest request,
                            HttpServletResponse response)
      throws Exception
  {
    SecurityRealmForm theForm = (SecurityRealmForm) form;
    boolean valid = validate(theForm, mapping, request);
    if (!valid)
    {
      return new ActionForward(mapping.getInput());
    }

    // Folds a key/value typed into the add fields but not yet added into the extra preferences, so
    // it is saved too. It also clears those fields; an empty key adds nothing.
    addProperty(theForm, theForm.getAddedKey(), theForm.getAddedValue());

    Management managementEJB = getManagementEJB();
    String serverName = findManagementTreeNode(request).getServerName();
    // A fresh command per request, configured entirely from the form. It goes to the server of the
    // selected tree node rather than the session domain.
    gb cmd = 
      new RealmChangeCommandImpl();
    cmd.setServerName(serverName);
    cmd.setManagementEJB(managementEJB);
    cmd.setManagementCommandLog(new a(log));
    cmd.setRealmName(theForm.getName());
    cmd.setRealmClass(theForm.getRealmClass());
    cmd.setDescription(theForm.getDescription());
    cmd.setExtraPrefs(theForm.getExtraPrefsMap());
    // validate runs before execute; a false result throws instead of returning to the page. Any
    // exception from execute is wrapped with its cause kept.
    if (cmd.validate())
    {
      try
      {
        cmd.execute();
      }
      catch (Exception e)
      {
        throw new JMXCommunicationException("Error while trying to change Security Realm", e);
      }
    }
    else
    {
      throw new JMXCommandValidationException("RealmChangeCommand not valid while trying to change Security Realm");
    }

    return mapping.findForward("save");
  }

  
  /**
   * Removes the realm named in the form on the selected node's server. Unlike save and create, no
   * form validation runs first.
   */
  public ActionForward delete(ActionMapping mapping, ActionForm form,
                              HttpServletRequest request,
                              HttpServletResponse response)
      throws Exception
  {
    SecurityRealmForm theForm = (SecurityRealmForm) form;
    Management managementEJB = getManagementEJB(); 
    ManagementTreeNode node =  findManagementTreeNode(request);
    String serverName = node.getServerName();
    lb cmd =
      new RealmRemoveCommandImpl();
    cmd.setServerName(serverName);
    cmd.setManagementEJB(managementEJB);
    cmd.setManagementCommandLog(new a(log));
    cmd.setRealmName(theForm.getName());
    if (cmd.validate())
    {
      try
      {
        cmd.execute();
      }
      catch (Exception e)
      {
        throw new JMXCommunicationException("Error while trying to remove Security Realm", e);
      }
    }
    else
    {
      throw new JMXCommandValidationException("RealmRemoveCommand not valid while trying to remove Security Realm");
    }
    
    return mapping.findForward("delete");
  }

  
  /**
   * Same flow as save, but with the create command and the "create" forward. As in save, a pending
   * add-property entry is merged before the command reads getExtraPrefsMap.
   */
  public ActionForward create(ActionMapping mapping, ActionForm form,
                              HttpServletRequest request,
                              HttpServletResponse response)
      throws Exception
  {
    SecurityRealmForm theForm = (SecurityRealmForm) form;
    boolean valid = validate(theForm, mapping, request);
    if (!valid)
    {
      return new ActionForward(mapping.getInput());
    }

    addProperty(theForm, theForm.getAddedKey(), theForm.getAddedValue());

    Management managementEJB = getManagementEJB();
    String serverName = findManagementTreeNode(request).getServerName();
    hb cmd = 
      new RealmCreateCommandImpl();
    cmd.setServerName(serverName);
    cmd.setManagementEJB(managementEJB);
    cmd.setManagementCommandLog(new a(log));
    cmd.setRealmName(theForm.getName());
    cmd.setRealmClass(theForm.getRealmClass());
    cmd.setExtraPrefs(theForm.getExtraPrefsMap());
    cmd.setDescription(theForm.getDescription());
    if (cmd.validate())
    {
      try
      {
        cmd.execute();
      }
      catch (Exception e)
      {
        throw new JMXCommunicationException("Error while trying to create Security Realm", e);
      }
    }
    else
    {
      throw new JMXCommandValidationException("RealmCreateCommand not valid while trying to create Security Realm");
    }

    return mapping.findForward("create");
  }

  /**
   * Only redisplays the page, so the form keeps the values just submitted, including the newly
   * chosen realm class.
   */
  public ActionForward realmClassChanged(ActionMapping mapping, ActionForm form,
                                         HttpServletRequest request, HttpServletResponse response)
      throws Exception
  {
    return mapping.findForward("success");
  }

  /**
   * Asks the server to scan for realm classes, then reloads the class list. The file-based realm
   * class is passed in possibleValues so it can be offered alongside the scanned classes.
   */
  public ActionForward scan(ActionMapping mapping, ActionForm form,
                            HttpServletRequest request,
                            HttpServletResponse response)
      throws Exception
  {
    String domainName = (String) request.getSession().getAttribute("domainName");
    String serverName = findManagementTreeNode(request).getServerName();
    getManagementFacade().scanForRealmClasses(domainName, serverName);
    Set possibleValues = new HashSet();
    possibleValues.add("com.obnefen.eas.security.FileBasedEASRealm");
    setData((SecurityRealmForm) form, getManagementFacade(), domainName, serverName, possibleValues);
    return mapping.findForward("success");
  }

  public ActionForward upload(ActionMapping mapping, ActionForm form,
                              HttpServletRequest request,
                              HttpServletResponse response)
      throws Exception
  {
    // Forward is just for getting back to this page again - do not do actual upload at this point
    return mapping.findForward("success");
  }

  /**
   * Handles the add-property button. The helper resets the flag to "false", so setting it to
   * "true" must come after the helper call or the page would never see the click.
   */
  public ActionForward addProperty(ActionMapping mapping, ActionForm form,
                                   HttpServletRequest request,
                                   HttpServletResponse response)
      throws Exception
  {
    SecurityRealmForm theForm = (SecurityRealmForm) form;
    addProperty(theForm, theForm.getAddedKey(), theForm.getAddedValue());
    theForm.setAttribute("addPropertyClicked", "true");
    return mapping.findForward("success");
  }

  /**
   * Always clears the add fields and the clicked flag, even when nothing is added. A null or empty
   * key stops there; otherwise the pair is stored through setExtraPrefs, and addedValue may be
   * null.
   */
  protected void addProperty(SecurityRealmForm theForm, String addedKey, String addedValue)
  {
    theForm.setAttribute("addPropertyClicked", "false");
    theForm.setAddedKey(null);
    theForm.setAddedValue(null);

    if (addedKey == null || addedKey.length() == 0)
    {
      return;
    }

    theForm.setExtraPrefs(addedKey, addedValue);
  }

  public ActionForward deleteUser(ActionMapping mapping, ActionForm form,
                                  HttpServletRequest request,
                                  HttpServletResponse response)
      throws Exception
  {
    SecurityRealmForm theForm = (SecurityRealmForm) form;
    // The table comes from the submitted form, so its rows and delete flags match what the user
    // saw when checking boxes.
    TableList userPrincipals = theForm.getUserPrincipals();
    
    Management managementEJB = getManagementEJB(); 
    
    SecurityRealmTreeNode node = (SecurityRealmTreeNode) findManagementTreeNode(request);

    String serverName = node.getServerName();
    // One command object is reused for every checked user; only the user name changes between
    // executions.
    nb cmd =
      new RealmRemoveprincipalCommandImpl();
    cmd.setServerName(serverName);
    cmd.setManagementEJB(managementEJB);
    cmd.setManagementCommandLog(new a(log));
    cmd.setRealm(node.getName());

    List deleteUsers = new ArrayList();
    // Delete flags are strings indexed in parallel with the table rows. Boolean parsing makes only
    // "true" (any case) count; null or any other text leaves the row. Example: flags
    // ["false","TRUE"] delete only row 1.
    for (int count = 0; count < userPrincipals.getDeleteElement().size(); count++)
    {
      if (new Boolean(((String)userPrincipals.getDeleteElement().get(count))).booleanValue())
      {
        UserPrincipal user = (UserPrincipal) userPrincipals.getElement(count);
        deleteUsers.add(user);
        cmd.setUser(user.getUserName());
        // Validation and execution happen per user. A failure stops the loop, so users already
        // removed on the server stay removed while this request keeps its table unchanged.
        if(!cmd.validate())
        {
          throw new JMXCommandValidationException("RealmRemoveprincipalCommand not valid while trying to remove User");
        }
        try
        {
          cmd.execute();
        }
        catch (Exception e)
        {
          throw new JMXCommunicationException("Error while trying to remove User", e);
        }
      }
    }

    // Rows are removed only after the loop, so the indexes used against getDeleteElement and
    // getElement do not shift mid-iteration.
    Iterator iter = deleteUsers.iterator();
    while (iter.hasNext())
    {
      UserPrincipal deleteUser = (UserPrincipal) iter.next();
      userPrincipals.remove(deleteUser);
    }

    resetDeleteList(userPrincipals, theForm);
    
    // The group table is rebuilt from the server because each group row lists its users, which may
    // include the ones just deleted.
    List data = getGroupData(theForm, getManagementFacade(), node.getDomainName(), serverName, node.getName());
    TableList groupList = new TableList("groupName");
    groupList.setElements(data);
    theForm.setGroupPrincipals(groupList);
    resetDeleteList(groupList, theForm);
    

    // forward to the success page
    return mapping.findForward("success");
  }

  public ActionForward createUser(ActionMapping mapping, ActionForm form,
                                  HttpServletRequest request,
                                  HttpServletResponse response)
      throws Exception
  {
    SecurityRealmForm theForm = (SecurityRealmForm) form;
    // The realm name is handed to the next page as a request attribute, so the new user is created
    // in this realm.
    request.setAttribute("realmName", theForm.getName());
    return mapping.findForward("createuser");
  }

  public ActionForward createGroup(ActionMapping mapping, ActionForm form,
                                   HttpServletRequest request,
                                   HttpServletResponse response)
      throws Exception
  {
    SecurityRealmForm theForm = (SecurityRealmForm) form;
    // Same as createUser, but forwards to the group creation page.
    request.setAttribute("realmName", theForm.getName());
    return mapping.findForward("creategroup");
  }
  
  /**
   * Mirror of deleteUser for the group table. The loop and post-loop removal keep the same index
   * and failure behaviour.
   */
  public ActionForward deleteGroup(ActionMapping mapping, ActionForm form,
                                   HttpServletRequest request,
                                   HttpServletResponse response)
      throws Exception
  {
    SecurityRealmForm theForm = (SecurityRealmForm) form;
    TableList groupPrincipals = theForm.getGroupPrincipals();
    
    Management managementEJB = getManagementEJB(); 
    SecurityRealmTreeNode node = (SecurityRealmTreeNode) findManagementTreeNode(request);
    String serverName = node.getServerName();

    nb cmd =
      new RealmRemoveprincipalCommandImpl();
    cmd.setServerName(serverName);
    cmd.setManagementEJB(managementEJB);
    cmd.setManagementCommandLog(new a(log));
    cmd.setRealm(node.getName());

    List deleteGroups = new ArrayList();
    for (int count = 0; count < groupPrincipals.getDeleteElement().size(); count++)
    {
      if (new Boolean(((String)groupPrincipals.getDeleteElement().get(count))).booleanValue())
      {
        GroupPrincipal group = (GroupPrincipal) groupPrincipals.getElement(count);
        deleteGroups.add(group);
        // The group name goes through the same principal setter that deleteUser uses for user
        // names.
        cmd.setUser(group.getGroupName());
        if(!cmd.validate())
        {
          throw new JMXCommandValidationException("RealmRemoveprincipalCommand not valid while trying to remove Group");
        }
        try
        {
          cmd.execute();
        }
        catch (Exception e)
        {
          throw new JMXCommunicationException("Error while trying to remove Group", e);
        }
      }
    }

    Iterator iter = deleteGroups.iterator();
    while (iter.hasNext())
    {
      GroupPrincipal deleteGroup = (GroupPrincipal) iter.next();
      groupPrincipals.remove(deleteGroup);
    }

    resetDeleteList(groupPrincipals, theForm);
    
    // The user table is reloaded because each user row lists group memberships that the deletions
    // may have changed.
    List data = getUserData(theForm, getManagementFacade(), node.getDomainName(), serverName, node.getName());
    TableList userList = new TableList("userName");
    userList.setElements(data);
    theForm.setUserPrincipals(userList);
    resetDeleteList(userList, theForm);      
    
    // forward to the success page
    return mapping.findForward("success");
  }

}
