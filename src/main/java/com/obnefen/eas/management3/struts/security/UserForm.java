package com.obnefen.eas.management3.struts.security;

import com.obnefen.eas.management3.struts.ManagementForm;

import javax.servlet.http.HttpServletRequest;

import org.apache.struts.action.ActionErrors;
import org.apache.struts.action.ActionMapping;
import org.apache.struts.action.ActionMessage;

/**
 * Form for one realm user. The create flag decides the validation rules: a password is required
 * when creating and optional when editing.
 */
public class UserForm extends ManagementForm
{
  protected String name;
  protected String password;
  protected String retypedPassword;
  protected String[] groups;
  protected String[] availableGroups;
  protected boolean create;

  /**
   * Resets every field for a new request; groups start as empty arrays instead of null, so the
   * action's loops can run with no selection.
   */
  @Override
  public void init()
  {
    super.init();
    name = null;
    password = null;
    retypedPassword = null;
    groups = new String[0];
    availableGroups = new String[0];
    create = true;
  }
  
  /**
   * A page that selects no group sends no "groups" at all, so the groups are cleared before the
   * request fills the form.
   */
  public void reset(ActionMapping mapping, HttpServletRequest request)
  {
    groups = new String[0];
  }

  /**
   * @return the name
   */
  public String getName()
  {
    return name;
  }

  /**
   * @param name the name to set
   */
  public void setName(String name)
  {
    this.name = name;
  }

  /**
   * @return the password
   */
  public String getPassword()
  {
    return password;
  }

  /**
   * @param password the password to set
   */
  public void setPassword(String password)
  {
    this.password = password;
  }

  /**
   * @return the retypedPassword
   */
  public String getRetypedPassword()
  {
    return retypedPassword;
  }

  /**
   * @param retypedPassword the retypedPassword to set
   */
  public void setRetypedPassword(String retypedPassword)
  {
    this.retypedPassword = retypedPassword;
  }

  /**
   * @return the groups
   */
  public String[] getGroups()
  {
    return groups;
  }

  /**
   * @param groups the groups to set
   */
  public void setGroups(String[] groups)
  {
    this.groups = groups;
  }

  /**
   * @return the availableGroups
   */
  public String[] getAvailableGroups()
  {
    return availableGroups;
  }

  /**
   * @param availableGroups the availableGroups to set
   */
  public void setAvailableGroups(String[] availableGroups)
  {
    this.availableGroups = availableGroups;
  }

  public boolean isCreate()
  {
    return create;
  }

  public void setCreate(boolean create)
  {
    this.create = create;
  }
  
  /**
   * Adds field errors to the ones from the superclass; the actions go back to the input page if
   * any error is present.
   */
  public ActionErrors validate(ActionMapping mapping, HttpServletRequest request)
  {
    ActionErrors errors = super.validate(mapping, request);

    // Create mode: a password is required and must equal retypedPassword.
    if (create)
    {
      // password is mandatory while creation
      if (password != null && password.length() != 0)
      {
        // retypedPassword must be equal to password
        if (!password.equals(retypedPassword))
        {
          errors.add("retypedPassword", new ActionMessage("errors.retypedPassword.notequal"));
        }
      }
      else
      {
        errors.add("password", new ActionMessage("errors.required"));
      }
    }
    else
    {
      // retypedPassword must be equal to password if password is given
      if (password != null && !password.equals(retypedPassword))
      {
        errors.add("retypedPassword", new ActionMessage("errors.retypedPassword.notequal"));
      }
    }

    return errors;
  }
}
