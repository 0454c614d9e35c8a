// Stand-in for the application server: thrown by the chart tag library's data set producers when no data set can be made.
package de.laures.cewolf;

public class DatasetProduceException extends Exception
{
    private static final long serialVersionUID = 1L;

    public DatasetProduceException()
    {
        super();
    }

    public DatasetProduceException(String message)
    {
        super(message);
    }

    public DatasetProduceException(String message, Throwable cause)
    {
        super(message, cause);
    }
}
