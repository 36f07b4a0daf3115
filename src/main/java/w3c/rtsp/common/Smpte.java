package w3c.rtsp.common;

import java.util.NoSuchElementException;
import java.util.StringTokenizer;

/**
  SMPTE time position hh:mm:ss; a trailing frame count is dropped.
 */
public class Smpte
{
   protected int hour;
   protected int min;
   protected int sec;


  /* parse "hh:mm:ss" or "hh:mm:ss:frames" */
  public Smpte(String smpte) throws SmpteException
  {
    try
    {
     StringTokenizer tokenizer=new StringTokenizer(smpte,":");
     // Tokens after the third are ignored. Fewer than three tokens throw NoSuchElementException,
     // which becomes SmpteException.
     hour=Integer.parseInt(tokenizer.nextToken());
     min=Integer.parseInt(tokenizer.nextToken());
     sec=Integer.parseInt(tokenizer.nextToken());
    }
    catch (NoSuchElementException e) { throw new SmpteException("bad smpte position :"+smpte); }
    catch (NumberFormatException e) { throw new SmpteException("bad smpte position :"+smpte); }
  }


  /* split a number of seconds */
  public Smpte(int seconds)
  {
    // For example, 3725 seconds gives 1 hour, 2 minutes and 5 seconds, shown as "01:02:05". Hours
    // are not wrapped at 24.
    hour=seconds/3600;
    min=(seconds%3600)/60;
    sec=seconds%60;
  }


  /* return a hh:mm:ss representation */
  public String toString()
  {
    // Each part is padded to two digits; 100 hours or more print three digits.
    return new String((hour<10?"0":"")+hour+(min<10?":0":":")+min+(sec<10?":0":":")+sec);
  }
}
