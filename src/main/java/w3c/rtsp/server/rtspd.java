package w3c.rtsp.server;

import java.io.IOException;
import java.net.ServerSocket;

/**
 * Listens on a port and starts an RtspServer for each accepted connection.
 */

public class rtspd {  
    static int port=8003;
    public static void main (String[] argv) {
	if (argv!=null) {port=Integer.parseInt(argv[0]);}
	System.out.println("\nSERVER at : "+port);
	try {
	    	    
	    ServerSocket s=new ServerSocket(port);
	    while (true) new RtspServer(s.accept(),argv[1]);
	}
	catch (IOException e) {System.out.println("\n IO ERROR :"+e.getMessage());}
	
    }  
}
