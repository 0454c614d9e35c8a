/*
 * Backs the page listing every security realm. init makes sure the realms node is selected and
 * builds a table of SecurityRealm rows from its children, each with a link to its realm page, plus
 * the server names offered for upload. upload sends an uploaded archive through the
 * ManagementFacade and shows the returned message. delete runs one realm removal command per
 * checked row, using the same validate-then-execute and exception-wrapping rules as the
 * single-realm page, then drops those rows from the table.
 */
package com.obnefen.eas.management3.struts.security;

import com.obnefen.eas.api.l.lb;
import com.obnefen.eas.management3.JMXCommandValidationException;
import com.obnefen.eas.management3.JMXCommunicationException;
import com.obnefen.eas.management3.datamodel.SecurityRealm;
import com.obnefen.eas.management3.facade.ManagementFacade;
import com.obnefen.eas.management3.struts.ManagementAction;
import com.obnefen.eas.management3.treemodel.ManagementTreeNode;
import com.obnefen.eas.management3.treemodel.security.SecurityRealmTreeNode;
import com.obnefen.eas.management3.treemodel.security.SecurityRealmsTreeNode;
import com.obnefen.eas.toolcommands.realm.RealmRemoveCommandImpl;
import com.obnefen.eas.util.a;
import com.obnefen.tsl.table.TableList;

import java.util.ArrayList;
import java.util.Collection;
import java.util.Iterator;
import java.util.List;

import javax.management.j2ee.Management;
import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;

import org.apache.log4j.Category;
import org.apache.struts.action.ActionForm;
import org.apache.struts.action.ActionForward;
import org.apache.struts.action.ActionMapping;
import org.apache.struts.upload.FormFile;

public class SecurityRealmsAction extends ManagementAction
{
  static final Category log = Category.getInstance(SecurityRealmsAction.class);

  public ActionForward init(ActionMapping mapping, ActionForm form,
                            HttpServletRequest request,
                            HttpServletResponse response)
      throws Exception
  {
    super.init(mapping, form, request, response);
    SecurityRealmsForm theForm = (SecurityRealmsForm) form;
    theForm.init();

    ManagementTreeNode node = findManagementTreeNode(request);
    // Reached from any other node, such as a single realm, the action switches to the realms node
    // and marks it selected, so the table and tree agree.
    if (!(node instanceof SecurityRealmsTreeNode))
    {
      node = getSecurityRealmsNode(request);
      selectNode(request, node);
    }
    // Children must be loaded before getChildren is read; every child is then cast to
    // SecurityRealmTreeNode.
    node.addChildren();
    ManagementFacade managementFacade = getManagementFacade();
    List data = new ArrayList();
    for (SecurityRealmTreeNode realm : (Collection<SecurityRealmTreeNode>) node.getChildren())
    {
      // Each row is fetched separately from the facade, so a list of n realms costs n calls. The
      // link lets a row open that realm's page.
      SecurityRealm securityRealm = managementFacade.getSecurityRealm(realm.getDomainName(), realm.getServerName(), realm.getName());
      securityRealm.setLink(calculateNodeLink(realm));
      data.add(securityRealm);
    }
    TableList table = new TableList("name");
    table.setElements(data);
    theForm.setList(table);
    theForm.setServerNames(managementFacade.getServerNames(node.getDomainName(), node.getServerName()));
    // Clears any previous upload result so it does not reappear when the page is opened again.
    theForm.setUploadMessage(null);
    return mapping.findForward("success");
  }

  public ActionForward create(ActionMapping mapping, ActionForm form,
                              HttpServletRequest request,
                              HttpServletResponse response)
      throws Exception
  {
    return mapping.findForward("create");
  }

  public ActionForward upload(ActionMapping mapping, ActionForm form,
                              HttpServletRequest request,
                              HttpServletResponse response)
      throws Exception
  {
    SecurityRealmsForm theForm = (SecurityRealmsForm) form;
    // Records that the upload button was pressed so the page can react even when the upload itself
    // is rejected.
    theForm.setAttribute("uploadButtonClicked", "true");
    ManagementFacade managementFacade = getManagementFacade();
    FormFile upArch = theForm.getUploadedArchive();
    String domainName = (String) request.getSession().getAttribute("domainName");
    String nodeServerName = findManagementTreeNode(request).getServerName();
    String serverName = null;
    String uploadMessage = null;
    // The "<<All servers>>" choice leaves serverName null, so the upload is not aimed at one
    // server; nodeServerName comes from the tree node instead.
    if (!"<<All servers>>".equals(theForm.getUploadServer()))
    {
      serverName = theForm.getUploadServer();
    }
    // A missing or empty file name produces a message and skips the facade call, so nothing is
    // sent to the server.
    if (upArch.getFileName() == null || upArch.getFileName().length() == 0)
    {
      uploadMessage = "You must specify a filename to upload";
    }
    else
    {
      // The facade's return value is shown as-is, so success and failure text both come from it.
      uploadMessage = managementFacade.uploadFile(domainName, nodeServerName, serverName, upArch.getFileName(), upArch.getFileData());
    }
    theForm.setUploadMessage(uploadMessage);
    return mapping.findForward("success");
  }

  public ActionForward delete(ActionMapping mapping, ActionForm form,
                              HttpServletRequest request,
                              HttpServletResponse response)
      throws Exception
  {
    SecurityRealmsForm theForm = (SecurityRealmsForm) form;
    TableList table = theForm.getList();

    Management managementEJB = getManagementEJB();
    ManagementTreeNode node = findManagementTreeNode(request);
    // One removal command is reused for all checked rows and bound to the selected node's server;
    // only the realm name changes per row.
    lb cmd =
        new RealmRemoveCommandImpl();
    cmd.setServerName(node.getServerName());
    cmd.setManagementEJB(managementEJB);
    cmd.setManagementCommandLog(new a(log));

    List deleteRealms = new ArrayList();
    // Delete flags are strings parallel to the table rows; only text that Boolean parses as true
    // selects a row. Rows leave the table after the loop so the indexes stay aligned, and a
    // failure mid-loop leaves earlier realms removed on the server while the table stays
    // unchanged.
    for (int count = 0; count < table.getDeleteElement().size(); count++)
    {
      if (new Boolean(((String) table.getDeleteElement().get(count))).booleanValue())
      {
        SecurityRealm realm = (SecurityRealm) table.getElement(count);
        deleteRealms.add(realm);
        cmd.setRealmName(realm.getName());
        if(!cmd.validate())
        {
          throw new JMXCommandValidationException("RealmRemoveCommand not valid while trying to remove Security Realm");          
        }
        try
        {
          cmd.execute();
        }
        catch (Exception e)
        {
          throw new JMXCommunicationException("Error while trying to remove Security Realm", e);
        }
      }
    }

    Iterator iter = deleteRealms.iterator();
    while (iter.hasNext())
    {
      SecurityRealm deleteRealm = (SecurityRealm) iter.next();
      table.remove(deleteRealm);
    }

    resetDeleteList(table, theForm);

    // forward to the delete page
    return mapping.findForward("delete");
  }

}
