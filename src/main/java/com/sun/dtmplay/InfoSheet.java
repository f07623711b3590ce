/*
 * Shows a non-modal Swing dialog about a media player: its location, content type, duration and
 * position, and, for each control the player exposes, the video format, audio format, bit rate or
 * frame rate. The constructor builds the whole layout once and shows it. Labels whose values
 * change during playback are kept in fields, and update() refreshes them from the player and from
 * the BitRateControl and FrameRateControl instances it remembered. The two vectors are filled in
 * step, so the label at index i belongs to the control at index i. Nothing here schedules
 * update(); the caller has to call it.
 */
package com.sun.dtmplay;

import com.sun.media.BasicPlayer;

import java.awt.BorderLayout;
import java.awt.Dimension;
import java.awt.FlowLayout;
import java.awt.GridLayout;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.WindowEvent;
import java.awt.event.WindowListener;
import java.util.Vector;

import javax.media.Control;
import javax.media.Duration;
import javax.media.Format;
import javax.media.MediaLocator;
import javax.media.Player;
import javax.media.Time;
import javax.media.control.BitRateControl;
import javax.media.control.FormatControl;
import javax.media.control.FrameRateControl;
import javax.media.format.AudioFormat;
import javax.media.format.VideoFormat;
import javax.media.protocol.ContentDescriptor;
import javax.swing.BoxLayout;
import javax.swing.JButton;
import javax.swing.JDialog;
import javax.swing.JFrame;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.SwingConstants;
import javax.swing.border.LineBorder;
import javax.swing.border.TitledBorder;
import javax.swing.plaf.metal.MetalLookAndFeel;

/**
 * Dialog that displays information about a Player.
 */

