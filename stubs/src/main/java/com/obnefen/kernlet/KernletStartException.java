// Stand-in for the application server: thrown when a kernlet could not be started.
package com.obnefen.kernlet;

public class KernletStartException extends Exception
{
    private static final long serialVersionUID = 1L;

    public KernletStartException()
    {
        super();
    }

    public KernletStartException(String message)
    {
        super(message);
    }

    public KernletStartException(String message, Throwable cause)
    {
        super(message, cause);
    }
}
