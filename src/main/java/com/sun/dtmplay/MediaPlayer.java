/*
 * Plays one media stream per window through JMF. A typed URL, a chosen file or a recent entry is
 * handed to a LoadThread, whose openMedia resolves it, creates a Player, swaps out any earlier one
 * under playerLock and prefetches it. controllerUpdate then drives the window from the player's
 * events: realize adds the video and control panels, prefetch completion may start playback, end
 * of media loops or rewinds, and close tears the player down. positionVideo, getPreferredSize and
 * windowResized size the frame around the menu bar, controls and video panel. Auto play, loop,
 * volume and recent URLs live in a static config shared by every window, and the JVM exits when
 * the window count reaches zero.
 */
package com.sun.dtmplay;

import com.sun.dtmplay.locale.MediaPlayerProps;

import java.awt.BorderLayout;
import java.awt.Color;
import java.awt.Component;
import java.awt.Container;
import java.awt.Dimension;
import java.awt.FlowLayout;
import java.awt.Insets;
import java.awt.Panel;
import java.awt.Point;
import java.awt.Toolkit;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.ComponentAdapter;
import java.awt.event.ComponentEvent;
import java.awt.event.KeyEvent;
import java.awt.event.WindowAdapter;
import java.awt.event.WindowEvent;
import java.io.File;
import java.util.Enumeration;
import java.util.Locale;
import java.util.MissingResourceException;
import java.util.ResourceBundle;
import java.util.Vector;

import javax.media.CachingControl;
import javax.media.CachingControlEvent;
import javax.media.Controller;
import javax.media.ControllerClosedEvent;
import javax.media.ControllerErrorEvent;
import javax.media.ControllerEvent;
import javax.media.ControllerListener;
import javax.media.DurationUpdateEvent;
import javax.media.EndOfMediaEvent;
import javax.media.Manager;
import javax.media.MediaLocator;
import javax.media.Player;
import javax.media.PrefetchCompleteEvent;
import javax.media.RealizeCompleteEvent;
import javax.media.ResourceUnavailableEvent;
import javax.media.StartEvent;
import javax.media.StopEvent;
import javax.media.Time;
import javax.swing.Box;
import javax.swing.ButtonGroup;
import javax.swing.JButton;
import javax.swing.JCheckBoxMenuItem;
import javax.swing.JDialog;
import javax.swing.JFileChooser;
import javax.swing.JFrame;
import javax.swing.JLabel;
import javax.swing.JMenu;
import javax.swing.JMenuBar;
import javax.swing.JMenuItem;
import javax.swing.JPanel;
import javax.swing.JRadioButtonMenuItem;
import javax.swing.JTextField;
import javax.swing.KeyStroke;
import javax.swing.SwingConstants;

/**
 * Each window owns at most one Player; the frame listens both to its own menu items and to that
 * player's events.
 */
public class MediaPlayer extends JFrame implements ActionListener, ControllerListener {
    /**
     * A bundle key, not display text: every use passes it through localize.
     */
    static String DefaultTitle = "MediaPlayer";
    /**
     * Shared by all windows: each constructor adds one and shutDown removes one, calling
     * System.exit once the count is zero or below.
     */
    static int PlayerCount = 0;

    /**
     * Built by the first window's constructor and shared after that; if building it throws, it
     * stays null, and every use checks for null first.
     */
    private static JMAppsCfg cfgJMApps = null;

    /**
     * Loaded lazily by getLocaleBundle on the first localize call.
     */
    private static ResourceBundle bundle = null;

    /**
     * Assigned and cleared only while holding playerLock; controllerUpdate ignores events whose
     * source is not this exact player.
     */
    Player player = null;
    /**
     * The frame size this code last requested itself; windowResized returns early when the new
     * size equals it, so resizes caused by pack or setSize are not taken as user drags.
     */
    Dimension wantedSize = null;
    Container contentPane = null;
    /**
     * The caching progress component that sits in the centre of the frame until the player is
     * realized.
     */
    Component visualComponent = null, download = null;
    /**
     * Created in jbInit; the null checks in controllerUpdate cover the case where jbInit stops
     * before reaching that point.
     */
    ControlPanel controls = null;
    /**
     * Used by urlName to resolve relative names and by openFile as the chooser's start folder; the
     * constructor always overwrites this initial value.
     */
    String currentFileDirectory = "/";

    /**
     * Created on the first realize that has a visual component, and discarded when the player is
     * closed or replaced.
     */
    PrefPanel videoPane;

    // lock guarding player setup and teardown
    Integer playerLock = new Integer(0);
    /**
     * The resolved URL of the current player, shown in the title and added to the recent list.
     */
    String currentURL;
    /**
     * Set at end of media when looping is on, so the next PrefetchCompleteEvent restarts playback
     * even with auto play off; cleared as soon as it has been used.
     */
    boolean loopingStart = false; // special case for looping
    /**
     * Makes the frame resize and the play-button reset happen once per newly loaded player, not on
     * every re-prefetch while looping.
     */
    boolean firstPrefetch = true; // special case for a new player
    /**
     * Read by updateVideoControls; it turns true only after a realize that produced a visual
     * component.
     */
    boolean videoEnabled = false; // not enabled until realized

    public MediaPlayer() {
        this(null, null);
    }

    public MediaPlayer(String url) {
        this(url, null);
    }

