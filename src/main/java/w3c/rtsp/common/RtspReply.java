/*
 * Models an RTSP reply that can be built from ready-made header objects or parsed from raw text,
 * and written back out. The parsing constructor reads the status line, then hands a running
 * character offset through isGeneralHeader, isResponseHeader, isEntityHeader and isTransportHeader
 * in that fixed order. Each of these returns the offset where the next one must start. emit writes
 * the same parts back in the same order, followed by the body.
 */
package w3c.rtsp.common;

import java.io.PrintWriter;
import java.util.StringTokenizer;

/**
 * Headers are matched only at the exact current offset. A header that is absent, or that appears
 * out of the order the parsers expect, stops every later header in that same group from being
 * recognised.
 */
public class RtspReply {
	protected StatusLine statusline;
	protected GeneralHeader generalheader;
	protected ResponseHeader responseheader;
	protected EntityHeader entityheader;
	protected TransportHeader transportheader;
	/**
	 * Body text sent after the blank line; emit derives Content-Length from it, so it must be
	 * non-null before emit is called.
	 */
	protected String BodyMessage;
	
	
	/**
	 * Stores the given parts exactly as passed, with no parsing or validation.
	 */
	public RtspReply(StatusLine Statusline, GeneralHeader Generalheader,
					 ResponseHeader Responseheader, EntityHeader Entityheader,
					 TransportHeader Transportheader, String Messageresponse){
		statusline = Statusline;
		generalheader = Generalheader;
		responseheader = Responseheader;
		entityheader = Entityheader;
		transportheader = Transportheader;
		BodyMessage = Messageresponse;
	}
	
	/**
	 * Expects a first line of the form "version status session description" ending in CRLF, with
	 * headers starting right after it. For example, "RTSP/1.0 200 12 OK\r\n" gives version
	 * "RTSP/1.0", status 200, session 12 and description "OK". A non-numeric status or session
	 * throws NumberFormatException, and a missing space makes substring throw.
	 */
	public RtspReply(String MessageResponse, String BodyMessage){
		String versionparm = null;
		String descparm = null;
		int statuscodeparm = -1;
		int sessionparm = -1;
		int headerterminator = -1;
		GeneralHeader generalheader  = new GeneralHeader();
		ResponseHeader responseheader = new ResponseHeader();
		TransportHeader transportheader = new TransportHeader();
		EntityHeader entityheader = new EntityHeader();

			//read version
			int curIndex = 0;
			int offsetspace = MessageResponse.indexOf(' ');
			versionparm = MessageResponse.substring(curIndex, offsetspace);
			//read status code
			curIndex = offsetspace;
			offsetspace = MessageResponse.indexOf(' ', curIndex + 1);
			statuscodeparm = (Integer.parseInt(MessageResponse.substring(curIndex + 1, offsetspace)));
			// read session
			curIndex = offsetspace;
			offsetspace = MessageResponse.indexOf(' ', curIndex + 1);
			sessionparm = (Integer.parseInt(MessageResponse.substring(curIndex + 1, offsetspace)));
			//read description
			curIndex = offsetspace;
			int off = MessageResponse.indexOf('\n', curIndex + 1);
			// The end index off - 1 drops the character just before the newline, which is the
			// carriage return of a CRLF line ending.
			descparm = MessageResponse.substring(curIndex + 1 , off - 1);
			// Post-increment stores the newline's own index; the later increment of off is never
			// read, so header parsing starts at headerterminator + 1.
			headerterminator = off++;
		//read general header
		curIndex = headerterminator;
		curIndex = isGeneralHeader(generalheader, MessageResponse, curIndex + 1);
		
		//read response header
		curIndex = isResponseHeader(responseheader, MessageResponse, curIndex);
		curIndex = isEntityHeader(entityheader, MessageResponse, curIndex);
		curIndex = isTransportHeader(transportheader, MessageResponse, curIndex);
		
		StatusLine Sl = new StatusLine(versionparm, statuscodeparm, sessionparm, descparm);
		// The stored transport header is a new object that receives only the transport and port
		// values from the parsed one.
		this.transportheader = new TransportHeader();
		this.statusline = Sl;
		this.generalheader = generalheader;
		this.responseheader = responseheader;
		this.entityheader = entityheader;
		this.transportheader.setTransport(transportheader.getTransport());
		this.transportheader.setPort(transportheader.getPort());
		this.BodyMessage = BodyMessage;
	}
	
