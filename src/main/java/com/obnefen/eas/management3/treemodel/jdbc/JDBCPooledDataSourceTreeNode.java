/*
 * Leaf node for one JDBC pooled data source, named by the text it receives; its link defaults to
 * the pooled-data-source edit page unless the superclass supplies one.
 */
package com.obnefen.eas.management3.treemodel.jdbc;

import com.obnefen.eas.management3.treemodel.LeafManagementTreeNode;
import com.obnefen.eas.management3.treemodel.ManagementTreeNode;

/*
 * Represents a JDBC pooled data source.
 */
public class JDBCPooledDataSourceTreeNode extends LeafManagementTreeNode {

    public JDBCPooledDataSourceTreeNode(String domainName, String serverName, String text, ManagementTreeNode parent) {
        super(domainName, serverName, text, parent);
        // Setting the text makes getText yield the pooled data-source name.
        setText(text);
    }

    public String getLink() {
        if (null == super.getLink()) {
            return "jdbcpooleddatasource.do?newState=edit";
        } else {
            return super.getLink();
        }
    }

}
