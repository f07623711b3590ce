package com.sun.dtmplay;

import static com.sun.dtmplay.Probe.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import java.io.BufferedReader;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStreamReader;
import java.io.PrintWriter;
import java.nio.file.Files;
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
 * The standalone player, run as a user runs it: in a child JVM through Probe, under the same
 * display, with user.home in a folder of the test's own.
 */
public class MediaPlayTest {
    File home;
    String clip;
    String clipTitle;
    List<Child> children = new ArrayList<>();

    @Before
    public void setUp() throws Exception {
        home = Files.createTempDirectory("jmplay").toFile();
        clip = new File(MediaPlayTest.class.getResource("/clip.mov").toURI()).getPath();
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

        Child(String... args) throws IOException {
            List<String> command = new ArrayList<>(Arrays.asList(
                    System.getProperty("java.home") + "/bin/java", "-cp", System.getProperty("java.class.path"),
                    "-Duser.home=" + home));
            int i = 0;
            while (args[i].startsWith("-D"))
                command.add(args[i++]);
            command.add(Probe.class.getName());
            command.addAll(Arrays.asList(args).subList(i, args.length));
            process = new ProcessBuilder(command).redirectErrorStream(true).start();
            commands = new PrintWriter(process.getOutputStream(), true);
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

        String frames() {
            String last = null;
            for (String line : lines)
                if (line.startsWith("frames: "))
                    last = line.substring(8);
            return last;
        }

        void waitForFrames(String... titles) throws InterruptedException {
            String expected = String.join(" | ", titles);
            waitFor("frames " + expected + ", output " + lines, () -> expected.equals(frames()));
        }

        boolean said(String text) {
            return lines.stream().anyMatch(l -> l.contains(text));
        }

        int exitCode() throws InterruptedException {
            assertTrue("the program ends", process.waitFor(30, TimeUnit.SECONDS));
            return process.exitValue();
        }
    }

    @Test
    public void standalonePlayerSavesTheSettingsAndEndsWithItsLastWindow() throws Exception {
        Child child = new Child("MediaPlayer", clip, clip);
        child.waitForFrames(clipTitle, clipTitle);
        child.commands.println("close");
        child.waitForFrames(clipTitle);
        assertTrue(child.process.isAlive());
        child.commands.println("exit");
        assertEquals(0, child.exitCode());

        Properties settings = new Properties();
        try (FileInputStream in = new FileInputStream(new File(home, ".jmplay.properties"))) {
            settings.load(in);
        }
        assertEquals("100", settings.getProperty("volume"));
        assertEquals("file:" + clip, settings.getProperty("recent.MOV.0"));
    }

    @Test
    public void menusComeFromTheBundleOfTheDefaultLocale() throws Exception {
        Child german = new Child("-Duser.language=de", "-Duser.country=DE", "MediaPlayer");
        german.waitForFrames("Media-Player");
    }
}
