/*
 * A minimal java.sql.Driver whose class name the upload test writes into a jar's service file, so
 * a test can check that the driver scan lists it without any database.
 */
package com.obnefen.eas.management3.jdbc;

import java.sql.Connection;
import java.sql.Driver;
import java.sql.DriverPropertyInfo;
import java.util.Properties;
import java.util.logging.Logger;

/** A driver that accepts no URL; an uploaded archive names it as its java.sql.Driver service. */
public class ScanDriver implements Driver {

    public Connection connect(String url, Properties info) {
        return null;
    }

    /**
     * It refuses every URL and connect returns null, so it never serves a real connection.
     */
    public boolean acceptsURL(String url) {
        return false;
    }

    public DriverPropertyInfo[] getPropertyInfo(String url, Properties info) {
        return new DriverPropertyInfo[0];
    }

    public int getMajorVersion() {
        return 1;
    }

    public int getMinorVersion() {
        return 0;
    }

    public boolean jdbcCompliant() {
        return false;
    }

    public Logger getParentLogger() {
        return Logger.getGlobal();
    }
}
