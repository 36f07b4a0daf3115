/*
 * Holds the optional headers of an RTSP request and writes them out as text lines. Callers fill
 * fields through the setters in any order, then call emit, which prints only the fields that
 * differ from their unset marker: null for strings and the date, -1 for numbers. A fresh object
 * emits nothing.
 */
package w3c.rtsp.common;

import java.io.PrintWriter;

public class RequestHeader 
{
	protected String Accept;
	protected String AcceptEncoding;
	protected String AcceptLanguage;
	protected String Authorization;
	/**
	 * The number fields use -1 to mean unset. 0 or any other value, negative ones included, is
	 * written out, so setBandWidth(-1) removes the header again.
	 */
	protected int BandWidth=-1;
	protected int BlockSize=-1;
	protected String Conference;
	// set but never emitted
	protected String From;
	/**
	 * Printed from the date's public weekday and GMTDate fields, not through its toString.
	 */
	protected RtspDate IfModifiedSince;
	protected String Range;
	protected String Referer;
	protected int Scale=-1;
	protected long Session=-1;
	protected int Speed=-1;
	protected String UserAgent;
	
	
	public void setAccept(String a){Accept=a;}
	public void setAcceptEncoding(String ae){AcceptEncoding=ae;}
	public void setAcceptLanguage(String al){AcceptLanguage=al;}
	public void setAuthorization(String a){Authorization=a;}
	public void setBandWidth(int bw){BandWidth=bw;}
	public void setBlockSize(int bs){BlockSize=bs;}
	public void setConference(String c){Conference=c;}
	public void setFrom(String f){From=f;}
	public void setIfModifiedSince(RtspDate d){IfModifiedSince=d;}
	public void setRange(String r){Range=r;}
	public void setReferer(String r){Referer=r;}
	public void setScale(int s){Scale=s;}
	public void setSession(long s){Session=s;}
	public void setSpeed(int s){Speed=s;}
	public void setUserAgent(String u){UserAgent=u;}
	
	public String getAccept(){return Accept;}
	public String getAcceptEncoding(){return AcceptEncoding;}
	public String getAcceptLanguage(){return AcceptLanguage;}
	public String getAutorization(){return Authorization;}
	public int getBandWidth(){return BandWidth;}
	public int getBlockSize(){return BlockSize;}
	public String getConference(){return Conference;}
	public RtspDate getIfModifiedSince(){return IfModifiedSince;}
	public String getRange(){return Range;}
	public String getReferer(){return Referer;}
	public int getScale(){return Scale;}
	public long getSession(){return Session;}
	public int getSpeed(){return Speed;}
	public String getUserAgent(){return UserAgent;}
	
	/**
	* Writes every header that has been set, one per CRLF-terminated line
	*/
	public void emit(PrintWriter pw)
	{
		// Headers come out in the order of these checks, not the order the setters were called. No
		// blank line follows the last header, so ending the header block is left to the caller.
		if(Accept!=null)	
			pw.print("Accept: "+Accept+"\r\n");
		if(AcceptEncoding!=null) 
			pw.print("Accept-Encoding: "+AcceptEncoding+"\r\n");
		if(AcceptLanguage!=null) 
			pw.print("Accept-Language: "+AcceptLanguage+"\r\n");
		if(Authorization!=null)  
			pw.print("Authorization: "+Authorization+"\r\n");
		if(BandWidth!=-1)		 
			pw.print("BandWidth: "+BandWidth+"\r\n");
		if(BlockSize!=-1)		 
			pw.print("BlockSize: "+BlockSize+"\r\n");
		if(Conference!=null)	 
			pw.print("Conference: "+Conference+"\r\n");
		// The weekday and GMTDate are joined by a comma with no space. A date whose fields were
		// never filled prints null in their place, since only the date reference itself is
		// checked.
		if(IfModifiedSince!=null) pw.print("If-Modified-Since: "+IfModifiedSince.weekday+","+IfModifiedSince.GMTDate+"\r\n");
		if(Range!=null)			 
			pw.print("Range: "+Range+"\r\n");
		if(Referer!=null)		 
			pw.print("Referer: "+Referer+"\r\n");
		if(Scale!=-1)			 
			pw.print("Scale: "+Scale+"\r\n");
		// Session is a long, so ids beyond the int range still print in full; -1 stays the unset
		// marker.
		if(Session!=-1)			 
			pw.print("Session: "+Session+"\r\n");
		if(Speed!=-1)			 
			pw.print("Speed: "+Speed+"\r\n");
		if(UserAgent!=null)	 
			pw.print("User-Agent: "+UserAgent+"\r\n");
	}// emit
	
	
	
	
	
}
