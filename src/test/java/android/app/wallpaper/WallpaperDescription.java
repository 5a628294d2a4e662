// Host part, not the app's: Robolectric 4.18.1's ShadowWallpaperManager names this API-36 class,
// which android-all 15 lacks; without it Context.setWallpaper dies with NoClassDefFoundError.
package android.app.wallpaper;

public final class WallpaperDescription {
}