	/**
	 * Returns the text after the first occurrence of entity plus one separator character, up to
	 * the next CRLF. For example, search("Session: 42\r\n", "Session:") gives offset 0 + 1 + 8 = 9
	 * and returns "42". Returns null when entity does not occur.
	 */
	public String search(String message, String entity){
		int offset = 0;
		int off = 0;
		if(message.lastIndexOf(entity) != -1)
			offset = message.indexOf(entity) + 1 + entity.length();
		else
			return null;
		// When no CRLF follows, indexOf yields -1, substring throws, and the catch returns
		// everything to the end of the message instead.
		try{
			off = message.indexOf("\r\n",offset);
			if(offset > 0)
				return message.substring(offset,off);
			else
				return null;
		} catch (StringIndexOutOfBoundsException e){
			return message.substring(offset);
		}
	}
	
	/**
	 * Output order matches the parse order: status line, general, response, entity and transport
	 * headers, a blank CRLF line, then the body, flushed at the end.
	 */
	public void emit(PrintWriter out){
	 		statusline.emit(out);
	 		generalheader.emit(out);
	 		responseheader.emit(out);
	 		// Overwrites any parsed Content-Length with the body's byte count in the platform
	 		// default charset, so the header always matches what is printed below it.
	 		entityheader.setContentLength(BodyMessage.getBytes().length);
	 		entityheader.emit(out);
	 		transportheader.emit(out);
	 		out.print("\r\n");
	 		out.print(BodyMessage);
	 		out.flush();
	}
	
	public StatusLine getStatusLine(){
		return statusline;
	}
	
	public boolean isRtspReply(){
		// Case-insensitive check on the version token only, so "rtsp/1.0" also passes.
		return (statusline.getVersion().toUpperCase().startsWith("RTSP/"));
	}
	
	public EntityHeader getEntityHeader(){
		return entityheader;
	}
	
	/**
	 * Splits a Transport value into the protocol part before the first ';' and a port taken from
	 * the text after the first '=' that follows it. For example,
	 * "RTP/AVP;unicast;client_port=5000-5001" gives protocol "RTP/AVP" and port 5000. If there is
	 * no ';' or no '=', the port text is empty and the port becomes -1.
	 */
	public TransportHeader parseTransportHeader(String stmessage){
		TransportHeader header = null;
		int len = 0;
		char[]buffer = stmessage.toCharArray();
		//find first ; position
		while(true){
			if(len < buffer.length && buffer[len] !=';'){
				len++;}
			else 
				break;
		}
		//copy the protocol part up to the ;
		int value = len;
		char[]prot = new char[value];
		for (int index = 0; index < value; index++){
			if((buffer[index] != ';'))
				prot[index] = buffer[index];
			else 
				break;
		}
		//skip to the character after =
		int pos = len;
		while(pos < buffer.length && buffer[pos++]!='=' );
		int off = pos;
		char[]portchars = new char[(stmessage.length()-pos)];
		while(pos < stmessage.length()){
			portchars[pos-off] = buffer[pos];
			pos++;
		}
		String port = new String(portchars);
		// StringTokenizer on "-;" keeps only the first number of a range, or of a list that
		// follows the port.
		header = new  TransportHeader(new String(prot, 0, len), port.length()==0 ? -1 : Integer.parseInt(new StringTokenizer(port,"-;").nextToken()));
		return header;
	}
	
	public GeneralHeader getGeneralHeader(){
		return generalheader;
	}
	
	public ResponseHeader getResponseHeader(){
		return responseheader;
	}
	
