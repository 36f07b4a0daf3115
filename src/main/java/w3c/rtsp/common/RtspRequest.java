/*
 * Holds an RTSP request as a request line, four header groups and a body, and converts it both
 * from text and back to the wire. The string constructor splits the first line into method, URL,
 * version and sequence number, then passes a moving offset through the general, request, entity
 * and transport header parsers in that order, each returning the position after the headers it
 * read. emit writes the same groups back in that order, recomputes Content-Length from the body,
 * and ends the header block with a blank line before the body.
 */
package w3c.rtsp.common;

import java.io.PrintWriter;
import java.net.MalformedURLException;
import java.util.Date;
import java.util.StringTokenizer;

/**
 * RtspRequest is used in order to handle a client request. 
 * A client request is made of rtspVersion + uri + method, plus
 * optional general headers + request headers + entity headers.
 */
public class RtspRequest {

//  --------------------------
//  ------ FIELDS
//  --------------------------
 
	public RequestLine requestline;
  /**
   * In the first constructor this is always a fresh object stamped with the creation time, never
   * the caller's header.
   */
  public GeneralHeader generalheader;
	public RequestHeader requestheader;
	public EntityHeader requestentityheader;
  /**
   * When built from text it carries only the transport name and port.
   */
  public TransportHeader transportheader;
	/**
	 * Written out verbatim by emit after the blank line; its byte length becomes Content-Length.
	 */
	public String BodyMessage; 
  
//  --------------------------
//  ------ PUBLIC PART
//  --------------------------
  
  public RtspRequest(RequestLine requestline,
                     GeneralHeader generalheader,
                     RequestHeader requestheader,
                     EntityHeader requestentityheader,
                     TransportHeader transportheader,
                     String BodyMessage) {
    
            // The request line and the request, entity and transport headers are kept by
            // reference, so later changes by the caller show up here too.
            this.requestline      = requestline;
            // Connection, Via and cache control are copied from the argument, but its Date is
            // replaced by the current time; a null general header throws at the next line.
            this.generalheader    = new GeneralHeader();
            this.generalheader.setConnection(generalheader.getConnection());
            this.generalheader.setDate(new RtspDate(new Date()));
            this.generalheader.setVia(generalheader.getVia());
            this.generalheader.setCacheControl(generalheader.getCacheControl());	 	
            this.requestheader = requestheader; 
            this.requestentityheader = requestentityheader;  
            this.transportheader = transportheader;
            this.BodyMessage   = BodyMessage;
  }
  
  
// --------------------------------------------------------------------------
//  RTSPREQUEST CONSTRUCTOR
//    # FUNCTION : create object RTSPREQUEST from STRING
// --------------------------------------------------------------------------
  
