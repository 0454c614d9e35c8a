package com.obnefen.eas.management3;

/**
 * Thrown when a management command fails while talking to the server. The message ends with the
 * server's own reason, the first message found in the chain of causes.
 */
public class JMXCommunicationException extends Exception
{

	public JMXCommunicationException(String message, Exception e)
	{
		super(message + reason(e), e);
	}

	private static String reason(Throwable e)
	{
		// The outermost message in the chain wins. A null exception, or a chain with no message at
		// all, adds nothing, and the text stays as given.
		for (Throwable t = e; t != null; t = t.getCause()) {
			if (t.getMessage() != null) {
				// For example, "Deploy failed" with a cause reading "Connection refused" gives
				// "Deploy failed: Connection refused".
				return ": " + t.getMessage();
			}
		}
		return "";
	}
}
