package com.obnefen.eas.management3.struts.security;

import com.obnefen.eas.management3.struts.ManagementForm;

import javax.servlet.http.HttpServletRequest;

import org.apache.struts.action.ActionErrors;
import org.apache.struts.action.ActionMapping;
import org.apache.struts.action.ActionMessage;

/**
 * Form for one group of a realm: its name, its members and the realm's users to choose from.
 */
public class GroupForm extends ManagementForm
{
  protected String name;
  protected String[] users;
  protected String[] availableUsers;

  public void init()
  {
    super.init();
    name = null;
    // Empty arrays rather than null, so a new group has no members and nothing to choose from.
    users = new String[0];
    availableUsers = new String[0];
  }

  /**
   * A page that selects no member sends no "users" at all, so the members are cleared before the
   * request fills the form.
   */
  public void reset(ActionMapping mapping, HttpServletRequest request)
  {
    // Only the members are cleared; name and availableUsers keep their values until the request or
    // a setter changes them.
    users = new String[0];
  }

  public String getName()
  {
    return name;
  }

  public void setName(String name)
  {
    this.name = name;
  }

  public String[] getUsers()
  {
    return users;
  }

  public void setUsers(String[] users)
  {
    this.users = users;
  }

  public String[] getAvailableUsers()
  {
    return availableUsers;
  }

  public void setAvailableUsers(String[] availableUsers)
  {
    this.availableUsers = availableUsers;
  }

  public ActionErrors validate(ActionMapping mapping, HttpServletRequest request)
  {
    ActionErrors errors = super.validate(mapping, request);

    // A name of only spaces counts as missing.
    if (name == null || name.trim().length() == 0)
    {
      errors.add("name", new ActionMessage("errors.required"));
    }

    return errors;
  }
}
