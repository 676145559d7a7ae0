package android.app.wallpaper;

/**
 * Robolectric 4.18.1's ShadowWallpaperManager names this Android 16 class in its methods, so
 * WallpaperManager can't start on SDK 35 without it; nothing here uses it.
 */
public final class WallpaperDescription {
}
