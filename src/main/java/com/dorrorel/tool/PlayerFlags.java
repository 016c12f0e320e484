package com.dorrorel.tool;

/**
 * Process-wide player state: the request mode (1 or 2; NetWordCallback switches it after a failed
 * request) and whether playback has been started.
 */
public class PlayerFlags {

    /**
     * Starts at 1 in each process and is not persisted.
     */
    public static int mode = 1;
    public static boolean playing;

    public static void setMode(int m) {
        mode = m;
    }

}
