package com.bridevan.wallpaper.mainlib;

import android.content.Context;
import android.content.Intent;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;

import javax.microedition.khronos.opengles.GL10;

/**
 * GL helpers and the state the scene shares with its helper classes (the pending start of an
 * activity, the editor button, the network receiver, the item timers, the dialog result).
 */
public abstract class GlUtil
{
    protected Context context;
    protected AppConfig config;
    boolean active = true;
    boolean dialogActive;
    final Object itemLock = new Object();
    final ArrayList scheduledItems = new ArrayList();
    int editorState;
    int resultCount;
    int retryCount;
    boolean pendingSave;
    boolean dialogOpen;

    /**
     * Sorts by depth, keeping the order of equal depths; farFirst puts the largest z first, so it is
     * drawn first and everything nearer is drawn over it.
     */
    public static void sortRenderObjects(ArrayList objects, final boolean farFirst)
    {
        Collections.sort(objects, new Comparator()
        {
            @Override
            public int compare(Object a, Object b)
            {
                // Float.compare puts NaN above every number, so with farFirst a NaN depth comes
                // first.
                int order = Float.compare(((RenderObject) a).z, ((RenderObject) b).z);
                return farFirst ? -order : order;
            }
        });
    }

    public static void bindTexture(GL10 gl, int textureId)
    {
        // A negative id means no texture, as from getTextureId; the texture bound before stays
        // bound.
        if (textureId >= 0)
            gl.glBindTexture(GL10.GL_TEXTURE_2D, textureId);
    }

    public void pause()
    {
        // Only the flag changes; nothing is released.
        active = false;
    }

    public abstract void restart(boolean reload);

    void openEditor(Context context, int state)
    {
        // NEW_TASK lets a service context start the editor activity.
        context.startActivity(new Intent(context, config.drawSurfaceActivity()).addFlags(Intent.FLAG_ACTIVITY_NEW_TASK));
    }
}