  public RtspRequest(String RtspMessage, String BodyMessage) throws MalformedURLException {
    try {
	  String Method       = null;
    String Version      = null;
    int CSeq            = -1;
    int BlankAdress     = -1;
    RtspURL URI         = null;
		
	  // The header parsers fill these empty objects in place; a header that is not found keeps
	  // whatever default its class gives.
	  GeneralHeader generalheader=new GeneralHeader();
	  RequestHeader requestheaderTmp=new RequestHeader();
    EntityHeader requestentityheaderTmp= new EntityHeader();
    TransportHeader transportheaderTmp=new TransportHeader();
  
		  // Index, Index2 and Index3 are the three single spaces of the first line; two spaces in
		  // a row give an empty URL, which RtspURL rejects.
		  int Index = RtspMessage.indexOf(' ');
     
		  Method = RtspMessage.substring(0,Index);
		  int Index2 = RtspMessage.indexOf(' ',Index+1); 
	   
		  URI = new RtspURL(RtspMessage.substring(Index+1, Index2));
      int Index3 = RtspMessage.indexOf(' ',Index2+1); 
    
		  Version = RtspMessage.substring(Index2+1, Index3);
		  BlankAdress = RtspMessage.indexOf('\n',Index3+1); 
	   
		  // BlankAdress is the '\n' ending the first line, so stopping one character earlier drops
		  // the '\r' before it.
		  CSeq = Integer.parseInt(RtspMessage.substring(Index3+1,BlankAdress-1)); //search end of headerline
    
    int NewIndex=BlankAdress;
    // Parsing resumes just after that '\n'. Each parser recognises its headers only in a fixed
    // order and only when one starts exactly at the current offset, so the first line none of them
    // recognises ends all header parsing and every header after it is left unread.
    NewIndex = isGeneralHeader(generalheader,RtspMessage,NewIndex+1);
    NewIndex = isRequestHeader(requestheaderTmp,RtspMessage,NewIndex);
    NewIndex = isEntityHeader(requestentityheaderTmp,RtspMessage,NewIndex);
    NewIndex = isTransportHeader(transportheaderTmp,RtspMessage,NewIndex);
    this.requestline	     = new RequestLine(Method,URI,Version,CSeq);
    this.generalheader   = generalheader;
    this.requestheader   = requestheaderTmp;
    this.requestentityheader = requestentityheaderTmp;
    // Only the transport name and port are copied into a fresh transport header.
    this.transportheader = new TransportHeader();
    if (transportheaderTmp!=null) {
      this.transportheader.setTransport(transportheaderTmp.getTransport());
      this.transportheader.setPort(transportheaderTmp.getPort());
    }
    else {
      this.transportheader = new TransportHeader();
    }
    // The body is stored as passed in, not taken from the message text.
    this.BodyMessage = BodyMessage; 
    }
    catch (MalformedURLException e){
    System.out.print("\n URL ERROR : "+e.getMessage());
    e.printStackTrace();
    throw e;
    }
  }
  

//  --------------------------
//  FIELD SEARCH
//  --------------------------

  public String search(String rtspMessage, String FieldName) {
		// Returns the value of the first line holding FieldName, matched anywhere in the text, not
		// only at a line start. Example: "Session: 4176639076\r\n" with FieldName "Session:" gives
		// pdpoint 0+1+8=9 and the value "4176639076"; the one extra character skipped is the space
		// after the colon.
		int pdpoint=0;
			// get index of beginning field
	  if (rtspMessage.lastIndexOf(FieldName)!=-1){ //if found
      pdpoint = rtspMessage.indexOf(FieldName)+1+FieldName.length();// don't forget first blank 
          // get value of beginning field
        try {
         // With no CRLF after the value fdpoint is -1, substring throws, and the catch returns the
         // rest of the message instead.
         int fdpoint = rtspMessage.indexOf("\r\n",pdpoint); //search end of Fieldline
         if (pdpoint > 0) {
              
         return rtspMessage.substring(pdpoint,fdpoint);
         } else {
         return null;
       }
      } catch (StringIndexOutOfBoundsException e) {
        // If the name is the very last text, pdpoint lies past the end and this call throws out of
        // the method.
        return rtspMessage.substring(pdpoint);
       }
    } else {
    return null;
  }
		 /* HEADER LINE : <FieldName: value> (ex : Session: 4176639076) */
 }

// --------------------------------------------------------------------------
// RTSPREQUEST :HEADER PARSING
//  # NOTE : headers are usually separated by '\r\n' 
// --------------------------------------------------------------------------

