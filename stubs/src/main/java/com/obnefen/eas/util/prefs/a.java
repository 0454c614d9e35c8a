// Stand-in for the application server: thrown when the preferences of a kernlet cannot be read.
package com.obnefen.eas.util.prefs;

public class a extends Exception
{
    private static final long serialVersionUID = 1L;

    public a()
    {
        super();
    }

    public a(String message)
    {
        super(message);
    }

    public a(String message, Throwable cause)
    {
        super(message, cause);
    }
}
