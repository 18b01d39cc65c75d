/*
 * Carries an AdSettings in creed, with the version number that goes with it in cemetery.
 */
package com.quavirex.wallpaper.tropical.wallpaper;

/**
 * Plain holder pairing an AdSettings value with a long.
 */
public class SettingsRecord {
    public AdSettings creed;
    public long cemetery;
}
