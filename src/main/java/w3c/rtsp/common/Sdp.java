/*
 * Holds one SDP session description, fills it by parsing text in parse() and writes its
 * session-level part back out in toString(). parse reads the text line by line and dispatches on
 * the first character of each line. a, b, c and i lines update this object's own fields until the
 * first m= line; from then on they go to the most recent SdpMedia, which parse also appends to
 * medias. Repeatable text lines (i, u, e, p) collect in arrays grown one slot at a time by
 * aggregate, and attributes go into a shared SdpAttributes.
 */
package w3c.rtsp.common;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.StringReader;
import java.net.InetAddress;
import java.net.UnknownHostException;
import java.util.StringTokenizer;
import java.util.Vector;

//====================================================================
//  class Sdp
//
//	This class provide ways to Parse , modified, create a Sdp description of an rtsp session.
//	It's not recommended to derivate this class : if the description need to use an optional field , convert it into
//	a specialized String ,it will avoid tricky problems with Medias elements
//====================================================================
public class Sdp
{
	/**
	 * Seconds between the NTP epoch (1900) and the Java epoch (1970); parse subtracts it from t=
	 * values and toString adds it back.
	 */
	private static final long ntp_offset =  2208988800L;
	public static final int SDP_VERSION = 0;
	
	//Session description
		
	protected int version = SDP_VERSION;

	/**
	 * Origin (o=) fields; parse fills all six from one line, and toString writes them on every
	 * call, with -1 for sid and sversion if they were never set.
	 */
	String username;
	protected long sid = -1;
	protected long sversion = -1;
	protected String snettype , saddrtype;
	protected InetAddress saddr;
	protected String name;

	/**
	 * Each array is null until its first value is added; toString writes one line per element in
	 * array order.
	 */
	protected String [] infos , urls , emails , phones;

	/**
	 * Session-level connection (c=) fields; toString writes them only when hasConnection is true,
	 * which parse sets only for a c= line seen before any m= line.
	 */
	String cnettype;
	protected boolean hasConnection = false;

	protected String caddrtype;
	protected InetAddress caddr;
	/**
	 * cttl defaults to 1; cnaddr counts consecutive addresses and toString writes it only when it
	 * is above 1.
	 */
	protected int cttl = 1 , cnaddr = 1;
	/**
	 * Bandwidths from b=CT and b=AS lines; -1 means unset, and toString writes only values above
	 * zero.
	 */
	protected int ctbw = -1 , asbw = -1; 

	/**
	 * Milliseconds since 1970 after conversion from NTP seconds; -1 means unset, and toString
	 * writes t= only when both are non-negative.
	 */
	protected long startTime = -1 , stopTime = -1;

	/**
	 * Session-level a= lines; values for a repeated name accumulate in arrival order.
	 */
	protected SdpAttributes attrs = new SdpAttributes();
	/**
	 * SdpMedia entries in the order their m= lines appeared or addMedia was called.
	 */
	protected Vector medias = new Vector();
	
	public Sdp()
	{
		super();
	}
  
