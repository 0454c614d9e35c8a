/*
 * Leaf node for one CMP type mapping, named by the text it receives; the link defaults to the
 * mapping edit page unless the superclass supplies one.
 */
package com.obnefen.eas.management3.treemodel.jdbc;

import com.obnefen.eas.management3.treemodel.LeafManagementTreeNode;
import com.obnefen.eas.management3.treemodel.ManagementTreeNode;

/*
 * Represents a JDBCCMPTypeMapping.
 */
public class JDBCCMPTypeMappingTreeNode extends LeafManagementTreeNode {

    public JDBCCMPTypeMappingTreeNode(String domainName, String serverName, String text, ManagementTreeNode parent) {
        super(domainName, serverName, text, parent);
        // Setting the text makes getText yield the mapping name.
        setText(text);
    }

    public String getLink() {
        if (null == super.getLink()) {
            return "jdbccmptypemapping.do?newState=edit";
        } else {
            return super.getLink();
        }
    }

}
