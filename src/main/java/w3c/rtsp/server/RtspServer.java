/*
 * Serves one RTSP client connection on its own thread: the constructor derives helper, log and SDP
 * paths from a root folder, opens the socket streams and starts run. run reads each message header
 * up to a blank CRLF line, then reads exactly Content-Length body bytes, and sorts the message as
 * a reply or a request by its first characters. Requests go to TreatRequest, which advances the
 * per-connection RtspState, answers through the socket writer and appends one line per answer to
 * rtspd.log. For PLAY it launches an external audio or video helper process held in p, sending to
 * clientport as set by SETUP; TEARDOWN destroys that process.
 */
package w3c.rtsp.server;

import java.io.BufferedReader;
import java.io.DataInputStream;
import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileReader;
import java.io.FileWriter;
import java.io.IOException;
import java.io.PrintWriter;
import java.net.Socket;
import java.util.Date;
import java.util.StringTokenizer;

import w3c.rtsp.common.EntityHeader;
import w3c.rtsp.common.GeneralHeader;
import w3c.rtsp.common.Range;
import w3c.rtsp.common.RequestHeader;
import w3c.rtsp.common.RequestLine;
import w3c.rtsp.common.ResponseHeader;
import w3c.rtsp.common.RtspReply;
import w3c.rtsp.common.RtspRequest;
import w3c.rtsp.common.RtspState;
import w3c.rtsp.common.RtspURL;
import w3c.rtsp.common.Smpte;
import w3c.rtsp.common.StatusLine;
import w3c.rtsp.common.TransportHeader;

/** 
 * Rtsp server serving one client connection in its own thread.
 */
class RtspServer  implements Runnable {
    // Variables used by the timer
    protected TimerStop timer;

    /*Socket used to listen client requests*/
    protected Socket client;

    /*datainputstream used to get data from client*/
    protected  DataInputStream  input;

     /** PrintWriter wheres the request are printed*/
    protected  PrintWriter output;
    
    /**number of Session*/
    protected static int SERVER_NB;
    /**
     * SERVER_NB, declared just above, counts live connections: it is raised in the constructor and
     * lowered when run ends. SESSION_NB counts connections ever created; each constructor takes
     * its current value as the session number and then increments it.
     */
    protected static int SESSION_NB;
    
    /**the state */
    protected RtspState state;
    
    /**the differents process launched when client PLAY is launched*/
    protected Process p;
    
    /**is Pause pressed ?*/
    protected boolean pause=false;
    
    /**port of client after SETUP*/
    protected int clientport=-1;
    
    /**keep track of session_nb*/
    protected long session_nb=-1;

    /** log file name*/
    protected String logfilename;
    /** file descriptor */
    protected FileWriter mywriter;

    protected String PATH;

    /**monthnames for recording*/
    private static final String[] monthnames = {"Jan","Feb","Mar","Apr","May","Jun","Jul","Aug","Sep","Oct","Nov","Dec"};

/** audio_server_used**/
    protected String audio_server_used=new String("sfmike");

    /** sfmike absolute path*/
    protected String SFMIKE_PATH;

/**video server**/
    protected String server_used=new String("vcr");

    /** vcr absolute path*/
    protected String VCR_PATH;
    
/*video files*/
    protected File myfile;
    /**
     * Session description written by sendVideo; myfile above is the per-session command file that
     * StopSendSound deletes.
     */
    protected File vcrfile;
    
    /**
     * Root folder passed to the constructor; DESCRIBE looks up SDP files under its Sdp subfolder.
     */
    protected String ABSPATH;
    
	/**
	 * Derives every helper and log path from absolutepath, assigns a session number, opens the
	 * streams and starts run on a new thread.
	 */
	public  RtspServer(Socket client,String absolutepath) {
	this.client=client;
	System.out.println("\nABS PATH:"+absolutepath);
	this.ABSPATH=absolutepath;
	// With root /srv this gives /srv/helpers/sfmike/ and, below, /srv/helpers/VCR/; both keep a
	// trailing separator, so file names are appended directly.
	SFMIKE_PATH=new String(absolutepath.concat(File.separator+"helpers"+File.separator+"sfmike"+File.separator));
	VCR_PATH=new String(absolutepath.concat(File.separator+"helpers"+File.separator+"VCR"+File.separator));
	// With root /srv the log is /srv/server/logs/rtspd.log.
	logfilename= new String(absolutepath.concat(File.separator+"server"+File.separator+"logs"+File.separator+"rtspd.log"));
	SERVER_NB++;
	// Post-increment, so the first connection gets session 0, the next 1, and so on.
	session_nb=SESSION_NB++;
	try {
	    this.input=new DataInputStream(client.getInputStream());
	    this. output=new PrintWriter(client.getOutputStream());
	    /** declare the state :*/
	    this.state=new RtspState("S");
	} catch (IOException e)  {
	    // If either stream cannot be opened, the socket is closed.
	    try { client.close(); }
	    catch (IOException ce) {};
	}
	/**start the thread run method*/
	new Thread(this).start();
    }
    
