/*
 * Supplies the French text and fonts for the player's interface through Java's ResourceBundle
 * lookup. ResourceBundle.getBundle chooses this class for a French locale, calls getContents to
 * read the key-value rows, and then answers getString or getObject requests from them. Text values
 * come back as Strings, while DefaultFont, BoldFont and FixedFont are Font instances that must be
 * read with getObject.
 */
package com.sun.dtmplay.locale;

import java.awt.Font;
import java.util.ListResourceBundle;

/**
 * The _fr suffix on the bundle's base name is what getBundle matches against the requested locale,
 * and it instantiates the class reflectively, so renaming it or hiding its constructor would stop
 * the lookup from finding it.
 */
public class MediaPlayerProps_fr extends ListResourceBundle {

    /**
     * The rows returned here become the bundle's key map, so the keys must match the Spanish and
     * Italian tables exactly for each locale to resolve the same lookups.
     */
    public Object[][] getContents() {
	return contents;
    }

    /**
     * Keys are the same identifiers used across the locales, while the values are French. Entries
     * ending in a colon and a space, such as InvalidURL, JMFError or Duration, are written as
     * prefixes for text appended after them. The zoom labels HalfSize, DoubleSize and
     * QuadrupleSize are given as percentages, for example 50 % for half size. AudioUnavailable1 to
     * AudioUnavailable3 form one message split across three lines, and JMFHelpSet is a resource
     * path rather than a label.
     */
    static final Object[][] contents = {
	{"Usage", "Usage: jmplay [-port <port>] [ <URL> | < file> | <MRL> ] ..."},
	{"IllegalPort", "Numéro de port non admis : "},

	{"MediaPlayer", "Media Player"},
	{"DefaultFont", new Font("SanSerif", Font.PLAIN, 12)},
	{"BoldFont", new Font("SanSerif", Font.BOLD, 12)},
	{"FixedFont", new Font("Monospaced", Font.PLAIN, 12)},

	{"File", "Fichier"},
	{"NewPlayer", "Nouveau lecteur"},
	{"OpenFile", "Ouvrir un fichier..."},
	{"OpenURL", "Ouvrir un URL..."},
	{"RecentURLs", "URL récents"},
	{"ClosePlayer", "Fermer le lecteur"},
	{"Exit", "Quitter"},
	{"Player", "Lecteur"},
	{"AutoPlay", "Lecture automatique"},
	{"AutoRewind", "Rembobinage automatique"},
	{"Loop", "Boucle"},
	{"Help", "Aide"},
	{"Contents", "Contenu"},
	{"About", "À propos de..."},
	{"JMFHelpSet", "help/JMF.hs"},
	{"Zoom", "Zoom"},
	{"HalfSize", "50 %"},
	{"NormalSize", "Normal"},
	{"DoubleSize", "200 %"},
	{"QuadrupleSize", "400 %"},

	{"OpenFileTitle", "Ouvrir un fichier"},
	{"OpenURLTitle", "Ouvrir un URL"},
	{"URL:", "URL:"},
	{"Open", "Ouvrir"},
	{"Cancel", "Annuler"},

	{"AboutTitle", "À propos de Java Media Player"},
	{"About1", "Pour de plus amples informations sur la version Java Media Framework"},
	{"About2", "utilisée pour créer cette application, consultez le site :"},
	{"AboutURL", "http://java.sun.com/products/java-media/jmf/"},
		
	{"VolumeControl", "Contrôleur de volume"},
	{"Play", "Lire"},
	{"Stop", "Arrêter"},
	{"Rewind", "Rembobiner"},
	{"Information", "Informations"},
	{"MediaPosition", "Position"},
	{"SoundMute", "Son/muet"},
	{"Pause", "Pause"},

	{"UnrecoverableError", "Erreur de lecteur irrécupérable : "},
	{"UnsupportedMedia1", "des parties de ce fichier contiennent des types de supports non pris en charge."},
	{"UnsupportedMedia2", "Cependant, les autres parties peuvent être exécutées correctement."},
	{"Details", "Détails : "},
	{"UnsupportedFormat", "n'est pas un format pris en charge."},
	{"AudioUnavailable1", "Le périphérique audio n'est actuellement pas disponible sur ce"},
	{"AudioUnavailable2", "lecteur.  Vérifiez qu'aucune autre application"},
	{"AudioUnavailable3", "ne contrôle le périphérique audio."},
	{"UnsupportedInvalid", "Fichier multimédia non pris en charge ou incorrect"},
	{"CreateFailed", "Impossible de créer un lecteur pour : "},
	{"Reason", "Motif: "},
	{"JMFError", "Erreur JMF : "},
	{"InvalidURL", "URL incorrect : "},
	{"PlayerProblem", "Problème de lecteur"},
	{"Close", "Fermer"},

	{"General", "Généralités"},
	{"MediaLocation", "Emplacement du support : "},
	{"ContentType", "Type de contenu : "},
	{"UnknownMediaLocation", "Emplacement du support inconnu"},
	{"UnknownContentType", "Type de contenu inconnu"},
	{"Duration", "Durée: "},
	{"Position", "Position: "},
	{"Video", "Vidéo"},
	{"VideoEncoding", "Codage : "},
	{"FrameRate", "Taux de trame : "},
	{"Size", "Taille : "},
	{"Audio", "Audio"},
	{"AudioEncoding", "Codage : "},
        {"Rate", "Taux : "},
	{"Quality", "Qualité : "},
	{"BitRate", "Débit binaire : "},
	{"FrameRate2", "Taux de trame : "},

        {"JavaMediaFramework", "Java Media Framework"},
        {"CopyRight",
"Copyright 1996-2004 Sun Microsystems, Inc. Tous droits réservés. Son " +
"utilisation est soumise aux termes de la licence. Third-party software, " +
"including font technology, is copyrighted and licensed from Sun " +
"suppliers. Sun, Sun Microsystems, the Sun Logo, and Java are trademarks " +
"or registered trademarks of Sun Microsystems, Inc. in the U.S. and other " +
"countries. Federal Acquisitions: Commercial Software -- Government " +
"users subject to standard license terms and conditions."}
    };
}
