// Stand-in for the application server: one JDBC driver the server holds; reports the driver's own properties and opens connections through it.
package com.obnefen.eas.jdbcpool.management;

import com.obnefen.eas.api.management.model.DriverPropertyInfo;

import java.sql.Connection;
import java.sql.Driver;
import java.sql.SQLException;
import java.util.Properties;

public class JDBCDriverMO implements JDBCDriverMOMBean {

    private final Driver driver;

    public JDBCDriverMO(Driver driver) {
        this.driver = driver;
    }

    public DriverPropertyInfo[] getPropertyInfo(String url, Properties prop) {
        try {
            java.sql.DriverPropertyInfo[] found = driver.getPropertyInfo(url, prop == null ? new Properties() : prop);
            DriverPropertyInfo[] info = new DriverPropertyInfo[found == null ? 0 : found.length];
            for (int i = 0; i < info.length; i++) {
                info[i] = new DriverPropertyInfo(found[i].name, found[i].value == null ? "" : found[i].value);
                info[i].setDescription(found[i].description);
                info[i].setRequired(found[i].required);
                info[i].setChoices(found[i].choices);
            }
            return info;
        } catch (SQLException e) {
            throw new IllegalArgumentException(e.getMessage());
        }
    }

    public boolean isDataSource() {
        return javax.sql.DataSource.class.isInstance(driver);
    }

    /** Opens a connection to the "url" of the properties and closes it again; the driver's error is passed on. */
    public void testConnection(Properties props) {
        try {
            connect(props).close();
        } catch (SQLException e) {
            throw new IllegalArgumentException(e.getMessage());
        }
    }

    Connection connect(Properties props) throws SQLException {
        Properties info = new Properties();
        info.putAll(props);
        String url = (String) info.remove("url");
        info.remove("class");
        Connection c = driver.connect(url, info);
        if (c == null) {
            throw new SQLException("The driver " + driver.getClass().getName() + " does not accept the URL " + url);
        }
        return c;
    }
}