   /* method run of  RTspServer *
    * given the DatainputStream, we read the data
    */
    public synchronized void run() {
	String  doc=null;
	String content_value=null;
	// main stays true until the first reply arrives, so only that reply triggers the TEST request
	// sent below.
	boolean main=true;
	// ilconti is true while header bytes are being read; it is cleared at the blank line and set
	// again after the body.
	boolean ilconti=true;

	try {

	//block octet
	char[] cbuffblock=new char[1024];

		// Each pass of this labelled loop handles one whole message; break reading ends the
		// connection at end of stream.
		reading:
		while (true) {

		    // k counts characters stored in cbuffblock for this header. A header longer than 1024
		    // characters throws ArrayIndexOutOfBoundsException, which is caught below and closes
		    // the socket.
		    int k=0;
		    while (ilconti) {
		    int  c1=-1;
		    switch (c1=this.input.read()) {
			case -1 :  break reading;
			// A CR starts a look-ahead. CR LF CR LF ends the header without storing it. CR LF CR
			// followed by any other byte keeps only CR LF CR. A single CR LF stores CR LF and
			// falls through, so the common code below stores the byte read after it, as it also
			// does after a lone CR. For the input A CR LF B, the buffer gets A, CR, LF, B.
			case '\r':
			    this.input.mark(5);
			    if ((c1=this.input.read())=='\n') {
				if ((c1=this.input.read())=='\r') {
				    if (this.input.read()=='\n') {
					// two crlf in a row: end of header
					ilconti=false;
					continue;
				    }
				    cbuffblock[k++]='\r';
				    cbuffblock[k++]='\n';
				    cbuffblock[k++]='\r';
				    continue;
				}
				// read just one crlf
				System.out.print("\r\n");
				cbuffblock[k++]='\r';
				cbuffblock[k++]='\n';
				break;
			    }
			    // read \r alone
			    cbuffblock[k++]='\r';
			    break;
			default :
			    break;
		    }
		    // c1 is either the byte just read or the byte that followed a CR or a CR LF.
		    System.out.print((char)c1);/*display on screen*/
		    cbuffblock[k++]=(char)c1;
		}
		/**parse cbuffblock octet required to know the length of entity-body*/
		/**only header are printed*/
		doc=new String(cbuffblock,0,k);
		
		
		/*Get length of SDP message*/
		content_value="0";
		// Splits the header on whitespace and takes the token after an exact, case-sensitive
		// "Content-Length:". If it appears several times the last one wins; without it the length
		// stays 0 and no body is read. A non-numeric value makes parseInt throw
		// NumberFormatException.
		StringTokenizer tokenizer=new StringTokenizer(doc);
		while (tokenizer.hasMoreTokens()) {
		  
		    String token=tokenizer.nextToken();
		    if (token.equals("Content-Length:")) {
			content_value=tokenizer.nextToken();
		    }
		}

		int ContentLength=Integer.parseInt(content_value);
		byte[] cbuffblock2=new byte[ContentLength];
		// read may return fewer bytes than asked, so j advances until ContentLength bytes are in;
		// end of stream in mid-body ends the connection.
		for(int j=0;j<ContentLength;) {
		    int n=this.input.read(cbuffblock2,j,ContentLength-j);
		    if (n<0) break reading;
		    j+=n;
		    }
		// Decodes the body with the platform default charset.
		String body=new String(cbuffblock2,0,ContentLength);
		
		// Re-arms header reading for the next message on this connection.
		ilconti=true;

		/* handle RtspRequest*/
		if (isWhat(doc)==2) {
		    // Any message whose header does not begin with RTSP counts as a request.
		    TreatRequest(new RtspRequest(doc,body));
		}      

		/* handle RtspReply*/ 
		if ((isWhat(doc)==1)  && (main)) {
		    // A reply begins with the protocol version, as in RTSP/1.0 200 OK. It is parsed, and
		    // on the first reply only, a TEST request with sequence number 444 is sent back to the
		    // client.
		    new RtspReply(doc,body);
		    /*SEND TEST*/
		    new RtspRequest(new RequestLine("TEST",new RtspURL("rtsp://media.example"),"RTSP/1.0",444),new GeneralHeader(),new RequestHeader(),new EntityHeader(),new TransportHeader(),"SERVER REQUEST").emit(output);
		    
		    main=false;
		}
		
		
		if (isWhat(doc)==-1) {
		new RtspReply(new StatusLine("RTSP/1.0",400,0,"Bad Message"),new GeneralHeader(new Date()),new ResponseHeader(),new EntityHeader(),new TransportHeader(),"").emit(output);  
		}

		System.out.println("\n-------------------------------------------------\n");
		
	    }
	}catch (IOException e) {
	    // stop runs here and again after the catches; closing an already closed socket has no
	    // further effect.
	    this.stop();
	    e.printStackTrace();
	}
	catch (NullPointerException e) {
	    e.printStackTrace();
	    System.out.println("\nEND OF CATCHING NULL POINTER EXCEPTION : \n");
	    this.stop();
	}
	catch (ArrayIndexOutOfBoundsException e) {this.stop();e.printStackTrace();}

	// Marks this connection as no longer live before the final close.
	SERVER_NB--;
	this.stop();
	
    }//end of RUN method
    


