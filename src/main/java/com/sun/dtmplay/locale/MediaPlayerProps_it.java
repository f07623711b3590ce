/*
 * Supplies the Italian text and fonts for the player's interface. ResourceBundle.getBundle loads
 * this class for an Italian locale, and its getContents table becomes the map from each key to a
 * String or Font value. The three font keys yield java.awt.Font objects built at class
 * initialization, so they have to be fetched with getObject.
 */
package com.sun.dtmplay.locale;

import java.awt.Font;
import java.util.ListResourceBundle;

/**
 * getBundle locates the class through the _it suffix and constructs it with the implicit public
 * constructor, and keys missing from this table are looked up in the parent bundle.
 */
public class MediaPlayerProps_it extends ListResourceBundle {

    /**
     * ListResourceBundle calls this to load its lookup, so each row must be a two-element array
     * whose first element is a String key.
     */
    public Object[][] getContents() {
	return contents;
    }

    /**
     * The keys are fixed identifiers, not displayed text, so a key can differ from its value. The
     * key URL: maps to Indirizzo:, and the zoom keys map to compact labels such as 1/2 and x4.
     * Values ending in a colon and a space, such as CreateFailed or Reason, are prefixes for text
     * appended after them, and Details and UnsupportedFormat wrap a format name in parentheses.
     * AudioUnavailable1 to AudioUnavailable3 are three lines of one message, and JMFHelpSet names
     * the Italian resource path.
     */
    static final Object[][] contents = {
	{"Usage", "Sintassi: dtmplay [-port <porta>] [ <URL> | < file> | <MRL> ] ..."},
	{"IllegalPort", "Porta non valida: "},

	{"MediaPlayer", "Lettore multimediale"},
	{"DefaultFont", new Font("SanSerif", Font.PLAIN, 12)},
	{"BoldFont", new Font("SanSerif", Font.BOLD, 12)},
	{"FixedFont", new Font("Monospaced", Font.PLAIN, 12)},

	{"File", "File"},
	{"NewPlayer", "Nuovo lettore"},
	{"OpenFile", "Apri file..."},
	{"OpenURL", "Apri pagina Web..."},
	{"RecentURLs", "Pagine Web recenti"},
	{"ClosePlayer", "Chiudi lettore"},
	{"Exit", "Esci"},
	{"Player", "Lettore"},
	{"AutoPlay", "Riproduzione automatica"},
	{"AutoRewind", "Riavvolgimento automatico"},
	{"Loop", "Riproduzione ciclica"},
	{"Help", "Guida"},
	{"Contents", "Sommario"},
	{"About", "Informazioni su..."},
	{"JMFHelpSet", "help/JMF_it.hs"},
	{"Zoom", "Zoom"},
	{"HalfSize", "1/2"},
	{"NormalSize", "Normale"},
	{"DoubleSize", "x2"},
	{"QuadrupleSize", "x4"},

	{"OpenFileTitle", "Apri file"},
	{"OpenURLTitle", "Apri pagina Web"},
	{"URL:", "Indirizzo:"},
	{"Open", "Apri"},
	{"Cancel", "Annulla"},

	{"AboutTitle", "Informazioni sul lettore multimediale Java"},
	{"About1", "Per maggiori informazioni sul Java Media Framework"},
	{"About2", "usato per creare questa applicazione, accedere a:"},
	{"AboutURL", "http://java.sun.com/products/java-media/jmf"},
		
	{"VolumeControl", "Controllo volume"},
	{"Play", "Riproduci"},
	{"Stop", "Arresta"},
	{"Rewind", "Riavvolgi"},
	{"Information", "Informazioni"},
	{"MediaPosition", "Posizione"},
	{"SoundMute", "Attiva/Disattiva sonoro"},
	{"Pause", "Pausa"},

	{"UnrecoverableError", "Errore non recuperabile: "},
        {"UnsupportedMedia1", "Alcune parti del file contengono formati multimediali non supportati."},
	{"UnsupportedMedia2", "Le altre parti del file possono essere riprodotte correttamente."},
	{"Details", "(Dettagli: "},
	{"UnsupportedFormat", " non è un formato supportato)"},
	{"AudioUnavailable1", "Il dispositivo audio non è attualmente disponibile per"},
	{"AudioUnavailable2", "questo lettore. Controllare che il dispositivo non sia"},
	{"AudioUnavailable3", "controllato da altre applicazioni."},
	{"UnsupportedInvalid", "file non supportato o non valido"},
	{"CreateFailed", "Impossibile creare un lettore per: "},
	{"Reason", "Causa: "},
	{"JMFError", "Errore JMF: "},
	{"InvalidURL", "Indirizzo non valido: "},
	{"PlayerProblem", "Problema del lettore"},
	{"Close", " Chiudi "},

	{"General", "Generale"},
	{"MediaLocation", "Posizione del supporto: "},
	{"ContentType", "Tipo di contenuto: "},
	{"UnknownMediaLocation", "Posizione non identificata"},
	{"UnknownContentType", "Contenuto non identificato"},
	{"Duration", "Durata: "},
	{"Position", "Posizione: "},
	{"Video", "Video"},
	{"VideoEncoding", "Codifica: "},
	{"FrameRate", "Frequenza frame: "},
	{"Size", "Dimensione: "},
	{"Audio", "Audio"},
	{"AudioEncoding", "Codifica: "},
        {"Rate", "Frequenza: "},
	{"Quality", "Qualit\ufffd: "},
	{"BitRate", "Frequenza bit: "},
	{"FrameRate2", "Frequenza frame: "},

        {"JavaMediaFramework", "Java Media Framework"},
        {"CopyRight",
"Copyright 1996-2004 Sun Microsystems, Inc. Tutti i diritti riservati. " +
"L'uso \ufffd soggetto ai termini della licenza. I prodotti software di " +
"terze parti, incluse le tecnologie dei caratteri, sono protetti da " +
"copyright e distribuiti su licenza dai fornitori Sun. Sun, Sun " +
"Microsystems, il logo Sun e Java sono marchi o marchi registrati di " +
"Sun Microsystems, Inc. negli Stati Uniti e in altri paesi."}
    };

}