    /**
     * Builds the menus, starts loading url in the background if one is given, then cascades and
     * shows the frame; a null directory means the JVM's working directory.
     */
    public MediaPlayer(String url, String directory) {
        super("MediaPlayer");
        // catch event e.g. kill the window
        addWindowListener(new WindowAdapter() {
            // Saves the config here, then runs exit on a separate thread, so closing the player
            // and disposing the frame happen off the event thread.
            public void windowClosing(WindowEvent e) {
                cleanUp();
                Thread t = new Thread() {
                    public void run() {
                        exit();
                    }
                };
                t.start();
            }
        });

        setTitle(localize(DefaultTitle));
	currentFileDirectory = directory;
	if (currentFileDirectory == null)
	    currentFileDirectory = System.getProperty("user.dir");
	try {
	    // Only the first window reads the saved settings; later windows share the same config and
	    // keep the volume it already set.
	    if (cfgJMApps == null) {
		cfgJMApps = new JMAppsCfg();
		// the saved volume, read once like the rest of the settings
		ControlPanel.lastVolume = cfgJMApps.getVolume();
	    }
	    // An exception from jbInit is swallowed, and the frame is still sized and shown with
	    // whatever parts were built.
	    jbInit();
	} catch(Exception exc) {
	}
	// videoEnabled is still false here, so the size items start out disabled.
	updateVideoControls();

	// Loading starts before the frame is shown; openMedia's boolean result is not used on this
	// path.
	if (url != null) {
	    LoadThread lt = new LoadThread(this, url);
	    lt.start();
	}
	// Counted here so that shutDown can tell when the last window is gone.
	PlayerCount++;
	setSize(getPreferredSize());

	// cascade each new player below the previous one, kept on screen
	Dimension mySize = getSize();
	Dimension screenSize = Toolkit.getDefaultToolkit().getScreenSize();
	// The static lastLocation moves right by half the frame height and down by a full frame height
	// for each new window. For example, from (0,0) with a 300x200 frame it becomes (100,200), then
	// (200,400). Each coordinate is then pulled back so the frame's far edge stays inside the
	// screen.
	lastLocation.x = lastLocation.x + mySize.height/2;
	lastLocation.y = lastLocation.y + mySize.height;
	if ((lastLocation.x + mySize.width) > screenSize.width)
	    lastLocation.x = screenSize.width - mySize.width;
	if ((lastLocation.y + mySize.height) > screenSize.height)
	    lastLocation.y = screenSize.height - mySize.height;

	setLocation(lastLocation);

	setVisible(true);
	wmCommand(this, "/usr/bin/dtmplay");
    }

    // intentionally does nothing
    public void wmCommand(JFrame jf, String s) {
    }

    /**
     * Returns true only when a Player was created. If createPlayer throws, an error dialog is
     * shown and false is returned; if it returns null, false is returned with no dialog.
     */
    public boolean openMedia(String location) {
	Player newPlayer = null;
	String status = localize("UnsupportedInvalid");
	// For example, "clip.mpg" with current directory "/media" becomes "file:/media/clip.mpg"; see
	// urlName.
	String realURL = urlName(location);
	MediaLocator ml = null;

	// Create a MediaLocator to "locate" the media.
	if ((ml = new MediaLocator(realURL)) == null) {
        String[] errMsg = new String[3];
        errMsg[0] = localize("InvalidURL");
        errMsg[1] = realURL;
        errMsg[2] = localize("Reason") + status + ".";
        new ErrorDialog(this, errMsg);
        setTitle(localize(DefaultTitle));
	}

	// Create a player for this media.
	try {
	    // Any exception from createPlayer leaves newPlayer null, which leads to the CreateFailed
	    // dialog below.
	    newPlayer = Manager.createPlayer(ml);
        if (newPlayer == null)
            return false;
	}
	catch (Exception e) {
	    status = localize("UnsupportedInvalid");
	}

	if (newPlayer != null) {
	    // Two loads at once replace the player in turn, so neither new player is left open.
	    synchronized (playerLock) {
		if (player != null)
		    closeOldPlayer();
		player = newPlayer;
		currentURL = realURL;
		// The listener is registered before prefetch() so the realize and prefetch events it
		// triggers reach controllerUpdate.
		player.addControllerListener(this);
		// Reset this.
		firstPrefetch = true; // prefetch has not been processed yet
		player.prefetch();
		setTitle(currentURL + " - " + localize(DefaultTitle));
	    }
	} else {
        String[] errMsg = new String[3];
        errMsg[0] = localize("CreateFailed");
        errMsg[1] = realURL;
        errMsg[2] = localize("Reason") + status;
        new ErrorDialog(this, errMsg);
        setTitle(localize(DefaultTitle));
    }  
	return (newPlayer != null);      
    }   

    /**
     * Hides and drops the info sheet, removes the video panel from the frame and closes the
     * player. Unlike closePlayer, it leaves the listener attached and does not reset the control
     * panel; openMedia installs the new player right afterwards.
     */
    private void closeOldPlayer() {
	// sync close with cleanup
	synchronized (playerLock) {
	    if (player != null) {
            if(controls.infoSheet != null){
                controls.infoSheet.setVisible(false);
                this.remove(controls.infoSheet);
                controls.infoSheet = null;
            }
            // An audio-only player has no visual component, so there is nothing to remove in that
            // case; with video, the whole panel is discarded, and the next realize builds a new
            // one.
            if (visualComponent != null) {
                videoPane.remove(visualComponent);
                visualComponent = null;
                remove(videoPane);
                videoPane = null;
            }
            player.close();
            playerClose.setEnabled(false);
            setTitle(localize(DefaultTitle));
            player = null;
        }
	}
	// The size items stay disabled until a later realize produces video again.
	videoEnabled = false; // the video is not enabled until realized
	updateVideoControls();
    }

