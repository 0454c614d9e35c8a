// Stand-in for the application server: thrown when a kernlet could not be initialised.
package com.obnefen.kernlet;

public class KernletInitException extends Exception
{
    private static final long serialVersionUID = 1L;

    public KernletInitException()
    {
        super();
    }

    public KernletInitException(String message)
    {
        super(message);
    }

    public KernletInitException(String message, Throwable cause)
    {
        super(message, cause);
    }
}
