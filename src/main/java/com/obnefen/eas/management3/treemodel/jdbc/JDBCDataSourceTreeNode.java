/*
 * Leaf node for one JDBC data source, labelled with the name it is given; the link defaults to the
 * data-source edit page when the superclass has none.
 */
package com.obnefen.eas.management3.treemodel.jdbc;

import com.obnefen.eas.management3.treemodel.LeafManagementTreeNode;
import com.obnefen.eas.management3.treemodel.ManagementTreeNode;

/*
 * Represents a JDBCDataSource.
 */
public class JDBCDataSourceTreeNode extends LeafManagementTreeNode {

    public JDBCDataSourceTreeNode(String domainName, String serverName, String text, ManagementTreeNode parent) {
        super(domainName, serverName, text, parent);
        // Setting the text makes getText return the data-source name.
        setText(text);
    }

    public String getLink() {
        if (null == super.getLink()) {
            return "jdbcdatasource.do?newState=edit";
        } else {
            return super.getLink();
        }
    }

}
