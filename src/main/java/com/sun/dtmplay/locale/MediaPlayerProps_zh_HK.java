/*
 * Supplies the Hong Kong Chinese strings, fonts and help-set path for the media player as a
 * key-to-value table. ResourceBundle.getBundle selects this class for that locale by its _zh_HK
 * name suffix and calls getContents once to fill its lookup. The application then fetches each
 * value by key; a key missing here is searched for along the parent chain, and
 * MissingResourceException is thrown if no bundle has it. Most values are Strings, but three are
 * Font objects, so those must be read with getObject and cast, since getString on them throws
 * ClassCastException.
 */
package com.sun.dtmplay.locale;

import java.awt.Font;
import java.util.ListResourceBundle;

/**
 * Localisable resources for the MediaPlayer application.
 */
public class MediaPlayerProps_zh_HK extends ListResourceBundle {

    /**
     * Called by ListResourceBundle, not by application code, when the bundle is first searched; it
     * hands over the shared static table itself rather than building a new array on each call.
     */
    public Object[][] getContents() {
        return contents;
    }

    /**
     * Each row is {String key, value}, and neither may be null. Values ending in "： " leave room
     * for a runtime value to be appended, so appending 99999 to "IllegalPort" gives "非法連接埠編號：
     * 99999". "Details", then a format name X, then "UnsupportedFormat" together make one
     * parenthesised phrase: "(詳細資訊： X 為不支援的格式)".
     */
    static final Object[][] contents = {
	{ "Usage", "使用：dtmplay [-port <連接埠>] [ <URL> | <檔案> | <MRL> ] ..." },
        { "IllegalPort", "非法連接埠編號： " },
	{ "MediaPlayer",   "媒體播放機" },
	{ "DefaultFont",   new	Font("SanSerif", Font.PLAIN, 12) },
	{ "BoldFont",      new Font("SanSerif", Font.BOLD,  12) },
	{ "FixedFont",     new Font("Monospaced", Font.PLAIN,  12) },
	{ "File",          "檔案" },
	{ "NewPlayer",     "新播放機" },
	{ "OpenFile",      "開啟檔案..." },
	{ "OpenURL",       "開啟 URL..." },
	{ "RecentURLs",    "最近 URL" },
	{ "ClosePlayer",   "關閉播放機" },
	{ "Exit",          "Exit" },
	{ "Player",        "播放機" },
	{ "AutoPlay",      "自動播放" },
	{ "AutoRewind",    "自動倒退" },
	{ "Loop",          "循環播放" },
	{ "Help",          "輔助說明" },
	{ "Contents",      "目錄" },
	{ "About",         "關於..." },
	{ "JMFHelpSet",    "help/JMF_zh_TW.hs" },
	{ "Zoom",          "縮放" },
	{ "HalfSize",      "一半大小" },
	{ "NormalSize",    "一般" },
	{ "DoubleSize",    "雙倍大小" },
	{ "QuadrupleSize", "四倍大小" },
	{ "OpenFileTitle", "開啟檔案" },
	{ "OpenURLTitle",  "開啟 URL" },
	{ "URL:",          "URL：" },
	{ "Open",          "開啟" },
	{ "Cancel",        "取消" },
	{ "AboutTitle",    "關於 Java Media Player" },
	{ "About1",        "本應用程式是使用 Java Media Framework所建立，" },
	{ "About2",        "如需進一步的資訊，請參閱：" },
	{ "AboutURL",      "http://java.sun.com/products/java-media/jmf" },
	{ "VolumeControl", "音量控制" },
	{ "Play",          "播放" },
	{ "Stop",          "停止" },
	{ "Rewind",        "倒帶" },
	{ "Information",   "資訊" },
	{ "MediaPosition", "位置" },
	{ "SoundMute",     "聲音/靜音" },
	{ "Pause",         "暫停" },
	{ "UnrecoverableError", "不可恢復的播放機錯誤： " },
	{ "UnsupportedMedia1", "這個檔案的某些部份，含有播放機不支援的媒體類型，" },
	{ "UnsupportedMedia2", "然而，其餘的部份還是可以正確地播放。" },
	{ "Details",       "(詳細資訊： " },
	{ "UnsupportedFormat", " 為不支援的格式)" },
	{ "AudioUnavailable1", "聲訊裝置目前無法為此播放機" },
	{ "AudioUnavailable2", "所使用。請檢查並確定沒有其他的" },
	{ "AudioUnavailable3", "應用程式正在控制聲訊裝置。" },
	{ "UnsupportedInvalid", "不支援或無效的媒體檔案" },
	{ "CreateFailed", "無法建立播放機用於： " },
	{ "Reason", "原因： " },
	{ "JMFError", "JMF 錯誤： " },
	{ "InvalidURL", "無效的 URL： " },
	{ "PlayerProblem", "播放機問題" },
	{ "Close", " 關閉 " },
	{ "General", "一般" },
	{ "MediaLocation", "媒體位置： " },
	{ "ContentType", "內容類型： " },
	{ "UnknownMediaLocation", "未知的媒體位置" },
	{ "UnknownContentType", "未知的內容類型" },
	{ "Duration", "持續時間： " },
	{ "Position", "位置： " },
	{ "Video", "視訊" },
	{ "VideoEncoding", "編碼： " },
	{ "FrameRate", "影格速率： " },
	{ "Size", "大小： " },
	{ "Audio", "聲訊" },
	{ "AudioEncoding", "編碼： " },
	{ "Rate", "速率： " },
	{ "Quality", "品質： " },
	{ "BitRate", "位元速率： " },
	{ "FrameRate2", "影格速率： " },
	{ "JavaMediaFramework",		"Java 媒體框架" },
	{ "CopyRight",
	  "Copyright 1996-2004 Sun Microsystems, Inc. All rights reserved."
	  + " Use is subject to license terms."
	  + " Third-party software, including font technology, is copyrighted and licensed from Sun suppliers."
	  + " Sun, Sun Microsystems, the Sun Logo, and Java are trademarks or registered trademarks"
	  + " of Sun Microsystems, Inc. in the U.S. and other countries. Federal Acquisitions: Commercial"
	  + " Software -- Government users subject to standard license terms and conditions."
	}
    };
}
