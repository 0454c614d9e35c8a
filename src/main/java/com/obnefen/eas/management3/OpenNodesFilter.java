/*
 * Prepares tree state for each HTTP session on its first request, then always passes the request
 * down the chain. Preparation ensures the session has a set of open node keys and a tree. If the
 * session has no tree, it takes the server tree that InitServlet stores in the servlet context. It
 * then marks the standard sections as open.
 */
package com.obnefen.eas.management3;

import com.obnefen.eas.management3.treemodel.ManagementTreeNode;

import java.io.IOException;
import java.util.HashSet;
import java.util.Set;

import javax.servlet.Filter;
import javax.servlet.FilterChain;
import javax.servlet.FilterConfig;
import javax.servlet.ServletException;
import javax.servlet.ServletRequest;
import javax.servlet.ServletResponse;
import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpSession;

import org.apache.log4j.Category;

public class OpenNodesFilter implements Filter
{

	static final Category log = Category.getInstance(OpenNodesFilter.class);

	private FilterConfig filterConfig;

	public void init(FilterConfig filterConfig) throws ServletException
	{
		this.filterConfig = filterConfig;
	}

	public void doFilter(ServletRequest request, ServletResponse response, FilterChain chain) throws IOException, ServletException
	{
		if (request instanceof HttpServletRequest)
		{
			HttpSession s = ((HttpServletRequest) request).getSession();
			// getSession creates a session if needed; the flag is set only after initialization,
			// so it runs once per session.
			if (s.getAttribute("treeInitialized") == null)
			{
				initializeOpenNodes(s);
				s.setAttribute("treeInitialized", "true");
			}
		}
		chain.doFilter(request, response);
	}

	public void destroy()
	{
		this.filterConfig = null;
	}

	private void initializeOpenNodes(HttpSession session)
	{
		if (log.isDebugEnabled())
			log.debug("initializeOpenNodes");
		Set openNodes = (Set) session.getAttribute("com.obnefen.tree#nodes");
		if (openNodes == null)
		{
			openNodes = new HashSet();
			session.setAttribute("com.obnefen.tree#nodes", openNodes);
		}
		// The server tree from the context must be present here, because the keys below read its
		// domain and server names.
		ManagementTreeNode mtn = (ManagementTreeNode) session.getAttribute("com.obnefen.tree");
		if (mtn == null)
		{
			mtn = (ManagementTreeNode) session.getServletContext().getAttribute("com.obnefen.server.tree");
			session.setAttribute("presentation_scope", "server");
			session.setAttribute("com.obnefen.tree", mtn);
		}
		// Keys are plain concatenations, e.g. domain "d1" and server "s1" give
		// "d1s1JDBCTreeNodeJDBC", while the app servers key uses only the domain,
		// "d1AppServersTreeNode".
		openNodes.add(mtn.getDomainName() + "AppServersTreeNode");
		openNodes.add(mtn.getDomainName() + mtn.getServerName() + "JDBCTreeNodeJDBC");
		openNodes.add(mtn.getDomainName() + mtn.getServerName() + "JMSTreeNodeJMS");
		openNodes.add(mtn.getDomainName() + mtn.getServerName() + "SecurityTreeNodeSecurity");
		openNodes.add(mtn.getDomainName() + mtn.getServerName() + "CorbaTreeNodeCorba");
	}
}
