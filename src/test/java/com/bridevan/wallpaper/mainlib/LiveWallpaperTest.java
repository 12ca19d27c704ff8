/*
 * Runs the live wallpaper under Robolectric and checks the scene it builds: the layers and their
 * draw order, how settings reach the layers at load and on change, the frame loop, water drift,
 * touch handling and the editor palette. start takes the engine through its lifecycle. layer,
 * settings and nextFrameIn are helpers that DayTimelineTest and NetworkReceiverTest reuse. Frames
 * run as main-looper tasks, so tests move time with idleFor or runToNextTask and then read the
 * scene's fields.
 */
package com.bridevan.wallpaper.mainlib;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.SharedPreferences;
import android.graphics.PixelFormat;
import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;

import de.norlerix.livewallpaper.spaceworld.DroidTecLiveWallpaper;
import de.norlerix.livewallpaper.spaceworld.FramebufferLayer;
import de.norlerix.livewallpaper.spaceworld.SpaceWorldConfig;
import de.norlerix.livewallpaper.spaceworld.SparkLayer;
import de.norlerix.livewallpaper.spaceworld.TimedSprite;
import de.norlerix.livewallpaper.spaceworld.activity.DroidTecLiveWallpaperSettings;

import java.lang.reflect.InvocationHandler;
import java.lang.reflect.Proxy;
import java.time.Duration;
import java.util.ArrayList;

