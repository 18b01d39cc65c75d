/*
 * Holds public string and long fields with no logic of its own, so any code that fills or reads it
 * does so through direct field access.
 */
package com.quavirex.wallpaper.tropical.wallpaper;

public class AdSettings {
    public String vidyasagar11;
    public long spread;
    public long blades;
    public long raise;
    public long analogy;
    public long admin;
    public String wilde;
    public String vidyasagar12;
    public String vidyasagar21;
    public String vidyasagar22;
    public String jayendra;
    public String janak;
    public String vidyasagar31;
    public String vidyasagar32;
    public String vidyasagar41;
    public String vidyasagar42;
    public String quality;
}
