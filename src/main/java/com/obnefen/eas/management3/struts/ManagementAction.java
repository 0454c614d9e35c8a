package com.obnefen.eas.management3.struts;

import com.obnefen.eas.management3.JMXCommandValidationException;
import com.obnefen.eas.management3.JMXCommunicationException;
import com.obnefen.eas.management3.NavigationBarItem;
import com.obnefen.eas.management3.facade.ManagementFacade;
import com.obnefen.eas.management3.facade.ManagementFacadeHome;
import com.obnefen.eas.management3.facade.StatisticsFacade;
import com.obnefen.eas.management3.facade.StatisticsFacadeHome;
import com.obnefen.eas.management3.treemodel.ManagementTreeNode;
import com.obnefen.eas.management3.treemodel.RootManagementTreeNode;
import com.obnefen.tsl.BaseForm;
import com.obnefen.tsl.tab.TabAction;
import com.obnefen.tsl.table.TableList;

import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;
import java.util.LinkedList;
import java.util.List;

import javax.management.j2ee.Management;
import javax.management.j2ee.ManagementHome;
import javax.naming.InitialContext;
import javax.rmi.PortableRemoteObject;
import javax.servlet.ServletException;
import javax.servlet.ServletRequest;
import javax.servlet.ServletResponse;
import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;
import javax.servlet.http.HttpSession;

import org.apache.log4j.Category;
import org.apache.struts.action.ActionForm;
import org.apache.struts.action.ActionForward;
import org.apache.struts.action.ActionMapping;

public class ManagementAction extends TabAction {

    final static Category log = Category.getInstance(ManagementAction.class);

    public static final String NAVIGATION_BAR_DATA_PROPERTY = "navigation.bar.data";

    public ActionForward init(ActionMapping mapping, ActionForm form,   
                               HttpServletRequest request, HttpServletResponse response)
            throws Exception {

        //Set navigation data
        request.getSession().setAttribute(NAVIGATION_BAR_DATA_PROPERTY, calculateNavigationBarInfo(request));

        return null;
    }
    

    protected ActionForward JMXCommunicationError(String inputURL, String detailedMessage, HttpServletRequest request) {
        return error(inputURL, "jmxcomm.exception", detailedMessage, request);
    }

    protected ActionForward JMXValidationError(String inputURL, String detailedMessage, HttpServletRequest request) {
        return error(inputURL, "jmxvalid.exception", detailedMessage, request);
    }

    //Handles JMX communication and validation errors
    public ActionForward execute(ActionMapping mapping, ActionForm actionForm,
                                 ServletRequest servletRequest, ServletResponse response) throws Exception {
        try {
            return super.execute(mapping, actionForm, servletRequest, response);

        } catch (JMXCommunicationException e) {
            // The cast assumes a servlet request over HTTP; the error page is built from the
            // mapping's input path, so the action mapping must declare an input.
            return JMXCommunicationError(mapping.getInput(), e.getMessage(), (HttpServletRequest) servletRequest);

        } catch (JMXCommandValidationException e) {
            return JMXValidationError(mapping.getInput(), e.getMessage(), (HttpServletRequest) servletRequest);
        }
    }

    /****
     * Helper method which returns a reference to the facade. Will create a new bean if one doesn't exist.
     * The reference to the bean will be stored in the application scope (it should really be stored in the
     * session scope).
     */

    protected ManagementFacade getManagementFacade() throws Exception {

        //todo: store in session in domain view...
        ManagementFacade managementFacade = (ManagementFacade) getServletContext().getAttribute("facade");

        // The check and the store are not synchronized, so two concurrent first requests can each
        // create a bean; the last one stored in the context wins and is shared by every session
        // afterwards.
        if (managementFacade == null) {

            InitialContext ctx = new InitialContext();
            Object managementFacadeObjectRef = ctx.lookup("java:comp/env/ejb/ManagementFacade");
            ManagementFacadeHome managementFacadeHome = (ManagementFacadeHome)
                    PortableRemoteObject.narrow(managementFacadeObjectRef, ManagementFacadeHome.class);
            // A single remote reference is created here and then reused by every request in the
            // application until the context attribute is removed.
            managementFacade = managementFacadeHome.create();

            getServletContext().setAttribute("facade", managementFacade);
        }

        return managementFacade;
    }

    /****
     * Helper method which returns a reference to the statistics facade. Will create a new bean if one doesn't exist.
     * The reference to the bean will be stored in the application scope (it should really be stored in the
     * session scope).
     */