	/**
	 * Checks Cache-Control, Connection, Date and Via in that order, storing each value found into
	 * Iheader. Returns the offset just past the last matched line's CRLF, or the input offset
	 * unchanged when none match. Each value skips exactly one character after the colon, which is
	 * expected to be a space.
	 */
	public int isGeneralHeader(GeneralHeader Iheader,String message, int offset){
		String entity=null;
		int off = offset;
		int off_tmp = offset;
		//Cache-Control
		if (message.startsWith("Cache-Control:", offset)){
			off = message.indexOf("Cache-Control:",offset);
			off_tmp = off + "Cache-Control:".length();
			off = message.indexOf("\r\n",off_tmp);
			if(off == -1)
				entity = new String(message.substring(off_tmp + 1));
			else
				entity = new String(message.substring(off_tmp + 1,off));
			Iheader.setCacheControl(entity);
			off_tmp = off + 2;
		}else
			off_tmp = offset;
		//Connection
		if (message.startsWith("Connection:", off_tmp)){
			off = message.indexOf("Connection:",off_tmp);
			off = off + "Connection:".length();
			off_tmp = message.indexOf("\r\n",off);
			if(off_tmp == -1)
				entity = new String(message.substring(off + 1));
			else
				entity = new String(message.substring(off + 1,off_tmp));
			Iheader.setConnection(entity);
			off = off_tmp + 2;
		}else 
			off = off_tmp;
		//Date
		if (message.startsWith("Date:", off)){
			off_tmp = message.indexOf("Date:",off);
			off_tmp = off_tmp + "Date:".length();
			off = message.indexOf("\r\n",off_tmp);
			if(off == -1)
				entity = new String(message.substring(off_tmp + 1));
			else
				entity = new String(message.substring(off_tmp + 1,off));
			// The Date value is kept as an RtspDate built from the raw header text.
			RtspDate date = new RtspDate(entity);
			Iheader.setDate(date);
			off_tmp = off + 2;
		}else
			off_tmp = off;
		//Via
		if (message.startsWith("Via:", off_tmp)){
			off = message.indexOf("Via:",off_tmp);
			off = off + "Via:".length();
			off_tmp = message.indexOf("\r\n",off);
			if(off_tmp != -1)
				entity = new String(message.substring(off + 1, off_tmp));
			else
				entity = new String(message.substring(off + 1));
			Iheader.setVia(entity);
			off = off_tmp + 2;
		}else 
			off = off_tmp;
		//return the new offset
		return off;
	}
	
