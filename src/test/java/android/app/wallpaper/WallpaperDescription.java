// The host's gap, not the app's: Robolectric 4.18.1's wallpaper shadow names this API-36 class, which android-all 15 lacks.
package android.app.wallpaper;

/**
 * Declares no members; only the type name has to be loadable.
 */
public class WallpaperDescription {
}
