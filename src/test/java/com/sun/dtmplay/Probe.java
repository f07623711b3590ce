/*
 * Wraps a main class of the program for the child JVMs of MediaPlayTest and reports what the
 * program shows and does from the outside. One daemon thread polls the visible frames every 100 ms
 * and prints their sorted titles only when they change. Another reads commands from standard input
 * and applies each one to the first visible MediaPlayer it finds. waitFor gives the tests a
 * polling wait with a time limit.
 */
package com.sun.dtmplay;

import java.awt.Frame;
import java.awt.event.WindowEvent;
import java.io.BufferedReader;
import java.io.InputStreamReader;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;
import java.util.function.BooleanSupplier;

import static org.junit.Assert.assertTrue;

/**
 * Runs one of the program's main classes in a child JVM of a test. It prints the titles of the
 * shown frames whenever they change ("frames: a | b"), and takes commands on standard input for
 * the first player window: "close" closes it as its title bar does, "exit" chooses File > Exit.
 */
public class Probe {
    public static void main(String[] args) throws Exception {
        Thread frames = new Thread(() -> {
            String last = null;
            while (true) {
                List<String> titles = new ArrayList<>();
                for (Frame f : Frame.getFrames())
                    if (f.isVisible())
                        titles.add(f.getTitle());
                // Sorting makes the line independent of the order the frames were created in.
                Collections.sort(titles);
                String now = "frames: " + String.join(" | ", titles);
                // Printing only changes keeps the output small, and the tests read only the last
                // frames line anyway.
                if (!now.equals(last))
                    System.out.println(last = now);
                try { Thread.sleep(100); } catch (InterruptedException e) { return; }
            }
        });
        Thread commands = new Thread(() -> {
            try {
                BufferedReader in = new BufferedReader(new InputStreamReader(System.in));
                for (String line; (line = in.readLine()) != null; )
                    for (Frame f : Frame.getFrames())
                        if (f instanceof MediaPlayer && f.isVisible()) {
                            // Any line other than "close" is taken as "exit"; a line that arrives
                            // while no player window is visible is dropped.
                            if (line.equals("close"))
                                f.dispatchEvent(new WindowEvent(f, WindowEvent.WINDOW_CLOSING));
                            else
                                ((MediaPlayer) f).fileExit.doClick();
                            break;
                        }
            } catch (Exception e) {
                e.printStackTrace();
            }
        });
        // Both threads are daemons, so only the program's own threads and its exit decide when the
        // JVM ends.
        frames.setDaemon(true);
        commands.setDaemon(true);
        frames.start();
        commands.start();
        // The first argument is a class name in this package; the remaining arguments go to its
        // main.
        Class.forName("com.sun.dtmplay." + args[0]).getMethod("main", String[].class)
            .invoke(null, (Object) Arrays.copyOfRange(args, 1, args.length));
    }

    /**
     * Waits up to 30 seconds for a condition of a test.
     */
    static void waitFor(String what, BooleanSupplier condition) throws InterruptedException {
        // 600 tries 50 ms apart give the 30 seconds, and the message names what was awaited.
        for (int i = 0; !condition.getAsBoolean(); i++) {
            assertTrue("timed out waiting for " + what, i < 600);
            Thread.sleep(50);
        }
    }
}
