package com.quavirex.wallpaper.tropical.wallpaper;

/**
 * Plain holder pairing a villages value with a long.
 */
public class iham {
    public villages creed;
    public long cemetery;
}
