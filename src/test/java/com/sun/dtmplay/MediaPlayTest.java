/*
 * Runs the launcher (MediaPlay) and the standalone player (MediaPlayer) as separate processes and
 * checks them only from outside. The checks use the frame titles and other output that Probe
 * prints, the exit codes, the socket server, the named pipe and the saved settings file. Each
 * Child starts a JVM, drains its output into a list, and is destroyed in tearDown. Tests wait on
 * that output through Probe.waitFor rather than sleeping for fixed times.
 */
package com.sun.dtmplay;

import static com.sun.dtmplay.Probe.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import java.io.BufferedReader;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStreamReader;
import java.io.PrintWriter;
import java.net.InetAddress;
import java.net.ServerSocket;
import java.net.Socket;
import java.nio.file.Files;
import java.time.Duration;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.Properties;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.concurrent.TimeUnit;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;

/**
 * The launcher and the standalone player, each run as a user runs it: in a child JVM through
 * Probe, under the same display, with user.home in a folder of the test's own.
 */
public class MediaPlayTest {
    /**
     * The title of a window that shows no media.
     */
    static final String EMPTY = "Media Player";
    File home;
    String clip;
    String clipTitle;
    /**
     * Every Child registers itself here, so tearDown can kill any process that a failed test
     * leaves running.
     */
    List<Child> children = new ArrayList<>();

    @Before
    public void setUp() throws Exception {
        // A fresh home for each test keeps the settings file and the pipe directory apart from the
        // user's own and from other tests.
        home = Files.createTempDirectory("jmplay").toFile();
        clip = new File(MediaPlayTest.class.getResource("/clip.mov").toURI()).getPath();
        // The title a window shows once it has opened the test clip.
        clipTitle = "Media Player - file:" + clip;
    }

    @After
    public void tearDown() {
        for (Child child : children)
            child.process.destroyForcibly();
    }

    /** A child JVM: leading -D arguments go to the JVM, the rest to Probe. */
    class Child {
        final Process process;
        final List<String> lines = new CopyOnWriteArrayList<>();
        final PrintWriter commands;

        /**
         * The -D arguments are taken from the front while they last. At least one other argument,
         * the main class name, is needed, or the loop runs past the end of args.
         */
        Child(String... args) throws IOException {
            List<String> command = new ArrayList<>(Arrays.asList(
                    System.getProperty("java.home") + "/bin/java", "-cp", System.getProperty("java.class.path"),
                    "-Duser.home=" + home));
            int i = 0;
            while (args[i].startsWith("-D"))
                command.add(args[i++]);
            command.add(Probe.class.getName());
            command.addAll(Arrays.asList(args).subList(i, args.length));
            // Merging standard error into standard output lets said() also find usage text and
            // exception messages.
            process = new ProcessBuilder(command).redirectErrorStream(true).start();
            commands = new PrintWriter(process.getOutputStream(), true);
            // The output is drained all the time so that the child never blocks on a full pipe;
            // the thread is a daemon so it cannot keep the test JVM alive.
            Thread reader = new Thread(() -> {
                try (BufferedReader out = new BufferedReader(new InputStreamReader(process.getInputStream()))) {
                    for (String line; (line = out.readLine()) != null; )
                        lines.add(line);
                } catch (IOException e) {
                }
            });
            reader.setDaemon(true);
            reader.start();
            children.add(this);
        }

        /**
         * Only the latest frames line counts, and the 8-character "frames: " prefix is cut off. It
         * returns null before Probe has printed anything, and "" when no frame is shown.
         */
        String frames() {
            String last = null;
            for (String line : lines)
                if (line.startsWith("frames: "))
                    last = line.substring(8);
            return last;
        }

        void waitForFrames(String... titles) throws InterruptedException {
            // Probe sorts the titles, so they must be passed in sorted order; EMPTY comes before
            // clipTitle because it is a prefix of it. With no titles, the expected value is "",
            // meaning no frame is shown.
            String expected = String.join(" | ", titles);
            waitFor("frames " + expected + ", output " + lines, () -> expected.equals(frames()));
        }

        boolean said(String text) {
            return lines.stream().anyMatch(l -> l.contains(text));
        }

        int exitCode() throws InterruptedException {
            // A process still running after 30 seconds fails the test instead of hanging it.
            assertTrue("the program ends", process.waitFor(30, TimeUnit.SECONDS));
            return process.exitValue();
        }
    }

    static int freePort() throws IOException {
        // Binding to port 0 lets the system pick a free port, which is freed again when the socket
        // closes and then handed to the child.
        try (ServerSocket s = new ServerSocket(0, 1, InetAddress.getLoopbackAddress())) {
            return s.getLocalPort();
        }
    }