    public String toString()
    {
    	StringBuffer buffer = new StringBuffer();
    	
    	//version
    	buffer.append("v=");
    	buffer.append(version);
    	buffer.append('\n');
    	
    	//origin
    	buffer.append("o=");
    	buffer.append(username);
    	buffer.append(' ');
    	buffer.append(sid);
    	buffer.append(' ');
    	buffer.append(sversion);
    	buffer.append(' ');
    	buffer.append(snettype);
    	buffer.append(' ');
    	buffer.append(saddrtype);
    	buffer.append(' ');
    	// saddr must be set before toString is called, because the origin line is always written
    	// and its address is read here.
    	buffer.append(saddr.getHostAddress());
    	buffer.append('\n');
    	
    	//name
    	buffer.append("s=");
    	buffer.append(name);
    	buffer.append('\n');
    	
    	//information
    	if (infos != null)
    	{
			for (int i = 0 ; i < infos.length ; i++)
			{
				buffer.append("i=");
				buffer.append(infos[i]);
				buffer.append('\n');
			}
		}
		
		//urls
		if (urls != null)
		{
			for (int i = 0 ; i < urls.length ; i++)
			{ 
				buffer.append("u=");
				buffer.append(urls[i]);
				buffer.append('\n');
			}
		}
		
		//emails
		if (emails != null)
		{
			for (int i = 0 ; i < emails.length ; i++)
			{
				buffer.append("e=");
				buffer.append(emails[i]);
				buffer.append('\n');
			}
		}
		
		//phones
		if (phones != null)
		{
			for (int i = 0 ; i < phones.length ; i++)
			{ 
				buffer.append("p=");
				buffer.append(phones[i]);
				buffer.append('\n');
			}
		}
		
		//connection
		if (hasConnection)
		{
			buffer.append("c=");
			buffer.append(cnettype);
			buffer.append(' ');
			buffer.append(caddrtype);
			buffer.append(' ');
			buffer.append(caddr.getHostAddress());
			buffer.append('/');
			buffer.append(cttl);
			// Example: cttl 127 and cnaddr 3 give "/127/3", while cnaddr 1 gives just "/127",
			// matching the count of 1 that parse assumes when the suffix is absent.
			if (cnaddr > 1)
			{	buffer.append('/');
				buffer.append(cnaddr);
			}
			buffer.append('\n');
		}
		
		//bandwidth
		if (ctbw > 0)
		{
			buffer.append("b=CT:");
			buffer.append(ctbw);
			buffer.append('\n');
		}
			
		if (asbw > 0)
		{
			buffer.append("b=AS:");
			buffer.append(asbw);
			buffer.append('\n');
		}
					
		//attributes
		attrs.dump(buffer);
		//time
		if (startTime >= 0 && stopTime >= 0)
		{
			buffer.append("t=");
			// Reverses parse's conversion: 60000 ms becomes 60000/1000 + 2208988800 = 2208988860.
			buffer.append(startTime/1000 + ntp_offset);
			buffer.append(' ');
			buffer.append(stopTime/1000 + ntp_offset);
			buffer.append('\n');
		}
    
        return (buffer.toString());
    }
    
 	//--- Parsing methods --------------------------------------------------------------------

    //returns the rank of the field in the session description order
    private int checkValid(int code , int last , boolean strict)
		throws SdpException
	{
		// Maps each field letter to its rank in session order (v 0, o 1, s 2, i 3, u 4, e 5, p 6,
		// c 7, b 8, z 9, k 10, a 11) and returns it; unknown letters return last unchanged. In
		// strict mode a field ranked below the last one seen throws; v, o and s compare with >= so
		// they may not repeat, while the others may. Example: strict, last 7 after a c= line, then
		// 'e' gives 7 > 5 and an SdpException.
		switch (code)
		{
			case 'a' :
				if (strict && last > 11)
					error("unexpected 'a' attribute");
				return 11;
				 
			case 'b' :
				if (strict && last > 8)
					error("unexpected 'b' attribute");
				return 8;
				
			case 'c' :
				if (strict && last > 7)
					error("unexpected 'c' attribute");
				return 7;
				
			case 'e' :
				if (strict && last > 5)
					error("unexpected 'e' attribute");
				return 5;
				
			case 'i' :
				if (strict && last > 3)
					error("unexpected 'i' attribute");
				return 3;
				
			case 'k' :
				if (strict && last > 10)
					error("unexpected 'k' attribute");
				return 10;
				
			case 'o' :
				if (strict && last >= 1)
					error("unexpected 'o' attribute");
				return 1;
				
			case 'p' :
				if (strict && last > 6)
					error("unexpected 'p' attribute");
				return 6;
				
			case 's' :
				if (strict && last >= 2)
					error("unexpected 's' attribute");
				return 2;
				
			case 'u' :
				if (strict && last > 4)
					error("unexpected 'u' attribute");
				return 4;
				
			case 'v' :
				if (strict && last >= 0)
					error("unexpected 'v' attribute");
				return 0;
				
			case 'z' :
				if (strict && last > 9)
					error("unexpected 'z' attribute");
				return 9;
				
			default :
				return last;
		}
	}
	
	/**
	 * parse calls only this non-strict form, so lastc tracks the ordering but never causes a
	 * rejection.
	 */
	private int checkValid(int code , int last)
		throws SdpException
	{
		return checkValid(code , last , false);
	}
	
