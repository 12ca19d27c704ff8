/*
 * Plays the app's start-up under Robolectric with a fixed last known location and prints a report
 * instead of asserting. It builds the start screen and records the activity it starts for a
 * result. Then it creates the wallpaper engine, runs the location service the engine started,
 * brings the surface up at 1080x1920 and lets a second of frames run. Last it prints each layer in
 * draw order, the options with their defaults, the stored location, the settings file, the day
 * phase and the next frame delay, then hides and destroys the engine.
 */
package com.bridevan.wallpaper.mainlib;

import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.PixelFormat;
import android.location.Location;
import android.location.LocationManager;
import android.os.Looper;

import de.norlerix.livewallpaper.spaceworld.DroidTecLiveWallpaper;
import de.norlerix.livewallpaper.spaceworld.activity.StartSettingsActivity;
import de.norlerix.livewallpaper.spaceworld.activity.UpdateService;

import java.time.Duration;
import java.util.TreeMap;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.shadows.ShadowToast;

/**
 * Starts the app in Robolectric the way Android does, the launcher activity and then the live
 * wallpaper, and prints what each did: {@code mvn -B test -Dtest=StartApp}. Not a test (surefire
 * leaves it out of the suite).
 */
@RunWith(RobolectricTestRunner.class)
public class StartApp
{
    @Test
    public void start()
    {
        // Sends Robolectric's log output to standard output, so the app's log lines appear beside
        // the report.
        ShadowLog.stream = System.out;
        Application app = RuntimeEnvironment.getApplication();
        // The device: it knows where it is (Munich).
        Location here = new Location(LocationManager.NETWORK_PROVIDER);
        here.setLatitude(48.137);
        here.setLongitude(11.575);
        shadowOf((LocationManager) app.getSystemService(Context.LOCATION_SERVICE)).setLastKnownLocation(LocationManager.NETWORK_PROVIDER, here);

        // The launcher opens the start screen; with the wallpaper not active it asks for the chooser.
        StartSettingsActivity start = Robolectric.buildActivity(StartSettingsActivity.class).setup().get();
        // The chooser was started for a result, so it is read from the started-for-result queue
        // rather than the plain one.
        Intent chooser = shadowOf(start).getNextStartedActivityForResult().intent;
        System.out.println("\n== Start screen " + start.getClass().getSimpleName() + ": toast \"" + ShadowToast.getTextOfLatestToast()
                + "\", started " + chooser.getAction());

        // Android binds the wallpaper service and asks it for an engine.
        DroidTecLiveWallpaper service = Robolectric.setupService(DroidTecLiveWallpaper.class);
        BaseLiveWallpaper.SceneEngine engine = (BaseLiveWallpaper.SceneEngine) service.onCreateEngine();
        engine.onCreate(null);
        // Android runs the location service the engine started.
        Robolectric.buildService(UpdateService.class, shadowOf(app).getNextStartedService()).create().startCommand(0, 1);
        engine.onSurfaceCreated(null);
        engine.onSurfaceChanged(null, PixelFormat.RGBA_8888, 1080, 1920);
        engine.onVisibilityChanged(true);
        // Lets a second of posted frames and other main-looper work run before the scene is read.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));

        WallpaperScene scene = engine.scene;
        AppConfig config = scene.config;
        SharedPreferences prefs = engine.prefs;
        System.out.println("\n== Space World live wallpaper: " + scene.getClass().getSimpleName() + ", surface 1080x1920, preview " + engine.preview);
        System.out.println("Layers, drawn in this order (far to near):");
        for (Object o : scene.activeLayers)
        {
            RenderObject layer = (RenderObject) o;
            String texture = "texture " + layer.getTextureId();
            // A GlLayer may have no sprite, so its size is added only when one is present.
            if (layer instanceof GlLayer && ((GlLayer) layer).sprite != null)
                texture += " (" + ((GlLayer) layer).sprite.width + "x" + ((GlLayer) layer).sprite.height + ")";
            if (layer instanceof AnimatedSprite)
                texture += " (" + ((AnimatedSprite) layer).layer.width + "x" + ((AnimatedSprite) layer).layer.height + ")";
            // The report treats every layer that is not a GlLayer as an AnimatedSprite to read its
            // alpha.
            String alpha = layer instanceof GlLayer ? ", alpha " + ((GlLayer) layer).getAlpha() : ", alpha " + ((AnimatedSprite) layer).getAlpha();
            System.out.printf("  z %9.5f  %-16s %-26s %s%s%n", layer.z, layer.getClass().getSimpleName(), texture,
                    layer.isEnabled() ? "shown" : "hidden", alpha);
        }
        System.out.println("Editor palette: " + scene.userObjects.size() + " user objects");
        StringBuilder options = new StringBuilder("Options applied:");
        // Each option is read with the config's default as the fallback, so the line shows the
        // value in effect even if none was ever stored.
        for (int i = 0; i < config.defaultToggleEvents().length; i++)
            options.append(" toggleevent" + i + "=" + prefs.getBoolean("toggleevent" + i, config.defaultToggleEvents()[i]));
        for (int i = 0; i < config.defaultSeekbarValues().length; i++)
            options.append(" seekbarevent" + i + "=" + prefs.getFloat("seekbarevent" + i, config.defaultSeekbarValues()[i]));
        for (int i = 0; i < config.defaultListValues().length; i++)
            options.append(" listevent" + i + "=" + prefs.getString("listevent" + i, "" + config.defaultListValues()[i]));
        // The fallbacks of 8 for fps and -1 for watermove are used only when nothing is stored.
        options.append(" fps=" + prefs.getFloat("fps", 8) + " watermove=" + prefs.getFloat("watermove", -1));
        System.out.println(options);
        System.out.println("Location stored: " + UpdateService.getLocation(service).getLatitude() + ", " + UpdateService.getLocation(service).getLongitude());
        // A TreeMap sorts the stored settings by key for a stable printout.
        System.out.println("Settings file " + config.settingsName() + ": " + new TreeMap(prefs.getAll()));
        TimelinePhase phase = scene.timeline.getCurrentPhase();
        System.out.println("Day: phase " + phase.getType() + " at " + phase.getProgress() + ", darkness " + scene.timeline.getDayPosition());
        // Time to the next scheduled main-looper task, which is the next frame while the wallpaper
        // is visible.
        System.out.println("Next frame in " + (shadowOf(Looper.getMainLooper()).getNextScheduledTaskTime().toMillis() - android.os.SystemClock.uptimeMillis()) + " ms");
        // Hidden before it is destroyed, the same order Android uses, so the frame loop stops
        // first.
        engine.onVisibilityChanged(false);
        engine.onDestroy();
    }
}
