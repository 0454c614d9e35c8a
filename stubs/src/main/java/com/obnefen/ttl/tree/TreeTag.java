// Stand-in for the server's tree tag library: shows the session's tree, opens and closes its nodes, links each node to its page.
package com.obnefen.ttl.tree;

import java.io.IOException;
import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;
import java.util.ArrayList;
import java.util.HashSet;
import java.util.Iterator;
import java.util.Set;

import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpSession;
import javax.servlet.jsp.JspWriter;
import javax.servlet.jsp.PageContext;
import javax.servlet.jsp.tagext.SimpleTagSupport;

public class TreeTag extends SimpleTagSupport {

    public static final String TREE = "com.obnefen.tree";
    public static final String OPEN_NODES = "com.obnefen.tree#nodes";

    private String target = "content";

    public void setTarget(String target) {
        this.target = target;
    }

    public void doTag() throws IOException {
        PageContext page = (PageContext) getJspContext();
        HttpServletRequest request = (HttpServletRequest) page.getRequest();
        HttpSession session = request.getSession();
        TreeNode root = (TreeNode) session.getAttribute(TREE);
        JspWriter out = page.getOut();
        if (root == null) {
            out.print("<p>No tree.</p>");
            return;
        }
        Set open = (Set) session.getAttribute(OPEN_NODES);
        if (open == null) {
            open = new HashSet();
            session.setAttribute(OPEN_NODES, open);
        }
        // the first time a tree is shown its top level nodes are open
        String shown = "shown#" + System.identityHashCode(root);
        if (open.add(shown)) {
            for (Iterator i = root.getChildren().iterator(); i.hasNext();) {
                open.add(((TreeNode) i.next()).getNodeID());
            }
        }
        String toggle = request.getParameter("toggle");
        if (toggle != null && !open.remove(toggle)) {
            open.add(toggle);
        }
        out.print("<ul class=\"tree\">");
        render(root.getChildren(), open, toggle, request.getContextPath(), out);
        out.print("</ul>");
    }

    private void render(java.util.Collection nodes, Set open, String toggle, String contextPath, JspWriter out)
            throws IOException {
        for (Iterator i = new ArrayList(nodes).iterator(); i.hasNext();) {
            TreeNode node = (TreeNode) i.next();
            String id = node.getNodeID();
            boolean isOpen = !node.isLeaf() && open.contains(id);
            if (isOpen || id.equals(toggle)) {
                node.setOpen(isOpen);
                node.nodeChanged(isOpen);
            }
            out.print("<li>");
            if (!node.isLeaf()) {
                out.print("<a class=\"toggle\" href=\"" + contextPath + "/tree.jsp?toggle=" + encode(id) + "\">"
                        + (isOpen ? "[-]" : "[+]") + "</a> ");
            }
            String link = node.getLink();
            if (link == null) {
                out.print(escape(node.getText()));
            } else {
                String uri = link + (link.indexOf('?') == -1 ? "?" : "&") + "nodeId=" + encode(id) + "&event=init";
                out.print("<a href=\"" + contextPath + "/" + escape(uri) + "\" target=\"" + target + "\">"
                        + escape(node.getText()) + "</a>");
            }
            if (isOpen) {
                out.print("<ul>");
                render(node.getChildren(), open, toggle, contextPath, out);
                out.print("</ul>");
            }
            out.print("</li>");
        }
    }

    private static String encode(String s) throws UnsupportedEncodingException {
        return URLEncoder.encode(s, "UTF-8");
    }

    static String escape(String s) {
        if (s == null) {
            return "";
        }
        return s.replace("&", "&amp;").replace("<", "&lt;").replace(">", "&gt;").replace("\"", "&quot;");
    }
}
