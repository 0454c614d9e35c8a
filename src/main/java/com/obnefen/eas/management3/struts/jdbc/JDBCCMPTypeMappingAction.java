/*
 * Struts dispatch action for a single CMP type mapping, working on the tree node selected in the
 * request. initCreate and init prepare the form: the first with the default type map and the
 * mapping names already on the server, the second with the name, description and type map of an
 * existing mapping fetched through the facade. save, create and delete each check the form, build
 * a change, create or remove command from the node's server name and the form values, run it
 * through validate() and execute(), and forward to "save", "create" or "delete". A failed form
 * check returns to the input page. A false validate() throws JMXCommandValidationException, and an
 * error from execute() is rethrown as JMXCommunicationException with the error as its cause.
 */
package com.obnefen.eas.management3.struts.jdbc;

import com.obnefen.eas.api.l.E;
import com.obnefen.eas.api.l.F;
import com.obnefen.eas.api.l.K;
import com.obnefen.eas.management3.JMXCommandValidationException;
import com.obnefen.eas.management3.JMXCommunicationException;
import com.obnefen.eas.management3.datamodel.CMPTypeMapping;
import com.obnefen.eas.management3.facade.ManagementFacade;
import com.obnefen.eas.management3.struts.ManagementAction;
import com.obnefen.eas.management3.treemodel.ManagementTreeNode;
import com.obnefen.eas.management3.treemodel.jdbc.JDBCCMPTypeMappingTreeNode;
import com.obnefen.eas.toolcommands.jdbc.JDBCChangeCMPTypeMappingCommandImpl;
import com.obnefen.eas.toolcommands.jdbc.JDBCCreateCMPTypeMappingCommandImpl;
import com.obnefen.eas.toolcommands.jdbc.JDBCRemoveCMPTypeMappingCommandImpl;
import com.obnefen.eas.util.a;

import javax.management.j2ee.Management;
import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;

import org.apache.log4j.Category;
import org.apache.struts.action.ActionForm;
import org.apache.struts.action.ActionForward;
import org.apache.struts.action.ActionMapping;

public class JDBCCMPTypeMappingAction extends ManagementAction
{
    static final Category log = Category.getInstance(JDBCCMPTypeMappingAction.class);

	public JDBCCMPTypeMappingAction()
	{
		super();
	}
    
	
	/**
	 * Unlike init below, this does not call super.init; it clears the form, adds the default type
	 * map and loads the names already used on that domain and server.
	 */
	public ActionForward initCreate(ActionMapping mapping,
			ActionForm form, HttpServletRequest request,
			HttpServletResponse response) throws Exception {

		JDBCCMPTypeMappingForm fm = (JDBCCMPTypeMappingForm) form;
		fm.init();
		
		ManagementFacade facade = getManagementFacade();
		
		ManagementTreeNode node = findManagementTreeNode(request);
		
		// The domain comes from the session attribute "domainName", while the server comes from
		// the selected node, so a node must be selected for this to work.
		String domainName = (String)request.getSession().getAttribute("domainName");
		String serverName = node.getServerName();
		fm.addDefaultTypeMap();
		fm.setExistingNames(facade.getCMPTypeMappingNames(domainName, serverName));
		
		return mapping.findForward("success");
		
	}
	
    public ActionForward init( ActionMapping mapping, ActionForm form, HttpServletRequest request, HttpServletResponse response )
    throws Exception
    {
        super.init(mapping, form, request, response);

        JDBCCMPTypeMappingForm fm = (JDBCCMPTypeMappingForm)form;
        fm.init();

        // The cast requires the selected node to be a JDBCCMPTypeMappingTreeNode or null; with
        // null, the form keeps the defaults set by fm.init().
        JDBCCMPTypeMappingTreeNode n = (JDBCCMPTypeMappingTreeNode)findManagementTreeNode( request );
        
        ManagementFacade facade = getManagementFacade();

		if (n != null)
		{
			// Domain, server and mapping name all come from the node, and the result's name,
			// description and type map are copied into the form.
			CMPTypeMapping cmpTypeMapping = facade.getCMPTypeMapping(n.getDomainName(), n.getServerName(), n.getName());
			fm.setName(cmpTypeMapping.getName());
			fm.setDescription(cmpTypeMapping.getDescription());
			fm.setTypeMap(cmpTypeMapping.getTypeMap());
		}

        return mapping.findForward( "success" );
    }

