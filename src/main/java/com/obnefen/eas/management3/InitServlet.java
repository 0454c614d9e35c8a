package com.obnefen.eas.management3;

import com.obnefen.eas.security.CertificateUtil;
import com.obnefen.ttl.tree.TreeNode;

import javax.servlet.ServletConfig;
import javax.servlet.ServletException;
import javax.servlet.http.HttpServlet;

import org.apache.log4j.Category;

/**
 * Puts the two management trees into the servlet context at startup and takes them out again on
 * shutdown.
 */
public class InitServlet extends HttpServlet
{
	// --------------------------------------------------------- Class Variables


	static final Category log = Category.getInstance(InitServlet.class);


	// --------------------------------------------------------- Public Methods


	/**
	 * Builds the server and domain trees and stores them in the servlet context.
	 * 
	 * @exception ServletException
	 *                if we cannot configure ourselves correctly
	 */
	public void init(ServletConfig config) throws ServletException
	{
		if (log.isDebugEnabled())
			log.debug("Inititalizing Management tool");

		// Must come before getServletContext(), which needs the stored config.
		super.init(config);

		// init the TreeModel
		TreeNode root = DefaultTreeConfiguration.getDefaultTreeConfiguration();
		// OpenNodesFilter reads this attribute as the default tree for each new session. It may
		// hold null if building the tree failed.
		getServletContext().setAttribute("com.obnefen.server.tree", root);

		// init the Domain Tree
		root = DefaultTreeConfiguration.getDomainTreeConfiguration();
		getServletContext().setAttribute("com.obnefen.domain.tree", root);

		// init SSL library
		CertificateUtil.init();

	}


	/**
	 * Removes the trees from the servlet context.
	 */
	public void destroy()
	{
		if (log.isDebugEnabled())
			log.debug("Destroying Management tool");
		// Removes the same two keys that init stored.
		getServletContext().removeAttribute("com.obnefen.server.tree");
		getServletContext().removeAttribute("com.obnefen.domain.tree");
		super.destroy();
	}


}
