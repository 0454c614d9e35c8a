package com.obnefen.eas.management3;

/**
 * Thrown when a management command fails while talking to the server.
 */
public class JMXCommunicationException extends Exception
{

	public JMXCommunicationException(String message, Exception e)
	{
		super(message, e);
	}
}
