// Stands in for the device's OpenGL ES 1.x renderer: the GL10 / GL11 / GL11ExtensionPack object an
// EGL context hands a wallpaper engine on a phone. It draws nothing; it answers the queries the
// engine makes (framebuffer extension, fresh texture and framebuffer ids, complete framebuffers,
// the viewport last set, no errors) and 0 / null to everything else.
package com.bridevan.wallpaper.mainlib;

import java.lang.reflect.InvocationHandler;
import java.lang.reflect.Method;
import java.lang.reflect.Proxy;

import javax.microedition.khronos.opengles.GL10;
import javax.microedition.khronos.opengles.GL11;
import javax.microedition.khronos.opengles.GL11ExtensionPack;

public final class GlStandIn implements InvocationHandler
{
    private int nextId = 1;
    private final int[] viewport = new int[4];

    public static GL10 create()
    {
        return (GL10) Proxy.newProxyInstance(GlStandIn.class.getClassLoader(),
                new Class[] {GL10.class, GL11.class, GL11ExtensionPack.class}, new GlStandIn());
    }

    @Override
    public Object invoke(Object proxy, Method method, Object[] args)
    {
        String name = method.getName();
        if (name.equals("glGetString"))
            return (Integer) args[0] == GL10.GL_EXTENSIONS ? "GL_OES_framebuffer_object" : null;
        if (name.equals("glGenTextures") || name.equals("glGenFramebuffersOES"))
        {
            int[] ids = (int[]) args[1];
            for (int i = 0; i < (Integer) args[0]; i++)
            {
                // GL_INVALID_VALUE is what FramebufferLayer takes as a failed framebuffer.
                if (nextId == GL10.GL_INVALID_VALUE)
                    nextId++;
                ids[(Integer) args[2] + i] = nextId++;
            }
            return null;
        }
        if (name.equals("glCheckFramebufferStatusOES"))
            return GL11ExtensionPack.GL_FRAMEBUFFER_COMPLETE_OES;
        if (name.equals("glViewport"))
        {
            for (int i = 0; i < 4; i++)
                viewport[i] = (Integer) args[i];
            return null;
        }
        // Other glGetIntegerv queries leave the array untouched, where a real context fills it.
        if (name.equals("glGetIntegerv") && (Integer) args[0] == GL11.GL_VIEWPORT)
        {
            System.arraycopy(viewport, 0, (int[]) args[1], (Integer) args[2], 4);
            return null;
        }
        return method.getReturnType() == int.class ? 0 : null;
    }
}
