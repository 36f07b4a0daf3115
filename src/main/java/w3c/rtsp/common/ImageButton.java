/*
 * Canvas that draws one image and turns each mouse click into an ActionEvent for its listeners.
 * AWTEventMulticaster chains the added listeners, and paint draws through a buffer from ImageCache
 * sized to the component.
 */
package w3c.rtsp.common;

import java.awt.AWTEvent;
import java.awt.AWTEventMulticaster;
import java.awt.Canvas;
import java.awt.Dimension;
import java.awt.Graphics;
import java.awt.Image;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.MouseEvent;

/**
  Button drawn with an image; a mouse click sends an ActionEvent.
 */
public class ImageButton extends Canvas
{
    protected Image image;
    protected ActionListener listener;

    public ImageButton(Image image)
    {
	this.image=image;
	// Without this mask, processMouseEvent would not be called unless a MouseListener were
	// registered.
	enableEvents(AWTEvent.MOUSE_EVENT_MASK);
    }

    public void addActionListener(ActionListener l)
    {
	listener=AWTEventMulticaster.add(listener,l);
    }

    /** keep the button clickable while the image is not loaded*/
    public Dimension getPreferredSize()
    {
	// getWidth and getHeight return -1 until the image is loaded, so each unknown side falls back
	// to 32.
	int width=image.getWidth(this);
	int height=image.getHeight(this);
	return new Dimension(width>0?width:32,height>0?height:32);
    }

    public void update(Graphics g)
    {
	// Skips the default clear to avoid flicker; paint fills the background itself.
	paint(g);
    }

    /** draw through the offscreen buffer*/
    public void paint(Graphics g)
    {
	Dimension d=getSize();
	Image buffer=ImageCache.getImage(this,d.width,d.height);
	Graphics bg=buffer.getGraphics();
	bg.setColor(getBackground());
	bg.fillRect(0,0,d.width,d.height);
	bg.drawImage(image,0,0,this);
	bg.dispose();
	g.drawImage(buffer,0,0,this);
    }

    protected void processMouseEvent(MouseEvent e)
    {
	// Only MOUSE_CLICKED fires the action; the super call still delivers the event to any mouse
	// listeners.
	if (e.getID()==MouseEvent.MOUSE_CLICKED && listener!=null)
	    listener.actionPerformed(new ActionEvent(this,ActionEvent.ACTION_PERFORMED,""));
	super.processMouseEvent(e);
    }
}
