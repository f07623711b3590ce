/*
 * Builds a media player's control strip: play/pause, stop, rewind and info buttons on the left, a
 * media position slider in the middle, and a mute button with a volume slider on the right. The
 * controls stay disabled until initialize is handed a Player; that call also sizes the position
 * slider from the media duration, restores the shared volume and starts a background thread. The
 * thread wakes every 100 ms, waits on playerLock while no player is set, and moves the slider
 * thumb to the player's media time unless the user is dragging it.
 */
package com.sun.dtmplay;

import java.awt.BorderLayout;
import java.awt.Component;
import java.awt.Dimension;
import java.awt.FlowLayout;
import java.awt.Frame;
import java.awt.GridBagLayout;
import java.awt.GridLayout;
import java.awt.Image;
import java.awt.Insets;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.KeyAdapter;
import java.awt.event.KeyEvent;
import java.awt.event.MouseEvent;
import java.awt.event.MouseMotionAdapter;

import javax.media.Controller;
import javax.media.Duration;
import javax.media.GainControl;
import javax.media.Player;
import javax.media.Time;
import javax.swing.ImageIcon;
import javax.swing.JButton;
import javax.swing.JFrame;
import javax.swing.JPanel;
import javax.swing.JSlider;

/**
 * Control panel for the Jmplay application.
 */

public class ControlPanel extends JPanel implements Runnable {

  /**
   * Monitor for findFrame, guarding firstTime so the parent search runs once.
   */
  private Integer	localLock = new Integer(0);
  private boolean	firstTime = true;
  private JFrame	parentFrame = null;

  /**
   * Created and started by the first initialize call with a non-null player, then reused for any
   * later player.
   */
  Thread updateThread = null;
  /**
   * Monitor guarding player and gainControl; initialize notifies it to wake run when a player
   * arrives.
   */
  Integer playerLock = new Integer(0);
  Player player = null;
  /**
   * Media length in nanoseconds, the divisor run uses to place the position slider.
   */
  long mediaDuration = 0;
  GainControl gainControl = null;
  /**
   * Slider volume that increaseVolume and decreaseVolume use to scale their step.
   */
  int currentVolume = 0;
  /**
   * Media time of the last slider update, so run skips work while playback is not moving.
   */
  Time lastMediaTime = null;
  String url = "URL: ";
  InfoSheet infoSheet = null;
  /**
   * Static, so the last chosen volume carries over to the next player and to every ControlPanel in
   * the program.
   */
  static int lastVolume = 100;
  /**
   * The highest gain level passed to the player. The media framework maps level 0.4 to 0 dB and
   * 1.0 to +8 dB, and Java Sound's lines take at most +6 dB, level 0.8: a higher level makes the
   * audio device fail to open, so the top of the volume slider stays at 0.8.
   */
  static final float MAX_LEVEL = 0.8F;
  /**
   * dragging is true between press and release on the position slider and stops run from moving
   * the thumb under the mouse; muted lets togglePlayPause reapply mute after starting the player.
   */
  boolean dragging, muted;

  JPanel panelSimple = new JPanel();
  JButton jbPlay = new JButton();
  JPanel panelWest = new JPanel();
  BorderLayout borderLayout2 = new BorderLayout();
  FlowLayout flowLayout1 = new FlowLayout();
  /**
   * Crude method to calculate the insets for the frame.
   **/
  public Insets getInsets() {
    // A fixed one-pixel margin on every side.
    return new Insets(1, 1, 1, 1);
  }

  public ControlPanel() {
    try {
      jbInit();
    }
    catch(Exception e) {
      e.printStackTrace();
    }

    // No player is set yet, so this disables every control.
    updateGUI();
  }

