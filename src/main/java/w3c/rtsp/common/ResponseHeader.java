/*
 * Holds the optional headers of an RTSP response and writes the ones that are set as text lines. A
 * response is built with one of the constructors, adjusted through setters, then passed to emit.
 * emit prints in a fixed order and skips null strings and numbers left at -1.
 */
package w3c.rtsp.common;

import java.io.PrintWriter;

public class ResponseHeader
{	
	protected String Location;
	protected String ProxyAuthenticate;
	protected String Public;
	protected String RetryAfter;
	protected String Server;
	protected String Vary;
	protected String WWWAuthenticate;
	protected String Range; 
	/**
	 * Scale, Session and Speed use -1 as unset, so emit leaves them out at that value and prints 0
	 * or any other number.
	 */
	protected int Scale=-1;
	protected long Session=-1;
	protected int Speed=-1;
	
	public ResponseHeader(String where)
	{
		Location = where ;
	}
	/**
	 * Passing -1 here gives the same result as the empty constructor: no Session line.
	 */
	public ResponseHeader(long session)
	{
		Session=session;
	}
	public ResponseHeader()
	{
	}
	/**
	 * Sets six of the string headers. RetryAfter, Range and the three numbers stay unset, and any
	 * null argument just leaves its header out.
	 */
	public ResponseHeader(String localisation, String authorisation,String a_public,String a_sever,String variation,String g_authorisation)
	{
		Location=localisation;
		ProxyAuthenticate=authorisation;
		Public=a_public;
		Server=a_sever;
		Vary=variation;
		WWWAuthenticate=g_authorisation;
	}
	/**
	* Writes every header that has been set, one per CRLF-terminated line
	*/
	public void emit(PrintWriter pw)
	{
		// No trailing blank line is written, so the caller ends the header block. For an object
		// built with ResponseHeader(42L), only "Session: 42" and CRLF are written.
		if(Location!=null)
			pw.print("Location: "+Location+"\r\n");
		if(ProxyAuthenticate!=null)
			pw.print("Proxy-Authenticate: "+ProxyAuthenticate+"\r\n");
		if(Public!=null)
			pw.print("Public: "+Public+"\r\n");
		if(RetryAfter!=null)
			pw.print("Retry-After: "+RetryAfter+"\r\n");
		if(Server!=null)
			pw.print("Server: "+Server+"\r\n");
		if(Vary!=null)
			pw.print("Vary: "+Vary+"\r\n");
		if(WWWAuthenticate!=null)
			pw.print("WWW-Authenticate: "+WWWAuthenticate+"\r\n");
		if(Range!=null)
			pw.print("Range: "+Range+"\r\n");
		if(Scale!=-1)
			pw.print("Scale: "+Scale+"\r\n");
		if(Session!=-1)
			pw.print("Session: "+Session+"\r\n");
		if(Speed!=-1)
			pw.print("Speed: "+Speed+"\r\n");
	}
	
	/**
	*
	* Setters
	*
	*/
	public void setLocation(String l){Location=l;}
	public void setProxyAuthenticate(String p){ProxyAuthenticate=p;}
	public void setPublic(String p){Public=p;}
	public void setRetryAfter(String r){RetryAfter=r;}
	public void setServer(String s){Server=s;}
	public void setVary(String v){Vary=v;}
	public void setWWWAuthenticate(String a){WWWAuthenticate=a;}
	public void setRange(String r){Range=r;}
	public void setScale(int s){Scale=s;}
	public void setSession(long s){Session=s;}
	public void setSpeed(int s){Speed=s;}
	
	/**
	*
	* Renvoi des Getter
	* 
	*/
	public String getLocation(){return Location;}
	public String getProxyAuthenticate(){return ProxyAuthenticate;}
	public String getPublic(){return Public;}
	public String getRetryAfter(){return RetryAfter;}
	public String getServer(){return Server;}
	public String getVary(){return Vary;}
	public String getWWWAuthenticate(){return WWWAuthenticate;}
	public String getRange(){return Range;}
	public int getScale(){return Scale;}
	public long getSession(){ return Session;}
	public int getSpeed(){return Speed;}
	
}
