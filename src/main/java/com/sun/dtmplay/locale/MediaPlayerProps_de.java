/*
 * Supplies the German user-interface text for the media player, using the same keys as the English
 * bundle in this package. The _de suffix lets ResourceBundle.getBundle choose this class for
 * German locales and chain the base bundle behind it as its parent. Only the values differ between
 * the two tables, so a key added for the interface must also be added here, or German users see
 * the parent's English text for it.
 */
package com.sun.dtmplay.locale;

import java.awt.Font;
import java.util.ListResourceBundle;

/**
 * Java Media Player user interface strings for German locale.
 */
public class
MediaPlayerProps_de extends ListResourceBundle {
    /**
     * This table has no "AspectLock" or "CustomSize" rows. When the bundle is loaded through
     * getBundle, lookups for either key fall through to the English parent, so those two labels
     * appear in English. Umlauts and ß sit directly in the literals, so the source must be
     * compiled with the encoding the file is saved in. Trailing spaces serve the same purpose as
     * in English: "Unzulässige Portnummer: " is followed directly by the rejected port argument.
     * The Font rows match the English ones, so the look does not change between the two locales.
     */
    static final Object[][] contents = {
	{ "Usage", 					"Syntax: jmplay [-port <Port>] [ <URL> | <Datei> | <MRL> ] ..." },
	{ "IllegalPort", 				"Unzulässige Portnummer: " },
	{ "MediaPlayer", 				"Media-Player" },
	{ "DefaultFont", new Font("SanSerif",Font.PLAIN,12)},
	{ "BoldFont",    new Font("SanSerif",Font.BOLD,12)},
	{ "FixedFont",   new Font("Monospaced",Font.PLAIN,12)},
	{ "File", 					"Datei" },
	{ "NewPlayer", 					"Neuer Player" },
	{ "OpenFile", 					"Datei öffnen..." },
	{ "OpenURL", 					"URL öffnen..." },
	{ "RecentURLs", 				"Letzte URLs" },
	{ "ClosePlayer", 				"Player schließen" },
	{ "Exit", 					"Beenden" },
	{ "Player", 					"Player" },
	{ "AutoPlay", 					"Auto-Wiedergabe" },
	{ "AutoRewind", 				"Auto-Rücklauf" },
	{ "Loop", 					"Endlos" },
	{ "Help", 					"Hilfe" },
	{ "Contents", 					"Inhalt" },
	{ "About", 					"Info..." },
	{ "JMFHelpSet", 				"help/JMF.hs" },
	{ "Zoom", 					"Zoom" },
	{ "HalfSize", 					"Halbe Größe" },
	{ "NormalSize", 				"Normal" },
	{ "DoubleSize", 				"Doppelte Größe" },
	{ "QuadrupleSize", 				"Vierfache Größe" },
	{ "OpenFileTitle", 				"Datei öffnen" },
	{ "OpenURLTitle", 				"URL öffnen" },
	{ "URL:", 					"URL:" },
	{ "Open", 					"Öffnen" },
	{ "Cancel", 					"Abbrechen" },
	{ "AboutTitle", 				"Info über Java Media Player" },
	{ "About1", 					"Weitere Informationen zum Java Media Framework, auf" },
	{ "About2", 					"dem diese Anwendung basiert, finden Sie unter:" },
	{ "AboutURL", 					"http://java.sun.com/products/java-media/jmf/" },
	{ "VolumeControl", 				"Lautstärkeregler" },
	{ "Play", 					"Wiedergabe" },
	{ "Stop", 					"Stopp" },
	{ "Rewind", 					"Rücklauf" },
	{ "Information", 				"Info" },
	{ "MediaPosition", 				"Position" },
	{ "SoundMute",					"Ton/Stumm"},
	{ "Pause",					"Pause"},
	{ "UnrecoverableError",				"Nicht behebbarer Player-Fehler: "},
	{ "UnsupportedMedia1",				"Teile dieser Datei enthalten nicht unterstützte Medientypen."},
	{ "UnsupportedMedia2",				"Die übrigen Teile können aber wahrscheinlich fehlerfrei abgespielt werden."},
	{ "Details",					"(Details: "},
	{ "UnsupportedFormat",				"ist ein nicht unterstütztes Format"},
	{ "AudioUnavailable1",				"Dieser Player kann momentan nicht auf das Audio-Gerät"},
	{ "AudioUnavailable2",				"zugreifen. Vergewissern Sie sich, dass das Audio-Gerät"},
	{ "AudioUnavailable3",				"nicht von einer anderen Anwendung verwendet wird."},
	{ "UnsupportedInvalid",				"Nicht unterstützte oder ungültige Mediendatei"},
	{ "CreateFailed",				"Player kann nicht erzeugt werden für: "},
	{ "Reason",					"Grund: "},
	{ "JMFError",					"JMF-Fehler: "},
	{ "InvalidURL",					"Ungültige URL: "},
	{ "PlayerProblem",				"Player-Problem"},
	{ "Close",					"Schließen"},
	{ "General",					"Allgemein"},
	{ "MediaLocation",				"Medienadresse: "},
	{ "ContentType",				"Inhaltstyp: "},
	{ "UnknownMediaLocation",			"Unbekannte Medienadresse"},
	{ "UnknownContentType",				"Unbekannter Inhaltstyp"},
	{ "Duration",					"Dauer: "},
	{ "Position",					"Position: "},
	{ "Video",					"Bild"},
	{ "VideoEncoding",				"Kodierung: "},
	{ "FrameRate",					"Bildwiederholrate: "},
	{ "Size",					"Größe: "},
	{ "Audio",					"Ton"},
	{ "AudioEncoding",				"Kodierung: "},
	{ "Rate",					"Abtastrate: "},
	{ "Quality",					"Qualität: "},
	{ "BitRate",					"Bitrate: "},
	{ "FrameRate2",					"Bildwiederholrate: "},
	{ "JavaMediaFramework",				"Java Media Framework"},
	{ "CopyRight", 					"Copyright 1996-2004 Sun Microsystems Inc. Alle Rechte vorbehalten. Die Verwendung ist durch Lizenzbedingungen geregelt. Die Software anderer Hersteller, einschließlich der Schriftentechnologie, ist urheberrechtlich geschützt und von Lieferanten von Sun lizenziert. Sun, Sun Microsystems, das Sun-Logo und Java sind in den USA und anderen Ländern Marken von Sun Microsystems Inc. Regierungslizenzen: Kommerzielle Software -- Nutzer in US-Regierungsbehörden unterliegen den Standardlizenzvereinbarungen und -bedingungen." },
    };
    /**
     * Returns the table itself. ListResourceBundle reads it once to fill its lookup map, and any
     * key missing here is then looked up in the parent bundle.
     */
    public Object[][] getContents(){ return contents; }
}
