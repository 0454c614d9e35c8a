// Stand-in for the application server: its certificate helper; init() prepares the folder that holds the server's key and trust stores.
package com.obnefen.eas.security;

import com.obnefen.eas.util.Util;

import java.io.File;

public class CertificateUtil {

    public static void init() {
        new File(Util.getConfigDir()).mkdirs();
    }
}
