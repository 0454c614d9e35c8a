/*
 * Abstract Struts form on top of ManagementForm that keeps a free-form attribute map and validates
 * a name supplied by subclasses. Validation requires a non-blank name and, only when the form
 * state is "create", rejects a name that equals any entry of existingNames, ignoring case.
 */
package com.obnefen.eas.management3.struts;

import java.util.HashMap;
import java.util.Map;

import javax.servlet.http.HttpServletRequest;

import org.apache.struts.action.ActionErrors;
import org.apache.struts.action.ActionMapping;
import org.apache.struts.action.ActionMessage;

// @todo Use these alongside the regular ManagementForms
public abstract class UniqueNamedManagementForm extends ManagementForm {
    /**
     * Values are keyed by name, and getAttribute answers null for a null name without consulting
     * the map.
     */
    protected Map attributes = new HashMap();

    // used for validation when creating
    protected String[] existingNames;

    public void init() {
        super.init();
        // An empty array makes the duplicate check loop zero times until setExistingNames supplies
        // the names.
        existingNames = new String[0];
    }


    public void setAttribute(String name, Object value) {
        attributes.put(name, value);
    }

    public Object getAttribute(String name) {
        return (name == null ? null : attributes.get(name));
    }

    public void resetAttributes() {
        attributes.clear();
    }


    public String[] getExistingNames() {
        return existingNames;
    }

    public void setExistingNames(String[] existingNames) {
        this.existingNames = existingNames;
    }

    public ActionErrors validate(ActionMapping mapping,
                                 HttpServletRequest request) {

        ActionErrors errors = super.validate(mapping, request);

        if (getName() == null || getName().trim().length() == 0) {
            errors.add("name", new ActionMessage("errors.required"));
            // Returning here means a blank name gets only the required error, never the exists
            // error.
            return errors;
        }
        // A null existingNames skips the check.
        if ("create".equalsIgnoreCase(getState()) && existingNames != null) {
            for (int i = 0; i < existingNames.length; i++) {
                // Case-insensitive: "Pool" clashes with an existing "pool".
                if (getName().equalsIgnoreCase(existingNames[i])) {
                    errors.add("name", new ActionMessage("errors.exists"));
                    // Stops at the first match, so at most one exists error is added.
                    break;
                }
            }
        }
        return errors;
    }


    public abstract String getName();

    public abstract void setName(String n);
}