  /**
   * Initialize the slider and the player. Keep track of the player.
   */
  public void initialize(Player player) {

    // Keep track of the current player associated
    // with this controller.
    synchronized (playerLock) {
      this.player = player;
    }

    // Dropped before the new player is read, so a player without gain control leaves the volume
    // controls disabled.
    gainControl = null;

    // Initialize the GUI
    jsVolume.setValue(0);
    jsVolume.setToolTipText(MediaPlayer.localize("VolumeControl"));
    jsMediaTime.setValue(0);
    jsMediaTime.putClientProperty("JSlider.isFilled", Boolean.TRUE);

    synchronized (playerLock) {
      // Initialize to get the player's
      // current duration.
      if (this.player != null) {
        Time dur = this.player.getDuration();
        if ((dur != Duration.DURATION_UNKNOWN) && (dur != Duration.DURATION_UNBOUNDED)) {
          // The slider works in whole seconds: a 120 s clip gives a maximum of 120.
          mediaDuration = dur.getNanoseconds();
          int sec = (int)(mediaDuration/1000000000L);
          jsMediaTime.setMaximum(sec);
          if (sec < 1) {
            // Under one second sec is 0, and createStandardLabels throws on an increment of 0, so
            // 1 is used.
            jsMediaTime.setLabelTable(jsMediaTime.createStandardLabels(1));
          }
          else {
            jsMediaTime.setLabelTable(jsMediaTime.createStandardLabels(jsMediaTime.getMaximum()));
          }
        }

        // Initialize to get the player's
        // current volume.
        gainControl = this.player.getGainControl();
        if (gainControl != null) {
          // The volume from the previous player or slider move is applied to the new player, not
          // read from it.
          currentVolume = lastVolume;
          // Maps the 0..100 slider to gain 0.0..1.0, so 75 becomes 0.75, up to MAX_LEVEL.
          gainControl.setLevel(Math.min(lastVolume/100F, MAX_LEVEL));

          if (jsVolume != null) {
            jsVolume.setValue(currentVolume);
          }
        }
      }
      else {
        // Without a player the info sheet is hidden and dropped, so the next popup builds a new
        // one for the next player.
        if (infoSheet != null) infoSheet.setVisible(false);
        infoSheet = null;
      }

      // If we haven't start the update thread,
      // do it now.
      if ((this.player != null) && (updateThread == null)) {
        updateThread = new Thread(this);
        updateThread.start();
      }

      // Done while still holding playerLock so the enabled state matches the player and gain
      // control just set.
      updateGUI();

      // Wakes run if it is waiting for a player.
      playerLock.notify();
    }
  }


  /**
   * Enable the play button. Set all the other buttons in the gui appropriately.
   */
  private void updateGUI() {

    // Transport buttons and the position slider need a player; mute and volume below need a gain
    // control.
    boolean state = (player != null);

    // Set the state of the buttons
    jbPlay.setEnabled(state);
    jbStop.setEnabled(state);
    jbRewind.setEnabled(state);
    jbInfo.setEnabled(state);
    jsMediaTime.setEnabled(state);
    state = (gainControl != null);
    jbVolSoundMute.setEnabled(state);
    jsVolume.setEnabled(state);

    // Update the infoSheet, if it's opened.
    if ((infoSheet != null) && infoSheet.isVisible()) {
      infoSheet.update();
      infoSheet.setVisible(true);
    }
  }

  BorderLayout borderLayout1 = new BorderLayout();
  JButton jbStop = new JButton();
  JButton jbRewind = new JButton();
  JButton jbInfo = new JButton();
  JPanel panelEast = new JPanel();
  JSlider jsMediaTime = new JSlider();
  GridBagLayout gridBagLayout1 = new GridBagLayout();
  JSlider jsVolume = new JSlider();
  JButton jbVolSoundMute = new JButton();

