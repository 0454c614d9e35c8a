// Stand-in for the application server: thrown when a kernlet could not be stopped.
package com.obnefen.kernlet;

public class KernletStopException extends Exception
{
    private static final long serialVersionUID = 1L;

    public KernletStopException()
    {
        super();
    }

    public KernletStopException(String message)
    {
        super(message);
    }

    public KernletStopException(String message, Throwable cause)
    {
        super(message, cause);
    }
}
