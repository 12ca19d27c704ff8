package android.app.wallpaper;

/**
 * Stands in for the SDK 36 class that Robolectric 4.18.1's ShadowWallpaperManager names in its
 * method signatures; SDK 35's android-all lacks it, so WallpaperManager could not load in tests.
 * Nothing creates or uses it.
 */
public final class WallpaperDescription {
}
