/*
 * Leaf node for one HTTP endpoint, labelled with the endpoint name it is given; its link defaults
 * to the endpoint edit page when the superclass has none.
 */
package com.obnefen.eas.management3.treemodel.http;

import com.obnefen.eas.management3.treemodel.LeafManagementTreeNode;
import com.obnefen.eas.management3.treemodel.ManagementTreeNode;

/*
 * Represents one HTTP endpoint on the server.
 */
public class HTTPEndPointTreeNode extends LeafManagementTreeNode {

    public HTTPEndPointTreeNode(String domainName, String serverName, String text, ManagementTreeNode parent) {
        super(domainName, serverName, text, parent);
        // Setting the text makes getText return the endpoint name.
        setText(text);
    }

    public String getLink() {
        if (null == super.getLink()) {
            return "httpendpoint.do?newState=edit";
        } else {
            return super.getLink();
        }
    }

}
