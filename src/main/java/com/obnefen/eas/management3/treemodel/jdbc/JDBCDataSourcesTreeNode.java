/*
 * Branch listing the JDBC data sources the management facade reports for this domain and server.
 * addChildren removes the old children, then adds one JDBCDataSourceTreeNode leaf per name, in the
 * order returned. Text and link fall back to fixed defaults unless the superclass supplies them.
 */
package com.obnefen.eas.management3.treemodel.jdbc;

import com.obnefen.eas.management3.treemodel.AbstractManagementTreeNode;
import com.obnefen.eas.management3.treemodel.ManagementTreeNode;

/**
 * The subtree branch for all the JDBC data sources that are available
 * from the application server.
 *
 * <pre>
 * +-DataSource 1
 * +-DataSource 2
 * +-DataSource 3
 * </pre>
 */
public class JDBCDataSourcesTreeNode extends AbstractManagementTreeNode {
    public JDBCDataSourcesTreeNode(String domainName, String serverName, ManagementTreeNode parent) {
        super(domainName, serverName, parent);
    }

    public String getText() {
        if (null == super.getText()) {
            return "DataSources";
        } else {
            return super.getText();
        }
    }

    public String getLink() {
        if (null == super.getLink()) {
            return "jdbcdatasources.do";
        } else {
            return super.getLink();
        }
    }

    public void addChildren() {
        try {
            removeAllChildren();
            // An empty array leaves the branch empty; a null result throws on the length check and
            // lands in the catch below.
            String[] serviceNames = getManagementFacade().getDataSourceNames(getDomainName(), getServerName());
            for (int i = 0; i < serviceNames.length; i++) {
                JDBCDataSourceTreeNode sn = new JDBCDataSourceTreeNode(getDomainName(), getServerName(), serviceNames[i], this);
                addChild(sn);
            }
        } catch (Exception ex) {
            // Errors are only printed, so the branch may be left partly filled.
            ex.printStackTrace();
        }
    }
}
