/*
 * Struts dispatch handlers for a single pooled JDBC data source in the management console.
 * initCreate and init fill the form, and save and delete build a tool command and run it. create,
 * createBoth and createDataSource call the inherited creation helpers. statistics puts the pool's
 * statistics into a chart producer. The selected tree node supplies the server name, and in init
 * also the domain. Otherwise the domain is read from the session attribute "domainName". A form
 * that fails validate sends the request back to the input page, while a command that fails becomes
 * a JMX exception.
 */
package com.obnefen.eas.management3.struts.jdbc;

import com.obnefen.eas.api.l.H;
import com.obnefen.eas.api.l.M;
import com.obnefen.eas.management3.JMXCommandValidationException;
import com.obnefen.eas.management3.JMXCommunicationException;
import com.obnefen.eas.management3.datamodel.PooledDataSource;
import com.obnefen.eas.management3.facade.ManagementFacade;
import com.obnefen.eas.management3.treemodel.ManagementTreeNode;
import com.obnefen.eas.management3.treemodel.jdbc.JDBCPooledDataSourceTreeNode;
import com.obnefen.eas.toolcommands.jdbc.JDBCChangePooledDataSourceCommandImpl;
import com.obnefen.eas.toolcommands.jdbc.JDBCRemovePooledDataSourceCommandImpl;
import com.obnefen.eas.util.a;

import java.util.List;

import javax.management.j2ee.Management;
import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;

import org.apache.log4j.Category;
import org.apache.struts.action.ActionForm;
import org.apache.struts.action.ActionForward;
import org.apache.struts.action.ActionMapping;

public class JDBCPooledDataSourceAction extends AbstractJDBCDataSourceAction
{
    /**
     * Logger passed to every command this action builds, through setManagementCommandLog.
     */
    static final Category log = Category.getInstance(JDBCPooledDataSourceAction.class);
    
    /**
     * Prepares the form for a new pooled data source on the server of the selected node, whatever
     * type that node is.
     */
    public ActionForward initCreate(ActionMapping mapping, ActionForm form, HttpServletRequest request, HttpServletResponse response) throws Exception
    {
        JDBCPooledDataSourceForm poolForm = (JDBCPooledDataSourceForm) form;
        poolForm.init();
        
        ManagementTreeNode node = findManagementTreeNode(request);     
        String domainName = (String) request.getSession().getAttribute("domainName");
        // The inherited serverName field keeps the server for the create commands; this request
        // reads its own copy, which another request cannot overwrite.
        String serverName = this.serverName = node.getServerName();

        ManagementFacade facade = getManagementFacade();
        // Puts the pool names that already exist on this server into the form, next to the list of
        // data source JNDI names that setData fills in below.
        poolForm.setExistingNames(facade.getPooledDataSourceNames(domainName, serverName));  
        setData(poolForm, facade, domainName, serverName);
        
        return mapping.findForward("success");
    }
                
    /**
     * Loads an existing pool into the form. The selected node must be a
     * JDBCPooledDataSourceTreeNode or null, because any other node type fails the cast. With null,
     * the form stays as poolForm.init left it.
     */
    public ActionForward init(ActionMapping mapping, ActionForm form, HttpServletRequest request, HttpServletResponse response) throws Exception
    {
        super.init(mapping, form, request, response);
        JDBCPooledDataSourceForm poolForm = (JDBCPooledDataSourceForm) form;
        poolForm.init();
        
        JDBCPooledDataSourceTreeNode node = (JDBCPooledDataSourceTreeNode) findManagementTreeNode(request);
        ManagementFacade facade = getManagementFacade();
        
        String domainName = null;
        String serverName = null;
        if(node != null)
        {
            // Reads the current settings from the server through the facade, not from the tree
            // node, so the form shows the live values.
            PooledDataSource poolDataSource = facade.getPooledDataSource(node.getDomainName(), node.getServerName(), node.getName());
            poolForm.setName(poolDataSource.getName());
            poolForm.setDescription(poolDataSource.getDescription());  
            poolForm.setDataSourceJndiName(poolDataSource.getDataSourceJndiName());
            poolForm.setPoolJndiName(poolDataSource.getJndiName());
            poolForm.setMaxPoolSize(poolDataSource.getMaxPoolSize());
            poolForm.setConnectionTestInterval(poolDataSource.getConnectionTestInterval());
            poolForm.setConnectionTestStatement(poolDataSource.getConnectionTestStatement());
            domainName = node.getDomainName();
            serverName = node.getServerName();
        }
        
        // Runs with null domain and server when there is no node, so setData asks the facade for
        // names with null arguments.
        setData(poolForm, facade, domainName, serverName);
        return mapping.findForward("success");
    }
            
