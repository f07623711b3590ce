/*
 * Drives MediaPlayer windows, their control panel, dialogs and menus directly inside the test JVM,
 * and observes the player through its controller events. Helpers search component trees for labels
 * and buttons, collect events from the moment they are attached, and wait through Probe.waitFor,
 * because opening media, dialogs and images happen on other threads. All windows share settings
 * held in a static field of MediaPlayer. tearDown closes every window, deletes the settings file
 * and clears that field, so each test starts as a fresh program would.
 */
package com.sun.dtmplay;

import static com.sun.dtmplay.Probe.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import java.awt.Component;
import java.awt.Container;
import java.awt.Dimension;
import java.awt.Window;
import java.awt.event.WindowEvent;
import java.io.ByteArrayInputStream;
import java.io.File;
import java.lang.reflect.Field;
import java.lang.reflect.Method;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;
import java.util.Optional;
import java.util.function.Predicate;
import java.util.function.Supplier;

import javax.media.Controller;
import javax.media.ControllerEvent;
import javax.media.EndOfMediaEvent;
import javax.media.Manager;
import javax.media.MediaTimeSetEvent;
import javax.media.StartEvent;
import javax.media.StopByRequestEvent;
import javax.sound.sampled.AudioFileFormat;
import javax.sound.sampled.AudioFormat;
import javax.sound.sampled.AudioInputStream;
import javax.sound.sampled.AudioSystem;
import javax.swing.AbstractButton;
import javax.swing.JDialog;
import javax.swing.JFileChooser;
import javax.swing.JLabel;
import javax.swing.JMenu;
import javax.swing.SwingUtilities;

import org.junit.After;
import org.junit.BeforeClass;
import org.junit.Test;

/**
 * The player window on the test clip, in this JVM, under Xvfb with the null sound device. The
 * device takes sound as fast as it is given, so the clip runs to its end at once when played.
 */
public class MediaPlayerTest {
    static File home;
    static String clip;

    @BeforeClass
    public static void setUp() throws Exception {
        home = Files.createTempDirectory("jmplay").toFile();
        // user.home is set before any window exists, so the shared settings read and write the
        // temporary directory.
        System.setProperty("user.home", home.getPath());
        clip = new File(MediaPlayerTest.class.getResource("/clip.mov").toURI()).getPath();
    }

    @After
    public void tearDown() throws Exception {
        // Windows left open by a test, or by the dialogs it opened, would otherwise appear in
        // later tests.
        for (Window w : Window.getWindows()) {
            if (w instanceof MediaPlayer)
                ((MediaPlayer) w).closePlayer();
            w.dispose();
        }
        new File(home, ".jmplay.properties").delete();
        forgetSettings();
    }

    /** Drops the settings that the windows share, as a new program starts without them. */
    static void forgetSettings() throws Exception {
        // The static field caches the loaded settings; setting it to null makes the next window
        // load them again from the file.
        Field cfg = MediaPlayer.class.getDeclaredField("cfgJMApps");
        cfg.setAccessible(true);
        cfg.set(null, null);
    }

    static MediaPlayer openClip() throws InterruptedException {
        MediaPlayer mp = new MediaPlayer(clip);
        waitForClip(mp);
        return mp;
    }

    /** Waits until the window has the clip prefetched and ready to play. */
    static void waitForClip(MediaPlayer mp) throws InterruptedException {
        // The title, a Prefetched player and a Play button ready to start must all hold, since
        // each is set at a different moment of opening.
        waitFor("the clip", () -> mp.getTitle().equals("Media Player - file:" + clip)
                && mp.player.getState() >= Controller.Prefetched && mp.controls.jbPlay.getName().equals("Play"));
    }

    /** The events of the player from now on. */
    static List<ControllerEvent> events(MediaPlayer mp) {
        // Controller events arrive on the player's threads, so the list is synchronized and
        // readers iterate it while holding its lock.
        List<ControllerEvent> events = Collections.synchronizedList(new ArrayList<>());
        mp.player.addControllerListener(events::add);
        return events;
    }

    static boolean seen(List<ControllerEvent> events, Class<?> type) {
        synchronized (events) {
            return events.stream().anyMatch(type::isInstance);
        }
    }

    static boolean timeSet(List<ControllerEvent> events, double seconds) {
        synchronized (events) {
            // A seek counts only if the event reports exactly the given number of seconds.
            return events.stream().anyMatch(e -> e instanceof MediaTimeSetEvent
                    && ((MediaTimeSetEvent) e).getMediaTime().getSeconds() == seconds);
        }
    }

