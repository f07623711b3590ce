/*
 * Keeps the player's settings as string properties held in memory and backed by one properties
 * file in the user's home directory. The constructor loads the file once, the getters and setters
 * work only on the in-memory properties, and nothing reaches the disk until save() is called.
 * Recent URLs are grouped by type under numbered keys: addRecentUrls rewrites a whole group
 * through getRecentUrls, and getRecentUrlTypes recovers the type names from the keys.
 */
package com.sun.dtmplay;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.Collections;
import java.util.Enumeration;
import java.util.Properties;
import java.util.TreeSet;
import java.util.Vector;

/**
 * The player's settings: the volume, Auto Play, Loop and the recent URLs by type. They are kept
 * in one properties file in the user's home directory. The constructor loads it, save() writes
 * it. A recent URL is stored as "recent.TYPE.N", N counting from 0 for the most recent.
 */
public class JMAppsCfg {
    private static final String KEY_VOLUME = "volume";
    private static final String KEY_AUTOPLAY = "autoPlay";
    private static final String KEY_AUTOLOOP = "autoLoop";
    private static final String KEY_RECENT = "recent.";

    /**
     * user.home is read when the object is built, so it must be set before the first instance is
     * created for another home directory to take effect.
     */
    private File file = new File(System.getProperty("user.home"), ".jmplay.properties");
    private Properties props = new Properties();

    public JMAppsCfg() {
	try {
	    // A missing or unreadable file leaves the properties empty, so every getter returns its
	    // default.
	    FileInputStream in = new FileInputStream(file);
	    props.load(in);
	    in.close();
	} catch (IOException e) {
	    // nothing saved yet: the defaults apply
	}
    }

    public synchronized void save() {
	try {
	    // Write failures are ignored, so the settings then live only until the program ends.
	    FileOutputStream out = new FileOutputStream(file);
	    props.store(out, "jmplay settings");
	    out.close();
	} catch (IOException e) {
	}
    }

    /**
     * The volume, 0..100.
     */
    public int getVolume() {
	// A stored value that is not an integer makes parseInt throw a NumberFormatException.
	return Integer.parseInt(props.getProperty(KEY_VOLUME, "100"));
    }

    public void setVolume(int volume) {
	props.setProperty(KEY_VOLUME, String.valueOf(volume));
    }

    public boolean getAutoPlay() {
	// A missing key gives null, and Boolean.valueOf(null) is false, so Auto Play starts off; only
	// "true", in any case, reads as on.
	return Boolean.valueOf(props.getProperty(KEY_AUTOPLAY)).booleanValue();
    }

    public void setAutoPlay(boolean autoPlay) {
	props.setProperty(KEY_AUTOPLAY, String.valueOf(autoPlay));
    }

    public boolean getAutoLoop() {
	return Boolean.valueOf(props.getProperty(KEY_AUTOLOOP)).booleanValue();
    }

    public void setAutoLoop(boolean autoLoop) {
	props.setProperty(KEY_AUTOLOOP, String.valueOf(autoLoop));
    }

    /**
     * Puts url first in the list of its type, each URL once.
     */
    public void addRecentUrls(String type, String url) {
	Vector urls = getRecentUrls(type);
	// Removing the URL first keeps each URL once: with [b, a], adding a gives [a, b] rather than
	// [a, b, a].
	urls.removeElement(url);
	urls.insertElementAt(url, 0);
	// Every index is rewritten from 0. The list never gets shorter, so no stale key is left past
	// its end.
	for (int i = 0; i < urls.size(); i++)
	    props.setProperty(KEY_RECENT + type + "." + i, (String) urls.elementAt(i));
    }

    /**
     * The types that have recent URLs, in alphabetical order.
     */
    public Enumeration getRecentUrlTypes() {
	TreeSet types = new TreeSet();
	Enumeration keys = props.propertyNames();
	while (keys.hasMoreElements()) {
	    String key = (String) keys.nextElement();
	    if (key.startsWith(KEY_RECENT))
		types.add(key.substring(KEY_RECENT.length(), key.lastIndexOf('.')));
	}
	return Collections.enumeration(types);
    }

    /**
     * The recent URLs of a type, the most recent first.
     */
    public Vector getRecentUrls(String type) {
	Vector urls = new Vector();
	String url;
	// Reading stops at the first missing index, so a gap in the numbering hides every URL after
	// it.
	while ((url = props.getProperty(KEY_RECENT + type + "." + urls.size())) != null)
	    urls.addElement(url);
	return urls;
    }
}