    /** A client of the server that has read its greeting. */
    static class Client {
        final Socket socket;
        final BufferedReader in;
        final PrintWriter out;

        Client(int port) throws Exception {
            Socket s = null;
            // Retries every 100 ms, up to 300 times (about 30 seconds), because the child may not
            // be listening yet.
            for (int i = 0; s == null; i++) {
                try {
                    s = new Socket("127.0.0.1", port);
                } catch (IOException e) {
                    assertTrue("the server listens", i < 300);
                    Thread.sleep(100);
                }
            }
            socket = s;
            // A read blocks for at most 30 seconds, so a server that neither answers nor
            // disconnects fails the test.
            socket.setSoTimeout(30000);
            in = new BufferedReader(new InputStreamReader(socket.getInputStream()));
            out = new PrintWriter(socket.getOutputStream(), true);
            // Every connection starts with this greeting from the server, before the client sends
            // anything.
            assertEquals("MediaPlay server 1.0", in.readLine());
        }

        Client handshake() {
            out.println("MediaPlay client 1.0");
            return this;
        }
    }

    @Test
    public void opensAWindowForEachLocationOrOneEmptyWindow() throws Exception {
        // Each location on the command line gives one window, so the same clip given twice gives
        // two windows.
        Child two = new Child("MediaPlay", "-port", "" + freePort(), clip, clip);
        two.waitForFrames(clipTitle, clipTitle);
        Child none = new Child("MediaPlay", "-port", "" + freePort());
        none.waitForFrames(EMPTY);
    }

    @Test
    public void options() throws Exception {
        Child help = new Child("MediaPlay", "-help");
        assertEquals(0, help.exitCode());
        assertTrue(help.said("Usage: jmplay [-port <port>]"));

        Child noValue = new Child("MediaPlay", "-port");
        // A -port with no value is a usage error with exit code 255.
        assertEquals(255, noValue.exitCode());
        assertTrue(noValue.said("Usage: jmplay"));

        int port = freePort();
        // The first -port is used and the bad second one is only reported; the connection on the
        // first port proves it.
        Child serverOnly = new Child("MediaPlay", "-port", "" + port, "-port", "abc", "-serveronly");
        new Client(port);
        assertTrue(serverOnly.said("Illegal port number: abc"));
        // With -serveronly no window appears even after a while, so frames stays "".
        Thread.sleep(1000);
        assertEquals("", serverOnly.frames());
    }

    @Test
    public void socketProtocol() throws Exception {
        int port = freePort();
        Child child = new Child("MediaPlay", "-port", "" + port, "-serveronly");
        Client stranger = new Client(port);
        stranger.out.println("hello");
        // A line other than the client greeting makes the server close the connection, so readLine
        // returns null.
        assertNull("a wrong handshake is disconnected", stranger.in.readLine());

        Client client = new Client(port).handshake();
        // An empty line is ignored and does not end the connection.
        client.out.println("");
        client.out.println("open " + clip);
        // "open" with no location opens an empty window beside the clip's window.
        client.out.println("open");
        child.waitForFrames(EMPTY, clipTitle);
        Client early = new Client(port).handshake();
        early.out.println("reset");
        assertNull("a reset before any dir ends the connection", early.in.readLine());
        // "close" closes this connection's windows and ends it.
        client.out.println("close");
        assertNull(client.in.readLine());
        child.waitForFrames();

        Client leaving = new Client(port).handshake();
        leaving.out.println("open");
        child.waitForFrames(EMPTY);
        leaving.socket.close();
        // After the client disconnects, its window stays open, and over two seconds the child must
        // use under one second of CPU.
        Thread.sleep(1000);
        Duration before = child.process.info().totalCpuDuration().get();
        Thread.sleep(2000);
        Duration used = child.process.info().totalCpuDuration().get().minus(before);
        assertTrue("the server idles once the client has gone: " + used, used.toMillis() < 1000);
        child.waitForFrames(EMPTY);
    }

