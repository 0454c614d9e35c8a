// Stand-in for the application server: builds the object name of the statistics kernlet's managed object.
package com.obnefen.eas.api.management.servermodel;

import javax.management.ObjectName;

public class Util
{
    private Util()
    {
    }

    /**
     * Returns {@code obnefen:server=<serverName>,type=StatisticsKernlet}; the second argument is not used.
     */
    public static String createStatisticsKernletName(String serverName, String ignored)
    {
        return "obnefen:server=" + quoteIfNeeded(serverName) + ",type=StatisticsKernlet";
    }

    private static String quoteIfNeeded(String value)
    {
        if (value == null || value.length() == 0) {
            return ObjectName.quote(value == null ? "" : value);
        }
        for (int i = 0; i < value.length(); i++) {
            char c = value.charAt(i);
            if (c == ',' || c == '=' || c == ':' || c == '"' || c == '*' || c == '?' || c == '\n' || c == '\\') {
                return ObjectName.quote(value);
            }
        }
        return value;
    }
}