    /* return 1 if the message is a reply 2 if a request*/
    public int isWhat(String s) {
	// Returns 1 when the text starts with RTSP, as a status line does, and 2 otherwise.
	int what=2;
	if (s.startsWith("RTSP")) {what=1;}
	return what;
    }
    
    /**  TreatRequest*/
    public void  TreatRequest(RtspRequest request) {
	String extensionFile=request.requestline.getUrlRequest().getExtensionFile();
	System.out.println("\nEXT FILE :<"+extensionFile+">");
	// The state machine maps the method to a state number: -1 means the method is not allowed now
	// and is answered with 405, while 0 gates the PLAY and TEARDOWN branches below.
	int state_number=state.nextState(request.requestline.getMethod());
			
	
	/**BAD REQUEST*/
	if (state_number==-1) {
	    RtspReply replybad=new RtspReply(new StatusLine("RTSP/1.0",405,request.requestline.getSeqNo(),"Method Not Allowed"),new GeneralHeader(new Date()),new ResponseHeader(),new EntityHeader(),new TransportHeader(),"STATE MESSAGE ERROR");
	    ReccordLog(request,replybad);
	    replybad.emit(output);
	    return;
	}
	/**SETUP request*/
	if (request.requestline.getMethod().equals("SETUP")) {

	    // A session of -1 means the request carried none; the reply then assigns this connection's
	    // session_nb and a udp/rtp transport on port 8010.
	    if (request.requestheader.getSession()==-1) {
		RtspReply reply;
		reply=new RtspReply(new StatusLine("RTSP/1.0",200,request.requestline.getSeqNo(),"OK"),new GeneralHeader(new Date()),new ResponseHeader(session_nb),new EntityHeader(),new TransportHeader("udp/rtp",8010),"");
		ReccordLog(request,reply);
		reply.emit(output);
		// clientport is kept for PLAY, which passes it to the helper processes.
		this.clientport=request.transportheader.getPort();
	    }
	    else {
		// When the client supplies a session, that number replaces session_nb for every later
		// reply on this connection.
		ResponseHeader responseheader=new ResponseHeader();
		/**session has been established previously*/
		this.session_nb=request.requestheader.getSession();
		
		responseheader.setSession(this.session_nb);
		
		RtspReply reply;

		reply=new RtspReply(new StatusLine("RTSP/1.0",200,request.requestline.getSeqNo(),"OK"),new GeneralHeader(new Date()),responseheader,new EntityHeader(),new TransportHeader(),"");
		ReccordLog(request,reply);
		reply.emit(output);
		this.clientport=request.transportheader.getPort();}
	}
		  
	/* PLAY REQUEST*/
	if ((request.requestline.getMethod().equals("PLAY")) && (state_number==0)) {
	    RtspReply reply; 
		ResponseHeader responseheader=new ResponseHeader(session_nb);
		
		reply=new RtspReply(new StatusLine("RTSP/1.0",200,request.requestline.getSeqNo(),"OK"),new GeneralHeader(new Date()),responseheader,new EntityHeader(),new TransportHeader(),"");
		// reply starts as 200 OK and is replaced by a 404 when the type or the file is unknown;
		// only the final value is logged and sent.
		boolean unknown_file=false;
		
		/**check the type and the resource*/
		String resource_type=request.requestline.getUrlRequest().getExtensionFile();
		System.out.println("\nFile extension :<"+resource_type+">");
		String filename=new String(request.requestline.getUrlRequest().getFile());
		/** if sfmike is the audio server*/
		if (resource_type.equalsIgnoreCase("au"))  {
		    // For x.au the path is SFMIKE_PATH/audio/x.au; it must exist and resolve inside that
		    // folder before sfmike is launched.
		    File file=new File(SFMIKE_PATH+"audio/"+filename);
		
		    if (!file.exists()) {unknown_file=true;}
		    
		    /**send Sound*/
		    else if (!isInside(SFMIKE_PATH+"audio/",file)) {unknown_file=true;}
		    else sendSound(request.requestline.getUrlRequest(),clientport,request);
		 
		}
		/**if vcr tool is the video server*/
		else if (resource_type.equalsIgnoreCase("vcr")) {
		    // VCR files are looked up directly under VCR_PATH with the same two checks.
		    File file=new File(VCR_PATH+filename);
		    if (!file.exists()) {unknown_file=true;}
		    
		    /**send Video*/  
		    else if (!isInside(VCR_PATH,file)) {unknown_file=true;}
		    else sendVideo(request.requestline.getUrlRequest(),clientport,request);
		    
		}
		 
		
		/**unknown type*/
		else  {
		    System.out.println("\nUNKNOWN TYPE !!!!!");
		    reply=new RtspReply(new StatusLine("RTSP/1.0",404,request.requestline.getSeqNo(),"Not Found"),new GeneralHeader(new Date()),new ResponseHeader(session_nb),new EntityHeader(),new TransportHeader(),"");
		    
		}
		if (unknown_file) {
		    System.out.println("\nUNKNOWN FILE !!!!!");
		    reply=new RtspReply(new StatusLine("RTSP/1.0",404,request.requestline.getSeqNo(),"Not Found"),new GeneralHeader(new Date()),new ResponseHeader(session_nb),new EntityHeader(),new TransportHeader(),"");
		    
		}
		ReccordLog(request,reply);
		reply.emit(output);
	}
	
	/**PLAY request after Pause*/
	if ((request.requestline.getMethod().equals("PLAY")) && (pause)) {
	    // Runs only when pause is set; it answers 200 and then calls PlayAfterPause on the helper.
	    RtspReply reply=new RtspReply(new StatusLine("RTSP/1.0",200,request.requestline.getSeqNo(),"OK"),new GeneralHeader(new Date()),new ResponseHeader(session_nb),new EntityHeader(),new TransportHeader(),"");
	    ReccordLog(request,reply);
	    reply.emit(output);
	    this.PlayAfterPause();
	}
	/** TEARDOWN request*/
	if((request.requestline.getMethod().equals("TEARDOWN")) && (state_number==0) ) {
	    // A TEARDOWN accepted in state 0 answers 200 first, then destroys the helper and deletes
	    // the command file.
	    RtspReply replyTEAR=new RtspReply(new StatusLine("RTSP/1.0",200,request.requestline.getSeqNo(),"OK"),new GeneralHeader(new Date()),new ResponseHeader(session_nb),new EntityHeader(),new TransportHeader(),"");
		  
	    ReccordLog(request,replyTEAR);
	    replyTEAR.emit(output);
	    this.StopSendSound();
	}
	
	/** OPTIONS rtsp request */
	if ((request.requestline.getMethod().equals("OPTIONS"))) {
	    ResponseHeader responseheader=new ResponseHeader(session_nb);
	    // The Public header advertises DESCRIBE, TEARDOWN and PLAY.
	    responseheader.setPublic("DESCRIBE, TEARDOWN, PLAY");
	    RtspReply replyopt=new RtspReply(new StatusLine("RTSP/1.0",200,request.requestline.getSeqNo(),"OK"),new GeneralHeader(new Date()),responseheader,new EntityHeader(),new TransportHeader(),"");

	    ReccordLog(request,replyopt);
	    replyopt.emit(output);
		}
    
	/** DESCRIBE REQUEST */
	if ((request.requestline.getMethod().equals("DESCRIBE"))) {
	    String sdplist=new String();
	   
	    /**checking if the sdp file of this resource exists*/

	    File sdpfile=null;
	    // The SDP file is ABSPATH/Sdp/ followed by sdp- and the URL's file name; it must exist and
	    // resolve inside the Sdp folder, or the answer is 404.
	    if ((sdpfile=new File(ABSPATH+"/Sdp/"+"sdp-"+request.requestline.getUrlRequest().getFile())).exists() && isInside(ABSPATH+"/Sdp/",sdpfile)) {
		
		try {
		    BufferedReader reader=new BufferedReader(new FileReader(sdpfile));
		    String line=new String();
		    // Lines are rejoined with CRLF. On a read error, the lines read so far still go out as
		    // the body of a 200.
		    while((line=reader.readLine())!=null) {
			sdplist=sdplist+line+"\r\n";
		    }
		    reader.close();
		    
		} catch (IOException e) {System.out.println("\nERREUR I/O :");
		e.printStackTrace();}
		
		RtspReply reply=new RtspReply(new StatusLine("RTSP/1.0",200,request.requestline.getSeqNo(),"OK"),new GeneralHeader(new Date()),new ResponseHeader(session_nb),new EntityHeader(),new TransportHeader(),sdplist);
		ReccordLog(request,reply);
		reply.emit(output);
		 
	    }
	    /**no sdp file with this name*/
	    else
		{
		    System.out.println("\nSdp associated file doesn't exist"); 
		    RtspReply reply=new RtspReply(new StatusLine("RTSP/1.0",404,request.requestline.getSeqNo(),"Not Found"),new GeneralHeader(new Date()),new ResponseHeader(session_nb),new EntityHeader(),new TransportHeader(),"");
		    ReccordLog(request,reply);
		    reply.emit(output);
		}
	    // Returning here keeps the fallback below from sending a second reply.
	    return;

	}
	
	    // Reached by methods that none of the four named branches cover; they get a plain 200. A
	    // PLAY or TEARDOWN whose state number is not 0, with pause unset, gets no reply at all.
	    RtspReply reply=new RtspReply(new StatusLine("RTSP/1.0",200,request.requestline.getSeqNo(),"OK"),new GeneralHeader(new Date()),new ResponseHeader(session_nb),new EntityHeader(),new TransportHeader(),"");
	String method=request.requestline.getMethod();
	/**no branch above answered this request*/
	if (!method.equals("SETUP") && !method.equals("PLAY") && !method.equals("TEARDOWN") && !method.equals("OPTIONS")) {
	    ReccordLog(request,reply);
	    reply.emit(output);
	}
    }
    
    
    /**
     * Closes the socket and ignores any error; run and the catches call it.
     */
    public void stop() {
	try {
	    
	    this.client.close();
	} catch (IOException e) {};

	
    }
    
    
    /* play the sound at the specified host:port*/
    public void sendSound(RtspURL url,int port,RtspRequest request) {
	
	try {
	    // The helper sends to the connection's peer address at the port taken from SETUP. If the
	    // launch fails, only the log records a 404; the 200 that TreatRequest built is still sent.
	    String HOSTNAME=client.getInetAddress().getHostAddress();
	    File soundfile=new File(SFMIKE_PATH+"audio/"+url.getFile());
	    // Repeats the containment check; a path outside the audio folder goes to the catch as
	    // FileNotFoundException.
	    if (!isInside(SFMIKE_PATH+"audio/",soundfile)) {throw new FileNotFoundException(url.getFile());}
	    /**  chosing sfmike client*/
	    p=Runtime.getRuntime().exec(SFMIKE_PATH+this.audio_server_used+" "+HOSTNAME+":"+port+" -RTP "+SFMIKE_PATH+"audio/"+url.getFile());
	}
	catch(IOException e) {System.out.println("\nI/O ERROR SENDING SOUND:"); e.printStackTrace();ReccordLog(request,new RtspReply(new StatusLine("RTSP/1.0",404,request.requestline.getSeqNo(),"Not Found"),new GeneralHeader(new Date()),new ResponseHeader(session_nb),new EntityHeader(),new TransportHeader(),""));}
	// Waits two seconds after launching, or after a failure, before TreatRequest sends its reply.
	try{
	    Thread.sleep(2000);
	}
	catch(InterruptedException e) {e.printStackTrace();}
    }
  
    
    /**send a Vcr file for creating a the candidates for MBONE VCR*/
    