 // value is read as <transport>;...=<port>
 public TransportHeader parseTransportHeader(String aString) {
    
    // Splits a Transport value into the protocol, the text before the first ';', and a port, the
    // first number after the next '='; e.g. "RTP/AVP;unicast;client_port=4588-4589" gives
    // "RTP/AVP" and 4588.
    char[] resultprotocolchar = null;
   
    String resultport = null;
    char[]  resultportchar = null;
    
    TransportHeader transportheaderTmp =null;
    
    int p=0;
    char[] achar = aString.toCharArray();
  
    while (p < achar.length && achar[p] != ';') {
    p++;
    }
    
    // p now indexes the first ';' or the end, so it is the protocol length; the copy loop below
    // ends with p back at that same index, where the '=' search resumes.
    resultprotocolchar = new char[p];
    p=0;
    while (p < resultprotocolchar.length) {
      resultprotocolchar[p]=achar[p];
      p++;
    }
    
    
    while (p < achar.length && achar[p]!='=') {
      p++;
    }
    // Steps past '='; without any '=' p stays at the end and the port text is empty.
    if (p < achar.length) p++;
    
    resultportchar = new char[aString.length()-p];
    int k=p;
    while (p < aString.length()) {
      resultportchar[p-k]=achar[p];
      p++;
    }

    resultport = new String(resultportchar);
    // Empty port text gives -1; otherwise the text is cut at the first '-' or ';', dropping the
    // upper end of a range and any later parameters. A non-numeric token throws
    // NumberFormatException, and text made only of those separators throws from nextToken.
    transportheaderTmp = new TransportHeader(new String (resultprotocolchar), resultport.length()==0 ? -1 : Integer.parseInt(new StringTokenizer(resultport,"-;").nextToken()));    

    return transportheaderTmp;
    
   
  }
  


// --------------------------------------------------------------------------
//  EMIT RTSPREQUEST
// --------------------------------------------------------------------------

  public void emit (PrintWriter network) { 
    // The header groups go out in the same order the header parsers read them.
    this.requestline.emit(network);
    this.generalheader.emit(network);
    this.requestheader.emit(network);
    // Content-Length is always recomputed from the body's byte count in the platform default
    // charset, overwriting any parsed value; e.g. "abc" gives 3. A null body throws here.
    this.requestentityheader.setContentLength(BodyMessage.getBytes().length); 
    this.requestentityheader.emit(network);
    this.transportheader.emit(network);
    // The empty line ends the header block; the body follows with no terminator of its own, and
    // flush sends everything at once.
    network.print("\r\n");
    network.print(this.BodyMessage);
    network.flush();
  }

// --------------------------------------------------------------------------
// RTSPREQUEST PARSE FOR GENERAL HEADER
// --------------------------------------------------------------------------

    public int isGeneralHeader (GeneralHeader headerTmpGen, String bufferRequest,int offset)
    {
    
    // Reads Cache-Control, Connection, Date and Via in that order, each at most once, and returns
    // the offset after the last one read. With no match the offset comes back unchanged; a header
    // out of this order stops the scan at its line.
    int pdpoint=offset;
    int fdpoint=0;
    
    if (bufferRequest.startsWith("Cache-Control:",offset))			//CacheControl
		{
      // Searching from the same offset finds the header startsWith just confirmed, so pdpoint
      // lands right after the colon; the value begins one character later, past the space.
      pdpoint = bufferRequest.indexOf("Cache-Control:",offset)+"Cache-Control:".length();
			fdpoint  = bufferRequest.indexOf("\r\n",pdpoint);
			if (fdpoint==-1) 
				headerTmpGen.setCacheControl(bufferRequest.substring(pdpoint+1));
			else
  			headerTmpGen.setCacheControl(bufferRequest.substring(pdpoint+1,fdpoint));
				// Runs whether or not a CRLF was found, and skips the two CRLF characters to reach
				// the next line; e.g. a CRLF at 40 makes the next check start at 42.
				pdpoint=fdpoint+2;
		}
    
    if (bufferRequest.startsWith("Connection:",pdpoint))			//Connection
		{
      pdpoint = bufferRequest.indexOf("Connection:",pdpoint)+"Connection:".length();
			fdpoint  = bufferRequest.indexOf("\r\n",pdpoint);
			if (fdpoint==-1) 
				headerTmpGen.setConnection(bufferRequest.substring(pdpoint+1));
			else
  			headerTmpGen.setConnection(bufferRequest.substring(pdpoint+1,fdpoint));
				pdpoint=fdpoint+2;
		}
    
		if (bufferRequest.startsWith("Date:",pdpoint))				//Date	
		{
      pdpoint = bufferRequest.indexOf("Date:",pdpoint)+"Date:".length();
			fdpoint  = bufferRequest.indexOf("\r\n",pdpoint);
			if (fdpoint==-1) 
        headerTmpGen.setDate(new RtspDate(bufferRequest.substring(pdpoint+1)));
			else
  			headerTmpGen.setDate(new RtspDate(bufferRequest.substring(pdpoint+1,fdpoint)));
				pdpoint=fdpoint+2;
			}
     
		if (bufferRequest.startsWith("Via:",pdpoint))
		{
      pdpoint = bufferRequest.indexOf("Via:",pdpoint)+"Via:".length();
			fdpoint  = bufferRequest.indexOf("\r\n",pdpoint);
			if (fdpoint!=-1) 
          headerTmpGen.setVia(bufferRequest.substring(pdpoint+1,fdpoint));
       else
       headerTmpGen.setVia(bufferRequest.substring(pdpoint+1));
       pdpoint=fdpoint+2;
      
		}
      return pdpoint;
    }
  
    
// --------------------------------------------------------------------------
// RTSPREQUEST PARSE FOR REQUEST HEADER
// --------------------------------------------------------------------------

