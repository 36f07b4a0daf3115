/*
 * Holds the four parts of an RTSP response status line: protocol version, status code, sequence
 * number and reason phrase. The constructor sets all four, the setters replace them one at a time,
 * and emit writes them out as one line.
 */
package w3c.rtsp.common;

import java.io.PrintWriter;

//----------------------Class StatusLine-----------------------------------------------------
  public class StatusLine {

	protected String Version;
	protected int StatusCode = -1;
	protected int SeqNo = -1;
	protected String ReasonPhrase;

	public StatusLine(String version, int statuscode, int seqNo, String reasonphrase)
    {
        Version = version;
        StatusCode = statuscode;
        SeqNo = seqNo;
        ReasonPhrase = reasonphrase;
    }

	public void setVersion(String version) //Version field
    {
	    Version = version;
    }


    public void setStatusCode(int statuscode)
    {
        StatusCode = statuscode;
    }

    public void setSeqNo(int seqNo)
    {
        SeqNo = seqNo;
    }

    public void setReasonPhrase(String reason)
    {
        ReasonPhrase = reason;
    }

	/* Get the protocol version number */
    public String getVersion() {
		return(this.Version);
	}

	/* Get the status code  */
    public int getStatusCode() {
       return(this.StatusCode);
    }

	/* Get the CSeqno code   */
    public int getSeqNo() {
       return(this.SeqNo);
    }

	/* Get the reason phrase */
    public String getReasonPhrase() {
       return(this.ReasonPhrase);
    }

    /**
     * Writes the fields separated by spaces and ends the line with CRLF: version "RTSP/1.0", code
     * 200, sequence number 3 and phrase "OK" give "RTSP/1.0 200 3 OK\r\n".
     */
    public void emit(PrintWriter pwriter)
    {
        pwriter.print(Version + " ");
        pwriter.print(StatusCode + " ");
        pwriter.print(SeqNo + " ");
        pwriter.print(ReasonPhrase + "\r\n");
    }
}