public class InfoSheet
    extends JDialog
    implements WindowListener {

    /**
     * This player is read during construction and again by every update method.
     */
    private Player player = null;    

    /**
     * Each BitRateControl that is found is appended here, and its label is appended to
     * vectorLabelBitRate at the same index; updateBitRate relies on that pairing.
     */
    private Vector vectorControlBitRate = new Vector(1);
    private Vector vectorLabelBitRate = new Vector(1);

    private JLabel
        labelDuration = null,
        labelPosition = null,
        labelBitRate = null,
        labelLocation = null,
        labelFrameRate = null,
        labelContentType = null,
        labelVEncoding = null,
        labelAEncoding = null,
        labelSize = null,
        labelRate = null,
        labelQuality = null;

    private JButton buttonClose; 
    /**
     * Each FrameRateControl that is found overwrites this field, so only the last one is
     * refreshed.
     */
    private FrameRateControl controlFrameRate = null;
    /**
     * This is set only when the player is a BasicPlayer.
     */
    BasicPlayer playerBasic;

    /**
     * The text shown on screen is looked up by passing these strings to MediaPlayer.localize.
     */
    private static final String
        LABEL_GENERAL = "General",
        LABEL_MEDIA_LOCATION = "MediaLocation",
        LABEL_CONTENT_TYPE = "ContentType",
        TEXT_UNKNOWN_MEDIA_LOCATION
        = "UnknownMediaLocation",
        TEXT_UNKNOWN_CONTENT_TYPE = "UnknownContentType",
        LABEL_DURATION = "Duration", LABEL_POSITION = "Position",
        LABEL_VIDEO = "Video", LABEL_VIDEO_ENCODING = "VideoEncoding",
        LABEL_FRAME_RATE = "FrameRate", LABEL_SIZE = "Size",
        LABEL_AUDIO = "Audio", LABEL_AUDIO_ENCODING = "AudioEncoding",
        LABEL_RATE = "Rate", LABEL_QUALITY = "Quality",
        LABEL_BIT_RATE = "BitRate", LABEL_FRAME_RATE2 = "FrameRate2";

    /**
     * Constructs a InfoSheet. The InfoSheet displays Player
     * information in a pop-up information sheet.
     */
    InfoSheet(JFrame parent, Player player) {
        // The dialog is non-modal, so the parent window stays usable while the sheet is open.
        super(parent, "Information Dialog", false /* non-modal */);
        this.player = player;
        try {
            // A failure while building the sheet is printed and rethrown, so the caller keeps no
            // half-built sheet.
            initialise();
        } catch (Exception e) {
	    e.printStackTrace();
	    throw new RuntimeException(e);
        }
    }

    private void initialise() throws Exception {
        // The properties go in the centre and the close button in the south. pack sizes the dialog
        // to its content before it is shown, so the constructor returns with the sheet already
        // visible.
        getContentPane().setLayout(new BorderLayout(2, 2));
        JPanel panelProps = createProperties();
        getContentPane().add(panelProps, BorderLayout.CENTER);
        JPanel panelButtons = createPanelButtons();
        getContentPane().add(panelButtons, BorderLayout.SOUTH);
        pack();
        setVisible(true);
    }

    private JPanel createProperties() throws Exception {
        JPanel pGen, pVideo, pAudio;
        String media = null;
        String ctype = null;
        JPanel panelProperties = new JPanel();
        panelProperties.setLayout(new BoxLayout(panelProperties, BoxLayout.Y_AXIS));
        // Each grid has two columns and no fixed row count, so every label/value pair added in
        // order fills the next row.
        pGen =
            new JPanel(new GridLayout(0, 2, 12, 0));
        pVideo =
            new JPanel(new GridLayout(0, 2, 12, 0));
        pAudio = 
            new JPanel(new GridLayout(0, 2, 12, 0));

        // Location and content type come only from a BasicPlayer; for any other player both fall
        // back to the localized unknown texts.
        if (player != null) {
            if (player instanceof BasicPlayer) {
                this.playerBasic = (BasicPlayer) player;
                MediaLocator ml = playerBasic.getMediaLocator();
                if (ml != null) {
                    media = ml.toString();
                }
                ctype = playerBasic.getContentType();
                if (ctype != null) {
                    // The raw type string is passed through ContentDescriptor, so the label shows
                    // that class's toString form.
                    ctype = (new ContentDescriptor(ctype)).toString();
                }
            }
        }

        pGen.setBorder(new TitledBorder(new LineBorder(
            MetalLookAndFeel.getControlShadow()),
            MediaPlayer.localize(LABEL_GENERAL)));

        pGen.add(new JLabel(MediaPlayer.localize(LABEL_MEDIA_LOCATION)));
        if (media != null) {
            // Only the last 30 characters are kept; a 42-character locator is shown as "..." plus
            // its final 30 characters, 33 in all.
            if (media.length() > 30) {
                media = "..." + media.substring(media.length() - 30,
                    media.length());
            }
            labelLocation = new JLabel(media, SwingConstants.LEFT);
        } else {
            labelLocation = new JLabel(
                MediaPlayer.localize(TEXT_UNKNOWN_MEDIA_LOCATION),
                SwingConstants.LEFT);
        }

        pGen.add(labelLocation);

        pGen.add(new JLabel(MediaPlayer.localize(LABEL_CONTENT_TYPE)));

        if (ctype != null) {
            labelContentType = new JLabel(ctype, SwingConstants.LEFT);
        } else {
            labelContentType = new JLabel(
                MediaPlayer.localize(TEXT_UNKNOWN_CONTENT_TYPE),
                SwingConstants.LEFT);
        }
        pGen.add(labelContentType);

        pGen.add(new JLabel(MediaPlayer.localize(LABEL_DURATION),
            SwingConstants.LEFT));
        // The duration and position labels start empty; updateDuration and updateMediaTime fill
        // them in.
        labelDuration = new JLabel();
        pGen.add(labelDuration);
        pGen.add(new JLabel(MediaPlayer.localize(LABEL_POSITION),
            SwingConstants.LEFT));
        labelPosition = new JLabel();
        pGen.add(labelPosition);

        // Each control is sorted by type. A FormatControl adds video or audio rows, while
        // BitRateControl and FrameRateControl add rows to the general panel. Null entries are
        // skipped.
        Control controls[] = player.getControls();
        for (int i = 0; i < controls.length; i++) {
            if (controls[i] == null) continue;

            if (controls[i] instanceof FormatControl) {
                Format f = ((FormatControl)controls[i]).getFormat();

                if (f instanceof VideoFormat) {
                    // The video panel gets its titled border only when a video format is found;
                    // otherwise it is added empty and untitled.
                    pVideo.setBorder(new TitledBorder(
                        new LineBorder(MetalLookAndFeel.getControlShadow()),
                            MediaPlayer.localize(LABEL_VIDEO)));
                    VideoFormat fv = (VideoFormat) f;

                    pVideo.add(new JLabel(MediaPlayer.localize(
                        LABEL_VIDEO_ENCODING), SwingConstants.LEFT));
                    labelVEncoding = new JLabel(fv.getEncoding());
                    pVideo.add(labelVEncoding);

                    Dimension vSize = fv.getSize();
                    String strSize;
                    if (vSize == null) {
                        strSize = "-x-";
                    } else {
                        // This gives, for example, "320X240"; a format with no size shows "-x-".
                        strSize = vSize.width + "X" + vSize.height;
                    }

                    pVideo.add(new JLabel(MediaPlayer.localize(LABEL_SIZE),
                        SwingConstants.LEFT));
                    labelSize = new JLabel(strSize);
                    pVideo.add(labelSize);
                }

                if (f instanceof AudioFormat) {
                    AudioFormat fa = (AudioFormat) f;
                    pAudio.setBorder(
			new TitledBorder(
                            new LineBorder(MetalLookAndFeel.getControlShadow()),
                            MediaPlayer.localize(LABEL_AUDIO)));
                    pAudio.add(new JLabel(MediaPlayer.localize(
                        LABEL_AUDIO_ENCODING), SwingConstants.LEFT));
                    labelAEncoding = new JLabel(fa.getEncoding());
                    pAudio.add(labelAEncoding);

                    double sampleRate = fa.getSampleRate();
                    String strRate =
                        new StringBuffer().append(sampleRate).append("Hz").toString();

                    pAudio.add(new JLabel(MediaPlayer.localize(LABEL_RATE),
                        SwingConstants.LEFT));
                    labelRate = new JLabel(strRate);
                    pAudio.add(labelRate);

                    int depth = fa.getSampleSizeInBits();
                    int channels = fa.getChannels();

                    // Quality starts as the rate text and is replaced once the channel count is
                    // known. For example, 16 bits with 2 channels gives "16 Stereo", while a
                    // channel count of zero or below keeps text such as "44100.0Hz".
                    String strQuality = strRate;

                    if (channels == 1) {
                        strQuality =
                            new StringBuffer(String.valueOf(depth)).append(
			       " Mono").toString();
                    } else if  (channels > 1) {
                        strQuality =
                            new StringBuffer(String.valueOf(depth)).append(
			       " Stereo").toString();
                    }
                    pAudio.add(new JLabel(MediaPlayer.localize(LABEL_QUALITY),
                        SwingConstants.LEFT));
                    labelQuality = new JLabel(strQuality);
                    pAudio.add(labelQuality);

                }
            } else if (controls[i] instanceof BitRateControl) {
                BitRateControl bc = (BitRateControl) controls[i];
                vectorControlBitRate.addElement(bc);
                int bitRate = bc.getBitRate();
                // The bit rate, in bits per second, is shown in kbps: 128000 becomes "128.0 kbps".
                String strRate = new StringBuffer().append((float)bitRate / 1000.0f).append(
				" kbps").toString();
                pGen.add(new JLabel(MediaPlayer.localize(LABEL_BIT_RATE),
                    SwingConstants.LEFT));
                labelBitRate = new JLabel(strRate);
                vectorLabelBitRate.addElement(labelBitRate);
                pGen.add(labelBitRate);
            } else if (controls[i] instanceof FrameRateControl) {
                this.controlFrameRate = (FrameRateControl) controls[i];
                pGen.add(new JLabel(MediaPlayer.localize(LABEL_FRAME_RATE2),
                    SwingConstants.LEFT));
                // The frame-rate value stays blank until updateFrameRate sets it.
                labelFrameRate = new JLabel();
                pGen.add(labelFrameRate);
            }
        }

        // The panels are stacked top to bottom: general, then video, then audio.
        panelProperties.add(pGen);
        panelProperties.add(pVideo);
        panelProperties.add(pAudio);

        return panelProperties;
    }

    private JPanel createPanelButtons() throws Exception {
        JPanel pPanel = new JPanel(new FlowLayout(FlowLayout.RIGHT));
        JPanel pButtons = new JPanel(new GridLayout(1, 0, 6, 6));
        pPanel.add(pButtons);
        buttonClose =
            new JButton(MediaPlayer.localize("Close"));
        buttonClose.addActionListener(new ActionListener() {
            public void actionPerformed(ActionEvent e) {
                buttonClose_actionPerformed(e);
            }
        });
        pButtons.add(buttonClose);
        return pPanel;
    }

    public void buttonClose_actionPerformed(ActionEvent e) {
        // The dialog hides only when the event's command matches the button's text, which is the
        // default command for a JButton.
        if (e.getActionCommand().equals(buttonClose.getText())) {
            setVisible(false);
        }
    }

    void update() {
        // This refreshes every value that can change during playback; it is meant to be called
        // repeatedly while the sheet is open.
        updateBitRate();
        updateFrameRate();
        updateMediaTime();
        updateDuration();
    }

    void updateDuration() {
        //update Duration
        if (labelDuration != null) {
            Time td = player.getDuration();
            labelDuration.setText(formatTime(td));
        }
    }

    void updateBitRate() {
        // update Bit Rate
        if (vectorLabelBitRate.size() > 0) {
            JLabel label;
            // Both vectors grow together in createProperties, so index i is valid in each.
            for (int i = 0; i < vectorLabelBitRate.size(); i++) {
                label = (JLabel) vectorLabelBitRate.elementAt(i);

                int bitRate = ((BitRateControl)
                    vectorControlBitRate.elementAt(i)).getBitRate();
                label.setText(
                    Float.toString((float)bitRate / 1000.0f) + " " + "kbps");
            }
        }
    }

    void updateFrameRate() {
        // Both fields stay null when the player has no FrameRateControl, and then nothing is
        // updated.
        if (labelFrameRate != null && controlFrameRate != null) {
            float frameRate = controlFrameRate.getFrameRate();
            labelFrameRate.setText(
                Float.toString(frameRate) + " " + "fps");
        }
    }

    void updateMediaTime() {
        //update Media Time
        if (labelPosition != null) {
            Time tp = player.getMediaTime();
            labelPosition.setText(formatTime(tp));
        }
    }

    /**
     * Formats a time as hh:mm:ss.ff, or "Unknown" / "Unbounded".
     */
    private String formatTime(Time t) {
        String strTime = null;
        String str = "Unknown";
        if (t == null) {
            return str;
        }
        // These are identity checks against the library's shared sentinel constants, not value
        // comparisons.
        if (t == Time.TIME_UNKNOWN || t == Duration.DURATION_UNKNOWN) {
            return str;
        }
        if (t == Duration.DURATION_UNBOUNDED) {
            return "Unbounded";
        }

        long nanos = t.getNanoseconds();

        // Worked example: 3723450000000 ns gives sec 3723, then hr 1, min 2, sec 3 and fract 45,
        // which prints as "01:02:03.45".
        int sec = (int) (nanos / 1000000000L);
        int min, hr;

        hr = sec / 3600;
        min = (sec - (hr * 3600)) / 60;
        sec = sec - (hr * 3600) - (min * 60);
        // fract holds hundredths of a second, truncated rather than rounded.
        long fract = (nanos % 1000000000L) / 10000000L;

        // Each field is printed as tens then units; at 123 hours, hrTens is 12, so the hours part
        // prints as "123".
        int hrTens = hr / 10;
        int hrUnits = hr % 10;
        int minTens = min / 10;
        int minUnits = min % 10;
        int secTens = sec / 10;
        int secUnits = sec % 10;
        long fracTens = fract / 10L;
        long fracUnits = fract % 10L;

        strTime = new StringBuffer().append(hrTens).append(hrUnits).
				append(":").append(minTens).append(minUnits).
				append(":").append(secTens).append(secUnits).
				append(".").append(fracTens).append(fracUnits).toString();

        return strTime;
    }

    public void windowOpened(WindowEvent we) {}
    /**
     * Closing the window only hides the dialog, the same as the Close button.
     */
    public void windowClosing(WindowEvent we) { setVisible(false); }
    public void windowClosed(WindowEvent we) {}
    public void windowIconified(WindowEvent we) {}
    public void windowDeiconified(WindowEvent we) {}
    public void windowActivated(WindowEvent we) {}
    public void windowDeactivated(WindowEvent we) {}
}