	/**
	 * Tries Location, Proxy-Authenticate, Public, Retry-After, Server, Vary, WWW-Authenticate,
	 * Range, Scale, Session and Speed in that order, each only at the current offset. Each match
	 * advances off_tmp past its CRLF so that the next check starts on the following line.
	 */
	public int isResponseHeader(ResponseHeader Iheader, String message, int offset){
		String entity=null;
		int off;
		int off_tmp;
		off_tmp = offset;
		if (message.startsWith("Location:", off_tmp)){
			off_tmp = message.indexOf("Location:",offset);
			off_tmp = off_tmp + "Location:".length();
			off = message.indexOf("\r\n",off_tmp);
			if(off != -1)
				entity = new String(message.substring(off_tmp + 1, off));
			else
				entity = new String(message.substring(off_tmp + 1));
			Iheader.setLocation(entity);
			off_tmp = off + 2;
		}
		if (message.startsWith("Proxy-Authenticate:", off_tmp)){
			off_tmp = message.indexOf("Proxy-Authenticate:",off_tmp);
			off_tmp = off_tmp + "Proxy-Authenticate:".length();
			off = message.indexOf("\r\n",off_tmp);
			if(off != -1)
				entity = new String(message.substring(off_tmp + 1, off));
			else 
				entity = new String(message.substring(off_tmp + 1));
			Iheader.setProxyAuthenticate(entity);
			off_tmp = off + 2;
		}
		if (message.startsWith("Public:", off_tmp)){
			off_tmp = message.indexOf("Public:",off_tmp);
			off_tmp = off_tmp + "Public:".length();
			off = message.indexOf("\r\n",off_tmp);
			if(off != -1)
				entity = new String(message.substring(off_tmp + 1, off));
			else
				entity = new String(message.substring(off_tmp + 1));
			Iheader.setPublic(entity);
			off_tmp = off + 2;
		}
		if (message.startsWith("Retry-After:", off_tmp)){
			off_tmp = message.indexOf("Retry-After:",off_tmp);
			off_tmp = off_tmp + "Retry-After:".length();
			off = message.indexOf("\r\n",off_tmp);
			if(off != -1)
				entity = new String(message.substring(off_tmp + 1, off));
			else
				entity = new String(message.substring(off_tmp + 1));
			Iheader.setRetryAfter(entity);
			off_tmp = off + 2;
		}
		if (message.startsWith("Server:", off_tmp)){
			off_tmp = message.indexOf("Server:",off_tmp);
			off_tmp = off_tmp + "Server:".length();
			off = message.indexOf("\r\n",off_tmp);
			if(off != -1)
				entity = new String(message.substring(off_tmp + 1,off));
			else
				entity = new String(message.substring(off_tmp + 1));
			Iheader.setServer(entity);
			off_tmp = off + 2;
		}
		if (message.startsWith("Vary:", off_tmp )){
			off_tmp = message.indexOf("Vary:",off_tmp);
			off_tmp = off_tmp + "Vary:".length();
			off = message.indexOf("\r\n",off_tmp);
			if(off != -1)
				entity = new String(message.substring(off_tmp + 1,off));
			else
				entity = new String(message.substring(off_tmp + 1));
			Iheader.setVary(entity);
			off_tmp = off + 2;
		}
		if (message.startsWith("WWW-Authenticate:", off_tmp)){
			off_tmp = message.indexOf("WWW-Authenticate:",off_tmp);
			off_tmp = off_tmp + "WWW-Authenticate:".length();
			off = message.indexOf("\r\n",off_tmp);
			if(off != -1)
				entity = new String(message.substring(off_tmp + 1,off));
			else
				entity = new String(message.substring(off_tmp + 1));	
			Iheader.setWWWAuthenticate(entity);
			off_tmp = off + 2;
		}
		if (message.startsWith("Range:", off_tmp)){
			off_tmp = message.indexOf("Range:",off_tmp);
			off_tmp = off_tmp + "Range:".length();
			off = message.indexOf("\r\n",off_tmp);
			if(off != -1)
				entity = new String(message.substring(off_tmp + 1,off));
			else
				entity = new String(message.substring(off_tmp + 1));	
			Iheader.setRange(entity);
			off_tmp = off + 2;
		}
		if (message.startsWith("Scale:", off_tmp)){
			off_tmp = message.indexOf("Scale:",off_tmp);
			off_tmp = off_tmp + "Scale:".length();
			off = message.indexOf("\r\n",off_tmp);
			if(off != -1)
				entity = new String(message.substring(off_tmp + 1,off));
			else
				entity = new String(message.substring(off_tmp + 1));	
			// Scale, Session and Speed must hold plain integers with no trailing spaces, or
			// parsing throws NumberFormatException; Session is read as a long.
			Iheader.setScale(Integer.parseInt(entity));
			off_tmp = off + 2;
		}
		if (message.startsWith("Session:", off_tmp)){
			off_tmp = message.indexOf("Session:",off_tmp);
			off_tmp = off_tmp + "Session:".length();
			off = message.indexOf("\r\n",off_tmp);
			if(off != -1)
				entity = new String(message.substring(off_tmp + 1,off));
			else
				entity = new String(message.substring(off_tmp + 1));	
			Iheader.setSession(Long.parseLong(entity));
			off_tmp = off + 2;
		}
		if (message.startsWith("Speed:", off_tmp)){
			off_tmp = message.indexOf("Speed:",off_tmp);
			off_tmp = off_tmp + "Speed:".length();
			off = message.indexOf("\r\n",off_tmp);
			if(off != -1)
				entity = new String(message.substring(off_tmp + 1,off));
			else
				entity = new String(message.substring(off_tmp + 1));	
			Iheader.setSpeed(Integer.parseInt(entity));
			off_tmp = off + 2;
		}
		return off_tmp;
	}
	
