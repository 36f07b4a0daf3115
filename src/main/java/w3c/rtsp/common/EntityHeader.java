package w3c.rtsp.common;

import java.io.PrintWriter;

/**
  Entity Header
  Allow          = Field we send this field tell the server that our client
		   allows this command and knows to process it.
  Content-Encoding : The encoding used by the content
  Content-Language : The language used by the content
  Content-Length   : The length in bytes
  Content-Type     : The type of content
  Expires          : Expiration time of the medium included in ths message
		     (opt).
  Last-Modified    : Last modification date of the document (opt).
  Extension-Header : By this way additionl header fields not on the RFC can be
		     added 
 */
public  class EntityHeader
{


	protected String Allow;
	protected String  ContentEncoding;
	protected String ContentLanguage; 
	/**
	 * Defaults to 0 and is always emitted, so a header with no length set announces
	 * "Content-Length: 0".
	 */
	protected int      ContentLength;
	protected String  ContentType;    
	protected String  Expires;     
	protected String  LastModified; 
	protected String  ExtensionHeader;    



	/**
	 Entity Header constructor with only the content encoding.
	@param  _encoding content encoding
	*/
	public EntityHeader(String _encoding)
	{
		// All other fields stay null and are left out by emit. The length stays 0.
		ContentEncoding=_encoding;
	}




	/**
	 Entity Header constructor to build an empty *emit* version.
	*/
	public EntityHeader()
	{
	}



	/**
	Write the header fields to out.
	@param out writer
	*/
	public void emit(PrintWriter out)
	{
		// Optional fields are written only when non-null, each ending in CR LF. No blank line is
		// written here, so the header end is up to the caller.
		if (Allow!=null)                   out.print("Allow: "+Allow+"\r\n");
		if (ContentEncoding!=null)         out.print("Content-Encoding: "+ContentEncoding+"\r\n");
		if (ContentLanguage!=null)         out.print("Content-Language: "+ContentLanguage+"\r\n");
		// Always written. It must equal the body's byte count, since RtspReceive reads exactly
		// that many bytes after the header.
		out.print("Content-Length: "+ContentLength+"\r\n");
		if (ContentType!=null)             out.print("Content-Type: "+ContentType+"\r\n");
		if (Expires!=null)                 out.print("Expires: "+Expires+"\r\n");
		if (LastModified!=null)            out.print("Last-Modified: "+LastModified+"\r\n");
		// Written under the literal field name "Extension-Header".
		if (ExtensionHeader!=null)         out.print("Extension-Header: "+ExtensionHeader+"\r\n");
	}




	/**
	   Standard constructor
	 @param _ContentEncoding
	 @param _ContentLanguage
	 @param _ContentLength
	 @param _ContentType
	 @param _Expires
	 @param _LastModified
	 @param _ExtensionHeader
	 */
	public EntityHeader( String  _ContentEncoding,
			String _ContentLanguage, 
			int     _ContentLength,
			String _ContentType,    
			String _Expires,     
			String _LastModified, 
			String _ExtensionHeader)
	{
		// This form leaves Allow null, so emit writes no Allow line.
		ContentEncoding    = _ContentEncoding;         
		ContentLanguage    = _ContentLanguage;
		ContentLength      = _ContentLength; 
		ContentType        = _ContentType;       
		Expires            = _Expires;      
		LastModified       = _LastModified;     
		ExtensionHeader    = _ExtensionHeader;  
	}



	/**
	 Entity Header
	 @param _Allow
	 @param _ContentEncoding
	 @param _ContentLanguage
	 @param _ContentLength
	 @param _ContentType
	 @param _Expires
	 @param _LastModified
	 @param _ExtensionHeader
	 */
	public EntityHeader(
			String _Allow,
			String _ContentEncoding,
			String _ContentLanguage,
			int     _ContentLength,
			String _ContentType,    
			String _Expires,     
			String _LastModified, 
			String _ExtensionHeader)
	{
		Allow              = _Allow;
		ContentEncoding    = _ContentEncoding;         
		ContentLanguage    = _ContentLanguage;
		ContentLength      = _ContentLength; 
		ContentType        = _ContentType;       
		Expires            = _Expires;      
		LastModified       = _LastModified;     
		ExtensionHeader    = _ExtensionHeader;  
	}



	/**
	  Field accessors
	  */
	public void    setAllow(String Val)                {         Allow=Val;      }
	/**
	 * The value is emitted as given, including negative numbers.
	 */
	public void    setContentLength(int val)           {         ContentLength=val;      }
	public void    setContentEncoding(String Val)      {         ContentEncoding=Val;        }
	public void    setContentLanguage(String Val)      {         ContentLanguage=Val;        }
	public void    setContentType(String Val)          {         ContentType =Val;   }
	public void    setExpires(String Val)              {         Expires=Val;        }
	public void    setLastModified(String Val)         {         LastModified=Val;   }
	public void    setExtensionHeader(String Val)      {         ExtensionHeader=Val;        }
	public String  getContentEncoding()                {         return ContentEncoding;        }
	public String  getContentLanguage()                {         return ContentLanguage;        }
	/**
	 * This no-argument form returns Allow.
	 */
	public String  setAllow()                          {         return Allow;                  }
	public int     getContentLength()                  {         return ContentLength;          }
	public String  getContentType()                    {         return ContentType;            }
	public String  getExpires()                        {         return Expires;                }
	public String  getLastModified()                   {         return LastModified;           }
	public String  getExtensionHeader()                {         return ExtensionHeader;        }
}
