package w3c.rtsp.common;

/**
 * Exception raised for range errors
 */
public class RangeException extends Exception
{
  /**
   * Construct with a string argument
   */
  public RangeException(String s) 
  {
     // The text is returned by getMessage.
     super(s); 
  }

}