	/**
	 * Tries Allow, Content-Encoding, Content-Language, Content-Length, Content-Type, Expires,
	 * Last-Modified and Extension-Header in that order. The returned offset is the position where
	 * the Transport check begins.
	 */
	public int isEntityHeader(EntityHeader iheader, String message, int offset){
		String entity=null;
		int off = offset;
		int off_tmp;
		//Allow:
		if (message.startsWith("Allow:", offset)){
			off = message.indexOf("Allow:",offset);
			off = off + "Allow:".length();
			off_tmp = message.indexOf("\r\n",off);
			if(off_tmp != -1)
				entity = new String(message.substring(off + 1,off_tmp));
			else 
				entity = new String(message.substring(off + 1));
			iheader.setAllow(entity);
			off = off_tmp + 2;
		}
		//Conten-Encoding
		if (message.startsWith("Content-Encoding:", off)){
			off = message.indexOf("Content-Encoding:",off);
			off = off + "Content-Encoding:".length();
			off_tmp = message.indexOf("\r\n",off);
			if(off_tmp != -1)
				entity = new String(message.substring(off + 1,off_tmp));
			else
				entity = new String(message.substring(off + 1));
			iheader.setContentEncoding(entity);
			off = off_tmp + 2;
		}
		//	Content-Language:";
		if (message.startsWith("Content-Language:", off)){
			off = message.indexOf("Content-Language:",off);
			off = off + "Content-Language:".length();
			off_tmp = message.indexOf("\r\n",off);
			if(off_tmp != -1)
				entity = new String(message.substring(off + 1,off_tmp));
			else
				entity = new String(message.substring(off + 1));
			iheader.setContentLanguage(entity);
			off = off_tmp + 2;
		}
		//	Content-Length:";
		if (message.startsWith("Content-Length:", off)){
			off = message.indexOf("Content-Length:",off);
			off = off + "Content-Length:".length();
			off_tmp = message.indexOf("\r\n",off);
			if(off_tmp == -1){
				entity = new String(message.substring(off + 1));
				iheader.setContentLength(Integer.parseInt(entity));
			}
			else{
				entity = new String(message.substring(off + 1, off_tmp));
				iheader.setContentLength(Integer.parseInt(entity));
				}
			off = off_tmp + 2;
		}
		//	Content-Type:";
		if (message.startsWith("Content-Type:", off)){
			off = message.indexOf("Content-Type:",off);
			off = off + "Content-Type:".length();
			off_tmp = message.indexOf("\r\n",off);
			if(off_tmp != -1)
				entity = new String(message.substring(off + 1,off_tmp));
			else
				entity = new String(message.substring(off + 1));
			iheader.setContentType(entity);
			off = off_tmp + 2;
		}
		//	Expires:";
		if (message.startsWith("Expires:", off)){
			off = message.indexOf("Expires:",off);
			off = off + "Expires:".length();
			off_tmp = message.indexOf("\r\n",off);
			if(off_tmp != -1)
				entity = new String(message.substring(off + 1,off_tmp));
			else{
				entity = new String(message.substring(off + 1));
				}
			iheader.setExpires(entity);
			off = off_tmp + 2;
		}
		//Last-Modified:";
		if (message.startsWith("Last-Modified:", off)){
			off = message.indexOf("Last-Modified:",off);
			off = off + "Last-Modified:".length();
			off_tmp = message.indexOf("\r\n",off);
			if(off_tmp != -1){
				entity = new String(message.substring(off + 1,off_tmp));
				}
			else
				entity = new String(message.substring(off + 1));
			iheader.setLastModified(entity);
			off = off_tmp + 2;
		}
		//Extension-Header:";
		if (message.startsWith("Extension-Header:", off)){
			off = message.indexOf("Extension-Header:",off);
			off = off + "Extension-Header:".length();
			off_tmp = message.indexOf("\r\n",off);
			if(off_tmp != -1)
				entity = new String(message.substring(off + 1, off_tmp));
			else
				entity = new String(message.substring(off + 1));
			iheader.setExtensionHeader(entity);
			off = off_tmp + 2;
		}
		return off;
	}
	
	/**
	 * Parses a single Transport line through parseTransportHeader and copies its protocol and port
	 * into iheader. With no Transport line at offset, it returns the offset unchanged and leaves
	 * iheader as it was.
	 */
	public int isTransportHeader(TransportHeader iheader, String message, int offset){
		int off;
		TransportHeader theader = new TransportHeader();
		int off_tmp = offset;
		if (message.startsWith("Transport:", off_tmp)){
			off = message.indexOf("Transport:",off_tmp);
			off = off + "Transport:".length();
			off_tmp = message.indexOf("\r\n",off);
			if(off_tmp == -1){
				theader = parseTransportHeader(message.substring(off + 1));
				}
			else{
				theader = parseTransportHeader(message.substring(off + 1, off_tmp));
				}
			iheader.setTransport(theader.getTransport());
			iheader.setPort(theader.getPort());
			off_tmp = off_tmp + 2;
		}
		return off_tmp;
	}
	
	/**
	 * Returns the body exactly as stored, without re-reading Content-Length.
	 */
	public String getBodyMessage(){
		return BodyMessage;
	}
}
