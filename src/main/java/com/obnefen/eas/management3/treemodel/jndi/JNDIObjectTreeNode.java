package com.obnefen.eas.management3.treemodel.jndi;

import com.obnefen.eas.management3.treemodel.LeafManagementTreeNode;
import com.obnefen.eas.management3.treemodel.ManagementTreeNode;

/**
 * Represents a JNDIObject - one of the leaves in a JNDI Tree.
 */
public class JNDIObjectTreeNode extends LeafManagementTreeNode {

    /**
     * The text is handed to the superclass constructor and then set again through setText, so the
     * label is the binding name passed in.
     */
    public JNDIObjectTreeNode(String domainName, String serverName, String text, ManagementTreeNode parent) {
        super(domainName, serverName, text, parent);
        setText(text);
    }

    /**
     * Only delegates, so the link for a plain JNDI object is whatever the superclass supplies.
     */
    public String getLink() {
        return super.getLink();
    }
}
