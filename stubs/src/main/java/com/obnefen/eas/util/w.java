// Stand-in for the application server: masks passwords for display and recognises a masked one sent back.
package com.obnefen.eas.util;

public class w {

    private static final char MASK = '*';

    /** A password shown as as many mask characters as it has, at least one; null stays null. */
    public static String maskPassword(String password) {
        if (password == null) {
            return null;
        }
        StringBuffer sb = new StringBuffer();
        for (int i = 0; i < Math.max(1, password.length()); i++) {
            sb.append(MASK);
        }
        return sb.toString();
    }

    public static boolean isMaskedPassword(String password) {
        if (password == null || password.length() == 0) {
            return false;
        }
        for (int i = 0; i < password.length(); i++) {
            if (password.charAt(i) != MASK) {
                return false;
            }
        }
        return true;
    }
}
