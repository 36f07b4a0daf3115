package w3c.rtsp.common;

import java.io.PrintWriter;
import java.net.MalformedURLException;

public class RtspURL {
  protected String Host = null;
  protected String File = null;
  /**
   * Stays -1 until parsing, which always yields a number, or setPort sets it.
   */
  protected int port = -1;
  
  public RtspURL() {
  }
  
    public RtspURL(String URL) throws MalformedURLException {
   
         int pdpoint=-1;
         int fdpoint=-1;
         String pportString=null;
         
	       if (URL.startsWith("rtsp://")) { // check if rtsp://
            String rurl = URL.substring(7); // URL without rtsp://
            if (rurl.indexOf("/") == -1) rurl = rurl + "/"; // no path: an empty file
            
            try {
                if (rurl.indexOf(":") != -1 && rurl.indexOf(":") < rurl.indexOf("/")) {      
                    pdpoint = rurl.indexOf(":");
                    Host = rurl.substring(0,pdpoint);
                    fdpoint = rurl.indexOf("/");
                    pportString = rurl.substring(pdpoint+1,fdpoint); 
                    File = rurl.substring(fdpoint+1);
                   } 
                else {
                    pportString = "554";
                    fdpoint = rurl.indexOf("/");
                    pdpoint = -1;
                    Host = rurl.substring(0,fdpoint);
                  if (rurl.indexOf(fdpoint,rurl.indexOf('/')) != -1 ) 
                    File = new String(rurl.substring(fdpoint+1,rurl.indexOf('/')));
                  else 
                    File = rurl.substring(fdpoint+1);
                    }
                } 
              catch (StringIndexOutOfBoundsException e) {
                e.printStackTrace();
                throw new MalformedURLException(URL);
            }
           try { port = Integer.parseInt(pportString.toString()); }
           catch (NumberFormatException e) { throw new MalformedURLException(URL); }
      } 
        else {
          throw new MalformedURLException(URL);
      }
    }
  
  
 
   
    public void setHost(String aHost) {
    this.Host = aHost;
  }
  
  public void setFile(String aFile) {
    this.File = aFile;
  }
  
    public void setPort(int aPort) {
    this.port = aPort;
  }
  
    public String getHost() {
    return this.Host;
  }
  
  public String getFile() {
    return this.File;
  }
    public int getPort() {
    return this.port;
  }
  
 
 public void emit (PrintWriter network) { 
    if (Host!=null && port!=554)
    network.print("rtsp://"+Host+":"+ this.port+"/"+File);
    else 
    network.print("rtsp://"+Host+"/"+File);
  }
  
  
  public String toString() {
    String rtspUrl;
    rtspUrl= "rtsp://"+Host+":"+ this.port+"/"+File;
    return rtspUrl;
  }
  
   /*
   This function returns the file extension
 */
 public String getExtensionFile() {
   // Returns the text after the first '.' in the file, up to the next '/' if any: "movie.mpg"
   // gives "mpg", "a.tar.gz" gives "tar.gz", "dir.v2/clip" gives "v2", and no dot gives "".
   String fileName= null;
   if (File.indexOf('.') == -1) return "";
   if (File.indexOf('/',File.indexOf('.')) != -1 ) 
    fileName = new String(File.substring(File.indexOf('.')+1,File.indexOf('/',File.indexOf('.'))));
  else 
    fileName = new String(File.substring(File.indexOf('.')+1));
   return fileName;
 }
  
}