    public int isRequestHeader (RequestHeader requestheaderTmp, String bufferRequest,int offset)
    {
    
    // Reads the request headers in the fixed order Accept through User-Agent. Names match case for
    // case, so "Bandwidth:" is not taken as "BandWidth:", and its line, like any out-of-order
    // header, ends the scan there.
    int pdpoint=offset;
    int fdpoint=0;
    
    if (bufferRequest.startsWith("Accept:",offset))			//Accept
		{
			pdpoint = bufferRequest.indexOf("Accept:",offset)+"Accept:".length();
			fdpoint  = bufferRequest.indexOf("\r\n",pdpoint);
			if (fdpoint!=-1) 
        requestheaderTmp.setAccept(bufferRequest.substring(pdpoint+1,fdpoint));
			else
        requestheaderTmp.setAccept(bufferRequest.substring(pdpoint+1));
			pdpoint=fdpoint+2;
		}
		
    if (bufferRequest.startsWith("Accept-Encoding:",pdpoint))			//AcceptEncoding
		{
			pdpoint = bufferRequest.indexOf("Accept-Encoding:",pdpoint)+"Accept-Encoding:".length();
			fdpoint  = bufferRequest.indexOf("\r\n",pdpoint);
			if (fdpoint!=-1) 
        requestheaderTmp.setAcceptEncoding(bufferRequest.substring(pdpoint+1,fdpoint));
			else
        requestheaderTmp.setAcceptEncoding(bufferRequest.substring(pdpoint+1));
			pdpoint=fdpoint+2;
		}
	
		if (bufferRequest.startsWith("Accept-Language:",pdpoint))				//AcceptLanguage	
		{
			pdpoint = bufferRequest.indexOf("Accept-Language:",pdpoint)+"Accept-Language:".length();
			fdpoint  = bufferRequest.indexOf("\r\n",pdpoint);
			if (fdpoint!=-1) 
        requestheaderTmp.setAcceptLanguage(bufferRequest.substring(pdpoint+1,fdpoint));
			else
        requestheaderTmp.setAcceptLanguage(bufferRequest.substring(pdpoint+1));
			pdpoint=fdpoint+2;
		}
			
		if (bufferRequest.startsWith("Authorization:",pdpoint))		//Authorization
		{
			pdpoint = bufferRequest.indexOf("Authorization:",pdpoint)+"Authorization:".length();
			fdpoint  = bufferRequest.indexOf("\r\n",pdpoint);
			if (fdpoint!=-1) 
				requestheaderTmp.setAuthorization(bufferRequest.substring(pdpoint+1,fdpoint));
			else
				requestheaderTmp.setAuthorization(bufferRequest.substring(pdpoint+1));
			pdpoint=fdpoint+2;
	    }	
		
    if (bufferRequest.startsWith("BandWidth:",pdpoint))		//BandWidth
      {
        pdpoint = bufferRequest.indexOf("BandWidth:",pdpoint)+"BandWidth:".length();
        fdpoint  = bufferRequest.indexOf("\r\n",pdpoint);
        if (fdpoint!=-1) 
          requestheaderTmp.setBandWidth(Integer.parseInt(bufferRequest.substring(pdpoint+1,fdpoint)));
        else
          requestheaderTmp.setBandWidth(Integer.parseInt(bufferRequest.substring(pdpoint+1)));
        pdpoint=fdpoint+2;
      }	
      
    if (bufferRequest.startsWith("BlockSize:",pdpoint))		//BlockSize
      {
        pdpoint = bufferRequest.indexOf("BlockSize:",pdpoint)+"BlockSize:".length();
        fdpoint  = bufferRequest.indexOf("\r\n",pdpoint);
        if (fdpoint!=-1) 
          requestheaderTmp.setBlockSize(Integer.parseInt(bufferRequest.substring(pdpoint+1,fdpoint)));
        else
          requestheaderTmp.setBlockSize(Integer.parseInt(bufferRequest.substring(pdpoint+1)));
        pdpoint=fdpoint+2;
      }
      
		if (bufferRequest.startsWith("Conference:",pdpoint))		//Conference
		{
			pdpoint = bufferRequest.indexOf("Conference:",pdpoint)+"Conference:".length();
			fdpoint  = bufferRequest.indexOf("\r\n",pdpoint);
			if (fdpoint!=-1) 
				requestheaderTmp.setConference(bufferRequest.substring(pdpoint+1,fdpoint));
			else
				requestheaderTmp.setConference(bufferRequest.substring(pdpoint+1));
			pdpoint=fdpoint+2;
	  }
      
		if (bufferRequest.startsWith("If-Modified-Since:",pdpoint))		//IfModifiedSince
		{
			pdpoint = bufferRequest.indexOf("If-Modified-Since:",pdpoint)+"If-Modified-Since:".length();
			fdpoint  = bufferRequest.indexOf("\r\n",pdpoint);
			if (fdpoint!=-1) 
        requestheaderTmp.setIfModifiedSince(new RtspDate(bufferRequest.substring(pdpoint+1,fdpoint)));
			else
        requestheaderTmp.setIfModifiedSince(new RtspDate(bufferRequest.substring(pdpoint+1)));
			pdpoint=fdpoint+2;
		}
      
		if (bufferRequest.startsWith("Range:",pdpoint))		//Range
		{
			pdpoint = bufferRequest.indexOf("Range:",pdpoint)+"Range:".length();
			fdpoint  = bufferRequest.indexOf("\r\n",pdpoint);
			if (fdpoint!=-1) 
				requestheaderTmp.setRange(bufferRequest.substring(pdpoint+1,fdpoint));
			else
				requestheaderTmp.setRange(bufferRequest.substring(pdpoint+1));
			pdpoint=fdpoint+2;
		}
        
		if (bufferRequest.startsWith("Referer:",pdpoint)) //Referer
		{
			pdpoint = bufferRequest.indexOf("Referer:",pdpoint)+"Referer:".length();
			fdpoint  = bufferRequest.indexOf("\r\n",pdpoint);
			if (fdpoint!=-1) 
				requestheaderTmp.setReferer(bufferRequest.substring(pdpoint+1,fdpoint));
			else
				requestheaderTmp.setReferer(bufferRequest.substring(pdpoint+1));
			pdpoint=fdpoint+2;
		}
		
    if (bufferRequest.startsWith("Scale:",pdpoint))   //Scale
      {
        pdpoint = bufferRequest.indexOf("Scale:",pdpoint)+"Scale:".length();
        fdpoint  = bufferRequest.indexOf("\r\n",pdpoint);
        if (fdpoint!=-1) 
          requestheaderTmp.setScale(Integer.parseInt(bufferRequest.substring(pdpoint+1,fdpoint)));
        else
          requestheaderTmp.setScale(Integer.parseInt(bufferRequest.substring(pdpoint+1)));
        pdpoint=fdpoint+2;	
      }
		       
		if (bufferRequest.startsWith("Session:",pdpoint))    //Session
		{
			pdpoint = bufferRequest.indexOf("Session:",pdpoint)+"Session:".length();
			fdpoint  = bufferRequest.indexOf("\r\n",pdpoint);
			if (fdpoint!=-1) 
				requestheaderTmp.setSession(Long.parseLong(bufferRequest.substring(pdpoint+1,fdpoint)));
			else
				requestheaderTmp.setSession(Long.parseLong(bufferRequest.substring(pdpoint+1)));
			pdpoint=fdpoint+2;
      }	
		       
		if (bufferRequest.startsWith("Speed:",pdpoint))    //Speed
		{
			pdpoint = bufferRequest.indexOf("Speed:",pdpoint)+"Speed:".length();
			fdpoint  = bufferRequest.indexOf("\r\n",pdpoint);
			if (fdpoint!=-1) 
				requestheaderTmp.setSpeed(Integer.parseInt(bufferRequest.substring(pdpoint+1,fdpoint)));
			else
				requestheaderTmp.setSpeed(Integer.parseInt(bufferRequest.substring(pdpoint+1)));
			pdpoint=fdpoint+2;
      }	
		
    if (bufferRequest.startsWith("User-Agent:",pdpoint))    //UserAgent
		{
			pdpoint = bufferRequest.indexOf("User-Agent:",pdpoint)+"User-Agent:".length();
			fdpoint  = bufferRequest.indexOf("\r\n",pdpoint);
			if (fdpoint!=-1) 
				requestheaderTmp.setUserAgent(bufferRequest.substring(pdpoint+1,fdpoint));
			else
				requestheaderTmp.setUserAgent(bufferRequest.substring(pdpoint+1));
			pdpoint=fdpoint+2;
	  }	
		return pdpoint;
	}
    
    
//  --------------------------
//  RTSPREQUEST PARSE FOR ENTITY HEADER
//  --------------------------

