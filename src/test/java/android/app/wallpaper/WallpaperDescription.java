// Robolectric 4.18.1's WallpaperManager shadow names this Android 16 class in its methods, and
// SDK 35 lacks it, so the shadow fails to load. This empty class lets it load; nothing on SDK 35
// uses it.
package android.app.wallpaper;

public final class WallpaperDescription {
}
