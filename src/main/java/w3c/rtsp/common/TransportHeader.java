/*
 * Holds a transport specification and port for an RTSP Transport header and writes them with emit;
 * the no-argument constructor leaves both unset.
 */
package w3c.rtsp.common;

import java.io.PrintWriter;

//----------------------Class TransportHeader -----------------------------------------------------
  public class TransportHeader {

	protected String transport;
	protected int port = -1;
	
	public TransportHeader(String format, int aport)
    {
        transport = format;
        port = aport;
    }
	

    public TransportHeader()
    {
        transport= null;
        port = -1;
    }

	/* Set the transport field */
    public void setTransport(String format) {
		transport = format;
	}

    public void setPort(int aport) {
		port = aport;
	}


	/* Get the transport */
    public String getTransport() {
		return transport;
	}

	/* Get the port  */
    public int getPort() {
       return port;
    }


    /**
     * Writes nothing while transport is null; otherwise "RTP/AVP" with port 5000 gives "Transport:
     * RTP/AVP;port=5000\r\n", and -1 is printed when no port was set.
     */
    public void emit(PrintWriter pwriter)
    	{
		if (transport != null) {
        	pwriter.print("Transport: "+transport+";port="+port+"\r\n");
		}
        
    }
}