     public void sendVideo(RtspURL url,int port,RtspRequest request) {

	try {
	    
	    /** create a VCR file at rtspd level audio port before video port*/
	    vcrfile=new File(VCR_PATH+"/"+request.requestline.getUrlRequest().getFile());
	    // Both the generated session file and the loaded media path must resolve inside VCR_PATH.
	    // The session description is written to the requested path itself, which is the same path
	    // the command file loads below.
	    if (!isInside(VCR_PATH,vcrfile) || !isInside(VCR_PATH,new File(VCR_PATH+url.getFile()))) {throw new FileNotFoundException(vcrfile.getPath());}
	    FileWriter writer=new FileWriter(vcrfile);
	    /**header of the file*/
	    writer.write("<MBONE_VCR 1.0>\n");
	    writer.write("# This file was generated by rtspd to use MBone VCR v1.4a02.\n");
	    writer.write("session_date=Wed May 14 15:16:12 MET DST 1997\n");
	    writer.write("session_name=cannes\n");
	    writer.write("session_desc=sdaf (user@media.example)\n");
	    writer.write("session_max_ttl=127\n");
	    // The audio entry uses clientport and the video entry uses clientport-2: with clientport
	    // 5000 the video gets 4998, and before any SETUP, -1 gives -3.
	    writer.write("1=media_port="+clientport+"\n");
	    System.out.println("\nADRESS:"+client.getInetAddress().getHostAddress());
	    writer.write("1=media_ip="+client.getInetAddress().getHostAddress()+"\n");
	    writer.write("1=media_name=audio\n");
	    writer.write("1=media_type=1\n");
	    writer.write("1=media_mute=0\n");
	    writer.write("1=media_desc=\n");
	    writer.write("1=media_cmd=vat\n");
	    writer.write("1=media_cid=31411\n");
	    writer.write("1=media_ttl=127\n");
	    writer.write("2=media_port="+(clientport-2)+"\n");
	    writer.write("2=media_ip="+client.getInetAddress().getHostAddress()+"\n");
	    writer.write("2=media_name=video\n");
	    writer.write("2=media_type=1\n");
	    writer.write("2=media_mute=0\n");
	    writer.write("2=media_desc=\n");
	    writer.write("2=media_cmd=\n");
	    writer.write("2=media_cid=60887\n");
	    writer.write("2=media_ttl=16\n");
	    /**create commands for launching vcr command tool*/
	    /**test of Range header*/
		/**creating a smpte element*/
		Smpte smpte=null;
		String r=new String(url.getFile());
		
		  
		// A colon after the last .vcr marks a range appended to the file name. For a.vcr:1 the
		// colon is at index 5 and .vcr at 1, so the substring starts at 2 and Range receives
		// vcr:1; differ then gives its length as a Smpte.
		if ((r.lastIndexOf(':'))>(r.lastIndexOf(".vcr"))) {
		    String smpterange;
		    smpterange=new String(r.substring(r.lastIndexOf(".vcr")+1));
		    System.out.println("\nRANGE :"+smpterange);
		    /**creating Range*/
		    Range range=new Range(smpterange);
		    
		    /**duration of the range*/
		    smpte=range.differ();
		}

	    // The command file is named by session, for example CMD0.cmd for the first connection, so
	    // each session writes its own file.
	    myfile=new File(VCR_PATH+"CMD"+session_nb+".cmd");
	    FileWriter filewriter=new FileWriter(myfile);
	    filewriter.write("load "+VCR_PATH+url.getFile()+"\n");
	    filewriter.write("play"+"\n");
	    // With a range, the script waits for its length, then stops and quits; without one, no
	    // stop command is written.
	    if (smpte!=null) {
		filewriter.write("wait "+smpte+"\n");
		filewriter.write("stop"+"\n");
		filewriter.write("quit"+"\n");
	    }

	    filewriter.close();
	    writer.close();
	    String HOSTNAME=client.getInetAddress().getHostAddress();
	    //Create instance of runtime
	    Runtime r1=Runtime.getRuntime();
	    System.out.println("\nLAUNCHING  :"+server_used);
	    System.out.println(VCR_PATH+server_used+"  -c "+VCR_PATH+"CMD"+session_nb+".cmd");
	    // Starts the vcr helper on that script; p then refers to it for StopSendSound.
	    p=r1.exec(VCR_PATH+server_used+"  -c "+VCR_PATH+"CMD"+session_nb+".cmd");
	    
	}
	catch(IOException e) {System.out.println("\nERREUR I/O :"); e.printStackTrace();}
    
	    
    }

