// Stand-in for the server's tab/table tag library: the base of the console's forms, with the check boxes a page sent.
package com.obnefen.tsl;

import java.util.HashMap;
import java.util.Map;

import org.apache.struts.action.ActionForm;

public class BaseForm extends ActionForm {

    protected Map checkboxMap = new HashMap();

    public Map getCheckboxMap() {
        return checkboxMap;
    }

    public void resetCheckboxMap() {
        checkboxMap.clear();
    }
}
