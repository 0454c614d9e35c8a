/*
 * Branch listing the server's HTTP endpoints. addChildren queries the management facade for
 * endpoint names and adds one HTTPEndPointTreeNode leaf per name. Old children are cleared first,
 * so repeated expansion does not duplicate entries. Text and link fall back to fixed defaults when
 * the superclass supplies none.
 */
package com.obnefen.eas.management3.treemodel.http;

import com.obnefen.eas.management3.treemodel.AbstractManagementTreeNode;
import com.obnefen.eas.management3.treemodel.ManagementTreeNode;

/**
 * Subtree branch for all the HTTP endpoints (not the EJB's, WebApps, and so forth)
 * that are available from the app server.
 */
public class HTTPTreeNode extends AbstractManagementTreeNode {
    public HTTPTreeNode(String domainName, String serverName, ManagementTreeNode parent) {
        super(domainName, serverName, parent);
    }

    public String getText() {
        if (null == super.getText()) {
            return "HTTP";
        } else {
            return super.getText();
        }
    }

    public String getLink() {
        if (null == super.getLink()) {
            return "http.do";
        } else {
            return super.getLink();
        }
    }

    public void addChildren() {
        try {
            removeAllChildren();
            // An empty array leaves the branch without children; a null result throws on the
            // length check and is handled by the catch below.
            String[] serviceNames = getManagementFacade().getHTTPEndPointNames(getDomainName(), getServerName());
            for (int i = 0; i < serviceNames.length; i++) {
                HTTPEndPointTreeNode sn = new HTTPEndPointTreeNode(getDomainName(), getServerName(), serviceNames[i], this);
                addChild(sn);
            }
        } catch (Exception ex) {
            // Errors are only printed; the node keeps whatever endpoints were added before the
            // failure.
            ex.printStackTrace();
        }
    }
}
