/*
 * Checked exception carrying a text message; Sdp throws it when parsing fails.
 */
package w3c.rtsp.common;

public class SdpException extends Exception
{
	public SdpException(String text)
	{
		super(text);
	}
}
