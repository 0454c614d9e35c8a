/*
 * Branch listing the CMP type mappings the management facade reports for this domain and server.
 * addChildren clears the old children, then adds one JDBCCMPTypeMappingTreeNode leaf per returned
 * name, in the order returned. Text and link fall back to fixed defaults when the superclass has
 * none.
 */
package com.obnefen.eas.management3.treemodel.jdbc;

import com.obnefen.eas.management3.treemodel.AbstractManagementTreeNode;
import com.obnefen.eas.management3.treemodel.ManagementTreeNode;

/**
 * The subtree branch for all the CMP type mappings that are available
 * from the application server.
 *
 * <pre>
 * +-Type Mapping 1
 * +-Type Mapping 2
 * +-Type Mapping 3
 * </pre>
 */
public class JDBCCMPTypeMappingsTreeNode extends AbstractManagementTreeNode {
    public JDBCCMPTypeMappingsTreeNode(String domainName, String serverName, ManagementTreeNode parent) {
        super(domainName, serverName, parent);
    }

    public String getText() {
        if (null == super.getText()) {
            return "CMPTypeMappings";
        } else {
            return super.getText();
        }
    }

    public String getLink() {
        if (null == super.getLink()) {
            return "jdbccmptypemappings.do";
        } else {
            return super.getLink();
        }
    }

    public void addChildren() {
        try {
            removeAllChildren();
            // An empty array yields no children; a null result throws on the length check and is
            // caught below.
            String[] serviceNames = getManagementFacade().getCMPTypeMappingNames(getDomainName(), getServerName());
            for (int i = 0; i < serviceNames.length; i++) {
                JDBCCMPTypeMappingTreeNode sn = new JDBCCMPTypeMappingTreeNode(getDomainName(), getServerName(), serviceNames[i], this);
                addChild(sn);
            }
        } catch (Exception ex) {
            // Any failure is only printed; mappings added before it remain as children.
            ex.printStackTrace();
        }
    }
}
