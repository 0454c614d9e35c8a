/*
 * Branch listing the JDBC pooled data sources that the management facade reports for this domain
 * and server. addChildren clears existing children, then adds one JDBCPooledDataSourceTreeNode
 * leaf per name, in the order returned. Text and link fall back to fixed defaults when the
 * superclass has none.
 */
package com.obnefen.eas.management3.treemodel.jdbc;

import com.obnefen.eas.management3.treemodel.AbstractManagementTreeNode;
import com.obnefen.eas.management3.treemodel.ManagementTreeNode;

/**
 * The subtree branch for all the JDBC pooled data sources that are available
 * from the application server.
 *
 * <pre>
 * +-PooledDataSource 1
 * +-PooledDataSource 2
 * +-PooledDataSource 3
 * </pre>
 */
public class JDBCPooledDataSourcesTreeNode extends AbstractManagementTreeNode {
    public JDBCPooledDataSourcesTreeNode(String domainName, String serverName, ManagementTreeNode parent) {
        super(domainName, serverName, parent);
    }

    public String getText() {
        if (null == super.getText()) {
            return "PooledDataSources";
        } else {
            return super.getText();
        }
    }

    public String getLink() {
        if (null == super.getLink()) {
            return "jdbcpooleddatasources.do";
        } else {
            return super.getLink();
        }
    }

    public void addChildren() {
        try {
            removeAllChildren();
            // An empty array gives no children; a null result throws on the length check and is
            // handled below.
            String[] serviceNames = getManagementFacade().getPooledDataSourceNames(getDomainName(), getServerName());
            for (int i = 0; i < serviceNames.length; i++) {
                JDBCPooledDataSourceTreeNode sn = new JDBCPooledDataSourceTreeNode(getDomainName(), getServerName(), serviceNames[i], this);
                addChild(sn);
            }
        } catch (Exception ex) {
            // The exception is only printed; pooled data sources added before it stay in the tree.
            ex.printStackTrace();
        }
    }
}
