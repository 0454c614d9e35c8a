// Stand-in for the application server: the command log under another name (see util.a).
package com.obnefen.eas.util;

import org.apache.log4j.Category;

public class Log4jCommandLog extends a {

    public Log4jCommandLog(Category category) {
        super(category);
    }
}
