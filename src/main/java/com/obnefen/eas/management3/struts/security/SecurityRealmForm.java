/*
 * Holds one security realm while it is edited: name, description, realm class, the extra
 * properties as one block of text, the user and group tables, and the realm classes to pick from.
 * The extra properties live only in extraPrefsMap, and setExtraPrefs rewrites that text to set a
 * single key. validate requires a name on top of the parent's checks.
 */
package com.obnefen.eas.management3.struts.security;

import com.obnefen.eas.management3.struts.ManagementForm;
import com.obnefen.tsl.table.TableList;

import javax.servlet.http.HttpServletRequest;

import org.apache.struts.action.ActionErrors;
import org.apache.struts.action.ActionMapping;
import org.apache.struts.action.ActionMessage;

/**
 * Form for one security realm: its class, description and extra properties (one "key=value" a
 * line), the realm classes to choose from, and the users and groups of a file-based realm.
 */
public class SecurityRealmForm extends ManagementForm
{
  protected String name;
  protected String description;
  protected String realmClass;
  /**
   * One property per line in key=value form; null is read as no properties.
   */
  protected String extraPrefsMap;
  protected TableList userPrincipals;
  protected TableList groupPrincipals;
  protected String[] availableRealms;
  protected String addedKey;
  protected String addedValue;

  public void init()
  {
    super.init();
    name = null;
    description = null;
    realmClass = null;
    extraPrefsMap = null;
    userPrincipals = null;
    groupPrincipals = null;
    availableRealms = new String[0];
    addedKey = null;
    addedValue = null;
  }

  public String getName()
  {
    return name;
  }

  public void setName(String name)
  {
    this.name = name;
  }

  public String getDescription()
  {
    return description;
  }

  public void setDescription(String description)
  {
    this.description = description;
  }

  public String getRealmClass()
  {
    return realmClass;
  }

  public void setRealmClass(String realmClass)
  {
    this.realmClass = realmClass;
  }

  public String getExtraPrefsMap()
  {
    return extraPrefsMap;
  }

  public void setExtraPrefsMap(String extraPrefsMap)
  {
    this.extraPrefsMap = extraPrefsMap;
  }

  /**
   * Sets one extra property: the line of the same key is replaced, else the property is appended.
   */
  public void setExtraPrefs(String key, String value)
  {
    // Rebuilds the text line by line: blank lines are dropped, each line is trimmed, and a line
    // starting with key= is dropped so the new pair, added last, is the only one for that key.
    // Example: "a=1\nb=2" with key a and value 3 gives "b=2\na=3".
    StringBuffer prefs = new StringBuffer();
    // Both \n and \r\n line ends are split, and a null map starts from no lines.
    String[] lines = extraPrefsMap == null ? new String[0] : extraPrefsMap.split("\r?\n");
    for (int i = 0; i < lines.length; i++)
    {
      String line = lines[i].trim();
      // The match includes the equals sign, so key a removes a=1 but keeps ab=2.
      if (line.length() > 0 && !line.startsWith(key + "="))
      {
        prefs.append(line).append('\n');
      }
    }
    // A null value is written as key= with nothing after it, and the last line gets no trailing
    // newline.
    prefs.append(key).append('=').append(value == null ? "" : value);
    extraPrefsMap = prefs.toString();
  }

  public TableList getUserPrincipals()
  {
    return userPrincipals;
  }

  public void setUserPrincipals(TableList userPrincipals)
  {
    this.userPrincipals = userPrincipals;
  }

  public TableList getGroupPrincipals()
  {
    return groupPrincipals;
  }

  public void setGroupPrincipals(TableList groupPrincipals)
  {
    this.groupPrincipals = groupPrincipals;
  }

  public String[] getAvailableRealms()
  {
    return availableRealms;
  }

  public void setAvailableRealms(String[] availableRealms)
  {
    this.availableRealms = availableRealms;
  }

  public String getAddedKey()
  {
    return addedKey;
  }

  public void setAddedKey(String addedKey)
  {
    this.addedKey = addedKey;
  }

  public String getAddedValue()
  {
    return addedValue;
  }

  public void setAddedValue(String addedValue)
  {
    this.addedValue = addedValue;
  }

  public ActionErrors validate(ActionMapping mapping, HttpServletRequest request)
  {
    ActionErrors errors = super.validate(mapping, request);

    if (name == null || name.trim().length() == 0)
    {
      errors.add("name", new ActionMessage("errors.required"));
    }

    return errors;
  }
}