    protected StatisticsFacade getStatisticsFacade() throws Exception {

        //todo: store in session in domain view...
        StatisticsFacade statsFacade = (StatisticsFacade) getServletContext().getAttribute("statsFacade");

        // Same lazy, unsynchronized, application-wide caching as the management facade, under the
        // "statsFacade" key.
        if (statsFacade == null) {

            InitialContext ctx = new InitialContext();
            Object statsFacadeObjectRef = ctx.lookup("java:comp/env/ejb/StatisticsFacade");
            StatisticsFacadeHome statsFacadeHome = (StatisticsFacadeHome)
                    PortableRemoteObject.narrow(statsFacadeObjectRef, StatisticsFacadeHome.class);
            statsFacade = statsFacadeHome.create();

            getServletContext().setAttribute("statsFacade", statsFacade);
        }

        return statsFacade;
    }

    /****
     * Returns a reference to the Management interface, which is used for deployment. Will create a new bean if
     * one doesn't exist.
     */
    protected javax.management.j2ee.Management getManagementEJB() throws Exception {
        javax.management.j2ee.Management mejb = (javax.management.j2ee.Management) getServletContext().getAttribute("mejb");

        // Unlike the facades, the name is looked up directly rather than under java:comp/env, so
        // it depends on the server's global naming rather than an ejb-ref in the deployment
        // descriptor.
        if (mejb == null) {

            InitialContext ctx = new InitialContext();
            Object mgmtRef = ctx.lookup("ejb/mgmt/MEJB");
            ManagementHome home = (ManagementHome) PortableRemoteObject.narrow(mgmtRef, ManagementHome.class);
            mejb = home.create();

            getServletContext().setAttribute("mejb", mejb);
        }

        return mejb;
    }

    //fixme: sort should be removed....here pretty tricky.
    public ActionForward sort(ActionMapping mapping, ActionForm form,
                              HttpServletRequest request, HttpServletResponse response)
            throws Exception {

        // Does no sorting itself; it only forwards to "success".
        return mapping.findForward("success");

    }

    /*** Tree node helper methods. These methods only return valid tree nodes is the session contains
     * the attributes: domainName, serverName
     *
     */

    protected ManagementTreeNode getJDBCTreeNode(HttpServletRequest request) {
        // Every node ID below is the concatenation domainName + serverName + suffix; if either
        // session attribute is unset, "null" is concatenated into the ID and no node will match.
        String id = constructNodeID(request, "JDBCTreeNodeJDBC");
        return findManagementTreeNode(request, id);
    }


    protected ManagementTreeNode getPooledDataSourcesNode(HttpServletRequest request) {
        String id = constructNodeID(request, "JDBCPooledDataSourcesTreeNodePooledDataSources");
        return findManagementTreeNode(request, id);
    }

    protected ManagementTreeNode getDataSourcesNode(HttpServletRequest request) {
        String id = constructNodeID(request, "JDBCDataSourcesTreeNodeDataSources");
        return findManagementTreeNode(request, id);

    }

    protected ManagementTreeNode getCMPTypeMappingsNode(HttpServletRequest request) {
        String id = constructNodeID(request, "JDBCCMPTypeMappingsTreeNodeCMPTypeMappings");
        return findManagementTreeNode(request, id);

    }

    protected ManagementTreeNode getJMSConnectionFactoriesNode(HttpServletRequest request) {
        String id = constructNodeID(request, "JMSConnectionFactoriesTreeNodeConnectionFactories");
        return findManagementTreeNode(request, id);

    }

    protected ManagementTreeNode getJMSDestinationsNode(HttpServletRequest request) {
        String id = constructNodeID(request, "JMSDestinationsTreeNodeDestinations");
        return findManagementTreeNode(request, id);

    }

    protected ManagementTreeNode getMailTreeNode(HttpServletRequest request) {
        String id = constructNodeID(request, "MailTreeNodeMail");
        return findManagementTreeNode(request, id);

    }

    protected ManagementTreeNode getHTTPTreeNode(HttpServletRequest request) {
        String id = constructNodeID(request, "HTTPTreeNodeHTTP");
        return findManagementTreeNode(request, id);

    }

    protected ManagementTreeNode getHTTPEndpointTreeNode(HttpServletRequest request) {
        String id = constructNodeID(request, "HTTPEndpointTreeNodeHTTP");
        return findManagementTreeNode(request, id);

    }

    protected ManagementTreeNode getSystemContainersTreeNode(HttpServletRequest request) {
        String id = constructNodeID(request, "SystemContainersTreeNodeSystemContainers");
        return findManagementTreeNode(request, id);

    }

