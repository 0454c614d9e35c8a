// Stand-in for the application server: thrown when a kernlet could not be destroyed.
package com.obnefen.kernlet;

public class KernletDestroyException extends Exception
{
    private static final long serialVersionUID = 1L;

    public KernletDestroyException()
    {
        super();
    }

    public KernletDestroyException(String message)
    {
        super(message);
    }

    public KernletDestroyException(String message, Throwable cause)
    {
        super(message, cause);
    }
}