  /**
   * Wires each control to its handler, lays out the panels and sets the starting icons; the play
   * button starts named Pause, the name togglePlayPause reads as its current mode.
   */
  GridBagLayout gridBagLayout2 = new GridBagLayout();  private void jbInit() throws Exception {
     setLayout(borderLayout1);
     panelSimple.setLayout(borderLayout2);
     panelWest.setLayout(new GridLayout(1, 4, 0, 0));
     flowLayout1.setHgap(0);
     flowLayout1.setVgap(0);
     panelEast.setLayout(new BorderLayout());
     jbPlay.setEnabled(true);

     jbPlay.setToolTipText(MediaPlayer.localize("Play"));
     jbPlay.setMargin(new Insets(0, 0, 0, 0));

     jbPlay.addActionListener(new ActionListener() {
       public void actionPerformed(ActionEvent e) {
         play(e);
       }
     });
     jbStop.setEnabled(true);
     jbStop.setToolTipText(MediaPlayer.localize("Stop"));
     jbStop.setMargin(new Insets(0, 0, 0, 0));
     jbStop.addActionListener(new ActionListener() {
       public void actionPerformed(ActionEvent e) {
         stop(e);
       }
     });
     jbRewind.setEnabled(true);
     jbRewind.setToolTipText(MediaPlayer.localize("Rewind"));
     jbRewind.setMargin(new Insets(0, 0, 0, 0));
     jbRewind.addActionListener(new ActionListener() {
       public void actionPerformed(ActionEvent e) {
         rewind(e);
       }
     });
     jbInfo.setEnabled(true);
     jbInfo.setToolTipText(MediaPlayer.localize("Information"));
     jbInfo.setMargin(new Insets(0, 0, 0, 0));
     jbInfo.addActionListener(new ActionListener() {
       public void actionPerformed(ActionEvent e) {
         popup_info(e);
       }
     });

     jsMediaTime.setPaintLabels(false);
     // Keeps the default height and asks for a 96-pixel width.
     jsMediaTime.setPreferredSize(new Dimension(96, jsMediaTime.getPreferredSize().height));
     jsMediaTime.addMouseListener(new java.awt.event.MouseAdapter() {
       boolean start = false;
       public void mousePressed(MouseEvent e) {
         dragging = true;
         try{
           // Remembers whether playback was running and pauses it while seeking; any exception,
           // such as from a missing player, is ignored.
           start =(player.getState() == Controller.Started);
           if (start) player.stop();
         } catch (Exception exc) { }
         mediaTimePressed(e);
       }
       public void mouseReleased(MouseEvent e) {
         dragging = false;
         // Resumes playback only if it was running when the press began.
         if (start) {
           try{
             player.start();
           } catch (Exception exc){ }
         }
       }
     });

     jsMediaTime.addMouseMotionListener(new MouseMotionAdapter() {
       public void mouseDragged(MouseEvent e) {
         mediaTimeDragged(e);
       }
     });
     jsMediaTime.addKeyListener(new KeyAdapter() {
       public void keyTyped(KeyEvent ke) {
         // The event is not used, so keyboard moves of the slider seek just like a drag.
         mediaTimeDragged(null);
       }
     });

     jsVolume.setMinimumSize(new Dimension(48, 4));
     jsVolume.setPreferredSize(new Dimension(48, jsVolume.getPreferredSize().height));
     jsVolume.setPaintTicks(false);
     jsVolume.setPaintLabels(false);
     jsVolume.addMouseListener(new java.awt.event.MouseAdapter() {
      public void mousePressed(MouseEvent e) {
        changeVolume(e);
      }
    });

    jsVolume.addMouseMotionListener(new MouseMotionAdapter() {
      public void mouseDragged(MouseEvent e) {
        changeVolume(e);
      }
    });

    jbVolSoundMute.setToolTipText(MediaPlayer.localize("SoundMute"));
    jbVolSoundMute.setMargin(new Insets(0, 0, 0, 0));
    jbVolSoundMute.addActionListener(new ActionListener() {
      public void actionPerformed(ActionEvent e) {
        toggleVolume();
      }
    });

    add(panelSimple, BorderLayout.NORTH);
    panelSimple.add(panelWest, BorderLayout.WEST);
    panelWest.add(jbPlay, null);
    panelWest.add(jbStop, null);
    panelWest.add(jbRewind, null);
    panelWest.add(jbInfo, null);
    panelSimple.add(panelEast, BorderLayout.EAST);
    panelEast.add(jbVolSoundMute, BorderLayout.WEST);
    panelEast.add(jsVolume, BorderLayout.EAST);

    panelSimple.add(jsMediaTime,  BorderLayout.CENTER);
    jsMediaTime.setToolTipText(MediaPlayer.localize("MediaPosition"));

    Image ipause = ImageArea.loadImage("pause.gif");
    ImageIcon iconPause = new ImageIcon(ipause);
    jbPlay.setIcon(iconPause);
    jbPlay.setName("Pause");

    Image istop = ImageArea.loadImage("stop.gif");
    ImageIcon iconStop = new ImageIcon(istop);
    jbStop.setIcon(iconStop);
    jbStop.setName("Stop");

    Image irewind = ImageArea.loadImage("rewind.gif");
    ImageIcon iconRewind = new ImageIcon(irewind);
    jbRewind.setIcon(iconRewind);
    jbRewind.setName("Rewind");

    Image iinfo = ImageArea.loadImage("information.gif");
    ImageIcon iconInfo = new ImageIcon(iinfo);
    jbInfo.setIcon(iconInfo);
    jbInfo.setName("Information");

    Image ivol = ImageArea.loadImage("volume.gif");
    ImageIcon iconVol = new ImageIcon(ivol);
    jbVolSoundMute.setIcon(iconVol);
    jbVolSoundMute.setName("Sound/Mute");

    // Fixes the panel's width at 240 pixels while keeping the height from the layout.
    this.setMinimumSize(new Dimension(240, this.getPreferredSize().height));
    this.setPreferredSize(new Dimension(240, this.getPreferredSize().height));

  }