import javax.microedition.khronos.opengles.GL10;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class LiveWallpaperTest
{
    public static SharedPreferences settings()
    {
        // Opens the preferences file named by SpaceWorldConfig, the one the engine reads, so edits
        // made here change the running scene, as the tests below show.
        return RuntimeEnvironment.getApplication().getSharedPreferences(new SpaceWorldConfig().settingsName(), Context.MODE_MULTI_PROCESS);
    }

    /** Android binds the service, creates an engine and its 480x800 surface, and shows it. */
    public static BaseLiveWallpaper.SceneEngine start()
    {
        BaseLiveWallpaper.SceneEngine engine = (BaseLiveWallpaper.SceneEngine) Robolectric.setupService(DroidTecLiveWallpaper.class).onCreateEngine();
        engine.onCreate(null);
        engine.onSurfaceCreated(null);
        engine.onSurfaceChanged(null, PixelFormat.RGBA_8888, 480, 800);
        engine.onVisibilityChanged(true);
        // Runs the tasks these callbacks posted to the main looper before the engine is handed
        // back.
        shadowOf(Looper.getMainLooper()).idle();
        return engine;
    }

    /**
     * Returns the index-th layer, counting from 0, whose simple class name equals type, in draw
     * order, or null if there is none. index is only decremented on a match, so index 2 skips the
     * first two matching layers.
     */
    static RenderObject layer(WallpaperScene scene, String type, int index)
    {
        for (Object o : scene.activeLayers)
            if (o.getClass().getSimpleName().equals(type) && index-- == 0)
                return (RenderObject) o;
        return null;
    }

    static long nextFrameIn()
    {
        // Milliseconds until the next main-looper task, which is the next frame; at the default
        // rate this is 125.
        return shadowOf(Looper.getMainLooper()).getNextScheduledTaskTime().toMillis() - SystemClock.uptimeMillis();
    }

    @Test
    public void wallpaperBuildsTheSceneFromTheAppTexturesAndDrawsIt()
    {
        WallpaperScene scene = start().scene;

        String types = "";
        for (Object o : scene.activeLayers)
        {
            types += o.getClass().getSimpleName() + " ";
            assertTrue(((RenderObject) o).getTextureId() > 0);
        }
        assertEquals("GlowLayer AnimatedLayer AnimatedLayer FramebufferLayer GlLayer GlLayer FramebufferLayer GlLayer SparkLayer"
                + " AnimatedLayer TimedSprite GlLayer GlLayer GlLayer AnimatedSprite AnimatedSprite AnimatedSprite AnimatedSprite"
                + " AnimatedSprite HazeLayer ", types);
        // The planet is drawn from its 1024x1024 framebuffer; the water (scale 0.81) was drawn.
        assertEquals(1024, ((FramebufferLayer) layer(scene, "FramebufferLayer", 0)).sprite.width);
        // The third AnimatedLayer is the water.
        GlLayer water = (GlLayer) layer(scene, "AnimatedLayer", 2);
        // Size and position are fractions of the 480x800 surface: the scale 0.81 times a height of
        // 800, and the offset 0.34 times a width of 480.
        assertEquals(0.81F * 800, water.drawHeight, 0.01F);
        assertEquals(0.34F * 480, water.drawX, 0.01F);
    }

    @Test
    public void incompleteFramebufferIsUnboundAndDeleted()
    {
        // A device whose framebuffer stays incomplete once the texture is attached.
        GL10 standIn = GlStandIn.create();
        InvocationHandler device = Proxy.getInvocationHandler(standIn);
        ArrayList<String> calls = new ArrayList<String>();
        // Records each framebuffer bind or delete with its id, which is the second argument,
        // either directly or as the first element of an int array.
        GL10 gl = (GL10) Proxy.newProxyInstance(getClass().getClassLoader(), standIn.getClass().getInterfaces(), (proxy, method, args) -> {
            if (method.getName().equals("glBindFramebufferOES") || method.getName().equals("glDeleteFramebuffersOES"))
                calls.add(method.getName() + " " + (args[1] instanceof int[] ? ((int[]) args[1])[0] : args[1]));
            // A status of 0 is not GL_FRAMEBUFFER_COMPLETE_OES, so the layer sees an incomplete
            // framebuffer.
            return method.getName().equals("glCheckFramebufferStatusOES") ? 0 : device.invoke(proxy, method, args);
        });

        new FramebufferLayer(gl, new TextElement(5, 64, 64), new ArrayList(), 0, 0, 1, 1, 1);
        // The layer binds framebuffer 1, then rebinds 0 and deletes 1 once it finds the
        // framebuffer incomplete.
        assertEquals("[glBindFramebufferOES 1, glBindFramebufferOES 0, glDeleteFramebuffersOES 1]", calls.toString());
    }

    @Test
    public void layersAreDrawnFarthestFirst()
    {
        ArrayList layers = start().scene.activeLayers;

        // z must never increase along the list, so the farthest layer is drawn first.
        for (int i = 1; i < layers.size(); i++)
            assertTrue(((RenderObject) layers.get(i - 1)).z >= ((RenderObject) layers.get(i)).z);
        // The night side of the planet lies just in front of the day side.
        assertEquals(0.95F, ((RenderObject) layers.get(3)).z, 0.0F);
        // The tolerance allows for float rounding in the 3.0E-5 step.
        assertEquals(0.95F - 3.0E-5F, ((RenderObject) layers.get(6)).z, 1.0E-6F);
    }

    @Test
    public void settingsReachTheSceneOnLoadAndOnChange()
    {
        // Values stored before start are applied at load. The assertions below show toggleevent0
        // switching the rain, toggleevent1 the sparks, toggleevent5 the haze and toggleevent6 the
        // lens flare, and a seekbarevent0 of 2 giving the rain an intensity of 0.5.
        settings().edit().putBoolean("toggleevent0", true).putFloat("seekbarevent0", 2).putBoolean("toggleevent1", false)
                .putBoolean("toggleevent5", true).putBoolean("toggleevent6", false).putFloat("watermove", 9).commit();
        BaseLiveWallpaper.SceneEngine engine = start();
        WallpaperScene scene = engine.scene;

        AnimatedSprite rain = (AnimatedSprite) layer(scene, "AnimatedSprite", 0);
        assertTrue(rain.isEnabled());
        assertEquals(0.5F, rain.intensity, 0.0F);
        assertFalse(layer(scene, "SparkLayer", 0).isEnabled());
        assertTrue(layer(scene, "HazeLayer", 0).isEnabled());
        assertFalse(layer(scene, "TimedSprite", 0).isEnabled());
        // Water level 9 (with rain) shows each water frame for 500 ms.
        RenderObject water = layer(scene, "AnimatedLayer", 2);
        int firstFrame = water.getTextureId();
        // 510 ms crosses one 500 ms frame boundary, and the frames use consecutive texture ids, so
        // the water's id goes up by exactly one.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(510));
        assertEquals(firstFrame + 1, water.getTextureId());

        // After a commit the changes reach the layers with no looper step, as the next assertions
        // check right away.
        settings().edit().putBoolean("toggleevent0", false).putBoolean("toggleevent1", true).putBoolean("toggleevent5", false)
                .putBoolean("toggleevent6", true).commit();
        assertFalse(rain.isEnabled());
        assertTrue(layer(scene, "SparkLayer", 0).isEnabled());
        assertFalse(layer(scene, "HazeLayer", 0).isEnabled());
        assertTrue(layer(scene, "TimedSprite", 0).isEnabled());
        // The sign shows only in the wallpaper picker's preview, if it is switched on.
        scene.setPreviewMode(true);
        // The fourth GlLayer is the sign; it is on by default in preview mode until toggleevent4
        // is stored as false.
        assertTrue(layer(scene, "GlLayer", 3).isEnabled());
        settings().edit().putBoolean("toggleevent4", false).commit();
        assertFalse(layer(scene, "GlLayer", 3).isEnabled());
        // A new frame rate reloads the scene.
        settings().edit().putFloat("fps", 4).commit();
        // The reload runs as a posted task, so one task is run before checking that the old rain
        // layer has been replaced.
        shadowOf(Looper.getMainLooper()).runToNextTask();
        assertFalse(scene.activeLayers.contains(rain));
    }

    @Test
    public void frameLoopRunsAtTheFrameRateWhileVisible()
    {
        BaseLiveWallpaper.SceneEngine engine = start();
        assertEquals(125, nextFrameIn());

        settings().edit().putFloat("fps", 0.5F).commit();
        // A new fps value takes effect through a posted task; 0.5 gives a 1000 ms frame delay.
        shadowOf(Looper.getMainLooper()).runToNextTask();
        assertEquals(1000, nextFrameIn());

        engine.onVisibilityChanged(false);
        // Duration.ZERO means no task is left, so hiding the wallpaper stops the frame loop.
        assertEquals(Duration.ZERO, shadowOf(Looper.getMainLooper()).getNextScheduledTaskTime());
    }

    @Test
    public void waterDriftsSidewaysWithTime()
    {
        GlLayer water = (GlLayer) layer(start().scene, "AnimatedLayer", 2);
        float x = water.drawX;

        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(1000));
        // 0.0036 view widths a second.
        assertEquals(x + 0.0036F * 480, water.drawX, 0.01F);
    }

    @Test
    public void tapOnTheSignOpensTheSettings()
    {
        BaseLiveWallpaper.SceneEngine engine = start();

        // MotionEvent.obtain takes pixel coordinates, so the fractions put the taps at 48,80 and
        // then at 144,560; only the second lands on the sign.
        engine.onTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, 0.1F * 480, 0.1F * 800, 0));
        // Running the looper lets any posted start of an activity happen before the check.
        shadowOf(Looper.getMainLooper()).idle();
        assertNull(shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity());

        engine.onTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, 0.3F * 480, 0.7F * 800, 0));
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(DroidTecLiveWallpaperSettings.class.getName(),
                shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void editorPaletteHoldsTheSevenUserObjectsWithThumbnails()
    {
        WallpaperScene scene = start().scene;

        // With false, getSceneConfig returns the user-object editor, whose objects list is the
        // palette.
        ArrayList objects = ((UserObjectEditor) scene.getSceneConfig(false)).objects;
        assertEquals(7, objects.size());
        for (Object o : objects)
        {
            UserEditObject object = (UserEditObject) o;
            assertTrue(object.text.textureId > 0);
            // Each thumbnail is scaled so that its longer side is 128 pixels.
            assertEquals(128, Math.max(object.bitmap.getWidth(), object.bitmap.getHeight()));
        }
    }
}
