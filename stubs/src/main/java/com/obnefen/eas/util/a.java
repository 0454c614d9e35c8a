// Stand-in for the application server: the command log, which writes what a tool command did to a log4j category.
package com.obnefen.eas.util;

import org.apache.log4j.Category;

public class a {

    protected final Category category;

    public a(Category category) {
        this.category = category;
    }

    public void info(String message) {
        category.info(message);
    }

    public void error(String message, Throwable t) {
        category.error(message, t);
    }
}