    public int isEntityHeader (EntityHeader requestentityheaderTmp, String bufferRequest,int offset)
    {
    
    // Reads Allow through Extension-Header in this fixed order, the same way as the other parsers;
    // entity headers are looked for only after the last request header read.
    int pdpoint=offset;
    int fdpoint=0;
    
    if (bufferRequest.startsWith("Allow:",offset))			//Allow
		{
      pdpoint = bufferRequest.indexOf("Allow:",offset)+"Allow:".length();
			fdpoint  = bufferRequest.indexOf("\r\n",pdpoint);
			if (fdpoint!=-1) 
        requestentityheaderTmp.setAllow(bufferRequest.substring(pdpoint+1,fdpoint));
			else
        requestentityheaderTmp.setAllow(bufferRequest.substring(pdpoint+1));
			pdpoint=fdpoint+2;
		}
		
    if (bufferRequest.startsWith("Content-Encoding:",pdpoint))			//ContentEncoding
		{
			pdpoint = bufferRequest.indexOf("Content-Encoding:",pdpoint)+"Content-Encoding:".length();
			fdpoint  = bufferRequest.indexOf("\r\n",pdpoint);
			if (fdpoint!=-1) 
        requestentityheaderTmp.setContentEncoding(bufferRequest.substring(pdpoint+1,fdpoint));
			else
        requestentityheaderTmp.setContentEncoding(bufferRequest.substring(pdpoint+1));
			pdpoint=fdpoint+2;
		}
    
    if (bufferRequest.startsWith("Content-Language:",pdpoint))				//ContentLanguage	
		{
			pdpoint = bufferRequest.indexOf("Content-Language:",pdpoint)+"Content-Language:".length();
			fdpoint  = bufferRequest.indexOf("\r\n",pdpoint);
			if (fdpoint!=-1) 
        requestentityheaderTmp.setContentLanguage(bufferRequest.substring(pdpoint+1,fdpoint));
			else
        requestentityheaderTmp.setContentLanguage(bufferRequest.substring(pdpoint+1));
			pdpoint=fdpoint+2;
		}
		
		if (bufferRequest.startsWith("Content-Length:",pdpoint))				//ContentLength	
		{
			pdpoint = bufferRequest.indexOf("Content-Length:",pdpoint)+"Content-Length:".length();
			fdpoint  = bufferRequest.indexOf("\r\n",pdpoint);
			if (fdpoint==-1) 
        requestentityheaderTmp.setContentLength(Integer.parseInt(bufferRequest.substring(pdpoint+1)));
			else
        requestentityheaderTmp.setContentLength(Integer.parseInt(bufferRequest.substring(pdpoint+1,fdpoint)));
			pdpoint=fdpoint+2;
		}
    if (bufferRequest.startsWith("Content-Type:",pdpoint))   //ContentType
		{
			pdpoint = bufferRequest.indexOf("Content-Type:",pdpoint)+"Content-Type:".length();
			fdpoint  = bufferRequest.indexOf("\r\n",pdpoint);
			if (fdpoint!=-1) 
				requestentityheaderTmp.setContentType(bufferRequest.substring(pdpoint+1,fdpoint));
			else
				requestentityheaderTmp.setContentType(bufferRequest.substring(pdpoint+1));
			pdpoint=fdpoint+2;
	  }	
		
    if (bufferRequest.startsWith("Expires:",pdpoint))   //Expires
		{
			pdpoint = bufferRequest.indexOf("Expires:",pdpoint)+"Expires:".length();
			fdpoint  = bufferRequest.indexOf("\r\n",pdpoint);
			if (fdpoint!=-1) 
				requestentityheaderTmp.setExpires(bufferRequest.substring(pdpoint+1,fdpoint));
			else
				requestentityheaderTmp.setExpires(bufferRequest.substring(pdpoint+1));
			pdpoint=fdpoint+2;
	  }	
      
    if (bufferRequest.startsWith("Last-Modified:",pdpoint))   //LastModified
		{
			pdpoint = bufferRequest.indexOf("Last-Modified:",pdpoint)+"Last-Modified:".length();
			fdpoint  = bufferRequest.indexOf("\r\n",pdpoint);
			if (fdpoint!=-1) 
				requestentityheaderTmp.setLastModified(bufferRequest.substring(pdpoint+1,fdpoint));
			else
				requestentityheaderTmp.setLastModified(bufferRequest.substring(pdpoint+1));
			pdpoint=fdpoint+2;
	  }	
		
    if (bufferRequest.startsWith("Extension-Header:",pdpoint))   //ExtensionHeader
		{
			pdpoint = bufferRequest.indexOf("Extension-Header:",pdpoint)+"Extension-Header:".length();
			fdpoint  = bufferRequest.indexOf("\r\n",pdpoint);
			if (fdpoint!=-1) 
				requestentityheaderTmp.setExtensionHeader(bufferRequest.substring(pdpoint+1,fdpoint));
			else
				requestentityheaderTmp.setExtensionHeader(bufferRequest.substring(pdpoint+1));
			pdpoint=fdpoint+2;
	  }	
		
		return pdpoint;
	}
    
  

// --------------------------------------------------------------------------
// RTSPREQUEST PARSE FOR TRANSPORT HEADER
// --------------------------------------------------------------------------