	/**
	 * Adds to any existing content rather than clearing it: arrays, attributes and medias grow,
	 * and scalar fields are overwritten. Each non-empty line is read as "<letter>=<value>", with
	 * the value taken from index 2; lines starting with a letter the switch does not list are
	 * ignored. Malformed a, b, c, m, o, t and v values end parsing with an SdpException whose
	 * message quotes the line.
	 */
	public void parse(String string)
		throws IOException,SdpException
	{
		// readLine splits on \n, \r or \r\n, so CRLF-terminated descriptions parse the same way.
		BufferedReader reader = new BufferedReader(new StringReader(string));
		StringTokenizer tokenizer;
		SdpMedia currentMedia = null , media;
		// Rank of the last ranked field seen; it starts below v's rank of 0.
		int lastc = -1;
		String line;
		String key , value;
		
		currentMedia = null;
		
for (;;)
{
line = reader.readLine();
if (line == null)
break;
// Blank lines are skipped here, which also keeps charAt(0) below from reading an empty string.
if (line.equals(""))
continue;
		
	switch (line.charAt(0))
	{	
				//attributes
				case 'a' :
					lastc = checkValid('a' , lastc);
					// The value is split at the first ':' into a name and an optional value, which
					// keeps any later colons.
					tokenizer = new StringTokenizer(line.substring(2) , ":");
					try
					{
						key = tokenizer.nextToken();
						value = null;
						// Example: "a=rtpmap:96 H264/90000" gives key "rtpmap"; nextToken("") then
						// returns ":96 H264/90000", and substring(1) drops the colon to leave "96
						// H264/90000". "a=recvonly" leaves value null.
						if (tokenizer.hasMoreTokens()) value = tokenizer.nextToken("").substring(1);
							
							System.out.println("\nMEDIA : "+key+" AND "+value);
						
						// Before any m= line, attributes belong to the session; afterwards they
						// belong to the latest media.
						if (currentMedia == null)
						{
							System.out.println("\nIt's a attribute : ");
							attrs.addAttribute(key , value);
						}
						else {
							System.out.println("\nIt's a media : ");
							currentMedia.addAttribute(key , value);
						}
					}
					catch (Exception e)
					{
						e.printStackTrace();
						error(e , "unable to parse attribute \"" + line + "\"");
					}
					break;
					
				//bandwith specification
				case 'b' :
					lastc = checkValid('b' , lastc);
					// Space and colon both act as delimiters, so tokens are consumed in
					// type/number pairs: "b=AS:128" sets asbw to 128 at session level. Types other
					// than CT and AS are parsed and then dropped, and a type with no number
					// throws, which becomes an SdpException.
					tokenizer = new StringTokenizer(line.substring(2) , " :");
					try
					{
						while (tokenizer.hasMoreTokens())
						{
							value = tokenizer.nextToken();
							int bw = Integer.parseInt(tokenizer.nextToken());
							if (value.equalsIgnoreCase("CT"))
							{
								if (currentMedia == null) ctbw = bw;
								else currentMedia.setConferenceTotalBandwidth(bw);
							}
							else if (value.equalsIgnoreCase("AS"))
							{
								if (currentMedia == null) asbw = bw;
								else currentMedia.setApplicationSpecificBandwidth(bw);
							}
							}
					}
					catch (Exception e)
					{
						error(e , "invalid bandwidth spec \"" + line + "\"");
					}
					break;
				
				//connection specification
				case 'c' :
					lastc = checkValid('c' , lastc);
					tokenizer = new StringTokenizer(line.substring(2) , " /");
					try
					{
						String nettype = tokenizer.nextToken();
						String addrtype = tokenizer.nextToken();
						InetAddress address = InetAddress.getByName(tokenizer.nextToken());
						int ttl = Integer.parseInt(tokenizer.nextToken());
						int naddr = 1;
						
						if (tokenizer.hasMoreTokens())
							naddr = Integer.parseInt(tokenizer.nextToken());
					
						if (currentMedia == null)
						{
							hasConnection = true;
							cnettype = nettype;
							caddrtype = addrtype;
							caddr = address;
							cttl = ttl;
							cnaddr = naddr;
						}
						else currentMedia.setConnectionData(nettype,addrtype,address,ttl,naddr);
					}
					catch (Exception e)
					{
						error(e , "invalid connection data \"" + line + "\"");
					}
					break;
					
				//emails
				case 'e' :
					lastc = checkValid('e' , lastc);
					addMail(line.substring(2));
					break;
					
				//information
				case 'i' :
						// Inside a media section the line goes to that media and skips the rank
						// check, so lastc is left unchanged.
						if (currentMedia != null)
						{
						currentMedia.addInfos(line.substring(2));
						break;
						}
						
					lastc = checkValid('i' , lastc);
					addInfo(line.substring(2));
					break;
				
				//encryption key
				case 'k' :
					// k, r and z lines are only reported on standard error and leave this object
					// unchanged.
					warning(line + " ignored");
					break;
					
				//media specification
				case 'm' :
					// Example: "m=audio 49170/2 RTP/AVP 0 96" gives type "audio", port 49170, port
					// count 2 and formats {"0","96"}; without a "/n" suffix the count is 1. m=
					// takes no rank, so lastc keeps its value.
					tokenizer = new StringTokenizer(line.substring(2) , " ");
					try
					{
						String mtype = tokenizer.nextToken();
						String mports = tokenizer.nextToken();
						String mprotocol = tokenizer.nextToken();
						Vector vec = new Vector();
						while (tokenizer.hasMoreTokens())
							vec.addElement(tokenizer.nextToken());
						String mfmt[] = new String[vec.size()];
						vec.copyInto(mfmt);
			
						tokenizer = new StringTokenizer(mports , "/");
						int port = Integer.parseInt(tokenizer.nextToken());
						int nport = 1;
						if (tokenizer.hasMoreTokens())
							nport = Integer.parseInt(tokenizer.nextToken());

						media = new SdpMedia(mtype,port,nport,mprotocol,mfmt);
						// The new media becomes the target of later a, b, c and i lines.
						currentMedia = media;
						addMedia(media);
					}
					catch (Exception e)
					{
						error(e , "unable to parse media \""+line+"\"");
					}
					break;
				
				//owner
				case 'o' :
					lastc = checkValid('o' , lastc);
					// Expects six space-separated tokens: username, numeric session id, numeric
					// version, network type, address type and address.
					tokenizer = new StringTokenizer(line.substring(2) , " ");
					try
					{
						username = tokenizer.nextToken();
						sid = Long.parseLong(tokenizer.nextToken());
						sversion = Long.parseLong(tokenizer.nextToken());					
						snettype = tokenizer.nextToken();
						saddrtype = tokenizer.nextToken();
						saddr = InetAddress.getByName(tokenizer.nextToken());
					}
					catch (Exception e)
					{
						error(e , "invalid owner ship \""+line+"\"");
					}
					break;
				
				//phones
				case 'p' :
					lastc = checkValid('p' , lastc);
					addPhone(line.substring(2));
					break;
					
				//repeat 
				case 'r' :
					warning(line + " ignored");
					break;
					
				//name
				case 's' :
					lastc = checkValid('s' , lastc);
					// The name is the rest of the line exactly as written, spaces included.
					name = line.substring(2);
					break;
					
				//time
				case 't' :
					// t= takes no rank check.
					tokenizer = new StringTokenizer(line.substring(2) , " ");
					try
					{
						startTime = Long.parseLong(tokenizer.nextToken());
						stopTime = Long.parseLong(tokenizer.nextToken());
						
						// Converts NTP seconds to milliseconds since 1970: 2208988860 becomes
						// (2208988860 - 2208988800) * 1000 = 60000. A "t=0 0" line gives negative
						// values, so toString then writes no t= line.
						startTime = (startTime - ntp_offset) * 1000;
						stopTime = (stopTime - ntp_offset) * 1000;
					}
					catch (Exception e)
					{
						error(e , "invalid time spec \""+line+"\"");
					}
					break;
					
				//urls
				case 'u' :
					lastc = checkValid('u' , lastc );
					addURL(line.substring(2));
					break;
				
				//version
				case 'v' :
					lastc = checkValid('v' , lastc);
					try
					{
						version = Integer.parseInt(line.substring(2));
					}
					catch (NumberFormatException e)
					{
						error(e , "invalid version number \"" +line+"\"");
					}
					break;
				
					//timezones adjustment
				case 'z' :
					warning(line + " ignored");
					break;
			}
			}
}
		
