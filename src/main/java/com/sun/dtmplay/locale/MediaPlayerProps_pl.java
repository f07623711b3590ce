/*
 * Supplies the Polish user-interface texts, fonts and help-set path for a media player through
 * Java's ResourceBundle mechanism. ResourceBundle.getBundle picks this class for a Polish locale
 * because its name is the base name plus the _pl suffix, then reads getContents to build its key
 * lookup. Callers fetch plain texts with getString and the three Font entries with getObject,
 * since getString on a Font throws a ClassCastException. A key absent from this table is resolved
 * through the bundle's parent chain.
 */
package com.sun.dtmplay.locale;

import java.awt.Font;
import java.util.ListResourceBundle;

/**
 * Keeps no state beyond the static table: ListResourceBundle does the map building, key lookup and
 * key enumeration, so this subclass only supplies contents.
 */
public class MediaPlayerProps_pl extends ListResourceBundle
{
    /**
     * Returns the key/value table that ListResourceBundle reads to fill its lookup map; each row
     * must be a two-element array with a String key first, and a null key or value makes loading
     * throw.
     */
    public Object[][] getContents()
    {
        // Each call returns the same static array, so the strings and Font objects exist only
        // once, created when the class is initialised.
        return contents;
    }

    /**
     * Only the second element of each row is translated, and keys such as "URL:" include
     * punctuation that lookups must match exactly. Values that begin or end with spaces, or end in
     * ": ", are returned with that whitespace intact. Longer messages are split over numbered keys
     * (About1 and About2, UnsupportedMedia1 and 2, AudioUnavailable1 to 3) in reading order. All
     * three fonts are 12-point.
     */
    static final Object[][] contents =
    {
	{ "Usage", "Użycie: dtmplay [-port <port>] [ <adres_URL> | <plik> | <adres_MRL> ] ..." },
	{ "IllegalPort", "Niedozwolony numer portu: " },

	// The following items are GUI element configuration information.
	{ "MediaPlayer",	        "Media Player - Odtwarzacz multimedialny"},
	{ "DefaultFont",	        new Font("SanSerif",Font.PLAIN,12)},
	{ "BoldFont",	                new Font("SanSerif",Font.BOLD,12)},
	{ "FixedFont",	                new Font("Monospaced",Font.PLAIN,12)},

	{ "File",			"Plik"},
	{ "NewPlayer",	        	"Nowy odtwarzacz"},
	{ "OpenFile",			"Otwórz plik..."},
	{ "OpenURL",			"Otwórz adres URL..."},
	{ "RecentURLs",			"Ostatnio używane adresy URL"},
	{ "ClosePlayer",		"Zamknij odtwarzacz"},
	{ "Exit",			"Zamknij"},

	{ "Player",			"Odtwarzacz"},
	{ "AutoPlay", 			"Automatyczne odtwarzanie"},
	{ "AutoRewind",	        	"Automatyczne przewijanie wstecz"},
	{ "Loop",			"Zapętlenie"},

	{ "Help",			"Pomoc"},
	{ "Contents",			"Zawartość"},
	{ "About",			"Informacje o programie..."},
   	{ "JMFHelpSet",			"help/JMF_pl.hs"},

	{ "Zoom",			"Powiększenie"},
	{ "HalfSize",			"Połowa rozmiaru"},
	{ "NormalSize",			"Rozmiar normalny"},
	{ "DoubleSize",			"Rozmiar podwójny"},
	{ "QuadrupleSize",		"Rozmiar poczwórny"},

	{ "OpenFileTitle",		"Otwórz plik"},
	{ "OpenURLTitle",		"Otwórz adres URL"},
	{ "URL:",			"Adres URL:"},
	{ "Open",			"Otwórz"},
	{ "Cancel",			"Anuluj"},
	{ "AboutTitle",			"Informacje o odtwarzaczu multimedialnym Java Media Player"},
	{ "About1",			"Aby uzyskać więcej informacji o środowisku Java Media Framework,"},
	{ "About2",			"przy użyciu którego napisano ten program, wejdź na stronę:"},
	{ "AboutURL",			"http://java.sun.com/products/java-media/jmf"},

	{ "VolumeControl",	        "Regulacja głośności"},
	{ "Play",			"Odtwarzaj"},
	{ "Stop",			"Zatrzymaj"},
	{ "Rewind",			"Przewiń"},

	{ "Information",			"Informacje"},

	{ "MediaPosition",      "Pozycja"},
	{ "SoundMute",	        "Głośność/Wyciszanie"},
	{ "Pause",	        "Wstrzymaj"},

	// These strings are used in error messages.
	{ "UnrecoverableError",		"Poważny błąd odtwarzacza: "},
	{ "UnsupportedMedia1",		"Pewne części tego pliku zawierają nieobsługiwane typy materiałów multimedialnych."},
	{ "UnsupportedMedia2",		"Jednak pozostałe części pliku mogą być odtwarzane poprawnie."},
	{ "Details",			"(Szczegóły: "},
	{ "UnsupportedFormat",		" jest nieobsługiwanym formatem)"},
	{ "AudioUnavailable1",	        "Urządzenie dźwiękowe jest obecnie niedostępne dla tego"},
	{ "AudioUnavailable2",	        "odtwarzacza.  Upewnij się, że żadna inna aplikacja nie przejęła kontroli"},
	{ "AudioUnavailable3",	        "nad urządzeniem dźwiękowym."},
	{ "UnsupportedInvalid",		"nieobsługiwany lub niepoprawny plik multimedialny"},
	{ "CreateFailed",		"Nie można utworzyć instancji odtwarzacza dla: "},
	{ "Reason"  ,			"Przyczyna: " },
	{ "JMFError",			"Błąd środowiska JMF: "},
	{ "InvalidURL",		        "Niepoprawny adres URL: "},
	{ "PlayerProblem",		"Problem związany z odtwarzaczem"},
	{ "Close",			" Zamknij "},

	// These Strings are used in the file/url dialog properties box.
	{ "General",            "Ogólne"},
	{ "MediaLocation",      "Położenie materiału multimedialnego: "},
	{ "ContentType",	"Typ zawartości: "},
	{ "UnknownMediaLocation","Nieznane położenie materiału multimedialnego"},
	{ "UnknownContentType", "Nieznany typ zawartości"},

	// These Strings are used in the time properties box.
	{ "Duration",            "Czas trwania: "},
	{ "Position",            "Pozycja: "},

	// These Strings are for the various media properties for audio and video.
	{ "Video",               "Wideo"},
	{ "VideoEncoding",	"Kodowanie: "},
	{ "FrameRate",           "Ilość klatek na sekundę: "},
	{ "Size",                "Rozmiar: "},
	{ "Audio",               "Dźwięk"},
	{ "AudioEncoding",       "Kodowanie: "},
	{ "Rate",                "Szybkość: "},
	{ "Quality",             "Jakość: "},
	{ "BitRate",		 "Ilość bitów na sekundę: "},
	{ "FrameRate2",           "Ilość klatek na sekundę: "},

	{ "JavaMediaFramework",     "Java Media Framework"},
	{ "CopyRight",
"Copyright 1996-2004 Sun Microsystems, Inc. Wszelkie prawa zastrzeżone. Użytkowanie podlega warunkom licencji. Oprogramowanie innych firm, łącznie z technologią czcionek, jest objęte prawami autorskimi i podlega licencji dostawców firmy Sun. Sun, Sun Microsystems, logo firmy Sun oraz Java są znakami towarowymi lub zastrzeżonymi znakami towarowymi firmy Sun Microsystems, Inc. w USA i w innych krajach. Zakup przez instytucje państwowe: oprogramowanie komercyjne - użytkownicy rządowi podlegają warunkom standardowej umowy licencyjnej."},

    };
}
