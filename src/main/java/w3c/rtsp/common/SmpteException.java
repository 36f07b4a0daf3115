/*
 * Checked exception that carries only a text message.
 */
package w3c.rtsp.common;

public class SmpteException extends Exception
{
	public SmpteException(String text)
	{
		super(text);
	}
}
