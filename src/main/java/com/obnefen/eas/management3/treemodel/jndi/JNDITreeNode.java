/*
 * Root of the JNDI tree. It hands a null context and the text "JNDI" to JNDIContextTreeNode, and
 * overrides getContext to list bindings from a new InitialContext. As a result, the inherited
 * addChildren starts from the default initial context.
 */
package com.obnefen.eas.management3.treemodel.jndi;

import com.obnefen.eas.management3.treemodel.ManagementTreeNode;

import javax.naming.InitialContext;
import javax.naming.NamingEnumeration;

/**
 * Iterates through the JNDITree and shows all of the nodes.
 */
public class JNDITreeNode extends JNDIContextTreeNode {

    public JNDITreeNode(String domainName, String serverName, ManagementTreeNode parent) {
        super(domainName, serverName, null, "JNDI", parent);
    }

    public String getText() {
        if (null == super.getText()) {
            return "JNDI";
        } else {
            return super.getText();
        }
    }

    public String getLink() {
        return super.getLink();
    }

    protected NamingEnumeration getContext() throws Exception {
        // A fresh InitialContext is created on every call, so each rebuild reads the current
        // top-level bindings.
        InitialContext ic = new InitialContext();
        return ic.listBindings("");
    }

}