    // Positions the AWT Component returned by the Player
    private void positionVideo(Component vc) {
        Dimension size;
        Dimension cSize;
        float scale = 1;

        if (vc == null) {
          pack();
          return;
        }
        
    // Compute the new video size
        cSize = vc.getPreferredSize();
      // Custom size keeps whatever size the panel has after the user's drag; the other items scale
      // the component's preferred size.
      if (jrbSizeCustom.isSelected()) {
            size = videoPane.getSize();
        } else {
      if (jrbSizeDefault.isSelected())
        scale = (float)1.0;
      else if (jrbSizeHalf.isSelected())
        scale = (float)0.5;
      else if (jrbSizeDouble.isSelected())
        scale = (float)2.0;
      // For example, a 320x240 video at half size gives 160x120, and at double size 640x480.
      size = new Dimension((int)(cSize.width * scale), (int)(cSize.height * scale));
      }

    // Set the new AWT Component size
        vc.setSize(size);
        cSize = size;
        size = new Dimension(cSize);

        // For example, a 160-wide video with a 300-wide control minimum gives a 300-wide panel. In
        // custom mode the component is stretched to match; otherwise it keeps 160 and is centred
        // below.
        if (cSize.width < controls.getMinimumSize().width) {
          size.width = controls.getMinimumSize().width;
          if (jrbSizeCustom.isSelected()) {
            vc.setSize(size);
            cSize = size;
        }
      }
      videoPane.setPreferredSize(size);

      // The side with the smaller scale limits the fit. For example, a 300x120 panel and a 320x240
      // preferred size give 300/320 = 0.94 against 120/240 = 0.5, so the height limits it and the
      // video becomes 160x120.
      if (cbAspectLock.isSelected()) {
        Dimension tSize = vc.getPreferredSize();
        if ((float)size.width/tSize.width > 
              (float)size.height/tSize.height) {
          cSize = new Dimension(tSize.width * size.height / tSize.height, size.height);
        } else {
          cSize = new Dimension(size.width, tSize.height * size.width / tSize.width);
      }
        vc.setSize(cSize);
      }
      
        // Center the video in videoPanel
        vc.setLocation((size.width - cSize.width)/2, (size.height - cSize.height)/2);

        // wantedSize is set before pack, so the resize event pack triggers matches it and
        // windowResized does not switch to custom size.
        if (!jrbSizeCustom.isSelected()) {
          wantedSize = getPreferredSize();
          pack();
        }
  }

    /**
     * Opens one window per argument, each loading its own location; with no arguments, one empty
     * window.
     */
    public static void main(String[] args) {
        if (args != null && args.length > 0) {
            for (int i = 0; i < args.length; i++) {
                new MediaPlayer(args[i]); // create player and start it normally
            }

        } else {
            new MediaPlayer(); // create player
        }
    }

    /**
     * Returns null for a missing key; callers pass that straight to setText or to equals, where it
     * matches nothing.
     */
    public static String localize(String s) {
        getLocaleBundle();
        String str = null;
        try {
            str = (String) bundle.getObject(s);
        }
        catch (MissingResourceException e) {
            str = null;
        }
        return str;            
    }

    /**
     * Same as localize, but returns the bundle entry without casting it to String.
     */
    public static Object localizeObject(String s) {
        getLocaleBundle();
        Object str = null;
        try {
            str = bundle.getObject(s);
        }
        catch (MissingResourceException e) {
            str = null;
        }
        return str;            
    }

    /**
     * Synchronized, so concurrent first calls from loader threads and the event thread load the
     * bundle only once. If the lookup by name fails, it falls back to a directly created
     * MediaPlayerProps.
     */
    private static synchronized void getLocaleBundle() {
        if (bundle == null) {
            Locale lcl = Locale.getDefault();
            try {
                bundle = ResourceBundle.getBundle("com.sun.dtmplay.locale.MediaPlayerProps",
                                            lcl);
            } catch (MissingResourceException e) {
                bundle = new MediaPlayerProps();
            }
        }                        
    }   

// Enable the size menu items only once the movie has a visual component.
  
    void updateVideoControls() {
	jrbSizeDefault.setEnabled(videoEnabled);
	jrbSizeCustom.setEnabled (videoEnabled);
	jrbSizeHalf.setEnabled   (videoEnabled);
	jrbSizeDouble.setEnabled(videoEnabled); 
    }

