// Stand-in for the server's tab/table tag library: an action that runs the method named by the request parameter "event".
package com.obnefen.tsl.tab;

import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;

import javax.servlet.ServletContext;
import javax.servlet.ServletRequest;
import javax.servlet.ServletResponse;
import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;

import org.apache.struts.action.Action;
import org.apache.struts.action.ActionErrors;
import org.apache.struts.action.ActionForm;
import org.apache.struts.action.ActionForward;
import org.apache.struts.action.ActionMapping;
import org.apache.struts.action.ActionMessage;
import org.apache.struts.action.ActionMessages;

public class TabAction extends Action {

    public static final String ERROR_PAGE = "/WEB-INF/jsp/error.jsp";

    public ActionForward execute(ActionMapping mapping, ActionForm form, HttpServletRequest request,
                                 HttpServletResponse response) throws Exception {
        return execute(mapping, form, (ServletRequest) request, (ServletResponse) response);
    }

    /** Runs event(mapping, form, request, response); no event means "init". */
    public ActionForward execute(ActionMapping mapping, ActionForm form, ServletRequest request,
                                 ServletResponse response) throws Exception {
        String event = request.getParameter("event");
        if (event == null || event.length() == 0) {
            event = "init";
        }
        Method method;
        try {
            method = getClass().getMethod(event, ActionMapping.class, ActionForm.class, HttpServletRequest.class,
                    HttpServletResponse.class);
        } catch (NoSuchMethodException e) {
            ((HttpServletResponse) response).sendError(HttpServletResponse.SC_BAD_REQUEST, "Unknown event: " + event);
            return null;
        }
        try {
            return (ActionForward) method.invoke(this, mapping, form, request, response);
        } catch (InvocationTargetException e) {
            Throwable t = e.getTargetException();
            if (t instanceof Exception) {
                throw (Exception) t;
            }
            throw (Error) t;
        }
    }

    /** Validates the form; its errors are saved for the page and false returned when there are any. */
    public boolean validate(ActionForm form, ActionMapping mapping, HttpServletRequest request) {
        ActionErrors errors = form.validate(mapping, request);
        if (errors == null || errors.isEmpty()) {
            return true;
        }
        saveErrors(request, errors);
        return false;
    }

    /** Shows the error page with the message of key and the detail. */
    public ActionForward error(String inputURL, String key, String detailedMessage, HttpServletRequest request) {
        ActionMessages errors = new ActionMessages();
        errors.add(ActionMessages.GLOBAL_MESSAGE, new ActionMessage(key, detailedMessage));
        saveErrors(request, errors);
        return new ActionForward(ERROR_PAGE);
    }

    public ServletContext getServletContext() {
        return getServlet().getServletContext();
    }
}
