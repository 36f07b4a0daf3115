package w3c.rtsp.common;

import java.io.PrintWriter;
import java.util.Date;

/**
  These are present in both request and response messages, but with no-relation
  the message body.
  Cache-Control    = See cache specs
  Connection       = Required for the RTSP use
  Date             = ("GMT")
  Via              =  We include the serverID and the URL
  The default date is the actual one 
 */
public  class GeneralHeader
{

	protected String    CacheControl;
	protected String    Connection; 
	/**
	 * emit dereferences this, so it must not be null when emitting.
	 */
	protected RtspDate  date;        
	protected String    Via;         


	/**
	 Default constructor
	 with the actual time for the Date Field
	 */
	public GeneralHeader() { date = new RtspDate(); }


	/**
	   Build the header object with the date
	 @param day
	 */
	public GeneralHeader(Date day) { date = new RtspDate(day); }



	/**
	 Write the header fields to the writer.
	 @param  out writer
	 */
	public void emit(PrintWriter out)
	{
		if (CacheControl !=null)
			out.print("Cache-Control: "+CacheControl+"\r\n");

		if (Connection !=null)
			out.print("Connection: "+Connection+"\r\n");

		// The Date line is omitted when weekday is null. Otherwise it is written as "Date:
		// <weekday>, <GMTDate>".
		if( date.weekday!=null)
			out.print("Date: "+date.weekday+", "+date.GMTDate+"\r\n");

		if (Via!=null)
			out.print("Via: "+Via+"\r\n");
	}



	/**
	   Field accessors
	   */
	public void setCacheControl(String cache)         {  CacheControl=cache; }
	public void setConnection(String con)             {  Connection=con;     }
	/**
	 * Passing null makes a later emit throw NullPointerException.
	 */
	public void setDate(RtspDate _date)             {  date=_date;     }
	public void setVia(String via)                    {  Via=via;            }
	public String getCacheControl()                   {  return CacheControl;}
	public String getConnection()                     {  return Connection;  }
	public RtspDate getDate()                       {  return date;        }
	public String getVia()                            {  return Via;         }

}
