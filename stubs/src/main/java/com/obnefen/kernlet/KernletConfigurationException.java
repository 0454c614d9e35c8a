// Stand-in for the application server: thrown when a kernlet could not be configured.
package com.obnefen.kernlet;

public class KernletConfigurationException extends Exception
{
    private static final long serialVersionUID = 1L;

    public KernletConfigurationException()
    {
        super();
    }

    public KernletConfigurationException(String message)
    {
        super(message);
    }

    public KernletConfigurationException(String message, Throwable cause)
    {
        super(message, cause);
    }
}