  /**
   * Start playing when click on Play button.
   */
  void play(ActionEvent e) {
    if (player != null) {
      String text = jbPlay.getName();
      // The button's name is its current mode, so a click flips between playing and paused.
      togglePlayPause(text,true);
    }
  }

  /**
   * Stop when click on stop button.
   */
  void stop(ActionEvent e) {
    if (player != null) {
      String text = jbStop.getName();
      // Stop's name takes the same branch as Pause: the button shows Play and the player stops
      // before its resources are released and it is sent back to the start.
      togglePlayPause(text,true);
      player.deallocate();
      player.setMediaTime(new Time(0));
      setStopButtonEnabled(false);
    }
  }

  /**
   * Set to beginning of media when click on rewind button.
   */
  void rewind(ActionEvent e) {
    if (player != null) {
      player.setMediaTime(new Time(0));
    }
  }


  /**
   * popup the information window.
   */

  private void popup_info(ActionEvent e) {

    // The sheet is built once on first use; if building it throws, nothing is shown and the next
    // click tries again.
    if (infoSheet == null) {
      try {
        findFrame();
        infoSheet = new InfoSheet(parentFrame, player);
      } catch (Exception ex) {
        infoSheet = null;
      }
    }
    if (infoSheet != null) {
      infoSheet.update();
      infoSheet.setVisible(true);
    }
  }

  /**
   * Update player's media position during mouse dragging.
   */
  void mediaTimeDragged(MouseEvent e) {
    // A maximum of 0, for media shorter than one second, leaves nothing to seek.
    if ((player != null) && (jsMediaTime.getMaximum() > 0)) {
      long dur = player.getDuration().getNanoseconds();
      long pos;
      // Maps the slider's seconds back to nanoseconds: value 30 on a 120 maximum with a 120 s
      // duration gives 30e9 ns.
      pos = jsMediaTime.getValue()*dur/jsMediaTime.getMaximum();
      player.setMediaTime(new Time(pos));
    }
  }

  /**
   * Update player's media position when the user presses the media time slider.
   */
  void mediaTimePressed(MouseEvent e) {
    mediaTimeDragged(e);

  }

  /**
   * Thread that keeps track of the player's current media position.
   * And update the media timer.
   */
  public void run() {
    while (true) {
      try {
        // Polls ten times a second; an interrupt only cuts a sleep short.
        Thread.sleep(100);
      } catch (InterruptedException ie) {
      }

      int position;
      synchronized (playerLock) {
        // Update the media timer if the player
        // is started and when there's player to play.

        while (player == null) {
          try {
            playerLock.wait();
          } catch (InterruptedException ie) {
          }
        }

        if(!dragging){
          Time t = player.getMediaTime();
          // An unchanged time skips the slider and info sheet update; the lock is released and the
          // loop sleeps again.
          if (t.equals(lastMediaTime)) continue;
          lastMediaTime = t;
          // mediaDuration of 0 is never divided by; a 30 s time on a 120 s clip with maximum 120
          // places the thumb at 30.
          if ((t != null) && (mediaDuration >= 1)) {
            position = (int)(t.getNanoseconds()*jsMediaTime.getMaximum()/mediaDuration);
            jsMediaTime.setValue(position);
          }
        }
      }
      // Runs outside playerLock, after each change of media time.
      if (null != infoSheet) infoSheet.update();
    }
  }
  public void setStopButtonEnabled(boolean state) {
    jbStop.setEnabled(state);
  }

  public void changeToPlay() {
    // Passing Pause switches the button to show Play without touching the player; changeToPause
    // below does the reverse.
    togglePlayPause("Pause",false);
  }

  public void changeToPause() {
    togglePlayPause("Play",false);
  }

  public void setMediaDuration(long duration) {
    mediaDuration = duration;
  }