  /**
   * Runs on whatever thread the player posts events from, and holds playerLock for the whole
   * dispatch so it cannot interleave with opening or closing a player. Events left over from a
   * replaced player are dropped by the source check.
   */
  public void controllerUpdate(ControllerEvent evt) {

	// sync close with cleanup
	synchronized (playerLock) {
        // selfish event
        if (evt.getSourceController() != player)
	    return;

	    if (evt instanceof StartEvent) {

		// Make sure the stop button is made sensitive
		if (controls != null)
		    controls.setStopButtonEnabled(true);

		if (controls != null)
		    controls.changeToPause();    
		
            // got prefetch only after restart after a new load
	    } else if (evt instanceof PrefetchCompleteEvent) {

		// Only the first prefetch after a load resizes the frame; with auto play off, the control
		// panel is switched to show Play.
		if (firstPrefetch) {
		    setSize(getPreferredSize());
		    firstPrefetch = false;
		    if (! cbAutoPlay.getState())
			controls.changeToPlay();
		}

		// Make sure the stop button is made insensitive
		controls.setStopButtonEnabled(false);

		// Unless looping at the start point the playback will start back up here.
		if (player.getTargetState() != Controller.Started &&
		    (cbAutoPlay.getState() || loopingStart)) {
		    // The target-state test keeps start() from being called again when the player is
		    // already heading to Started. loopingStart is consumed here, so playback without auto
		    // play restarts only on the prefetch that follows a loop.
		    loopingStart = false;
		    player.start();
		    validate(); // redraw
		}

            // let's make sure auto replay works for audio
	    } else if (evt instanceof EndOfMediaEvent) {

		// Looping takes priority over auto rewind. Looping seeks to zero and re-prefetches, and
		// the resulting PrefetchCompleteEvent restarts playback through loopingStart. Rewind only
		// repositions the player and leaves it stopped.
		controls.changeToPlay();
		// Start over if looping is on.
		if (cbAutoLoop.getState()) {
		    loopingStart = true; // set the flag
		    player.setMediaTime(new Time(0)); // loop back to start
		    player.prefetch(); // re-prefetch for really fast looping
		} else if (cbAutoRewind.getState()) {
		    player.setMediaTime(new Time(0)); // loop back to start
		}

            // ready to start player
	    } else if (evt instanceof RealizeCompleteEvent) {

		// Get rid of the "Buffering" component if there is one.
		if (download != null) {
		    // Once the player is realized, the buffering feedback is no longer needed in the
		    // centre area.
		    this.remove(download);
		    download = null;
		}

		// Get this when the internal media player is realized.
		Component vc = player.getVisualComponent();

		// If there's a new visual component, remove the old one first.
		if (vc != null) {
		    if (vc != visualComponent && visualComponent != null)
			this.remove(visualComponent);
		}
		visualComponent = vc;

		// Add the control panel if not added
		if (controls == null) {
		    // Normally already created by jbInit; this only runs when jbInit stopped before
		    // creating the control panel.
		    contentPane.add(controls = new ControlPanel(), BorderLayout.SOUTH);
		}

		// Add the video panel (if a visual component exists)
		if (visualComponent != null) {
		    // The panel is created once per player; its black background shows around a
		    // letterboxed or centred video.
		    if (videoPane == null) {
			videoPane = new PrefPanel(this);
			contentPane.add(videoPane, BorderLayout.CENTER);
			videoPane.setBackground(Color.black);
		    }
		    videoPane.add(visualComponent);
		    // Every newly realized video starts at normal size, so positionVideo uses scale 1 and
		    // packs the frame.
		    jrbSizeDefault.setSelected(true); // select normal size
		    positionVideo(visualComponent);  // reposition
		    videoEnabled = true; // the video is enabled
		}

		updateVideoControls();
		// Gives the control panel the realized player; removePlayer later passes null to detach
		// it.
		controls.initialize(player);
		setTitle(localize(DefaultTitle) + " - " + currentURL);
		pack();
		// A URL is recorded only after its player realizes, so locations that fail to load never
		// enter the recent list.
		addToRecentUrlList(currentURL);
		// Applies the preferred size again after pack, since getPreferredSize is overridden to sum
		// the panels directly.
		this.setSize(this.getPreferredSize());
        playerClose.setEnabled(true);

	    } else if (evt instanceof StopEvent) {

		if (controls != null)
            controls.changeToPlay();      

            // update duration
	    } else if (evt instanceof DurationUpdateEvent) {

		// The duration is passed to the control panel in nanoseconds.
		if (controls != null)
		  controls.setMediaDuration(player.getDuration().getNanoseconds());      

            // display the buffering component that is provided in the caching event.
	    } else if (evt instanceof CachingControlEvent) {

		CachingControl cc = ((CachingControlEvent) evt).getCachingControl();
		// Adds at most one buffering component, and only while no control panel exists yet.
		if (cc != null && download == null && controls == null) {
		    // Add the Component to the frame so we get some feedback while the processor is fetching the stream.
		    download = cc.getControlComponent();
		    contentPane.add(download, BorderLayout.CENTER);
		    this.setSize(this.getPreferredSize());
		}
		
            // everything below is fatal
	    } else if (evt instanceof ResourceUnavailableEvent) {

		// Resource and controller errors only show a dialog and keep the player; teardown happens
		// only on ControllerClosedEvent.
		ResourceUnavailableEvent e = (ResourceUnavailableEvent) evt;
            String[] errMsg = new String[2];
            errMsg[0] = localize("UnsupportedInvalid");
            errMsg[1] = e.getMessage();
            new ErrorDialog(this, errMsg);

	    } else if (evt instanceof ControllerErrorEvent) {

		ControllerErrorEvent e = (ControllerErrorEvent) evt;
            String[] errMsg = new String[2];
            errMsg[0] = localize("UnrecoverableError");
            errMsg[1] = e.getMessage();
            new ErrorDialog(this, errMsg);

	    } else if (evt instanceof ControllerClosedEvent) {

		// closePlayer takes playerLock again, which is allowed because Java monitors are reentrant
		// on the same thread.
		closePlayer();
        }
    }        
  }

  /****************************************************************
    * Swing components
    ****************************************************************/

  JMenuBar jMenuBar = new JMenuBar();
  JMenu jFileMenu = new JMenu();
  JMenuItem playerNew = new JMenuItem();
  JMenuItem fileOpen = new JMenuItem();
  JMenuItem urlOpen = new JMenuItem();
  /**
   * Its contents are rebuilt by updateRecentUrlMenu after every successful load.
   */
  JMenu menuRecentUrl = new JMenu(MediaPlayer.localize("RecentURLs"));
  JMenuItem playerClose = new JMenuItem();
  JMenuItem fileExit = new JMenuItem();

  /**
   * Allows one size choice at a time; windowResized selects the custom item when the user drags
   * the frame.
   */
  ButtonGroup jrbGroup = new ButtonGroup();
  JRadioButtonMenuItem jrbSizeFull = new JRadioButtonMenuItem();
  JRadioButtonMenuItem jrbSizeDefault = new JRadioButtonMenuItem();
  JRadioButtonMenuItem jrbSizeHalf = new JRadioButtonMenuItem();
  JRadioButtonMenuItem jrbSizeDouble = new JRadioButtonMenuItem();
  JRadioButtonMenuItem jrbSizeCustom = new JRadioButtonMenuItem();

  BorderLayout borderLayout1 = new BorderLayout();
  JMenu jPlayerMenu = new JMenu();
  /**
   * jbInit replaces this item with one preset from the saved auto-play setting; the same happens
   * for cbAutoLoop.
   */
  JCheckBoxMenuItem cbAutoPlay = new JCheckBoxMenuItem();
  JCheckBoxMenuItem cbAutoRewind = new JCheckBoxMenuItem();
  JCheckBoxMenuItem cbAutoLoop = new JCheckBoxMenuItem();
  JCheckBoxMenuItem cbAspectLock = new JCheckBoxMenuItem();
  JMenu jHelpMenu = new JMenu();
  JMenuItem contentMenu = new JMenuItem();
  JMenuItem aboutMenu = new JMenuItem();
  /**
   * Built together with the frame and shown or hidden by showAboutDialog.
   */
  AboutJmplayDialog about = new AboutJmplayDialog( this);

  // JFileChooser for the player
  JFileChooser fd = null;
  
