/*
 * Splits a range string on '/' or '-' into a start and an optional stop Smpte. differ returns the
 * time between them, in whole seconds, as a new Smpte.
 */
package w3c.rtsp.common;

import java.util.StringTokenizer;

/**
  Time range with a start and an optional stop position.
 */
public class Range 
{
   protected Smpte start;   
   protected Smpte stop;  
   protected String range;


  public boolean isSmpte()
  {
   // These prefix tests read the raw string and return false when the range was built from two
   // Smpte values.
   if (range!=null) return range.startsWith("smpte=");
   else return false;
  }


  public boolean isNpt()
  {
  if (range!=null) return range.startsWith("npt=");
  else return false;
  }


  public boolean isUtc()
  {
  if (range!=null) return range.startsWith("clock=");
  else return false;
  }


  /* return a Range representation */
  public String toString()
  {
        // With no stop this yields "start-".
        return new String(start.toString()+"-"+(stop==null?"":stop.toString()));
  }



  public Smpte differ()
  {
    int tim=0;
    if (stop!=null)
    {
      // Frames are ignored; start 0:01:00 and stop 0:02:30 give 150 - 60 = 90 seconds.
      tim= ( stop.hour*3600+stop.min*60+stop.sec)-( start.hour*3600 +start.min*60+start.sec);
      return new Smpte(tim);
    }
    else return start;
  }


  public Range(String _range)
  {
    String[] mystring=new String[4];    
    int i=0;
    range=_range;
   
    try
    {
     if (_range.indexOf('/')!=-1)
     {
    
      StringTokenizer  tokenizer = new StringTokenizer(_range,"/");
      while (tokenizer.hasMoreTokens() && i<mystring.length)
      {
       mystring[i++]=tokenizer.nextToken();
      }
        System.out.println ("\nTAB:"+mystring.toString() );
       
        start= new Smpte(mystring[0]); 
        if (mystring[1]!=null)  stop= new Smpte(mystring[1]); 
        
     }


      // If both '/' and '-' appear, this split runs second and replaces the start and stop set
      // above.
      if (_range.indexOf('-')!=-1)
      {
      StringTokenizer  tokenizer= new StringTokenizer(_range,"-");
      i=0;
      while (tokenizer.hasMoreTokens() && i<mystring.length)
       {
        mystring[i++]=tokenizer.nextToken();
       }
      System.out.println ("\nTAB:"+mystring.toString() );
       
       start= new Smpte(mystring[0]); 
       if (mystring[1]!=null)  stop= new Smpte(mystring[1]); 
      } 
 
    } catch (SmpteException e) { e.printStackTrace(); }
  

  }

  public Range(Smpte _start,Smpte _stop)
  {
   start=_start;
   stop=_stop;  
  }
  

   

}
