/*
 * Draws one image on an AWT canvas, stretched to fill the canvas minus a border, and loads images
 * from the classpath's /images/ folder. The preferred size is the image's natural size plus the
 * border, so a layout sizes the canvas around the picture, and paint then scales the image into
 * whatever area the layout grants. The static loaders look up resources relative to the
 * MediaPlayer class and can block until the image has fully loaded.
 */
package com.sun.dtmplay;

import java.awt.Canvas;
import java.awt.Component;
import java.awt.Dimension;
import java.awt.Graphics;
import java.awt.Image;
import java.awt.Insets;
import java.awt.MediaTracker;
import java.awt.Toolkit;
import java.awt.image.ImageProducer;
import java.io.BufferedInputStream;
import java.net.URL;

public class ImageArea extends Canvas {

    private Image image = null;
    /**
     * The border defaults to 6 pixels per side; setInsets changes it in place, and both paint and
     * getPreferredSize read it.
     */
    private Insets insetsBorder = new Insets(6,6,6,6);

    /**
     * Constructor of an ImageArea.
     */
    public ImageArea(Image im) {
	this.image = im;
    }

    public void setImage(Image im) {
	// Only stores the reference; nothing here triggers a repaint.
	image = im;
    }
        
    public void setInsets(int left, int top, int right, int bottom) {
	insetsBorder.left = left;
	insetsBorder.top = top;
	insetsBorder.right = right;
	insetsBorder.bottom = bottom;
    }

    public void paint(Graphics g) {
	Dimension d = getSize();
	// For example, a 100x80 canvas with the default insets gives an 88x68 area at (6,6), and the
	// image is scaled to fit that area.
	d.width = d.width - (insetsBorder.left + insetsBorder.right);
	d.height = d.height - (insetsBorder.top + insetsBorder.bottom);
	
	g.drawImage(image,
		    insetsBorder.left,
		    insetsBorder.top,
		    d.width,
		    d.height,
		    this);
    }
    
    public Dimension getPreferredSize() {
	Dimension d;
	if (image == null) {
	    d = new Dimension(0,0);
	} else {
	    // getWidth and getHeight return -1 while the size is still unknown, so an image that has
	    // not loaded yet yields 11x11 with the default insets.
	    d = new Dimension(image.getWidth(this), image.getHeight(this));
	}
	
	
	d.width += insetsBorder.left + insetsBorder.right;
	d.height += insetsBorder.top + insetsBorder.bottom;
	
	return d;
    }

    public static Image loadImage(String src) {
	Image ret = null;
	
	Toolkit tk = Toolkit.getDefaultToolkit();
	if (src == null) {
	    return null;
	}

	// A bare name such as "play.gif" becomes "/images/play.gif"; the leading slash makes
	// getResource resolve it from the classpath root.
	if (!src.startsWith("/images/")) { 
	    src = "/images/" + src;
	}
			
	try {
	    Class mpClass = Class.forName("com.sun.dtmplay.MediaPlayer");
	    URL url = mpClass.getResource(src);
			
	    if (url != null) {
		// The content may arrive as an ImageProducer or as a raw byte stream; any other type
		// leaves the result null.
		Object content = url.getContent();
		if (content instanceof ImageProducer) {
		    ret = tk.createImage((ImageProducer)content);
		} else if (content instanceof BufferedInputStream) {
		    BufferedInputStream bis = (BufferedInputStream)content;
		    byte[] buffer = bis.readAllBytes();
		    bis.close();
		    ret = tk.createImage(buffer);
		}
	    }
	} catch (Exception e) {
	    e.printStackTrace();
	}

	return ret;
    }

    public static Image loadImage(String src, Component c, boolean wait) {
	Image ret = loadImage(src);
	if (ret != null && wait) {
	    MediaTracker mt = new MediaTracker(c);
	    // The image is tracked under ID 1001, and waitForID blocks until it has loaded or failed;
	    // an interruption is ignored.
	    mt.addImage(ret,1001);
	    try {
		mt.waitForID(1001);
	    } catch (Exception e) {
	    }
	}
	return ret;
    }
    
}