  // for showing the latest player's location
  private static Point lastLocation = new Point(0, 0);

// menu constants
    private static final String MENU_FILE                 = "File";
    /**
     * Each constant is a bundle key. The localized text is both the menu label and, by Swing's
     * default, the item's action command, so actionPerformed dispatches by comparing the command
     * against localize of these keys.
     */
    private static final String MENU_FILE_NEWPLAYER       = "NewPlayer";
    private static final String MENU_FILE_OPENFILE        = "OpenFile";
    private static final String MENU_FILE_OPENURL         = "OpenURL";
    /**
     * Used as an explicit action command shared by every recent-URL item, whose text holds the URL
     * itself.
     */
    private static final String MENU_FILE_RECENTURL       = "RecentURLs";
    private static final String MENU_FILE_CLOSEPLAYER       = "ClosePlayer";
    private static final String MENU_FILE_EXIT            = "Exit";
    private static final String MENU_PLAYER               = "Player";
    private static final String MENU_PLAYER_AUTOPLAY      = "AutoPlay";
    private static final String MENU_PLAYER_AUTOREWIND    = "AutoRewind";
    private static final String MENU_PLAYER_LOOP          = "Loop";
    private static final String MENU_PLAYER_ASPECTLOCK    = "AspectLock";
    private static final String MENU_PLAYER_NORMALSIZE    = "NormalSize";
    private static final String MENU_PLAYER_HALFSIZE      = "HalfSize";
    private static final String MENU_PLAYER_DOUBLESIZE    = "DoubleSize";
    private static final String MENU_PLAYER_CUSTOMSIZE    = "CustomSize";
    private static final String MENU_HELP                 = "Help";
    private static final String MENU_HELP_CONTENTS        = "Contents";
    private static final String MENU_HELP_ABOUT           = "About";

  // panel holding the video, with a settable preferred size
  static class PrefPanel extends Panel
  {
	private Dimension prefSize;
	private final MediaPlayer mediaPlayer;

	// constructors
	public PrefPanel(MediaPlayer mp)
	{
	    // A null layout means the video component keeps exactly the bounds that positionVideo
	    // gives it.
	    super(null);
	    mediaPlayer = mp;
	    // Stays 0x0 until positionVideo sets it, so the frame's preferred size reserves no video
	    // area before that.
	    prefSize = new Dimension(0, 0);
	}

	// methods
	public void setPreferredSize(Dimension size)
	{
	    prefSize = size;
	}

	public Dimension getPreferredSize()
	{
	    return prefSize;
	}
  }  
	
