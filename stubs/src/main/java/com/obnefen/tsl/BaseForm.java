// Stand-in for the server's tab/table tag library: the base of the console's forms, with the check boxes a page sent.
package com.obnefen.tsl;

import java.util.HashMap;
import java.util.Map;

import javax.servlet.http.HttpServletRequest;

import org.apache.struts.action.ActionErrors;
import org.apache.struts.action.ActionForm;
import org.apache.struts.action.ActionMapping;

public class BaseForm extends ActionForm {

    protected Map checkboxMap = new HashMap();

    public Map getCheckboxMap() {
        return checkboxMap;
    }

    public void resetCheckboxMap() {
        checkboxMap.clear();
    }

    /** No errors of its own: the forms add theirs to this list. */
    public ActionErrors validate(ActionMapping mapping, HttpServletRequest request) {
        return new ActionErrors();
    }
}
