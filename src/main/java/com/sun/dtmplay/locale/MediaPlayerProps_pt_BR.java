/*
 * Supplies the Brazilian Portuguese texts, fonts and help-set path for the media player's resource
 * keys. For a pt_BR locale, getBundle tries the _pt_BR name first, so this class takes precedence
 * over a plain pt or base bundle, and any key missing here falls back along that chain. Values are
 * mostly Strings, plus three Font objects that must be read with getObject.
 */
package com.sun.dtmplay.locale;

import java.awt.Font;
import java.util.ListResourceBundle;

/**
 * Like the Polish table, this subclass leaves lookup, caching and key enumeration to
 * ListResourceBundle and contributes only the table.
 */
public class MediaPlayerProps_pt_BR extends ListResourceBundle
{
    /**
     * ListResourceBundle calls this when it first needs a key, copying each row's String key and
     * Object value into its lookup map.
     */
    public Object[][] getContents()
    {
        // Each call returns the single static table, so no Font objects are created beyond those
        // made at class initialisation.
        return contents;
    }

    static final Object[][] contents =
    {
	{ "Usage", "Uso: dtmplay [-port <port>] [ <URL> | < file> | <MRL> ] ..." },
	{ "IllegalPort", "Número da porta inválido: " },

	// The following items are GUI element configuration information.
	{ "MediaPlayer",	        "Media Player"},
	{ "DefaultFont",	        new Font("SanSerif",Font.PLAIN,12)},
	{ "BoldFont",	                new Font("SanSerif",Font.BOLD,12)},
	{ "FixedFont",	                new Font("Monospaced",Font.PLAIN,12)},

	{ "File",			"Arquivo"},
	{ "NewPlayer",	        	"Novo player"},
	{ "OpenFile",			"Abrir arquivo..."},
	{ "OpenURL",			"Abrir URL..."},
	{ "RecentURLs",			"URLs recentes"},
	{ "ClosePlayer",		"Fechar player"},
	{ "Exit",			"Sair"},

	{ "Player",			"Player"},
	{ "AutoPlay",			"Execução automática"},
	{ "AutoRewind",         	"Retrocesso automático"},
	{ "Loop",			"Loop"},

	{ "Help",			"Ajuda"},
	{ "Contents",			"Conteúdo"},
	{ "About",			"Sobre..."},
	{ "JMFHelpSet",			"help/JMF_pt_BR.hs"},

	{ "Zoom",			"Zoom"},
	{ "HalfSize",			"Metade do tamanho"},
	{ "NormalSize",			"Normal"},
	{ "DoubleSize",			"Dobro do tamanho"},
	{ "QuadrupleSize",		"Quádruplo do tamanho"},

	{ "OpenFileTitle",		"Abrir Arquivo"},
	{ "OpenURLTitle",		"Abrir URL"},
	{ "URL:",			"URL:"},
	{ "Open",			"Abrir"},
	{ "Cancel",			"Cancelar"},
	{ "AboutTitle",			"Sobre o Java Media Player"},
	{ "About1",			"Para obter mais informações sobre o Java Media Framework"},
	{ "About2",			"usadas para criar esse aplicativo, consulte:"},
	{ "AboutURL",			"http://java.sun.com/products/java-media/jmf"},

	{ "VolumeControl",	        "Controle de Volume"},
	{ "Play",			"Reproduzir"},
	{ "Stop",			"Interromper"},
	{ "Rewind",			"Retroceder"},

	{ "Information",			"Informações"},

	{ "MediaPosition",		"Posição"},
	{ "SoundMute",	        	"Som/Sem Áudio"},
	{ "Pause",	        	"Pausar"},

	// These strings are used in error messages.
	{ "UnrecoverableError",		"Erro irreparável no player: "},
	{ "UnsupportedMedia1",		"Partes deste arquivo contêm tipos de mídia para os quais não há suporte."},
	{ "UnsupportedMedia2",		"No entanto, as outras partes podem ser executadas corretamente."},
	{ "Details",			"(Detalhes: "},
	{ "UnsupportedFormat",		" não há suporte para o formato)"},
	{ "AudioUnavailable1",	        "O dispositivo de áudio não está disponível no momento para este"},
	{ "AudioUnavailable2",	        "player. Certifique-se de que nenhum outro"},
	{ "AudioUnavailable3",	        "aplicativo esteja controlando o dispositivo de áudio."},
	{ "UnsupportedInvalid",		"não há suporte para o arquivo de mídia ou ele é inválido"},
	{ "CreateFailed",		"Não é possível criar o player para: "},
	{ "Reason"  ,			"Motivo: " },
	{ "JMFError",			"Erro JMF: "},
	{ "InvalidURL",			"URL inválido: "},
	{ "PlayerProblem",		"Problema no player"},
	{ "Close",			" Fechar "},

	// These Strings are used in the file/url dialog properties box.
	{ "General",            "Geral"},
	{ "MediaLocation",      "Local da Mídia: "},
	{ "ContentType",	"Tipo de Conteúdo: "},
	{ "UnknownMediaLocation","Local da Mídia Desconhecido"},
	{ "UnknownContentType", "Tipo de Conteúdo Desconhecido"},

	// These Strings are used in the time properties box.
	{ "Duration",            "Duração: "},
	{ "Position",           "Posição "},

	// These Strings are for the various media properties for audio and video.
	{ "Video",               "Vídeo"},
	{ "VideoEncoding",	"Codificação: "},
	{ "FrameRate",           "Taxa de Quadros: "},
	{ "Size",                "Tamanho: "},
	{ "Audio",               "Áudio"},
	{ "AudioEncoding",       "Codificação: "},
	{ "Rate",                "Taxa: "},
	{ "Quality",             "Qualidade: "},
	{ "BitRate",	         "Taxa de Bits: "},
	{ "FrameRate2",          "Taxa de Quadros: "},

	{ "JavaMediaFramework",     "Java Media Framework"},

	{ "CopyRight",
"Copyright 1996-2004 Sun Microsystems, Inc. Todos os direitos reservados. O uso está sujeito aos termos da licença. O software de terceiros, incluindo tecnologia de fonte, é protegido por leis de copyright e licenciado pelos fornecedores da Sun. Sun, Sun Microsystems, o logotipo da Sun e Java são marcas comerciais ou registradas da Sun Microsystems, Inc. nos Estados Unidos e em outros países. Aquisições federais: software comercial -- os usuários do Governo estão sujeitos aos termos e condições padrão da licença."},

    };
}