    protected ManagementTreeNode getSecurityRealmsNode(HttpServletRequest request) {
        String id = constructNodeID(request, "SecurityRealmsTreeNodeRealms");
        return findManagementTreeNode(request, id);

    }

    protected ManagementTreeNode getSSLTrustStoresNode(HttpServletRequest request) {
        String id = constructNodeID(request, "SSLTrustStoresTreeNodeTrustStores");
        return findManagementTreeNode(request, id);

    }

    protected ManagementTreeNode getSSLKeyStoresNode(HttpServletRequest request) {
        String id = constructNodeID(request, "SSLKeyStoresTreeNodeKeyStores");
        return findManagementTreeNode(request, id);

    }

    protected ManagementTreeNode getApplicationsTreeNode(HttpServletRequest request) {
        String id = constructNodeID(request, "ApplicationsTreeNodeApplications");
        return findManagementTreeNode(request, id);

    }

    protected ManagementTreeNode getAppServerTreeNode(HttpServletRequest request) {
        String id = constructNodeID(request, "AppServerTreeNode" + request.getSession().getAttribute("serverName"));
        return findManagementTreeNode(request, id);

    }

    protected ManagementTreeNode getAppServersTreeNode(HttpServletRequest request) {
        String id = request.getSession().getAttribute("domainName") + "AppServersTreeNode";
        return findManagementTreeNode(request, id);

    }

    protected ManagementTreeNode getThreadPoolsTreeNode(HttpServletRequest request) {
        String id = constructNodeID(request, "ThreadPoolsTreeNodeThreadPools");
        return findManagementTreeNode(request, id);

    }

    protected ManagementTreeNode getSSLTreeNode(HttpServletRequest request) {
        String id = constructNodeID(request, "SSLTreeNodeSSL");
        return findManagementTreeNode(request, id);

    }

    /**
     * Cluster nodes live at domain level, so the ID omits the server name, e.g. domain "d1" gives
     * "d1ClustersTreeNode".
     */
    protected ManagementTreeNode getClustersTreeNode(HttpServletRequest request) {
        HttpSession session = request.getSession();
        String domainName = (String) session.getAttribute("domainName");

        String id = domainName + "ClustersTreeNode";

        return findManagementTreeNode(request, id);

    }

    

    protected ManagementTreeNode getClusterMembersTreeNode(HttpServletRequest request) {
        String id = constructNodeID(request, "ClustersTreeNodeClusters");
        return findManagementTreeNode(request, id);

    }

    /**
     * Example: domain "d1", server "s1" and suffix "MailTreeNodeMail" give "d1s1MailTreeNodeMail".
     */
    protected String constructNodeID(HttpServletRequest request, String suffix) {
        HttpSession session = request.getSession();
        String domainName = (String) session.getAttribute("domainName");
        String serverName = (String) session.getAttribute("serverName");

        return domainName + serverName + suffix;
    }

    protected ManagementTreeNode findManagementTreeNode(HttpServletRequest request)
            throws ServletException {

        // An explicit nodeId parameter wins; without one, the node from the last recorded request
        // is used so that follow-up events keep the current selection.
        String nodeID = request.getParameter("nodeId");

        HttpSession session = request.getSession();

        // Only a node chosen through the request parameter updates the session; falling back to
        // lastNodeId must not rewrite domain and server.
        boolean record = true;
        if (nodeID == null || nodeID.length() == 0) {
            nodeID = (String) session.getAttribute("lastNodeId"); //check if more ids are needed from session...
            record = false;
        }

        // This tree is swapped by switchScope, so the same node ID can resolve differently
        // depending on the current presentation scope.
        ManagementTreeNode treeRoot = (ManagementTreeNode) session.getAttribute("com.obnefen.tree");

        //fixme: handle null treeRoot

        ManagementTreeNode node = treeRoot.findNodeFromID(nodeID);

        // Also reached when neither a parameter nor lastNodeId exists, since the lookup is then
        // done with a null ID.
        if (node == null) {
            throw new ServletException("Unknown tree node");
        }

        //todo: store domainname and server name in session [fixme: must then be initialized somewhere on the
        //server level, login?]

        if (node != null && record) {
            // These two attributes drive constructNodeID, so selecting a node changes which node
            // every getXxxTreeNode helper resolves to.
            session.setAttribute("domainName", node.getDomainName());
            session.setAttribute("serverName", node.getServerName());

            //Remembered so the node can be found again when no nodeId is given
            session.setAttribute("lastNodeId", nodeID);

        }

        return node;
    }


