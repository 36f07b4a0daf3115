/*
 * When the selected item changes, stores it in tf, prints it, and writes it through setText on the
 * dialog's getItem().
 */
package w3c.rtsp.common;

import java.awt.event.ItemEvent;
import java.awt.event.ItemListener;

import w3c.rtsp.client.DialogBox;

/**
 Menu Selection is handled in this class
 */
public class MyItemListener implements ItemListener {
public String tf;
DialogBox dial; 
public void itemStateChanged(ItemEvent e) 
{
       tf=(String) e.getItem();
	System.out
	.println("\nMENU SELECTED"+tf);
       dial.getItem().setText(tf);
}


public MyItemListener(String item, DialogBox dialboite)
   {
    tf=item;
      dial=dialboite;
   }
}