	/**
	 * Always throws; the callers in parse rely on this to stop parsing.
	 */
	private void error(String msg)
		throws SdpException
	{
		throw(new SdpException(msg));
	}
	
	/**
	 * Appends the cause's message in quotes to msg, then throws through error(String).
	 */
	private void error(Exception e , String msg)
		throws SdpException
	{
		this.error(msg + " \""+ e.getMessage() + "\"");
	}
	
	private void warning(String msg)
	{
		System.err.println(msg);
	}
	
	//-- Composition method ---------------------------------------
	
	private String[] aggregate(String array[] , String str)
	{
		// Returns a new array one longer than array, with the old elements copied in and str last;
		// a null array yields a one-element array. Each add therefore copies the whole existing
		// array.
		String newarray[] = null;
		int length = 0;
		
		if (array != null)
		{
			length = array.length;
			newarray = new String[length+1];
			System.arraycopy(array,0,newarray,0,length);
		}
		else newarray = new String[1];
		
		newarray[length] = str;
		return (newarray);
	}
	
	public void addPhone(String str)
	{
		// Each add method appends one value, so repeated calls keep insertion order, and toString
		// reproduces that order.
		phones = aggregate(phones , str);
	}
	
	public void addMail(String str)
	{
		emails = aggregate(emails,str);
	}
	
