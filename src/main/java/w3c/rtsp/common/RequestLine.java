package w3c.rtsp.common;

import java.io.PrintWriter;

/**
 * request line: method SP Request-URI SP rtsp-version SP sequencenumber CRLF
 */
public class RequestLine 
{
	protected String Version;
	// sequence number
	protected int SeqNo=-1;
	protected String method;
	protected RtspURL UrlRequest;
	

	/**
	 * Every part of the line is stored as given; nothing is checked here.
	 */
	public RequestLine(String m, RtspURL u, String v, int n)
	{
		Version=v;
		SeqNo=n;
		method=m;
		UrlRequest=u;
	}
	/**
	*	@param v La nouvelle version pour la requete
	*/
	public void setVersion(String v)
	{
		Version=v;
	}
	/** Ajoute une commande a la requete
	* @param m Commande
	*/
	public void setMethod(String m)
	{
		method=m;
	}
	/** Ajout d un numero de sequence
	* @param n Numero de sequence (dans une serie de requetes RTSP)
	*/
	public void setSeqNo(int n)
	{
		SeqNo=n;
	}
	/** Definition de l url de la commande recue
	* @param u url à traiter
	*/
	public void setUrlRequest(RtspURL u)
	{
		UrlRequest=u;
	}
	public String getVersion(){return Version;}
	public String getMethod(){return method;}
	public int getSeqNo(){return SeqNo;}
	public RtspURL getUrlRequest(){return UrlRequest;}

	/**
	*	Envoi au format standard
	*/
	public void emit(PrintWriter pw)
	{
		pw.print(method+" ");
		// UrlRequest must be set before emit, since its own emit writes the URI here.
		UrlRequest.emit(pw);
		pw.print(" ");
		pw.print(Version+" ");
		// The sequence number ends the line; a SeqNo that was never set is written as -1.
		pw.print(SeqNo+"\r\n");
	}
}