    /**
     * Collects the texts of the labels depth-first, in component order, which is the order the
     * assertions list them in.
     */
    static List<String> labels(Container c) {
        List<String> texts = new ArrayList<>();
        for (Component child : c.getComponents()) {
            if (child instanceof JLabel)
                texts.add(((JLabel) child).getText());
            if (child instanceof Container)
                texts.addAll(labels((Container) child));
        }
        return texts;
    }

    /**
     * Returns the first match depth-first. A matching component is returned without searching
     * inside it, and null means no match.
     */
    static Component find(Container c, Predicate<Component> wanted) {
        for (Component child : c.getComponents()) {
            Component found = wanted.test(child) ? child
                    : child instanceof Container ? find((Container) child, wanted) : null;
            if (found != null)
                return found;
        }
        return null;
    }

    static AbstractButton button(Container c, String text) {
        return (AbstractButton) find(c, b -> b instanceof AbstractButton && text.equals(((AbstractButton) b).getText()));
    }

    /** Waits for a shown window of the type that mp owns. */
    static Window shown(MediaPlayer mp, Class<?> type) throws InterruptedException {
        // Only windows owned by mp count, and only once they are visible, so a dialog still being
        // built is not returned.
        Supplier<Optional<Window>> window = () -> Arrays.stream(mp.getOwnedWindows())
                .filter(w -> type.isInstance(w) && w.isVisible()).findFirst();
        waitFor("a " + type.getSimpleName(), () -> window.get().isPresent());
        return window.get().get();
    }

    static JMenu recentMenu(MediaPlayer mp, String type) {
        // Every item of the recent menu is taken to be a JMenu titled with a type name; null means
        // no such type.
        for (Component c : mp.menuRecentUrl.getMenuComponents())
            if (((JMenu) c).getText().equals(type))
                return (JMenu) c;
        return null;
    }

    @Test
    public void opensMediaGivenOnTheCommandLine() throws Exception {
        MediaPlayer mp = openClip();
        assertTrue(mp.visualComponent.isShowing());
        // 160 by 120 is the clip's own video size, shown at the default zoom.
        assertEquals(new Dimension(160, 120), mp.visualComponent.getSize());
        assertTrue(mp.controls.jbPlay.isEnabled() && mp.controls.jsMediaTime.isEnabled()
                && mp.controls.jsVolume.isEnabled() && mp.playerClose.isEnabled());
        assertEquals("file:" + clip, recentMenu(mp, "MOV").getItem(0).getText());
    }

    @Test
    public void opensFromTheFileChooserTheUrlDialogAndRecentUrls() throws Exception {
        MediaPlayer mp = new MediaPlayer();
        // The click runs on another thread so that the test thread stays free to drive the dialog
        // it opens.
        new Thread(mp.fileOpen::doClick).start();
        JDialog dialog = (JDialog) shown(mp, JDialog.class);
        JFileChooser chooser = (JFileChooser) dialog.getContentPane().getComponent(0);
        // The chooser is driven on the event thread, as Swing components require.
        SwingUtilities.invokeAndWait(() -> {
            chooser.setSelectedFile(new File(clip));
            chooser.approveSelection();
        });
        waitForClip(mp);
        // Choosing a file makes its folder the window's directory, which later relative names use.
        assertEquals(new File(clip).getParent(), mp.getDirectory());

        mp.playerClose.doClick();
        waitFor("the media to close", () -> mp.player == null);
        mp.urlOpen.doClick();
        // "clip.mov" is relative and resolves against that directory; Enter opens it and hides the
        // dialog.
        mp.urlDialog.url.setText("clip.mov");
        mp.urlDialog.url.postActionEvent(); // Enter
        assertFalse(mp.urlDialog.isVisible());
        waitForClip(mp);

        mp.urlOpen.doClick();
        mp.urlDialog.url.setText("/nowhere.mov");
        // Cancel hides the dialog.
        mp.urlDialog.cancel();
        assertFalse(mp.urlDialog.isVisible());

        mp.playerClose.doClick();
        waitFor("the media to close", () -> mp.player == null);
        recentMenu(mp, "MOV").getItem(0).doClick();
        waitForClip(mp);
        // Opening from the recent list while media is open replaces the player; doing it 40 times
        // checks that replacement works each time.
        for (int i = 0; i < 40; i++) { // media replaced while it is open
            Object old = mp.player;
            recentMenu(mp, "MOV").getItem(0).doClick();
            waitFor("the new player", () -> mp.player != old);
            waitForClip(mp);
        }
    }