  void changeVolume(MouseEvent e) {
    int vol;
    synchronized (playerLock) {
      if (gainControl != null) {
        vol = jsVolume.getValue();
        // Stored in the static so the next initialize restores it.
        lastVolume = vol;
        // Moving the volume slider also unmutes: 90 gives min(0.9, 0.8) = 0.8.
        gainControl.setLevel(Math.min(vol/100F, MAX_LEVEL));
        Image isound = ImageArea.loadImage("volume.gif");
        ImageIcon iconSound = new ImageIcon(isound);
        jbVolSoundMute.setIcon(iconSound);
        gainControl.setMute(false);
        muted = false;
      }
    }

  }

  void increaseVolume(int vol) {
    synchronized (playerLock) {

      if (gainControl != null) {
        float v = gainControl.getLevel();
        if (v < 1) {
          // The step is (vol + currentVolume) / (currentVolume * 100), with currentVolume taken as
          // at least 1: at 50 with vol 10 the step is 0.012, so level 0.5 becomes 0.512, the
          // slider shows 51 and currentVolume becomes 51.
          v += (float)(vol+currentVolume)/(Math.max(currentVolume, 1)*100);
          // Clamped at 1.0 before the slider is set from it.
          if (v > 1) v = 1;
          gainControl.setLevel(v);
          jsVolume.setValue((int)(v*100));
          currentVolume = jsVolume.getValue();
        }
      }
    }
  }

  void decreaseVolume(int vol) {
    synchronized (playerLock) {
      if (gainControl != null) {
        float v = gainControl.getLevel();
        if (v > 0) {
          // Same step as increaseVolume, subtracted, and clamped at 0.
          v -= (float)(vol+currentVolume)/(Math.max(currentVolume, 1)*100);
          if (v < 0) v = 0;
          gainControl.setLevel(v);
          jsVolume.setValue((int)(v*100));
          currentVolume = jsVolume.getValue();
        }
      }
    }
  }


  /**
   * Toggle the Play/Pause button.
   */

  private void togglePlayPause(String text, boolean controlPlayer) {
    // text is the button's current mode. With controlPlayer false only the icon, name and tooltip
    // change, and the player is not touched.
    if (text.equals("Play")) {
      Image ipause = ImageArea.loadImage("pause.gif");
      ImageIcon iconPause = new ImageIcon(ipause);
      jbPlay.setIcon(iconPause);
      jbPlay.setToolTipText(MediaPlayer.localize("Pause"));
      jbPlay.setName("Pause");
      if (controlPlayer) {
        // Mute is set again after start when the user had muted.
        player.start();
        if ((gainControl != null) && muted)
          gainControl.setMute(true);
      }
    }
    else if ((text.equals("Pause")) || (text.equals("Stop"))) {
      Image iplay = ImageArea.loadImage("play.gif");
      ImageIcon iconPlay = new ImageIcon(iplay);
      jbPlay.setIcon(iconPlay);
      jbPlay.setName("Play");
      jbPlay.setToolTipText(MediaPlayer.localize("Play"));
      if (controlPlayer) {
        player.stop();
      }
    }
  }

  /**
   * Toggle the Volume button.
   */
  private void toggleVolume() {
    synchronized (playerLock) {
      if (gainControl != null) {
        if (gainControl.getMute()) {
          Image isound = ImageArea.loadImage("volume.gif");
          ImageIcon iconSound = new ImageIcon(isound);
          jbVolSoundMute.setIcon(iconSound);
          gainControl.setMute(false);
        }
        else {
          Image imute = ImageArea.loadImage("mute.gif");
          ImageIcon iconMute = new ImageIcon(imute);
          jbVolSoundMute.setIcon(iconMute);
          gainControl.setMute(true);
        }
        // Read back from the control so muted follows the player's actual state.
        muted = gainControl.getMute();
      }
    }
  }

  /**
   * Find parent JFrame.
   */
  protected void findFrame() {
    synchronized(localLock) {
      // Only the first call searches; later calls return at once, even if no frame was found.
      if (firstTime) {
	firstTime = false;
      }
      else {
	return;
      }
      Component comp = getParent();
      // Walks up the container chain to the first Frame, if any.
      while (!(comp instanceof Frame) && (comp != null)) {
	comp = comp.getParent();
      }
      
      if (comp instanceof Frame) {
	// Cast to JFrame, which the info sheet receives as its owner; with no Frame above, parentFrame
	// stays null.
	parentFrame = (JFrame)comp;
      }
    }
  }

}
