// Stand-in for the application server: what the JDBC remove commands share: the name of what they remove and the resource operation that does it.
package com.obnefen.eas.toolcommands.jdbc;

abstract class JDBCRemoveCommand extends JDBCCommand {

    private final String operation;
    protected String name;

    JDBCRemoveCommand(String operation) {
        this.operation = operation;
    }

    public boolean validate() {
        return !isEmpty(name);
    }

    public void execute() throws Exception {
        invoke("JDBCResource", null, operation, name);
    }
}