    @Test
    public void locationsAreTakenAsUrls() {
        // The second argument is the directory that relative names resolve against.
        MediaPlayer mp = new MediaPlayer(null, "/media");
        assertEquals("file:/media/a.mov", mp.urlName("a.mov"));
        // Absolute paths, including drive paths, only get "file:", and a URL with a scheme stays
        // as it is.
        assertEquals("file:/tmp/a.mov", mp.urlName("/tmp/a.mov"));
        assertEquals("file:C:\\a.mov", mp.urlName("C:\\a.mov"));
        assertEquals("http://localhost/a.mov", mp.urlName("http://localhost/a.mov"));
    }

    @Test
    public void recentUrlsAreGroupedByType() throws Exception {
        MediaPlayer mp = new MediaPlayer();
        Method add = MediaPlayer.class.getDeclaredMethod("addToRecentUrlList", String.class);
        add.setAccessible(true);
        // The URLs become menu groups: the rtp scheme gives "RTP", a file without extension gives
        // "Other", and an extension gives its upper case, e.g. "MPG".
        add.invoke(mp, "rtp://localhost:5000/audio");
        add.invoke(mp, "file:/tmp/noext");
        add.invoke(mp, "file:/tmp/a.mpg");
        add.invoke(mp, "file:/tmp/b.mpg");
        add.invoke(mp, "file:/tmp/a.mpg");
        assertEquals("rtp://localhost:5000/audio", recentMenu(mp, "RTP").getItem(0).getText());
        assertEquals("file:/tmp/noext", recentMenu(mp, "Other").getItem(0).getText());
        JMenu mpg = recentMenu(mp, "MPG");
        // a.mpg was added twice, so it moves back to the top, and the group holds two items, not
        // three.
        assertEquals(2, mpg.getItemCount());
        assertEquals("file:/tmp/a.mpg", mpg.getItem(0).getText());
        assertEquals("file:/tmp/b.mpg", mpg.getItem(1).getText());
    }

    @Test
    public void reportsLocationsWithoutPlayerAndMediaThatFails() throws Exception {
        MediaPlayer mp = openClip();
        // A location without a player fails with an error dialog and leaves the window's current
        // media open.
        assertFalse(mp.openMedia("/nowhere/clip.xyz"));
        assertEquals(Arrays.asList("Unable to create player for: ", "file:/nowhere/clip.xyz",
                "Reason: Unsupported or invalid media file"), labels(shown(mp, ErrorDialog.class)));
        assertNotNull("the current media stays", mp.player);

        File bad = new File(home, "bad.mov");
        // 2000 zero bytes named .mov get a player but fail when it realizes, which gives a
        // different error.
        Files.write(bad.toPath(), new byte[2000]);
        MediaPlayer other = new MediaPlayer(bad.getPath());
        List<String> lines = labels(shown(other, ErrorDialog.class));
        assertEquals("Unsupported or invalid media file", lines.get(0));
        assertTrue(lines.get(1), lines.get(1).startsWith("Failed to realize"));
    }