	public void addInfo(String str)
	{
		infos = aggregate(infos,str);
	}
	
	public void addURL(String str)
	{
		urls = aggregate(urls,str);
	}

    //-----------------------------------------------------------------------------------------------
    //  public int getVersion()
    //
    //  Return the SDP version number
    //-----------------------------------------------------------------------------------------------

    public int getVersion()
    {
        return(version);
    }

    //-----------------------------------------------------------------------------------------------
    //  public String getUserName()
    //
    //  Return the user's name
    //-----------------------------------------------------------------------------------------------

    public String getUserName()
    {
        return(username);
    }

    public String getAddressType()
    {
        return (saddrtype);
    }

    //-----------------------------------------------------------------------------------------------
    //  public InetAddress getAddress()
    //
    //  Return the host's address
    //-----------------------------------------------------------------------------------------------

    public InetAddress getAddress()
    {
        return(saddr);
    }
    
    //-----------------------------------------------------------------------------------------------
    //  public String getSessionName()
    //
    //  Return the session's name
    //-----------------------------------------------------------------------------------------------

    public String getSessionName()
    {
        return(name);
    }
    

    //-----------------------------------------------------------------------------------------------
    //  public String getSessionDescription()
    //
    //  Return the session's description (optional)
    //-----------------------------------------------------------------------------------------------

    public String getSessionDescription()
    {
        // Only the first i= value is returned, or an empty string when none was added.
        if (infos != null) {
            return(infos[0]);
        }
        return(new String(""));
    }
    
    //-----------------------------------------------------------------------------------------------
    //  public String getSessionUrl()
    //
    //  Return the session's Url (optional)
    //-----------------------------------------------------------------------------------------------

    public String getSessionUrl()
    {
        // Only the first u= value is returned, or an empty string when none was added.
        if (urls != null) {
            return(urls[0]);
        }
        return(new String(""));
    }

	//-----------------------------------------------------------------------------------------------
    //  public String getSessionAttribute()
    //
    //  Return a string containing session's attributes (optional)
    //-----------------------------------------------------------------------------------------------

    public String getSessionAttribute()
    	{
        // SdpAttributes.toString gives "a=name:value" for just the first attribute the hashtable
        // enumerates, and substring(2) strips the "a=". When that yields "" (no attributes, or a
        // flag), substring(2) throws and the catch returns "".
        String sAttributs = "";
        if (attrs!=null)
        	{
        		try{
        			sAttributs=new String(this.attrs.toString()).substring(2);
        		}catch(StringIndexOutOfBoundsException e){
					e.printStackTrace();
					sAttributs = "";
				}
       		}
        return(sAttributs);
    }
    
