package com.obnefen.eas.management3;

/**
 * Thrown when a management command rejects its input before it is executed.
 */
public class JMXCommandValidationException extends Exception
{

	/**
	 * Carries only a message and no cause, since the input is refused before any call is made.
	 */
	public JMXCommandValidationException(String message)
	{
		super(message);
	}
}