    @Test
    public void controlPanelPlaysStopsRewindsSeeksAndSetsTheVolume() throws Exception {
        MediaPlayer mp = openClip();
        ControlPanel cp = mp.controls;
        List<ControllerEvent> events = events(mp);

        cp.jsMediaTime.setValue(2);
        // Setting the slider and calling the drag handler acts as a drag to 2 seconds.
        cp.mediaTimeDragged(null);
        waitFor("the seek", () -> timeSet(events, 2.0));
        cp.jbRewind.doClick();
        waitFor("the rewind", () -> timeSet(events, 0.0));

        cp.jbPlay.doClick();
        // The Play button's name follows its role: it becomes Pause while playing and Play again
        // after the pause.
        assertEquals("Pause", cp.jbPlay.getName());
        cp.jbPlay.doClick();
        assertEquals("Play", cp.jbPlay.getName());
        waitFor("the pause", () -> seen(events, StopByRequestEvent.class));
        cp.jbRewind.doClick();

        cp.jsVolume.setValue(50);
        // The handler maps the slider's 0..100 to a gain level, so 50 gives 0.5.
        cp.changeVolume(null);
        assertEquals(0.5f, cp.gainControl.getLevel(), 0.001);
        cp.jsVolume.setValue(100);
        cp.changeVolume(null);
        assertEquals("the level the sound device takes", 0.8f, cp.gainControl.getLevel(), 0.001);

        // Mute must survive a play to the end, after which the slider shows the clip's 3 seconds.
        cp.jbVolSoundMute.doClick();
        assertTrue(cp.gainControl.getMute());
        events.clear();
        cp.jbPlay.doClick();
        waitFor("the end", () -> seen(events, EndOfMediaEvent.class));
        assertTrue(seen(events, StartEvent.class));
        assertTrue("mute is kept", cp.gainControl.getMute());
        waitFor("the slider at the end", () -> cp.jsMediaTime.getValue() == 3);
        cp.jbVolSoundMute.doClick();
        assertFalse(cp.gainControl.getMute());
        // Muting again and then moving the volume slider must clear mute before the next play.
        cp.jbVolSoundMute.doClick();
        cp.changeVolume(null);
        events.clear();
        cp.jbPlay.doClick();
        assertFalse("moving the volume slider unmutes", cp.gainControl.getMute());
        waitFor("the end", () -> seen(events, EndOfMediaEvent.class));

        events.clear();
        // Stop also rewinds to 0 and disables itself until there is something to stop.
        cp.jbStop.doClick();
        waitFor("the stop and rewind", () -> seen(events, StopByRequestEvent.class) && timeSet(events, 0.0));
        assertFalse(cp.jbStop.isEnabled());

        File wav = new File(home, "short.wav");
        // 8000 bytes of 16-bit mono are 4000 frames, which at 8000 Hz last half a second.
        AudioSystem.write(new AudioInputStream(new ByteArrayInputStream(new byte[8000]),
                new AudioFormat(8000, 16, 1, true, false), 4000), AudioFileFormat.Type.WAVE, wav);
        MediaPlayer shortMedia = new MediaPlayer(wav.getPath());
        waitFor("the half second", () -> shortMedia.controls.jsMediaTime.isEnabled());
        // The slider counts whole seconds, so half a second gives a maximum of 0.
        assertEquals(0, shortMedia.controls.jsMediaTime.getMaximum());
        shortMedia.controls.mediaTimePressed(null); // nothing to seek, and no division by 0
    }

    @Test
    public void informationSheetShowsTheMediaAndFollowsPlayback() throws Exception {
        MediaPlayer mp = openClip();
        mp.controls.jbInfo.doClick();
        InfoSheet sheet = mp.controls.infoSheet;
        assertTrue(sheet.isVisible());
        String url = "file:" + clip;
        List<String> texts = labels(sheet.getContentPane());
        // The URL is shown as "..." plus its last 30 characters; the other texts are the clip's
        // container, video and audio formats and its 3-second duration.
        assertTrue(texts.toString(), texts.containsAll(Arrays.asList("..." + url.substring(url.length() - 30),
                "video.quicktime", "00:00:03.00", "jpeg", "160X120", "LINEAR", "8000.0Hz", "16 Mono")));
        assertTrue(texts.toString(), texts.stream().anyMatch(t -> t.endsWith(" kbps")));
        assertTrue(texts.toString(), texts.stream().anyMatch(t -> t.endsWith(" fps")));

        mp.controls.jbStop.doClick();
        mp.controls.jbRewind.doClick();
        // The sheet's position label follows the player after a rewind.
        waitFor("the position at 0", () -> labels(sheet.getContentPane()).contains("00:00:00.00"));

        button(sheet, "Close").doClick();
        assertFalse(sheet.isVisible());
    }

    @Test
    public void autoPlayAutoRewindAndLoop() throws Exception {
        MediaPlayer mp = new MediaPlayer();
        // Auto Play and Auto Rewind are set before the media opens, so the clip plays on its own,
        // returns to 0 and stays Prefetched.
        mp.cbAutoPlay.doClick();
        mp.cbAutoRewind.doClick();
        mp.openMedia(clip);
        List<ControllerEvent> events = events(mp);
        waitFor("auto play and the end", () -> seen(events, EndOfMediaEvent.class));
        waitFor("auto rewind", () -> mp.player.getMediaTime().getSeconds() == 0.0);
        assertEquals(Controller.Prefetched, mp.player.getState());

        mp.cbAutoPlay.doClick();
        // With Auto Loop on, one press of Play must give a second StartEvent as the clip restarts
        // at its end.
        mp.cbAutoLoop.doClick();
        events.clear();
        mp.controls.jbPlay.doClick();
        waitFor("a second start", () -> events.stream().filter(e -> e instanceof StartEvent).count() >= 2);
        mp.cbAutoLoop.doClick();
    }