    //-----------------------------------------------------------------------------------------------
    //  public Vector getMedia()
    //
    //  Return the media list
    //-----------------------------------------------------------------------------------------------

    public Vector getMedia()
    {
        // Returns the Vector this object holds, so changes made through it change this
        // description.
        return(medias);
    }
    
    
    //-----------------------------------------------------------------------------------------------
    //  public void addMedia(SdpMedia newMedia)
    //
    //  Add a new media
    //-----------------------------------------------------------------------------------------------
		
		public void addMedia(SdpMedia newMedia)
		{
      medias.addElement(newMedia);
    }
    
    //-----------------------------------------------------------------------------------------------
    //  public void removeMedia(SdpMedia newMedia)
    //
    //  Remove a media
    //-----------------------------------------------------------------------------------------------
    	public void removeMedia(SdpMedia newMedia)
			{
      	// removeElement removes only the first element equal to newMedia, and does nothing when no
      	// element is equal.
      	medias.removeElement(newMedia);
	    }
    
    
    //-----------------------------------------------------------------------------------------------
    //  public void setUserName(String modifyUserName)
    //
    //  Modify the username field
    //-----------------------------------------------------------------------------------------------

    public void setUserName(String modifyUserName)
    {
            this.username = modifyUserName;
    }
    
    
    //-----------------------------------------------------------------------------------------------
    //  public void setAddressType(String modifyAddressType)
    //
    //  Modify the address type field
    //-----------------------------------------------------------------------------------------------

    public void setAddressType(String modifyAddressType)
    {
        this.saddrtype = modifyAddressType;
    }

    //-----------------------------------------------------------------------------------------------
    //  public void setAddress(String mAddress)
    //
    //  Modify the host's address
    //-----------------------------------------------------------------------------------------------

    public void setAddress(String mAddress) throws UnknownHostException
    {
        try
        {
            // getByName accepts a literal address or a host name; on failure, a new
            // UnknownHostException with the fixed message "UnknownHost" is thrown in place of the
            // original.
            this.saddr = InetAddress.getByName(mAddress);
        }
        catch (UnknownHostException e)
        {
            e.printStackTrace();
            throw new UnknownHostException("UnknownHost");
        }
    }
    
    //-----------------------------------------------------------------------------------------------
    //  public void setSessionName(String sessionName)
    //
    //  Modify the session's name
    //-----------------------------------------------------------------------------------------------

    public void setSessionName(String sessionName)
    {
        this.name = sessionName;
    }
    
    //-----------------------------------------------------------------------------------------------
    //  public void setSessionDescription(String sessionDescription)
    //
    //  Modify the session's description
    //-----------------------------------------------------------------------------------------------

    public void setSessionDescription(String sessionDescription)
    {
		// Replaces only the first i= value and keeps any later ones; a one-element array is
		// created when none exists.
		if (infos == null)
			infos = new String[1];
		infos[0] = sessionDescription;
    }
    
    //-----------------------------------------------------------------------------------------------
    //  public void setUrl(String sessionUrl)
    //
    //  Replace the session's Urls by the given one
    //-----------------------------------------------------------------------------------------------

    public void setUrl(String sessionUrl)
    {
    	// Replaces every earlier URL with this single one.
    	this.urls = new String[1];
		urls[0] = sessionUrl;
		
    }

	//-----------------------------------------------------------------------------------------------
    //  public void setSessionAttribute
    //
    //  Modify the session's attribute
    //-----------------------------------------------------------------------------------------------

    public void setSessionAttribute(String sessionAttribute)
    	{
		// Expects "name:value"; nextToken("") and substring(1) keep any later colons in the value,
		// which is appended to the existing values for that name. Input without a colon makes the
		// second nextToken throw NoSuchElementException.
		StringTokenizer tokenizer= new StringTokenizer(sessionAttribute , ":");
		String attribute = tokenizer.nextToken();
		String value = tokenizer.nextToken("").substring(1);
		this.attrs.addAttribute( attribute , value );
    }

    
    
    
    
}
