package w3c.rtsp.client;

import java.awt.Container;

import w3c.rtsp.common.ImageButton;

/* Holds the card window and two image buttons */
public class choose extends Container 
{
public windows myW;

 public choose()
 {
  // Each instance builds its own windows. b1 and b2 start null.
  myW=new windows();
 }


public ImageButton b1=null;
public ImageButton b2=null;


 
}