    public ActionForward save( ActionMapping mapping, ActionForm form, HttpServletRequest request, HttpServletResponse response )
    throws Exception
    {
        JDBCCMPTypeMappingForm fm = (JDBCCMPTypeMappingForm)form;

        // When the form check fails, the method returns to the mapping's input page before any
        // command is built or the server is contacted.
        if (!validate(fm, mapping, request))
        {
            return new ActionForward(mapping.getInput());
        }
        
        JDBCCMPTypeMappingTreeNode n = (JDBCCMPTypeMappingTreeNode)findManagementTreeNode( request );

        Management ejb = getManagementEJB();
        // The command is told which mapping to change by the name in the form, not the node's
        // name; only the server name comes from the node.
        E cmd = new JDBCChangeCMPTypeMappingCommandImpl();
		
        cmd.setServerName(n.getServerName());
        cmd.setManagementEJB(ejb);
        cmd.setManagementCommandLog(new a(log));

        cmd.setName(fm.getName());
        cmd.setDescription(fm.getDescription());
        cmd.setTypeMap(fm.getTypeMap());
        
        if (cmd.validate())
        {
            try
            {
                cmd.execute();
            }
            catch (Exception e)
            {
                throw new JMXCommunicationException("Error while trying to save JDBC CMPTypeMapping", e);
            }
        }
        else
        {
        	throw new JMXCommandValidationException( "JDBCChangeCMPTypeMappingCommand not valid while trying to save JDBC CMPTypeMapping"  );
        }

        return mapping.findForward("save");
    }

    public ActionForward create( ActionMapping mapping, ActionForm form, HttpServletRequest request, HttpServletResponse response )
    throws Exception
    {
        JDBCCMPTypeMappingForm fm = (JDBCCMPTypeMappingForm)form;

        if (!validate(fm, mapping, request))
        {
            return new ActionForward(mapping.getInput());
        }

        // Only the server name is read from the node here, so no cast to a more specific node type
        // is needed.
        ManagementTreeNode n = findManagementTreeNode( request );

        Management ejb = getManagementEJB();
        F cmd = new JDBCCreateCMPTypeMappingCommandImpl();
		
        cmd.setServerName(n.getServerName());
        cmd.setManagementEJB(ejb);
        cmd.setManagementCommandLog(new a(log));

        cmd.setName(fm.getName());
        cmd.setDescription(fm.getDescription());
        cmd.setTypeMap(fm.getTypeMap());
        
        if (cmd.validate())
        {
            try
            {
                cmd.execute();
            }
            catch (Exception e)
            {
                throw new JMXCommunicationException("Error while trying to create JDBC CMPTypeMapping", e);
            }
        }
        else
        {
        	throw new JMXCommandValidationException( "JDBCCreateCMPTypeMappingCommand not valid while trying to create JDBC CMPTypeMapping"  );
        }

        return mapping.findForward("create");
    }    
    
    public ActionForward delete( ActionMapping mapping, ActionForm form, HttpServletRequest request, HttpServletResponse response )
    throws Exception
    {
        JDBCCMPTypeMappingForm fm = (JDBCCMPTypeMappingForm)form;

        if (!validate(fm, mapping, request))
        {
            return new ActionForward(mapping.getInput());
        }
        
        // As in save, the mapping to remove is named by fm.getName(), and the node only supplies
        // the server name.
        JDBCCMPTypeMappingTreeNode n = (JDBCCMPTypeMappingTreeNode)findManagementTreeNode( request );

        Management ejb = getManagementEJB();
        K cmd = new JDBCRemoveCMPTypeMappingCommandImpl();
		
        cmd.setServerName(n.getServerName());
        cmd.setManagementEJB(ejb);
        cmd.setManagementCommandLog(new a(log));
        cmd.setName(fm.getName());
        
        if (cmd.validate())
        {
            try
            {
                cmd.execute();
            }
            catch (Exception e)
            {
                throw new JMXCommunicationException("Error while trying to remove JDBC CMPTypeMapping", e);
            }
        }
        else
        {
        	throw new JMXCommandValidationException( "JDBCRemoveCMPTypeMappingCommand not valid while trying to remove JDBC CMPTypeMapping"  );
        }

        return mapping.findForward("delete");
    }    
}
