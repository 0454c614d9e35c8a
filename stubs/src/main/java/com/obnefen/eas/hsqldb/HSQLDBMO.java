// Stand-in for the application server: the embedded HSQLDB database server; enabled, it listens on its port on localhost.
package com.obnefen.eas.hsqldb;

import java.io.File;

import org.hsqldb.server.Server;
import org.hsqldb.server.ServerConstants;

public class HSQLDBMO implements HSQLDBMOMBean {

    private final String databasePath;
    private String port = "9001";
    private Server server;

    /** databaseDir: the folder of the database files. */
    public HSQLDBMO(File databaseDir) {
        this.databasePath = "file:" + new File(databaseDir, "eas").getAbsolutePath();
    }

    public synchronized boolean isEnabled() {
        return server != null;
    }

    public synchronized void setEnabled(boolean enabled) {
        if (enabled && server == null) {
            start();
        } else if (!enabled && server != null) {
            stop();
        }
    }

    public synchronized String getPort() {
        return port;
    }

    /** A running server moves to the new port. */
    public synchronized void setPort(String port) {
        int p = Integer.parseInt(port.trim());
        if (p < 1 || p > 65535) {
            throw new IllegalArgumentException("Not a port: " + port);
        }
        String old = this.port;
        this.port = String.valueOf(p);
        if (server != null && !this.port.equals(old)) {
            stop();
            start();
        }
    }

    private void start() {
        Server s = new Server();
        s.setLogWriter(null);
        s.setErrWriter(null);
        s.setSilent(true);
        s.setAddress("localhost");
        s.setPort(Integer.parseInt(port));
        s.setDatabaseName(0, "eas");
        s.setDatabasePath(0, databasePath);
        s.setDaemon(true);
        s.setNoSystemExit(true);
        s.start();
        if (s.getState() != ServerConstants.SERVER_STATE_ONLINE) {
            Throwable error = s.getServerError();
            s.shutdown();
            throw new IllegalStateException("The embedded database cannot listen on port " + port
                    + (error == null ? "" : ": " + error.getMessage()));
        }
        server = s;
    }

    private void stop() {
        server.shutdown();
        server = null;
    }
}