  /***************************************************************
   * Component Initialization
   * @exception java.lang.Exception Description of the Exception
   ****************************************************************/
  private void jbInit() throws Exception {

  // File Menu Initialization
    jFileMenu.setText(localize(MediaPlayer.MENU_FILE));
    // Heavyweight popups let the menus draw over the heavyweight AWT panel that holds the video.
    jFileMenu.getPopupMenu().setLightWeightPopupEnabled(false);
    jFileMenu.setMnemonic(KeyEvent.VK_F);

    fileOpen.setText(MediaPlayer.localize(MediaPlayer.MENU_FILE_OPENFILE));
    fileOpen.setMnemonic(KeyEvent.VK_O);
    fileOpen.setAccelerator(KeyStroke.getKeyStroke(KeyEvent.VK_O,
                                                   ActionEvent.CTRL_MASK, true));
    fileOpen.addActionListener(this);

    urlOpen.setText(MediaPlayer.localize(MediaPlayer.MENU_FILE_OPENURL));
    urlOpen.setMnemonic(KeyEvent.VK_U);
    urlOpen.setAccelerator(KeyStroke.getKeyStroke(KeyEvent.VK_U,
                                                   ActionEvent.CTRL_MASK, true));
    urlOpen.addActionListener(this);

    playerNew.setText(MediaPlayer.localize(MediaPlayer.MENU_FILE_NEWPLAYER));
    playerNew.setMnemonic(KeyEvent.VK_N);
    playerNew.setAccelerator(KeyStroke.getKeyStroke(KeyEvent.VK_N,
                                                   ActionEvent.CTRL_MASK, true));
    playerNew.addActionListener(this);

    playerClose.setText(MediaPlayer.localize(MediaPlayer.MENU_FILE_CLOSEPLAYER));
    playerClose.setMnemonic(KeyEvent.VK_C);
    // The accelerator is Ctrl+W, while the mnemonic stays C.
    playerClose.setAccelerator(KeyStroke.getKeyStroke(KeyEvent.VK_W,
                                                   ActionEvent.CTRL_MASK, true));
    playerClose.addActionListener(this);
    // Stays disabled until a player realizes; closing a player disables it again.
    playerClose.setEnabled(false);

    menuRecentUrl.getPopupMenu().setLightWeightPopupEnabled(false);
    // Fills the recent menu from the saved config; without a config it stays empty.
    updateRecentUrlMenu ();

    fileExit.setText(MediaPlayer.localize(MediaPlayer.MENU_FILE_EXIT));
    fileExit.setMnemonic(KeyEvent.VK_X);
    fileExit.setAccelerator(KeyStroke.getKeyStroke(KeyEvent.VK_X,
                                                   ActionEvent.CTRL_MASK, true));
    fileExit.addActionListener(this);

  // Contents Pane
  
    contentPane = this.getContentPane();
    contentPane.setLayout(borderLayout1);

  // Player Menu Initialization

    jPlayerMenu.setText(MediaPlayer.localize(MediaPlayer.MENU_PLAYER));
    jPlayerMenu.setMnemonic(KeyEvent.VK_P);
    jPlayerMenu.getPopupMenu().setLightWeightPopupEnabled(false);
    // Falls back to off when no config could be loaded.
    boolean ap = ((cfgJMApps != null) ? cfgJMApps.getAutoPlay() : false);
    cbAutoPlay = new JCheckBoxMenuItem(MediaPlayer.localize(MediaPlayer.MENU_PLAYER_AUTOPLAY), ap);
    cbAutoPlay.addActionListener(new ActionListener()
    {
      public void actionPerformed (ActionEvent ae)
      {
        autoPlay_actionPerformed(ae);
      }
    });

    // Auto rewind is never read from or written to the config.
    cbAutoRewind = new JCheckBoxMenuItem(MediaPlayer.localize(MediaPlayer.MENU_PLAYER_AUTOREWIND));

    boolean loop = ((cfgJMApps != null) ? cfgJMApps.getAutoLoop() : false);
    cbAutoLoop = new JCheckBoxMenuItem(MediaPlayer.localize(MediaPlayer.MENU_PLAYER_LOOP), loop);
    cbAutoLoop.addActionListener(new ActionListener() {
      public void actionPerformed (ActionEvent ae)
      {
        autoLoop_actionPerformed(ae);
      }
    });

    // Help Menu Initialization
    jHelpMenu.setText(MediaPlayer.localize(MediaPlayer.MENU_HELP));
    jHelpMenu.setMnemonic(KeyEvent.VK_H);
    jHelpMenu.getPopupMenu().setLightWeightPopupEnabled(false);
    jHelpMenu.setHorizontalTextPosition(SwingConstants.RIGHT);

    aboutMenu.addActionListener(this);
    aboutMenu.setText(MediaPlayer.localize(MediaPlayer.MENU_HELP_ABOUT));
    aboutMenu.setMnemonic(KeyEvent.VK_A);

    contentMenu.setText(MediaPlayer.localize(MediaPlayer.MENU_HELP_CONTENTS));
    contentMenu.setAccelerator(KeyStroke.getKeyStroke(KeyEvent.VK_F1, 0, true));
    contentMenu.setMnemonic(KeyEvent.VK_C);

    // Assemble Menu Bar
    jMenuBar.add(jFileMenu);
    jMenuBar.add(jPlayerMenu);
    jMenuBar.add(Box.createHorizontalGlue());
    jMenuBar.add(jHelpMenu);

    // assemble File menu
    jFileMenu.add(playerNew);
    jFileMenu.addSeparator();
    jFileMenu.add(fileOpen);
    jFileMenu.add(urlOpen);
    jFileMenu.add(menuRecentUrl);
    jFileMenu.addSeparator();
    jFileMenu.add(playerClose);
    jFileMenu.add(fileExit);

    // assemble Player Menu
    jPlayerMenu.add(cbAutoPlay);
    jPlayerMenu.add(cbAutoRewind);
    jPlayerMenu.add(cbAutoLoop);
    jPlayerMenu.add(cbAspectLock);
    // The aspect lock starts on in every window and is not persisted.
    cbAspectLock.setSelected (true);
    cbAspectLock.setText (MediaPlayer.localize("AspectLock"));

    // Assemble JMApps help
      jHelpMenu.add(aboutMenu);

    // MediaPlayer Size
    jrbSizeFull.setText("FullScreen");
    jrbSizeDefault.setText(MediaPlayer.localize(MediaPlayer.MENU_PLAYER_NORMALSIZE));
    jrbSizeDefault.addActionListener(new ActionListener()
    {
      public void actionPerformed (ActionEvent ae)
      {
        jrbSize_actionPerformed(ae);
      }
    });
    jrbSizeHalf.setText(MediaPlayer.localize(MediaPlayer.MENU_PLAYER_HALFSIZE));
    jrbSizeHalf.addActionListener(new ActionListener()
    {
      public void actionPerformed (ActionEvent ae)
      {
        jrbSize_actionPerformed(ae);
      }
    });
    jrbSizeDouble.setText(MediaPlayer.localize(MediaPlayer.MENU_PLAYER_DOUBLESIZE));
    jrbSizeDouble.addActionListener(new ActionListener()
    {
      public void actionPerformed (ActionEvent ae)
      {
        jrbSize_actionPerformed(ae);
      }
    });
    // Toggling the lock refits the current video at once; with no video, positionVideo only packs.
    cbAspectLock.addActionListener(new ActionListener()
    {
      public void actionPerformed (ActionEvent ae)
      {
        positionVideo(visualComponent);
      }
    });
    // Custom size has no listener of its own; it becomes selected through windowResized.
    jrbSizeCustom.setText(MediaPlayer.localize(MediaPlayer.MENU_PLAYER_CUSTOMSIZE));

    jPlayerMenu.addSeparator();
    jPlayerMenu.add(jrbSizeDefault);
    jPlayerMenu.add(jrbSizeHalf);
    jPlayerMenu.add(jrbSizeDouble);
    jPlayerMenu.add(jrbSizeCustom);

    // Assemble jrb for Video Size
    jrbGroup.add(jrbSizeDefault);
    jrbGroup.add(jrbSizeHalf);
    jrbGroup.add(jrbSizeDouble);
    jrbGroup.add(jrbSizeFull);
    jrbGroup.add(jrbSizeCustom);
  
    // Assemble Main Content Pane

    // Set JMenu Bar to the "North" layout area of the Main Content Pane
    contentPane.add(jMenuBar, BorderLayout.NORTH);
    // Init the Panel Controls
    controls = new ControlPanel();
    contentPane.add(controls, BorderLayout.SOUTH);

    // Every resize goes through windowResized, including the ones caused by pack and setSize.
    addComponentListener(new ComponentAdapter() {
	public void componentResized(ComponentEvent event) {
            windowResized();
        }
    });
  
    pack(); 
  }

  /**
   * Handles a resize of the frame.
   */
  void windowResized() {
    // Enforces a minimum width equal to the control panel's minimum plus the insets. For example,
    // with 8-pixel side insets and a 300-wide minimum, a drag to 250 sets the width to 316.
    // Without video, the height snaps back to the preferred height. With video, it switches to
    // custom size and refits the video to the panel's new size.
    Dimension d = getSize();	   Insets insets = getInsets();
   
    // Stops the feedback loop: the resize events triggered by this method's own setSize and by
    // positionVideo's pack both match wantedSize.
    if (d.equals(wantedSize)) {
        return;
    }

    if (d.width < controls.getMinimumSize().width+insets.left+insets.right) {
      wantedSize = new Dimension(controls.getMinimumSize().width+insets.left+
                          insets.right, getSize().height);
      if (videoPane == null)
        wantedSize.height = getPreferredSize().height;
      this.setSize(wantedSize);
    } else {
      if (videoPane == null) {
        wantedSize = new Dimension(getSize().width, getPreferredSize().height);
        this.setSize(wantedSize);
          
        return;
    }
    }
    jrbSizeCustom.setSelected(true);
    positionVideo(visualComponent);
  }    

