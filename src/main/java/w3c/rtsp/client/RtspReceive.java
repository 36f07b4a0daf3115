/*
 * Runs as a thread that reads RTSP messages from input one at a time, answers each incoming
 * request on output with a fixed 200 reply, and hands each incoming reply to a caller blocked in
 * NotifyRequest. The caller and the receiving thread share the reply field under this object's
 * monitor: NotifyRequest waits on it, and DoReceiveMessage stores a new reply and wakes all
 * waiters. Each message is a header read up to a blank line, followed by a body whose size comes
 * from its Content-Length header. run calls DoReceiveMessage in an endless loop.
 */
package w3c.rtsp.client;

import java.io.ByteArrayOutputStream;
import java.io.EOFException;
import java.io.IOException;
import java.io.InputStream;
import java.io.PrintWriter;
import java.util.Date;
import java.util.StringTokenizer;

import w3c.rtsp.common.EntityHeader;
import w3c.rtsp.common.GeneralHeader;
import w3c.rtsp.common.ResponseHeader;
import w3c.rtsp.common.RtspReply;
import w3c.rtsp.common.RtspRequest;
import w3c.rtsp.common.StatusLine;
import w3c.rtsp.common.TransportHeader;

/**
  Handle Receive Request
  @see RtspReply
  @see RtspRequest
 */
public class RtspReceive extends Thread 
{
      protected InputStream   input;
      protected PrintWriter   output;
      /**
       * Read under the monitor by WaitMessagePresent, which blocks until this becomes true.
       */
      protected boolean       present=false;       
      /**
       * Latest reply received; each new reply overwrites it, and it is read and written under this
       * object's monitor.
       */
      protected RtspReply     reply;
      protected RtspRequest   request;

      /**
	Constructor
       */
      public RtspReceive(InputStream in,PrintWriter  out)
      {
	super();
	input =in;      
	output=out;
      }



     /**
        Wait until a message is marked present.
      */
      protected synchronized void WaitMessagePresent() 
      {
	 // The loop re-checks the flag after every wakeup, and interrupts are swallowed so the wait
	 // goes on.
	 while (!present) 
	 {
 	   try
 	   {
              wait();
           }
	   catch(InterruptedException e)
	   {
	   }
        }
      }


     /** Wait for a reply to this request
      @param requ the pending request
      @return Reply object
      */
      public synchronized RtspReply NotifyRequest(RtspRequest requ) 
      {
	    request = requ;

            try
            {

             // The reply is kept rather than cleared, so a reply that arrived before this call is
             // found here without waiting; a reply for another sequence number keeps the caller
             // waiting for the next notifyAll.
             while (reply==null || reply.getStatusLine().getSeqNo()!=requ.requestline.getSeqNo())
             {
              wait();
             }
            }catch(InterruptedException e)
	    {
	          System.out.print("\n INTERRUPT ERROR : "+e.getMessage());
                  e.printStackTrace();
	    }
	    return reply;
      }




