/*
 * Keeps one offscreen image per calling thread and reuses it while it is at least as large as
 * requested. A cached 200x100 image with a request for 150x120 is replaced by a new 150x120 image.
 */
package w3c.rtsp.common;

import java.awt.Component;
import java.awt.Image;
import java.util.Hashtable;

/**
  Per-thread cache of offscreen images, reused while large enough.
 */
public class ImageCache {
    private static Hashtable images = new Hashtable();

    public static Image getImage(Component component, int width, int height) {
        Image image = (Image)images.get(Thread.currentThread());
        if (image == null || image.getWidth(component) < width || image.getHeight(component)  < height) {
            image = component.createImage(width, height);
            images.put(Thread.currentThread(), image);
        }
        return image;
    }
}
