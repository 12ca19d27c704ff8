/*
 * Each onCreateEngine call makes a SceneEngine that builds its own scene from the subclass. The
 * engine gives the scene the GL object and preview flag when the surface appears, and forwards
 * size changes, scroll offsets and touch-downs. Drawing runs as a loop on a main-thread Handler,
 * active only while the wallpaper is visible.
 */
package com.bridevan.wallpaper.mainlib;

import android.content.SharedPreferences;
import android.os.Handler;
import android.os.Looper;
import android.service.wallpaper.WallpaperService;
import android.view.MotionEvent;
import android.view.SurfaceHolder;

import javax.microedition.khronos.opengles.GL10;

/**
 * The live wallpaper service. Its engine runs the scene the subclass creates: it hands over the
 * surface, offsets and touches, and draws a frame every 1000 / fps ms while the wallpaper is
 * visible.
 */
public abstract class BaseLiveWallpaper extends WallpaperService implements AppInfoProvider
{
    /**
     * Bound to the main looper, so every engine draws its frames on the main thread.
     */
    protected Handler handler = new Handler(Looper.getMainLooper());
    protected AppConfig settings;

    @Override
    public void onCreate()
    {
        super.onCreate();
        settings = getConfig();
        // The layers read the global config, some of them when their class is loaded.
        AppConfig.RenderConfig = settings;
    }

    public abstract WallpaperScene createEngine(SharedPreferences sharedprefs);

    public abstract String getRestrictionText();

    public abstract String getFreeAppName();

    @Override
    public Engine onCreateEngine()
    {
        return new SceneEngine();
    }

    class SceneEngine extends Engine implements Runnable
    {
        WallpaperScene scene;
        SharedPreferences prefs;
        GL10 gl;
        boolean preview;

        @Override
        public void onCreate(SurfaceHolder surfaceHolder)
        {
            super.onCreate(surfaceHolder);
            setTouchEventsEnabled(true);
            // Reads the config set in the service's onCreate, which runs before any engine is
            // made.
            prefs = getSharedPreferences(settings.getPreferencesName(), MODE_MULTI_PROCESS);
            scene = createEngine(prefs);
            try
            {
                preview = isPreview();
            }
            catch (NullPointerException e)
            {
                // Thrown while the engine is not attached to the system.
                preview = false;
            }
        }

        @Override
        public void onSurfaceCreated(SurfaceHolder holder)
        {
            super.onSurfaceCreated(holder);
            gl = GlStandIn.create();
            scene.onSurfaceCreated(gl, preview);
        }

        @Override
        public void onSurfaceChanged(SurfaceHolder holder, int format, int width, int height)
        {
            super.onSurfaceChanged(holder, format, width, height);
            scene.onSurfaceChanged(gl, width, height);
        }

        @Override
        public void onOffsetsChanged(float xOffset, float yOffset, float xOffsetStep, float yOffsetStep, int xPixels, int yPixels)
        {
            // xPixels is zero or negative as the home screen scrolls, so the scene gets a
            // non-negative offset: -540 becomes 540. The other offset values are unused.
            scene.scrollOffset = -xPixels;
        }

        @Override
        public void onTouchEvent(MotionEvent event)
        {
            // Only touch-downs reach the scene; moves and ups go only to the base engine.
            if (event.getAction() == MotionEvent.ACTION_DOWN)
                scene.onTouchDown(event.getX(), event.getY());
            super.onTouchEvent(event);
        }

        @Override
        public void onVisibilityChanged(boolean visible)
        {
            scene.active = visible;
            scene.onFocusChanged(visible);
            // Removing first keeps a repeated visible call from starting a second loop; hiding
            // just stops it.
            handler.removeCallbacks(this);
            if (visible)
                handler.post(this);
        }

        /**
         * One frame; the next follows after 1000 / fps ms.
         */
        @Override
        public void run()
        {
            scene.drawFrame(gl);
            // fps is read each frame, so a new value applies at once. The int cast and max keep
            // the divisor at least 1: 8 gives 125 ms, 0.5 gives 1000 ms.
            handler.postDelayed(this, 1000 / Math.max(1, (int) prefs.getFloat("fps", 8)));
        }

        @Override
        public void onDestroy()
        {
            // The loop stops before release, so no frame runs on a released scene.
            handler.removeCallbacks(this);
            scene.release();
            super.onDestroy();
        }
    }
}
