package com.obnefen.eas.management3.struts.http;

import com.obnefen.eas.management3.struts.ManagementForm;
import com.obnefen.tsl.table.TableList;

import javax.servlet.http.HttpServletRequest;

import org.apache.struts.action.ActionMapping;

/**
 * Form for the HTTP page: the endpoint table and the server's AJP v1.3 connector settings.
 */
public class HTTPForm extends ManagementForm {

    protected TableList list;
    protected int ajpv13Port;
    protected boolean ajpv13Enabled;

    public void init() {
        // list is not cleared here and keeps its last table.
        super.init();
        // Default port until the action sets the server's value.
        this.ajpv13Port = 8009;
        this.ajpv13Enabled = false;
    }

    public TableList getList() {
        return list;
    }

    public void setList(TableList list) {
        this.list = list;
    }

    public int getAjpv13Port() {
        return ajpv13Port;
    }

    public void setAjpv13Port(int ajpv13Port) {
        this.ajpv13Port = ajpv13Port;
    }

    public boolean isAjpv13Enabled() {
        return ajpv13Enabled;
    }

    public void setAjpv13Enabled(boolean ajpv13Enabled) {
        this.ajpv13Enabled = ajpv13Enabled;
    }

    /**
     * A browser sends nothing for an unticked checkbox, so the flag is cleared before the request
     * values are applied.
     */
    public void reset(ActionMapping mapping, HttpServletRequest request) {
        super.reset(mapping, request);
        // This happens on GET as well, so a request without ajpv13Enabled always leaves the box
        // unticked.
        this.ajpv13Enabled = false;
    }
}
