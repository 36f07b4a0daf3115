package w3c.rtsp.server;

import java.io.IOException;
import java.net.ServerSocket;

/**
 * Listens on a port and starts an RtspServer for each accepted connection.
 */

public class rtspd {  
    static int port=8003;
    public static void main (String[] argv) {
	// Optional first argument is the port, default 8003. Optional second is the root folder,
	// default the working directory.
	if (argv.length>0) {port=Integer.parseInt(argv[0]);}
	String root=(argv.length>1?argv[1]:System.getProperty("user.dir"));
	System.out.println("\nSERVER at : "+port);
	try {
	    	    
	    // Each accepted socket gets its own RtspServer, which starts its own thread. Only an
	    // IOException ends the loop and the server.
	    ServerSocket s=new ServerSocket(port);
	    while (true) new RtspServer(s.accept(),root);
	}
	catch (IOException e) {System.out.println("\n IO ERROR :"+e.getMessage());}
	
    }  
}