    /**
     * Wraps the facade's array of data source JNDI names as a List, because the form takes a list
     * for its selection choices.
     */
    private void setData(JDBCPooledDataSourceForm poolForm, ManagementFacade facade, String domainName, String serverName)
    {
        List jndiNames = java.util.Arrays.asList(facade.getDataSourceJNDINames(domainName, serverName));
        poolForm.setDataSourceJNDINames(jndiNames);
    }

    /**
     * Applies the edited form to the existing pool on the node's server. A form that fails
     * validate goes back to the input page, and nothing is sent to the server.
     */
    public ActionForward save(ActionMapping mapping, ActionForm form, HttpServletRequest request, HttpServletResponse response) throws Exception
    {         
        JDBCPooledDataSourceForm poolForm = (JDBCPooledDataSourceForm) form;
    
        if(!validate(poolForm, mapping, request))
        	return new ActionForward(mapping.getInput());
        
        Management managementEJB = getManagementEJB();
        
        ManagementTreeNode node = findManagementTreeNode(request);
        // One change command carries every edited field, and validate runs before execute.
        H command = new JDBCChangePooledDataSourceCommandImpl();
        
    	command.setServerName(node.getServerName());
        command.setManagementEJB(managementEJB);
        command.setManagementCommandLog(new a(log));
        
        command.setResourceName(poolForm.getName());
        command.setDataSourceJndiName(poolForm.getDataSourceJndiName());
        command.setDescription(poolForm.getDescription());
        command.setJndiName(poolForm.getPoolJndiName());
        command.setMaxPoolSizeInt(poolForm.getMaxPoolSize());
        command.setConnectionTestStatement(poolForm.getConnectionTestStatement());
        command.setConnectionTestInterval(poolForm.getConnectionTestInterval());
                
        // A command that fails validation throws JMXCommandValidationException. A failure inside
        // execute is wrapped in JMXCommunicationException, so the forward "save" is reached only
        // after the change succeeds.
        if(command.validate()){
	        try{
	        	command.execute();
	        }catch(Exception e){
	        	throw new JMXCommunicationException("Error while trying to save JDBC PooledDataSource", e);
	        }
        }else
        	throw new JMXCommandValidationException("JDBCChangePooledDataSourceCommand not valid while trying to save JDBC PooledDataSource" );
        
  
        return mapping.findForward("save");
    }
    
    /**
     * Validates the form and then creates the pool through the inherited createPooledDataSource.
     */
    public ActionForward create(ActionMapping mapping, ActionForm form, HttpServletRequest request, HttpServletResponse response) throws Exception
    {
        JDBCPooledDataSourceForm poolForm = (JDBCPooledDataSourceForm) form;
        
        if(!validate(poolForm, mapping, request))
        	return new ActionForward(mapping.getInput());
        
        createPooledDataSource(poolForm);
        
        return mapping.findForward("create");
    }
    