      /**
       Read one message: the header up to an empty line, then
       Content-Length bytes of body. A request is answered; a reply
       is kept for the caller that waits in NotifyRequest for its
       sequence number, even when it comes before that caller waits.
       */
      public void DoReceiveMessage()  
      {
          try
          {
           boolean do_read=true;
           int car=-1;
           String value=null;
           String string=null;

           int mesLength=0;
           char theChars[] = new char[1024];
	   String Message=null;



	   // Reads the header one byte at a time, echoing it to the console and appending it to
	   // theChars.
	   do 
	   {
	    car=input.read();
            switch (car)
            {
             case -1  : { System.out.println("\nSORRY : SERVER DEAD :"); do_read=false; System.exit(0); }
             // mark(5) lets reset rewind to just after this '\r' when the bytes after "\r\n\r" are
             // not '\n'.
             case '\r': { input.mark(5);
                          if ((car=input.read())=='\n') 
                          {
	                    if ((car=input.read())=='\r') 
                            {
                             if (input.read()=='\n') 
                              {
                                // "\r\n\r\n" ends the header; the blank line itself is not stored
                                // in the message.
                                do_read=false;
                                continue;
                              }
                              input.reset();
                              continue;
                             }
                             // A single CRLF is stored, and the byte read after it falls through
                             // to be stored by the code below the switch.
                             System.out .print("\r\n");
                             theChars=ensureCapacity(theChars,mesLength+2);
                             theChars[mesLength++]='\r';
                             theChars[mesLength++]='\n';
                           }
                         }
            }
	    System.out .print((char) car);
            theChars=ensureCapacity(theChars,mesLength+1);
            theChars[mesLength++]=(char)car;
	  } while (do_read);
	  Message=new String(theChars,0,mesLength);

          /* find message size */
          StringTokenizer tokenizer = new StringTokenizer(Message);
   	  while (tokenizer.hasMoreTokens()) 
          {
           try
           {
  	      string=tokenizer.nextToken(); 
              // If Content-Length appears more than once, the last value wins; for
              // "Content-Length: 12" value becomes "12".
              if ( string.equals("Content-Length:"))   value=tokenizer.nextToken();
           } 
           catch( NumberFormatException e) { }
	   }
           
          /* read the body */
           int size=-1; 
           try { size=Integer.parseInt(value); } catch(NumberFormatException e) {}
           // A missing or non-numeric length leaves size at 0, so no body bytes are read.
           if (size<0) size=0;
           ByteArrayOutputStream body=new ByteArrayOutputStream();
           // Buffer size is capped by the header array length, e.g. min(5000, 1024) = 1024, so a
           // large body is read in several chunks.
           byte buffer[]=new byte[Math.min(size,theChars.length)];

	     while(body.size()< size)
	     { 
                int n=input.read(buffer, 0, Math.min(buffer.length, size-body.size())); 
                // End of stream inside the body is raised as an EOFException and handled by the
                // IOException branch below.
                if (n<0) throw new EOFException();
                body.write(buffer, 0, n);
  	     } 
	     string=body.toString();
	     System.out.println("\n"+string);

	     boolean isProcessed=true;
             System.out .println("--------------------------------------");
	     if (isWhat(Message)==2) 
             { 
                  RtspRequest req=new RtspRequest(Message,string);
                  TreatRequest(req);
                  // Clearing Message makes isWhat return 2 below, so a request is never also
                  // handled as a reply.
                  Message=null;
	     }


              
             /* Hand the reply to the waiting caller */
		    if(isWhat(Message)==1) 
		    {
                         RtspReply reply=new RtspReply(Message,string);

                              // Storing the reply and calling notifyAll under the monitor wakes
                              // NotifyRequest, which then re-checks the sequence number.
                              synchronized(this)
                              {
			       this.reply=reply;
                               notifyAll();
			      }
		    }
           } 
           catch (IOException e) 
 	   {
              System.err.println("\nerror socket : "); 
              e.printStackTrace(); 
              stop();
           }
	   catch (ArrayIndexOutOfBoundsException e) 
 	   {
	         e.printStackTrace();
		 System.exit(1);
            }
      }


      /**
       * Grows to the larger of needed and double the old length, e.g. 1024 with 1025 needed gives
       * 2048, so appends stay amortized constant time.
       */
      private static char[] ensureCapacity(char[] chars, int needed)
      {
        if (needed <= chars.length) return chars;
        char[] grown = new char[Math.max(needed, chars.length * 2)];
        System.arraycopy(chars, 0, grown, 0, chars.length);
        return grown;
      }


     /**
      Execute an infinite Loop to receive messages, see DoReceiveMessage().
      */
      public void run() 
      {
      	 // Each pass reads exactly one message.
      	 for(;;) 
         DoReceiveMessage(); 
      }


     /**
       Return type of the request
     @return 1 if  Res  /  2 if Req
     */
      public int isWhat(String res)
      {
             int what=-1; 
             // A null string, or any text not starting with "RTSP", counts as a request.
             if ( (res!= null) &&  ( res.startsWith("RTSP")))  
                        what= 1; 
             else  what= 2;
             return what;
      }



     /**
      Answer a request with a fixed 200 reply.
     */
      public void TreatRequest(RtspRequest request)
      {

        // The request's sequence number is copied into the status line so the sender can match
        // this reply to its request.
        StatusLine         st=new StatusLine(  "RTSP/1.1", 200, request.requestline.getSeqNo(),"CLIENTREASONS");
        GeneralHeader      g=new GeneralHeader(new Date());
        ResponseHeader     r=new ResponseHeader("CLIENTLOCATION");
        EntityHeader       e=new EntityHeader("CLIENTENCODING");
        TransportHeader    tr=new TransportHeader();
        String             body="CLIENT BODY  MESSAGE";

        RtspReply reply=new RtspReply(st,g,r,e,tr,body);
        reply.emit(output);
      }

 }