    @Test
    public void sizesAndAspectLock() throws Exception {
        MediaPlayer mp = openClip();
        Component video = mp.visualComponent;
        // Half and Double scale the clip's 160 by 120 to 80 by 60 and 320 by 240.
        mp.jrbSizeHalf.doClick();
        assertEquals(new Dimension(80, 60), video.getSize());
        mp.jrbSizeDouble.doClick();
        assertEquals(new Dimension(320, 240), video.getSize());
        mp.jrbSizeDefault.doClick();
        assertEquals(new Dimension(160, 120), video.getSize());

        mp.setSize(500, 500);
        // Resizing the window by hand selects Custom Size, and the aspect lock keeps 4:3, e.g. a
        // width of 500 with a height of 375.
        waitFor("Custom Size, the aspect kept", () -> mp.jrbSizeCustom.isSelected()
                && video.getWidth() == 500 && video.getWidth() * 3 == video.getHeight() * 4);
        // Without the lock, the video fills the whole video pane.
        mp.cbAspectLock.doClick();
        assertEquals(mp.videoPane.getSize(), video.getSize());
    }

    @Test
    public void newPlayerAndClosePlayer() throws Exception {
        MediaPlayer mp = openClip();
        mp.setDirectory(home.getPath());
        List<Window> before = Arrays.asList(Window.getWindows());
        // A new window from File > New starts in the directory of the window that opened it.
        mp.playerNew.doClick();
        MediaPlayer other = (MediaPlayer) Arrays.stream(Window.getWindows())
                .filter(w -> w instanceof MediaPlayer && !before.contains(w)).findFirst().get();
        assertTrue(other.isVisible());
        assertEquals(home.getPath(), other.getDirectory());

        // Closing the media keeps the window open but empty, with the media controls disabled.
        mp.playerClose.doClick();
        waitFor("the media to close", () -> mp.player == null && mp.getTitle().equals("Media Player"));
        assertTrue(mp.isDisplayable());
        assertFalse(mp.playerClose.isEnabled() || mp.controls.jbPlay.isEnabled());
    }

    @Test
    public void aboutShowsTheFrameworkVersion() throws Exception {
        MediaPlayer mp = new MediaPlayer();
        mp.aboutMenu.doClick();
        assertTrue(mp.about.isVisible());
        assertTrue(labels(mp.about.getContentPane()).contains("Java Media Framework " + Manager.getVersion()));
        Component logo = find(mp.about, c -> c instanceof ImageArea);
        // The logo image loads after the dialog shows, so its 403 by 93 size is waited for.
        waitFor("the logo image", () -> logo.getPreferredSize().equals(new Dimension(403, 93)));
        assertEquals(new Dimension(403, 93), logo.getParent().getPreferredSize());
        button(mp.about, "Close").doClick();
        assertFalse(mp.about.isVisible());
    }

    @Test
    public void settingsAreSavedOnCloseAndReadByTheNextWindow() throws Exception {
        MediaPlayer mp = openClip();
        mp.cbAutoPlay.doClick();
        mp.cbAutoLoop.doClick();
        // The volume slider only updates the settings once the change handler runs.
        mp.controls.jsVolume.setValue(30);
        mp.controls.changeVolume(null);
        // a second window keeps what the first one set, and keeps a frame counted, so that
        // closing the first one does not end this JVM
        assertTrue(new MediaPlayer().cbAutoPlay.getState());
        // PlayerCount counts open windows; closing one must lower it by exactly one.
        int frames = MediaPlayer.PlayerCount;
        mp.dispatchEvent(new WindowEvent(mp, WindowEvent.WINDOW_CLOSING));
        waitFor("the window to exit", () -> MediaPlayer.PlayerCount == frames - 1);
        assertFalse(mp.isDisplayable());

        // Resetting the remembered volume and the cached settings forces the next window to take
        // both from the saved file, so the 30 proves the file was written on close.
        ControlPanel.lastVolume = 100;
        forgetSettings();
        MediaPlayer next = new MediaPlayer();
        assertTrue(next.cbAutoPlay.getState());
        assertTrue(next.cbAutoLoop.getState());
        assertEquals(30, ControlPanel.lastVolume);
        assertEquals("file:" + clip, recentMenu(next, "MOV").getItem(0).getText());
    }
}
