/*
 * Supplies the Spanish text and fonts that the player's interface looks up by key through Java's
 * ResourceBundle mechanism. ResourceBundle.getBundle selects this class for a Spanish locale and
 * then calls getContents once to build its key lookup from the static table. Most values are
 * labels and messages, but three are Font objects, so callers must read them with getObject, since
 * getString would fail on them with a ClassCastException.
 */
package com.sun.dtmplay.locale;

import java.awt.Font;
import java.util.ListResourceBundle;

/**
 * getBundle finds this class by the base bundle name plus the _es suffix and creates it through
 * the implicit no-argument constructor, so the class must stay public under this name; any key not
 * defined here is looked up in the parent bundle instead.
 */
public class MediaPlayerProps_es extends ListResourceBundle {

    /**
     * ListResourceBundle calls this to fill its lookup table, so the first element of each row
     * must be a String key, and each key should appear only once.
     */
    public Object[][] getContents() {
	// The shared static array is returned without a copy, so every instance of the bundle exposes
	// the same rows and Font objects.
	return contents;
    }

    /**
     * Each row pairs a key with its value. Values that end in a colon and a space, such as
     * IllegalPort, CreateFailed or Reason, are prefixes with room for text appended after them.
     * Details and UnsupportedFormat open and close a parenthesis around a format name inserted
     * between them. AudioUnavailable1 to AudioUnavailable3 are three consecutive lines of one
     * message. JMFHelpSet holds a resource path rather than display text.
     */
    static final Object[][] contents = {
	{"Usage", "Uso: dtmplay [-port <puerto>] [ <URL> | <archivo> | <MRL> ] ..."},
	{"IllegalPort", "Número de puerto no permitido: "},

	{"MediaPlayer", "Media Player"},
	{"DefaultFont", new Font("SanSerif", Font.PLAIN, 12)},
	{"BoldFont", new Font("SanSerif", Font.BOLD, 12)},
	{"FixedFont", new Font("Monospaced", Font.PLAIN, 12)},

	{"File", "Archivo"},
	{"NewPlayer", "Nuevo reproductor"},
	{"OpenFile", "Abrir archivo..."},
	{"OpenURL", "Abrir URL..."},
	{"RecentURLs", "URL recientes"},
	{"ClosePlayer", "Cerrar reproductor"},
	{"Exit", "Salir"},
	{"Player", "Reproductor"},
	{"AutoPlay", "Reproducción automática"},
	{"AutoRewind", "Rebobinado automático"},
	{"Loop", "Bucle"},
	{"Help", "Ayuda"},
	{"Contents", "Contenido"},
	{"About", "Acerca de..."},
	{"JMFHelpSet", "help/JMF_es.hs"},
	{"Zoom", "Ampliar"},
	{"HalfSize", "Mitad de tamaño"},
	{"NormalSize", "Normal"},
	{"DoubleSize", "Doble de tamaño"},
	{"QuadrupleSize", "Tamaño cuádruple"},

	{"OpenFileTitle", "Abrir archivo"},
	{"OpenURLTitle", "Abrir URL"},
	{"URL:", "URL:"},
	{"Open", "Abrir"},
	{"Cancel", "Cancelar"},

	{"AboutTitle", "Acerca de Reproductor de medios Java "},
	{"About1", "Para obtener más información acerca de Java Media Framework (JMF)"},
	{"About2", "usado para crear esta aplicación, véase:"},
	{"AboutURL", "http://java.sun.com/products/java-media/jmf"},
		
	{"VolumeControl", "Control de volumen"},
	{"Play", "Reproducir"},
	{"Stop", "Parar"},
	{"Rewind", "Rebobinar"},
	{"Information", "Información"},
	{"MediaPosition", "Posición"},
	{"SoundMute", "Sonido/Silencio"},
	{"Pause", "Pausa"},

	{"UnrecoverableError", "Error irreparable del reproductor: "},
        {"UnsupportedMedia1", "Algunas zonas de este archivo contienen tipos de medios no admitidos."},
	{"UnsupportedMedia2", "Sin embargo, las demás zonas pueden reproducirse correctamente."},
	{"Details", "(Detalles: "},
	{"UnsupportedFormat", " no es un formato admitido)"},
	{"AudioUnavailable1", "El dispositivo de audio no está disponible actualmente para este"},
	{"AudioUnavailable2", "reproductor.  Por favor, compruebe que no hay otras"},
	{"AudioUnavailable3", "aplicaciones controlando el dispositivo de audio."},
	{"UnsupportedInvalid", "archivo multimedia no admitido o no válido"},
	{"CreateFailed", "Imposible crear un reproductor para: "},
	{"Reason", "Motivo: "},
	{"JMFError", "Error de JMF: "},
	{"InvalidURL", "URL no válido: "},
	{"PlayerProblem", "Problema del reproductor"},
	{"Close", " Cerrar "},

	{"General", "General"},
	{"MediaLocation", "Ubicación del archivo multimedia "},
	{"ContentType", "Tipo de contenido: "},
	{"UnknownMediaLocation", "Se desconoce la ubicación del archivo multimedia"},
	{"UnknownContentType", "Tipo de contenido desconocido"},
	{"Duration", "Duración: "},
	{"Position", "Posición: "},
	{"Video", "Vídeo"},
	{"VideoEncoding", "Codificación: "},
	{"FrameRate", "Velocidad de cuadros: "},
	{"Size", "Tamaño: "},
	{"Audio", "Audio"},
	{"AudioEncoding", "Codificación: "},
        {"Rate", "Tasa: "},
	{"Quality", "Calidad: "},
	{"BitRate", "Velocidad de bits: "},
	{"FrameRate2", "Velocidad de cuadros: "},

        {"JavaMediaFramework", "Estructura de soportes Java (JMF)"},
        {"CopyRight",
"Copyright 1996-2004 Sun Microsystems, Inc. Reservados todos los derechos. " +
"La utilización debe respetar las condiciones de la licencia. " +
"El software de otras empresas, incluida la tecnología de fuentes, " +
"está protegido por copyright y posee licencia exclusiva de los " +
"proveedores de Sun. Sun, Sun Microsystems, el logotipo de Sun y Java " +
"son marcas comerciales o marcas comerciales registradas de Sun " +
"Microsystems, Inc. en Estados Unidos y en otros países. " +
"Federal Acquisitions: Commercial Software -- Government users subject " +
"to standard license terms and conditions."}
    };

}