  /**
   * The command text decides the action. Recent items are loaded on a LoadThread using their text
   * as the location. Close runs on a new thread, so stopping and closing the player happen off the
   * event thread. Exit and About run directly.
   */
  public void actionPerformed(ActionEvent e)
  {
    String command = e.getActionCommand();

    Object source = e.getSource();
    // Falls back to the menu item's own command when the event carries none, and ignores the event
    // if both are null.
    if (command == null && source instanceof JMenuItem) {
		command = ((JMenuItem)source).getActionCommand();
    }

	if (command == null)
		return;

    if (command.equals(localize(MENU_FILE_OPENFILE)))
      openFile();
    else if (command.equals(localize(MENU_FILE_OPENURL))) {     
      openURL();
    } else if (command.equals(localize(MENU_FILE_RECENTURL))) {
	if (source instanceof JMenuItem) {
	    String item = ((JMenuItem)source).getText(); 
	    LoadThread lt = new LoadThread(this, item);
	    lt.start();
	}
    } else if (command.equals(localize(MENU_FILE_NEWPLAYER)))
      newPlayer();
    else if (command.equals(localize(MENU_FILE_CLOSEPLAYER)))
        new Thread() {
            public void run() {
                closePlayer();
            };
        }.start();
    else if (command.equals(localize(MENU_FILE_EXIT)))
          exit();
    else if (command.equals(localize(MENU_HELP_ABOUT)))
      showAboutDialog();
  }

/**
 * Creates a new chooser each time, starting at currentFileDirectory, and remembers the folder the
 * user ended in for the next open and for urlName.
 */
private void openFile() {
    JFileChooser fd = new JFileChooser(currentFileDirectory);
    if (fd.showOpenDialog(this) == JFileChooser.CANCEL_OPTION) {
	return;
    }
    File selFile = fd.getSelectedFile();
    if (selFile == null)
	return;
    currentFileDirectory = fd.getCurrentDirectory().getPath();
    String fileName = currentFileDirectory + File.separator
	+ fd.getName(selFile) ;
    // "/media/a.mpg" has no colon and becomes "file:/media/a.mpg". "C:\media\a.mpg" has its colon
    // at index 1 and is prefixed too. A path whose first colon is at index 2 or later is passed on
    // without a prefix.
    if (fileName.indexOf(":") < 2) // no protocol, or only a drive letter
	fileName = "file:" + fileName;
    LoadThread lt = new LoadThread(this, fileName);
    lt.start();
}

/**
 * Groups the URL by type for the recent menu. A case-insensitive "rtp:" prefix gives RTP. A last
 * dot at index 0, a missing dot or a trailing dot gives Other. Otherwise the upper-cased text
 * after the last dot is used, so "file:/m/clip.mpg" goes under MPG.
 */
private void addToRecentUrlList(String location) {
	if (cfgJMApps == null)
		return;
    int i = location.lastIndexOf(".");
    String ext = "";
    if (location.substring(0,4).equalsIgnoreCase("rtp:"))
	ext = "RTP";
    else if (i < 1 || i == location.length() - 1)
	ext = "Other";
    else
	ext = location.substring(i+1).toUpperCase();
    cfgJMApps.addRecentUrls(ext, location);
    updateRecentUrlMenu ();
}

/**
 * Rebuilds the menu from scratch: one submenu per stored type and one item per URL in that type.
 * Every item shares the same action command and this window as its listener.
 */
private void updateRecentUrlMenu () {
	
	if (cfgJMApps == null)
		return;
    menuRecentUrl.removeAll();
    Enumeration types = cfgJMApps.getRecentUrlTypes();
    if (types == null)
	return;
    while (types.hasMoreElements()) {
	Object type = types.nextElement();
	JMenu om = new JMenu(type.toString());
	// fix lw menu popup problem with JMF
	om.getPopupMenu().setLightWeightPopupEnabled(false);
	menuRecentUrl.add(om);
	Vector urls = cfgJMApps.getRecentUrls(type.toString());
	if (urls == null)
	    continue;
	int count = urls.size();
	for (int i=0; i < count; i++) {
	    Object url = urls.elementAt(i);
	    JMenuItem mi =new JMenuItem(url.toString());
	    mi.setActionCommand(localize(MENU_FILE_RECENTURL));
	    mi.addActionListener(this);
	    om.add(mi);
	}
    }	    
}
	
/**
 * The About item toggles the dialog: it hides it if showing, otherwise shows it.
 */
private void showAboutDialog()
{
      if ( about.isVisible())
        about.setVisible( false);
      else
        about.setVisible( true);
  }

/**
   * Cleanly exit the JVM.
   */
  public void exit()
  {
		if (MediaPlayer.cfgJMApps != null)
  	      MediaPlayer.cfgJMApps.setVolume(controls.lastVolume);
        closePlayer(); // cleanup
        dispose();
		cleanUp();
        shutDown();
  }

  /**
   * Only the last remaining window ends the JVM; the others just drop out of the count.
   */
  protected void shutDown() {
      PlayerCount--;

      if (PlayerCount <= 0) {
          System.exit(0);
      }
  }
  
  /**
   * Updates the shared config at once; it reaches disk only when cleanUp calls save.
   */
  void autoPlay_actionPerformed(ActionEvent event) {
  	if (event.getSource() == cbAutoPlay) {
  	  if (cfgJMApps != null)
	    	cfgJMApps.setAutoPlay(cbAutoPlay.getState());
  	}
  }
  
  /**
   * Static because the config is shared; both windowClosing and exit call it.
   */
  static void cleanUp() {
	if (MediaPlayer.cfgJMApps != null) {
		// Save JMApps config
    	MediaPlayer.cfgJMApps.save();
	}
  }
  
  void autoLoop_actionPerformed(ActionEvent event) {
  	if (event.getSource() == cbAutoLoop) {
  	  if (cfgJMApps != null)
	    	cfgJMApps.setAutoLoop(cbAutoLoop.getState());
  	}
  }
  //#### Inner Classes  
  static class LoadThread extends Thread {   
    String url;
    
    private final MediaPlayer mediaPlayer;

    public LoadThread(MediaPlayer mp, String f) {
    	mediaPlayer = mp;
    	url = f;
    }
    