    /**
     * Creates a data source and a pool that uses it in one step. The data source form must already
     * be in the session under "JDBCDataSourceForm", or the call on it below fails.
     */
    public ActionForward createBoth(ActionMapping mapping, ActionForm form, HttpServletRequest request, HttpServletResponse response) throws Exception
    {
        JDBCDataSourceForm dataSourceForm = (JDBCDataSourceForm) request.getSession().getAttribute("JDBCDataSourceForm");
        JDBCPooledDataSourceForm poolForm = (JDBCPooledDataSourceForm) form;
        
        // Copies the new data source's JNDI name into the pool form before validation, so the pool
        // is checked and created against that name.
        poolForm.setDataSourceJndiName(dataSourceForm.getJndiName());
        if(!validate(poolForm, mapping, request))
        	return new ActionForward(mapping.getInput());
 
        // The data source is created first, and the pool that names it second. If the data source
        // creation throws, no pool is created.
        createDataSource(dataSourceForm);        
        createPooledDataSource(poolForm);
        
        return mapping.findForward("createBoth");
    }
    
    /**
     * Creates only the data source held in the session form, without validating the pool form.
     */
    public ActionForward createDataSource(ActionMapping mapping, ActionForm form, HttpServletRequest request, HttpServletResponse response) throws Exception
    { 
        JDBCDataSourceForm dataSourceForm = (JDBCDataSourceForm) request.getSession().getAttribute("JDBCDataSourceForm");
        createDataSource(dataSourceForm);
        
        return mapping.findForward("createDataSource");
    }
    
    public ActionForward delete(ActionMapping mapping, ActionForm form, HttpServletRequest request, HttpServletResponse response) throws Exception
    {   
        JDBCPooledDataSourceForm poolForm = (JDBCPooledDataSourceForm) form;
        
        ManagementTreeNode node = findManagementTreeNode(request);
        Management managementEJB = getManagementEJB();
        // Remove command for the pool whose name is in the form. Its errors are handled the same
        // way as in save.
        M command = new JDBCRemovePooledDataSourceCommandImpl();
        
    	command.setServerName(node.getServerName());
		command.setManagementEJB(managementEJB);
		command.setManagementCommandLog(new a(log));
		command.setResourceName(poolForm.getName());
		 
		if(command.validate()){
			 try{
		        command.execute();
			 }catch(Exception e){
		        throw new JMXCommunicationException("Error while trying to remove JDBC PooledDataSource", e);
			 }
		}else
			throw new JMXCommandValidationException("JDBCRemovePooledDataSourceCommand not valid while trying to remove JDBC PooledDataSource" );

        return mapping.findForward("delete");
    }
    
    public ActionForward jdbcpooleddatasource(ActionMapping mapping, ActionForm form, HttpServletRequest request, HttpServletResponse response) throws Exception
    {
    	return mapping.findForward("success");
    }
    
    /**
     * Same handling as statistics, reached under the name the mapping uses for this view.
     */
    public ActionForward jdbcpooleddatasourcestatistics(ActionMapping mapping, ActionForm form, HttpServletRequest request, HttpServletResponse response) throws Exception
    {
    	return statistics(mapping, form, request, response);
    }
    
    /**
     * Loads the pool's statistics for the session domain and the node's server into a chart
     * producer on the form.
     */
    public ActionForward statistics(ActionMapping mapping, ActionForm form, HttpServletRequest request, HttpServletResponse response)
    	throws Exception
	{
    	JDBCPooledDataSourceForm poolForm = (JDBCPooledDataSourceForm) form;
		ManagementTreeNode node = findManagementTreeNode(request);
		
		String domain = (String)request.getSession().getAttribute("domainName");
		
		List jdbcPoolStats = getStatisticsFacade().getJDBCPoolStatistics(domain, node.getServerName(), poolForm.getName());
		// A null result sets the producer to null, so a producer left on the form by an earlier
		// request is not shown again.
		if(jdbcPoolStats != null)
		    poolForm.setPoolDatasetProducer(new PoolDatasetProducer(jdbcPoolStats));
		else
		    poolForm.setPoolDatasetProducer(null);
		
		return mapping.findForward("success");
	}
    
}