         public int isTransportHeader (TransportHeader transportheaderTmp, String bufferRequest,int offset)
         {
          
          // Only a Transport header starting exactly at the offset is read. Its value is split by
          // parseTransportHeader and copied into the caller's object, which is how the result
          // reaches the constructor; the return value is just the next offset.
          int pdpoint=offset;
          int fdpoint=0;
          TransportHeader aTransportHeader = new TransportHeader();
           
          if (bufferRequest.startsWith("Transport:",offset))			//Transport
           {
            pdpoint = bufferRequest.indexOf("Transport:",offset)+"Transport:".length();
            fdpoint  = bufferRequest.indexOf("\r\n",pdpoint);
            if (fdpoint==-1)
               {
                aTransportHeader = this.parseTransportHeader(bufferRequest.substring(pdpoint+1));
                transportheaderTmp.setTransport(aTransportHeader.getTransport()); 
                transportheaderTmp.setPort(aTransportHeader.getPort());
               }
            else
               {
                aTransportHeader = parseTransportHeader(bufferRequest.substring(pdpoint+1,fdpoint));
                transportheaderTmp.setTransport(aTransportHeader.getTransport()); 
                transportheaderTmp.setPort(aTransportHeader.getPort());
               }
            pdpoint=fdpoint+2;
           }
           
          return pdpoint;
         
    }
  

 
  
}
