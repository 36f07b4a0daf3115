package w3c.rtsp.common;

import java.awt.Choice;
import java.awt.event.MouseEvent;
import java.awt.event.MouseMotionListener;

/**
 Tracks the selected item of a Choice while the mouse is dragged
*/
public class MyMouseMotionListener implements MouseMotionListener 
{
 Choice ch;
 String tf;

 public void mouseDragged( MouseEvent e) 
 {
	System.out
		.println("\nMENU SELECTED"+tf);
       // Only drags on ch update tf. The first print shows the old value, the second the new one.
       if (e.getComponent()==ch) tf=ch.getSelectedItem();
	System.out
		.println("\nMENU SELECTED"+tf);
 }



 public void mouseMoved( MouseEvent e) { }     

 public MyMouseMotionListener(Choice c,String item)
 {
  ch=c;
  tf=item;
 }


}