    /**
     * Calculates the link which should be used for the given node, based on the link property in the node. The link
     * property will be treated as a URI with respect to the query part.
     */
    protected String calculateNodeLink(ManagementTreeNode node) throws UnsupportedEncodingException {
        // Assumes the node has a link; a null link gives the string "null" followed by the query
        // part.
        String uri = node.getLink();

        // Appends to an existing query string instead of starting a second one, e.g. "page.do?a=1"
        // becomes "page.do?a=1&nodeId=7&event=init".
        String operator = "?";
        if (uri.indexOf("?") != -1) {
            operator = "&";
        }

        return uri + operator + "nodeId=" + URLEncoder.encode(node.getNodeID(), "UTF-8") + "&event=init";
    }

    /**
     * Calculates info for the navigation bar, from the current tree selection.
     */
    protected List calculateNavigationBarInfo(HttpServletRequest request) throws ServletException, UnsupportedEncodingException {
        return calculateNavigationBarInfo(findManagementTreeNode(request));
    }

    /**
     * Calculates info for the navigation bar, from the given node up to the root.
     */
    protected List calculateNavigationBarInfo(ManagementTreeNode node) throws UnsupportedEncodingException {
        List info = new LinkedList();

        // Walks upward until the root, which is itself excluded; the tree must end in a
        // RootManagementTreeNode or the walk reaches a null parent and fails.
        while (!(node instanceof RootManagementTreeNode)) {
            NavigationBarItem nbi = new NavigationBarItem();
            nbi.setText(node.getText());

            String uri = node.getLink();

            // Nodes without a link still appear in the bar, as plain text.
            if (uri != null) {
                nbi.setLink(calculateNodeLink(node));
            } else {
                nbi.setLink(null);
            }

            // Inserting at the front turns the leaf-to-root walk into root-to-leaf order, so the
            // list is ready for display as a breadcrumb.
            info.add(0, nbi);

            node = node.getParent();
        }

        return info;
    }

    /**
     * Makes the given node the current one, as a list action does when it falls back to its folder
     * node: later requests without a nodeId resolve to it, and the navigation bar ends at it.
     */
    protected void selectNode(HttpServletRequest request, ManagementTreeNode node) throws UnsupportedEncodingException {
        request.getSession().setAttribute("lastNodeId", node.getNodeID());
        request.getSession().setAttribute(NAVIGATION_BAR_DATA_PROPERTY, calculateNavigationBarInfo(node));
    }

    protected ManagementTreeNode findManagementTreeNode(HttpServletRequest request, String nodeID) {
        // An empty or null ID yields null without touching the session; any other unmatched ID
        // also yields null, so callers must check the result.
        if (nodeID == null || nodeID.length() == 0) {
            return null;
        }

        HttpSession session = request.getSession();
        ManagementTreeNode treeRoot = (ManagementTreeNode) session.getAttribute("com.obnefen.tree");

        return treeRoot.findNodeFromID(nodeID);
    }

    // Procedure that performs the procedure for resetting list + form
    protected void resetDeleteList(TableList list, BaseForm form) {
        // The table's pending deletions and the form's checkboxes are cleared together so the two
        // cannot disagree after a reset.
        list.resetDeleteList();
        form.resetCheckboxMap();
    }


    /**
     * Switch between server level mbeans and domain level mbeans. If the current scope is server, the scope
     * is changed to domain, and vice versa.
     *
     * This action is an global action that is independend of the current domain and server.
     *
     * todo: could an attribute in session contain domain or server, and action act
     *       as a toggle between the contexts: domain: +server
     */

    public ActionForward switchScope(ActionMapping mapping, ActionForm form,
                                     HttpServletRequest request, HttpServletResponse response) {

        // Any value other than "domain", including an unset attribute, is treated as server scope
        // and switches to domain.
        String scope = (String) request.getSession().getAttribute("presentation_scope");

        if ("domain".equals(scope)) {
            //change to server level
            request.getSession().setAttribute("presentation_scope", "server");
            // The session receives the shared application-wide tree rather than its own copy, and
            // domainName, serverName and lastNodeId are left as they were.
            request.getSession().setAttribute("com.obnefen.tree", getServletContext().getAttribute("com.obnefen.server.tree"));
        } else {
            //change to domain level
            request.getSession().setAttribute("presentation_scope", "domain");
            request.getSession().setAttribute("com.obnefen.tree", getServletContext().getAttribute("com.obnefen.domain.tree"));
        }

        return mapping.findForward("success");


    }

}