    /**
     * openMedia, including createPlayer and any wait for playerLock, runs on this thread rather
     * than on the caller's.
     */
    public void run() { mediaPlayer.openMedia(url);
    }
  }

/**
 * The new window cascades from the last position and starts in this window's current folder.
 */
public void newPlayer() {
	(new MediaPlayer()).setDirectory(currentFileDirectory);
}

public String getDirectory() {
    return currentFileDirectory;
}

public void setDirectory(String dir) {
    currentFileDirectory = dir;
    // Moves the stored chooser too, if one has been assigned to the field.
    if (fd != null)
	fd.setCurrentDirectory(new File(currentFileDirectory));
}


  /**
   * Close the player.
   */
  public void closePlayer() {

    synchronized (playerLock) {
      if (player != null) {
        // Removing the listener first means the close below does not deliver a
        // ControllerClosedEvent back into controllerUpdate, which would call closePlayer again.
        player.removeControllerListener(this);
        player.stop();
        removePlayer();
        player.close();
        player = null;
      }

    }
    videoEnabled = false;
    updateVideoControls();
    playerClose.setEnabled(false);
    setTitle(localize(DefaultTitle));
  }
  
  /**
   * Remove the player and its GUI components from the frame.
   */
  protected void removePlayer() {

    // Remove the controls and output visual component.
      synchronized (playerLock) {
        if (controls != null) {
            controls.initialize(null);
        }
        if (videoPane != null) {
            if (visualComponent != null) {
                videoPane.remove(visualComponent);
                visualComponent = null;
            }
            this.remove(videoPane);
            videoPane = null;
        }
        if (download != null) {
            this.remove(download);
            download = null;
        }
        pack();
      }   
  }
  
  // get the proper urlName
  protected String urlName(String name) {
 
     String urlName = name;
     int i;

    // Try to open the file if there isn't a protocol at the beginning.
     if ( (i = name.indexOf(':')) == -1) {
       if (!name.startsWith(File.separator)) {
        urlName = "file:" + currentFileDirectory + File.separator + name;
      } else {
        urlName = "file:" + name;      
    }
    // Must be a ':' in a file name ?
    } else if (i == 1) {
        urlName = "file:" + name;      
    }  
    return urlName;
  }

public void openURL() {
  // The dialog is built once and reused, so it keeps the last URL typed.
  if (urlDialog == null)
      urlDialog = new OpenURLDialog(this, this);
  urlDialog.setVisible(true);
}

OpenURLDialog urlDialog = null;

  /**
   * Dialog window to prompt for the URL to open.
   */
  public static class OpenURLDialog extends JDialog {
    
    JTextField url;    
    
    private final MediaPlayer mediaPlayer;

    OpenURLDialog(MediaPlayer mp, JFrame owner) {
      
      // Not modal, so the player window stays usable while the dialog is open.
      super(owner, false);
      mediaPlayer = mp;
      setTitle(MediaPlayer.localize("OpenURLTitle"));

      setBackground(Color.lightGray);
      
      addWindowListener(new WindowAdapter() {
	  public void windowClosing(WindowEvent e) {
	      cancel();
	  }
      });
    
      getContentPane().setLayout(new BorderLayout());
    
      JPanel auxPanel = new JPanel();
      auxPanel.setLayout(new FlowLayout());
      auxPanel.add(new JLabel(MediaPlayer.localize("URL:"), SwingConstants.RIGHT));
      // Pressing Enter in the field opens the URL, just as the Open button does.
      url = new JTextField("", 30);
      url.addActionListener(new ActionListener() {
          public void actionPerformed(ActionEvent ae) {
	      open();
	  }
      });
      auxPanel.add(url);
      getContentPane().add(BorderLayout.NORTH, auxPanel);
	
      auxPanel = new JPanel(new FlowLayout());
      JButton openButton;
      auxPanel.add(openButton = new JButton(MediaPlayer.localize("Open")));
      openButton.addActionListener(new ActionListener() {
          public void actionPerformed(ActionEvent ae) {
	      open();
	  }
      });
      JButton cancelButton;
      auxPanel.add(cancelButton = new JButton(MediaPlayer.localize("Cancel")));
      cancelButton.addActionListener(new ActionListener() {
          public void actionPerformed(ActionEvent ae) {
	      cancel();
	  }
      });
      getContentPane().add(BorderLayout.SOUTH, auxPanel);
      pack();
      setResizable(false);
    }
  
    /**
     * Selecting the old text and focusing the field lets a newly typed URL replace it directly.
     */
    public void setVisible(boolean state) {
      super.setVisible(state);
      if (state) {
        url.selectAll();
        url.requestFocus();
      }
    }
    
    /**
     * Loads the entered URL and hides the dialog.
     */
    public void open() {
	// The text is passed on as typed; urlName resolves it later inside openMedia.
	LoadThread lt = new LoadThread(mediaPlayer, url.getText());
	lt.start();
	setVisible(false);
    }
  
    /**
     * Cancel the dialog
     */
    public void cancel() {
      setVisible(false);
    }
  }  
/**
 * @return the preferred size
 */
public Dimension getPreferredSize() {
    Dimension d = new Dimension(0,0);
    Insets insets = getInsets();

    if (download != null) {
	Dimension ps = download.getPreferredSize();
	if (ps.width > d.width)
	    d.width = ps.width;
	d.height += ps.height;
    }
    if (jMenuBar != null) {
	Dimension ps = jMenuBar.getPreferredSize();
	if (ps.width > d.width)
	    d.width = ps.width;
	d.height += ps.height;
    }
    if (controls != null) {
	Dimension ps = controls.getMinimumSize();
	if (ps.width > d.width)
	    d.width = ps.width;
	d.height += ps.height;
    }
    if (videoPane != null) {
	Dimension ps = videoPane.getPreferredSize();
	d.width = ps.width;
	d.height += ps.height;
    }
    if (d.width == 0 || d.width < 240)
	d.width = 240;

    d.width += insets.left + insets.right;
    d.height += insets.top +insets.bottom;
    return d;
}

    /**
     * The normal, half and double size items all route here, so a size change simply refits the
     * current video.
     */
    void jrbSize_actionPerformed(ActionEvent e)
    {
        positionVideo(visualComponent);  // reposition
    }
}
