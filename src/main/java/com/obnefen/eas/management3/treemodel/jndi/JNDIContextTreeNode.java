/*
 * Mirrors a JNDI naming context as a tree branch. addChildren walks the bindings returned by
 * getContext, making a nested context node for each bound Context and a leaf object node for
 * anything else. The tree therefore grows one level each time a context node's children are built.
 * Subclasses change where the bindings come from by overriding getContext, as JNDITreeNode does.
 */
package com.obnefen.eas.management3.treemodel.jndi;

import com.obnefen.eas.management3.treemodel.AbstractManagementTreeNode;
import com.obnefen.eas.management3.treemodel.ManagementTreeNode;

import javax.naming.Binding;
import javax.naming.Context;
import javax.naming.NamingEnumeration;

/**
 * Represents a branch of the tree. I.e. a directory. <br>
 * Is also used as the top level node (JNDITreeNode).
 */
public class JNDIContextTreeNode extends AbstractManagementTreeNode {
    /**
     * This is the context whose bindings are listed; it is null for JNDITreeNode, which overrides
     * getContext and never reads it.
     */
    private final Context ctx;

    public JNDIContextTreeNode(String domainName, String serverName, Context ctx, String text, ManagementTreeNode parent) {
        super(domainName, serverName, parent);
        this.ctx = ctx;
        setText(text);
    }

    public String getLink() {
        return super.getLink();
    }

    public void addChildren() {
        try {
            removeAllChildren();
            NamingEnumeration bindings = getContext();
            while (bindings.hasMore()) {
                Binding bnd = (Binding) bindings.next();
                AbstractManagementTreeNode n;
                // Context values become expandable branches that keep the bound context, while
                // every other value becomes a leaf holding only the binding name.
                if (bnd.getObject() instanceof Context) {
                    n = new JNDIContextTreeNode(getDomainName(), getServerName(), (Context) bnd.getObject(), bnd.getName(), this);
                } else {
                    n = new JNDIObjectTreeNode(getDomainName(), getServerName(), bnd.getName(), this);
                }
                addChild(n);
            }
        } catch (Exception ex) {
            // A naming failure is printed only; bindings already added stay as children.
            ex.printStackTrace();
        }
    }

    protected NamingEnumeration getContext() throws Exception {
        // Listing with the empty name returns the direct bindings of ctx itself, one level deep.
        return ctx.listBindings("");
    }

}
