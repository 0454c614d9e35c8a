package com.obnefen.eas.management3.struts;

import com.obnefen.tsl.BaseForm;

import java.util.HashMap;
import java.util.Map;

import javax.servlet.http.HttpServletRequest;

import org.apache.struts.action.ActionErrors;
import org.apache.struts.action.ActionMapping;

/**
 * Base of the console's forms: the page state ("create" or "edit"), whether the form holds unsaved
 * changes, and flags that a page sets for the action (e.g. which button was clicked).
 */
public class ManagementForm extends BaseForm {

    protected String state;
    protected boolean dirty;
    protected Map attributes = new HashMap();

    public void init() {
        state = null;
        dirty = false;
        attributes.clear();
    }

    public String getState() {
        return state;
    }

    public void setState(String state) {
        this.state = state;
    }

    /** Pages and tree links send the state as "newState". */
    public String getNewState() {
        return state;
    }

    public void setNewState(String newState) {
        this.state = newState;
    }

    public boolean isDirty() {
        return dirty;
    }

    public void setDirty(boolean dirty) {
        this.dirty = dirty;
    }

    public void setAttribute(String name, Object value) {
        attributes.put(name, value);
    }

    public Object getAttribute(String name) {
        return name == null ? null : attributes.get(name);
    }

    /** An empty list for the subclasses to add their errors to (ActionForm's own gives null). */
    public ActionErrors validate(ActionMapping mapping, HttpServletRequest request) {
        return new ActionErrors();
    }
}
