// Stand-in for the application server: what the JDBC tool commands share: the server they change defaults to this server.
package com.obnefen.eas.toolcommands.jdbc;

import com.obnefen.eas.toolcommands.AbstractCommand;
import com.obnefen.eas.util.Util;

abstract class JDBCCommand extends AbstractCommand {

    JDBCCommand() {
        serverName = Util.getServerName();
    }
}
