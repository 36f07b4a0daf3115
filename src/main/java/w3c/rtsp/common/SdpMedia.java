/*
 * Holds one media section of an SDP description: the values of its m= line plus the info lines,
 * connection data, bandwidths and attributes that follow it. Setters fill these as parsing reaches
 * each line.
 */
package w3c.rtsp.common;

import java.net.InetAddress;
import java.util.Vector;

//====================================================================
//  class SdpMedia
//
//	One "m=" media of a Sdp description, with the lines that follow it.
//====================================================================
public class SdpMedia
{
	protected String type;
	protected int port , nport;
	protected String protocol;
	protected String [] formats;

	protected Vector infos = new Vector();

	protected String cnettype , caddrtype;
	protected InetAddress caddr;
	/**
	 * Defaults when no c= line sets them: a TTL of 1 and a single address.
	 */
	protected int cttl = 1 , cnaddr = 1;
	/**
	 * -1 marks a bandwidth no b= line gave; SdpTest expects asbw 64 after b=AS:64.
	 */
	protected int ctbw = -1 , asbw = -1;

	protected SdpAttributes attrs = new SdpAttributes();

	public SdpMedia(String type , int port , int nport , String protocol , String [] formats)
	{
		this.type = type;
		this.port = port;
		this.nport = nport;
		this.protocol = protocol;
		this.formats = formats;
	}

	public void addAttribute(String key , String value)
	{
		attrs.addAttribute(key , value);
	}

	public void addInfos(String info)
	{
		infos.addElement(info);
	}

	public void setConferenceTotalBandwidth(int bw)
	{
		ctbw = bw;
	}

	public void setApplicationSpecificBandwidth(int bw)
	{
		asbw = bw;
	}

	public void setConnectionData(String nettype , String addrtype , InetAddress address , int ttl , int naddr)
	{
		cnettype = nettype;
		caddrtype = addrtype;
		caddr = address;
		cttl = ttl;
		cnaddr = naddr;
	}
}
