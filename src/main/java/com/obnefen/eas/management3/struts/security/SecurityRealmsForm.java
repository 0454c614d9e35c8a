/*
 * Holds the state of the security realms list page: the realm table, the uploaded archive, the
 * chosen upload target and its choices, and the result message. SecurityRealmsAction fills these
 * fields and reads them back on later requests. init clears only the upload message beyond the
 * base reset, so the page's other fields stay as they were.
 */
package com.obnefen.eas.management3.struts.security;

import com.obnefen.eas.management3.struts.ManagementForm;
import com.obnefen.tsl.table.TableList;

import org.apache.struts.upload.FormFile;

public class SecurityRealmsForm extends ManagementForm
{

  protected TableList list;
  protected FormFile uploadedArchive;
  protected String uploadServer;
  /**
   * Choices for the upload target list; uploadServer holds the chosen entry, which may be the
   * "<<All servers>>" option that SecurityRealmsAction checks for.
   */
  protected String[] serverNames;
  protected String uploadMessage;

  public void init()
  {
    super.init();

    uploadMessage = null;
  }

  public TableList getList()
  {
    return list;
  }

  public void setList(TableList list)
  {
    this.list = list;
  }

  public String[] getServerNames()
  {
    return serverNames;
  }

  public void setServerNames(String[] serverNames)
  {
    this.serverNames = serverNames;
  }

  public String getUploadServer()
  {
    return uploadServer;
  }

  public void setUploadServer(String uploadServer)
  {
    this.uploadServer = uploadServer;
  }

  public FormFile getUploadedArchive()
  {
    return uploadedArchive;
  }

  public void setUploadedArchive(FormFile uploadedArchive)
  {
    this.uploadedArchive = uploadedArchive;
  }

  public String getUploadMessage()
  {
    return uploadMessage;
  }

  public void setUploadMessage(String uploadMessage)
  {
    this.uploadMessage = uploadMessage;
  }
}