    /** stop the send sound*/
    public void StopSendSound() {

	try {
	    // If no process was started, p is null and the NullPointerException is swallowed, so a
	    // TEARDOWN before PLAY does nothing here.
	    p.destroy();
	    p=null;
	    // The sfmike path never sets myfile, so after audio only the process is destroyed.
	    if (myfile==null) {return;}
	    /**STOP THE SEND SOUND BUT DELETE ALL THE CMD FILE*/
	    myfile.delete();
	    }catch (NullPointerException e) {return;}
    }
    
    /** to pause send sound*/
    public synchronized void Pause() {
	try {
	    p.wait();
	} catch (InterruptedException e) {System.out.println("\nINTERRUPED EXCEPTION ERROR :"); e.printStackTrace();}
	
    }
    
     /** to continue sound after pause*/
    public synchronized void PlayAfterPause() {
	// Called from TreatRequest for a PLAY that arrives while pause is set.
	p.notify();
    }
    
    /** to reccord request to the rtspd.log file from rtspd*/
    public synchronized void ReccordLog(RtspRequest request,RtspReply reply) {
	Date d=new Date();
	/** username*/
	String USER=null;
	try {
	    // Reopens the log in append mode for each entry and closes it after writing one line.
	    this.mywriter=new FileWriter(logfilename,true);
	    // Writes host - user [day/Mon/year:HH:MM:SS offset] "METHOD url version" status -, with
	    // USER always shown as "-". getTimezoneOffset is minutes west of UTC, so -120 prints +2
	    // and 300 prints -5; integer division drops the offset's minutes. Day, hour, minute and
	    // second get a leading zero below 10, and getMonth is 0-based, so it indexes monthnames
	    // directly.
	    mywriter.write(client.getInetAddress().getHostName()+" "+"-"+" "+(USER==null?"-":USER)+ (d.getDate()<10?" [0":" [")+d.getDate()+"/"+monthnames[d.getMonth()]+"/"+(d.getYear()+1900)+(d.getHours()<10?":0"+d.getHours():":"+d.getHours())+(d.getMinutes()<10?":0"+d.getMinutes():":"+d.getMinutes())+(d.getSeconds()<10?":0"+d.getSeconds():":"+d.getSeconds())+(d.getTimezoneOffset()>0?" -"+(d.getTimezoneOffset()/60):" +"+(-d.getTimezoneOffset()/60))+"]"+" "+"\""+request.requestline.getMethod()+" "+request.requestline.getUrlRequest()+" "+request.requestline.getVersion()+"\" "+reply.getStatusLine().getStatusCode()+" "+"-"+"\n");
	    mywriter.close();
	}
	catch (IOException e) {e.printStackTrace();}
  
	return;
    }
    
    /**if the file exists on server*/
    public boolean isFilePresent(String filename){
	File file=new File(SFMIKE_PATH+"audio/"+filename);
	
	// Applies the same containment and existence tests that PLAY applies to .au files.
	return isInside(SFMIKE_PATH+"audio/",file) && file.exists();
    
    }
  
    /** true if file lies below the folder base*/
    private static boolean isInside(String base,File file) {
	try {
	    // Canonical paths resolve .. and symbolic links before comparing. The base gets a trailing
	    // separator so that /r/audio2/x is not counted as inside /r/audio. If either path cannot
	    // be resolved, the result is false.
	    String b=new File(base).getCanonicalPath();
	    String f=file.getCanonicalPath();
	    return f.startsWith(b.endsWith(File.separator)?b:b+File.separator);
	} catch (IOException e) {return false;}
    }

    /** return the name of the  server*/
     public  String   getBanner() {
	return ("Rtsp[alpha]");
    }
}
