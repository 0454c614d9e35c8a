/*
 * Struts dispatch handlers for the list of pooled JDBC data sources on one server. init makes sure
 * the pools node is the selected node. It loads the live settings of each child pool into a
 * TableList on the form and gives every row a link to its node. delete reads the per-row delete
 * flags of that same TableList and removes each flagged pool with one shared command. The rows are
 * dropped from the list only after all removals have run.
 */
package com.obnefen.eas.management3.struts.jdbc;

import com.obnefen.eas.api.l.M;
import com.obnefen.eas.management3.JMXCommandValidationException;
import com.obnefen.eas.management3.JMXCommunicationException;
import com.obnefen.eas.management3.datamodel.PooledDataSource;
import com.obnefen.eas.management3.facade.ManagementFacade;
import com.obnefen.eas.management3.struts.ManagementAction;
import com.obnefen.eas.management3.treemodel.ManagementTreeNode;
import com.obnefen.eas.management3.treemodel.jdbc.JDBCPooledDataSourceTreeNode;
import com.obnefen.eas.management3.treemodel.jdbc.JDBCPooledDataSourcesTreeNode;
import com.obnefen.eas.toolcommands.jdbc.JDBCRemovePooledDataSourceCommandImpl;
import com.obnefen.eas.util.a;
import com.obnefen.tsl.table.TableList;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

import javax.management.j2ee.Management;
import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;

import org.apache.log4j.Category;
import org.apache.struts.action.ActionForm;
import org.apache.struts.action.ActionForward;
import org.apache.struts.action.ActionMapping;

public class JDBCPooledDataSourcesAction extends ManagementAction
{
    static final Category log = Category.getInstance(JDBCPooledDataSourcesAction.class);

	public ActionForward init(ActionMapping mapping, ActionForm form, HttpServletRequest request, HttpServletResponse response) throws Exception
	{
		super.init(mapping, form, request, response);
		
		JDBCPooledDataSourcesForm poolsForm = (JDBCPooledDataSourcesForm) form;
		poolsForm.init();
		
		ManagementTreeNode node = findManagementTreeNode(request);
	
		// A request may arrive with another node selected. The pools node is then looked up and
		// selected, so both the tree and this page show it.
		if( !(node instanceof JDBCPooledDataSourcesTreeNode) )
		{
			node = getPooledDataSourcesNode(request);
			selectNode(request, node);
		}
		// Fills in the node's children before they are read. Every child must be a
		// JDBCPooledDataSourceTreeNode, because of the cast below.
		node.addChildren();
		
		ManagementFacade facade = getManagementFacade();
		List pooledDataSources = new ArrayList();
		for(Iterator it = node.getChildren().iterator(); it.hasNext();)
		{
			JDBCPooledDataSourceTreeNode sibling = (JDBCPooledDataSourceTreeNode)it.next();
			// Loads each pool's settings from the server and adds the link of its tree node, so
			// each table row can open that pool's page.
			PooledDataSource pooledDataSource = facade.getPooledDataSource(sibling.getDomainName(), sibling.getServerName(), sibling.getName());
			pooledDataSource.setLink(calculateNodeLink(sibling));
			pooledDataSources.add(pooledDataSource);
		}
			
		TableList list = new TableList("name");
		list.setElements(pooledDataSources);
		poolsForm.setList(list);

		return mapping.findForward("success");
	}
	
	public ActionForward create(ActionMapping mapping, ActionForm form, HttpServletRequest request, HttpServletResponse response) throws Exception
    {      
        return mapping.findForward("create");
    }

    /**
     * Removes every pool whose row is flagged for deletion in the form's table.
     */
    public ActionForward delete(ActionMapping mapping, ActionForm form, HttpServletRequest request, HttpServletResponse response) throws Exception
    {   		  
        JDBCPooledDataSourcesForm poolsForm = (JDBCPooledDataSourcesForm) form;
        TableList list =  poolsForm.getList();

        Management managementEJB = getManagementEJB();
    	ManagementTreeNode node = findManagementTreeNode(request);
        String serverName = node.getServerName();
        // One command is reused for all flagged rows. Only the resource name changes between
        // executions.
        M command = new JDBCRemovePooledDataSourceCommandImpl();
        
        command.setServerName(serverName);
        command.setManagementEJB(managementEJB);
        command.setManagementCommandLog(new a(log)); 
        
        List removedDataSources = new ArrayList();
        // Entry i of the delete list belongs to element i of the table. new Boolean gives true
        // only for "true" in any letter case, so flags of "false", "TRUE" and "yes" remove only
        // the second row.
        for(int i = 0; i < list.getDeleteElement().size(); i++)
        {
            Boolean b = new Boolean((String)list.getDeleteElement().get(i));
            if(b.booleanValue())
            {
                PooledDataSource dataSource = (PooledDataSource)list.getElement(i);
                removedDataSources.add(dataSource);
                    
                command.setResourceName(dataSource.getName());
                // Validation or execution failure throws and stops the loop. Pools removed before
                // that stay removed on the server, but no row is taken out of the list, because
                // the loop below is not reached.
                if(command.validate()){
	                try{
                        command.execute();
	                }catch(Exception e){
	                	throw new JMXCommunicationException("Error while trying to remove JDBC Pooled DataSource", e);
	                }
                }else
                	throw new JMXCommandValidationException("JDBCRemovePooledDataSourceCommand not valid while trying to remove JDBC Pooled DataSource" );

            }
        }

        // Rows are removed only after the indexed loop ends, because removing them inside it would
        // shift the indices that pair delete flags with elements.
        for(Iterator it = removedDataSources.iterator(); it.hasNext(); )
        {
            list.remove(it.next());
        }

        resetDeleteList(list, poolsForm);
        return mapping.findForward("delete");
    }

}