    /**
     * Opening a FIFO for writing blocks until the child opens it for reading, so a child that
     * never reads would hang without this timeout.
     */
    @Test(timeout = 60000) // opening the pipe to write waits for the program to read it
    public void secureModeReadsTheNamedPipe() throws Exception {
        // The pipe directory is named after the user and the display number that -DDISPLAYNUM=7
        // gives the child.
        File dir = new File(home, ".jmplay/" + System.getProperty("user.name") + "-7");
        assertTrue(dir.mkdirs());
        File pipe = new File(dir, "ipipe");
        assertEquals(0, new ProcessBuilder("mkfifo", pipe.getPath()).start().waitFor());
        File ack = new File(dir, "ackfile");
        // The ack file starts with content so that the test can see it being truncated.
        Files.write(ack.toPath(), "old\n".getBytes());

        Child child = new Child("-DDISPLAYNUM=7", "MediaPlay", "-securemode", "-serveronly");
        try (PrintWriter writer = new PrintWriter(new FileOutputStream(pipe))) {
            writer.println("dir " + new File(clip).getParent());
            // The relative name is resolved against the directory set by the "dir" line just
            // before.
            writer.println("open clip.mov");
        }
        child.waitForFrames(clipTitle);
        assertEquals("the ack file is truncated", 0, ack.length());
        try (PrintWriter writer = new PrintWriter(new FileOutputStream(pipe))) {
            writer.println("reset");
        }
        // "reset" writes the four bytes "ack\n" to the ack file.
        waitFor("ack", () -> ack.length() == 4);
        assertEquals("ack\n", new String(Files.readAllBytes(ack.toPath())));
        Thread.sleep(500); // the pipe is opened again just after the ack is written
        try (PrintWriter writer = new PrintWriter(new FileOutputStream(pipe))) {
            writer.println("open");
        }
        child.waitForFrames(EMPTY, clipTitle);
        try (PrintWriter writer = new PrintWriter(new FileOutputStream(pipe))) {
            writer.println("close");
        }
        // "close" makes the child close the pipe, which the test checks through the child's open
        // file descriptors.
        waitFor("the pipe closed", () -> !holds(child, pipe));
    }

    /** Whether the child has the file open. */
    static boolean holds(Child child, File file) {
        // Each entry of /proc/PID/fd is a symbolic link to the file open on that descriptor.
        for (File fd : new File("/proc/" + child.process.pid() + "/fd").listFiles()) {
            try {
                if (Files.readSymbolicLink(fd.toPath()).equals(file.toPath()))
                    return true;
            } catch (IOException e) { // closed meanwhile
            }
        }
        return false;
    }

    @Test
    public void exitsFifteenSecondsAfterTheLastWindowUnlessAnotherOpens() throws Exception {
        Child child = new Child("MediaPlay", "-port", "" + freePort(), clip);
        child.waitForFrames(clipTitle);
        // The command closes the only window as its title bar does, which starts the countdown to
        // exit.
        child.commands.println("close");
        child.waitForFrames();
        long closed = System.nanoTime();
        assertEquals(0, child.exitCode());
        long seconds = TimeUnit.NANOSECONDS.toSeconds(System.nanoTime() - closed);
        // The bound is below fifteen because the clock starts only once the closed frame has been
        // seen and because toSeconds truncates.
        assertTrue(seconds + " s", seconds >= 13);

        int port = freePort();
        Child kept = new Child("MediaPlay", "-port", "" + port);
        kept.waitForFrames(EMPTY);
        kept.commands.println("close");
        kept.waitForFrames();
        // A window opened over the socket while the countdown runs must keep the process alive
        // past the 15 seconds.
        Client client = new Client(port).handshake();
        client.out.println("open");
        kept.waitForFrames(EMPTY);
        assertFalse("a new window cancels the exit", kept.process.waitFor(20, TimeUnit.SECONDS));
        kept.commands.println("close");
        // Closing the window that the client opened ends that client's connection, and then the
        // process exits.
        assertNull("the connection of the last window is shut down", client.in.readLine());
        assertEquals(0, kept.exitCode());
    }

    @Test
    public void standalonePlayerSavesTheSettingsAndEndsWithItsLastWindow() throws Exception {
        Child child = new Child("MediaPlayer", clip, clip);
        child.waitForFrames(clipTitle, clipTitle);
        child.commands.println("close");
        // The standalone player stays alive while one window remains.
        child.waitForFrames(clipTitle);
        assertTrue(child.process.isAlive());
        // File > Exit ends the player with exit code 0.
        child.commands.println("exit");
        assertEquals(0, child.exitCode());

        Properties settings = new Properties();
        try (FileInputStream in = new FileInputStream(new File(home, ".jmplay.properties"))) {
            settings.load(in);
        }
        // The player saves the settings file in the test's home on exit, with the default volume
        // and the clip under the MOV type.
        assertEquals("100", settings.getProperty("volume"));
        assertEquals("file:" + clip, settings.getProperty("recent.MOV.0"));
    }

    @Test
    public void menusComeFromTheBundleOfTheDefaultLocale() throws Exception {
        Child german = new Child("-Duser.language=de", "-Duser.country=DE", "MediaPlayer");
        // The German bundle gives the empty window the title "Media-Player".
        german.waitForFrames("Media-Player");
    }
}
