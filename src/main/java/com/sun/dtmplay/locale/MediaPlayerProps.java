/*
 * Supplies the English user-interface text for the media player as a resource bundle. A static
 * table maps each string key to either a message String or an AWT Font, and the standard
 * ListResourceBundle machinery answers lookups from that table. The keys are the vocabulary shared
 * with the other locale bundles in this package, so a translated bundle keeps the same keys and
 * changes only the values.
 */
package com.sun.dtmplay.locale;

import java.awt.Font;
import java.util.ListResourceBundle;

/**
 * Java Media Player user interface strings for en-US locale.
 */
public class
MediaPlayerProps extends ListResourceBundle {
    /**
     * Each row is a key followed by its value; both must be non-null, and keys must be Strings.
     * The three Font entries are built once, when the class initialises, and must be fetched with
     * getObject, because getString on them throws a ClassCastException. Messages that get
     * something appended end in a space: MediaPlay.main joins "IllegalPort" with the rejected
     * argument, so "-port abc" prints "Illegal port number: abc". The "Usage" value is what
     * MediaPlay.usage() prints for -help, -h or -?, and also before exiting when -port is the last
     * argument.
     */
    static final Object[][] contents = {
	{ "Usage", 					"Usage: jmplay [-port <port>] [ <URL> | < file> | <MRL> ] ..." },
	{ "IllegalPort", 				"Illegal port number: " },
	{ "MediaPlayer", 				"Media Player" },
	{ "DefaultFont", new Font("SanSerif",Font.PLAIN,12)},
	{ "BoldFont",    new Font("SanSerif",Font.BOLD,12)},
	{ "FixedFont",   new Font("Monospaced",Font.PLAIN,12)},
	{ "File", 					"File" },
	{ "NewPlayer", 				"New Player" },
	{ "OpenFile", 					"Open File..." },
	{ "OpenURL", 					"Open URL..." },
	{ "RecentURLs", 				"Recent URLs" },
	{ "ClosePlayer", 				"Close Player" },
	{ "Exit", 					"Exit" },
	{ "Player", 					"Player" },
	{ "AutoPlay", 					"Auto Play" },
	{ "AutoRewind", 				"Auto Rewind" },
	{ "Loop", 					"Loop" },
	{ "Help", 					"Help" },
	{ "Contents", 					"Contents" },
	{ "About", 					"About..." },
	{ "JMFHelpSet", 				"help/JMF.hs" },
	{ "AspectLock", 				"Aspect Lock" },
	{ "CustomSize", 				"Custom Size" },
	{ "Zoom", 					"Zoom" },
	{ "HalfSize", 					"Half Size" },
	{ "NormalSize", 				"Normal" },
	{ "DoubleSize", 				"Double Size" },
	{ "QuadrupleSize", 				"Quadruple Size" },
	{ "OpenFileTitle", 				"Open File" },
	{ "OpenURLTitle", 				"Open URL" },
	{ "URL:", 					"URL:" },
	{ "Open", 					"Open" },
	{ "Cancel", 					"Cancel" },
	{ "AboutTitle", 				"About Java Media Player" },
	{ "About1", 					"For more information about the Java Media Framework" },
	{ "About2", 					"used to create this application, please see:" },
	{ "AboutURL", 					"http://java.sun.com/products/java-media/jmf/" },
	{ "VolumeControl", 				"Volume" },
	{ "Play", 					"Play" },
	{ "Stop", 					"Stop" },
	{ "Rewind", 					"Rewind" },
	{ "Information", 				"Information" },
	{ "MediaPosition", 				"Position" },
	{ "SoundMute",					"Mute"},
	{ "Pause",					"Pause"},
	{ "UnrecoverableError",				"Unrecoverable player error: "},
	{ "UnsupportedMedia1",				"Portions of this file contain unsupported media types."},
	{ "UnsupportedMedia2",				"However, the remaining portions may play correctly."},
	{ "Details",					"(Details: "},
	{ "UnsupportedFormat",				"is an unsupported format"},
	{ "AudioUnavailable1",				"The audio device is currently unavailable to this"},
	{ "AudioUnavailable2",				"player.  Please check to ensure that no other"},
	{ "AudioUnavailable3",				"applications have control of the audio device."},
	{ "UnsupportedInvalid",				"Unsupported or invalid media file"},
	{ "CreateFailed",				"Unable to create player for: "},
	{ "Reason",					"Reason: "},
	{ "JMFError",					"JMF Error: "},
	{ "InvalidURL",					"invalid URL: "},
	{ "PlayerProblem",				"Player problem"},
	{ "Close",					"Close"},
	{ "General",					"General"},
	{ "MediaLocation",				"Media Location: "},
	{ "ContentType",				"Content Type: "},
	{ "UnknownMediaLocation",			"Unknown Media Location"},
	{ "UnknownContentType",				"Unknown Content Type"},
	{ "Duration",					"Duration: "},
	{ "Position",					"Position: "},
	{ "Video",					"Video"},
	{ "VideoEncoding",				"Encoding: "},
	{ "FrameRate",					"Frame Rate: "},
	{ "Size",					"Size: "},
	{ "Audio",					"Audio"},
	{ "AudioEncoding",				"Encoding: "},
	{ "Rate",					"Rate: "},
	{ "Quality",					"Quality: "},
	{ "BitRate",					"Bit Rate: "},
	{ "FrameRate2",					"Frame Rate: "},
	{ "JavaMediaFramework",				"Java Media Framework"},
	{ "CopyRight", 					"Copyright 1996-2004 Sun Microsystems, Inc. All rights reserved. Use is subject to license terms. Third-party software, including font technology, is copyrighted and licensed from Sun suppliers. Sun, Sun Microsystems, the Sun Logo, and Java are trademarks or registered trademarks of Sun Microsystems, Inc. in the U.S. and other countries. Federal Acquisitions: Commercial Software -- Government users subject to standard license terms and conditions." },

    };
    /**
     * ListResourceBundle calls this the first time a lookup needs it and builds its key map from
     * the rows, so any row added to the table above can be looked up without further code.
     */
    public Object[][] getContents(){ return contents; }
}
