/*
 * Checks that GpuView.InitGpu adds a 10 by 10 FrameLayout holding a GpuView as the player's first
 * child. It also checks that the four GL strings stay empty until the view's renderer sees a
 * surface. A dynamic proxy implements GL10 and answers glGetString with "gl" plus the constant
 * asked for, so each getter can be matched to the constant it queried.
 */
package com.velrara.tool;

import static org.junit.Assert.assertEquals;

import android.app.Activity;
import android.opengl.GLSurfaceView;
import android.widget.FrameLayout;

import com.unity3d.player.UnityPlayer;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.util.ReflectionHelpers;

import java.lang.reflect.Proxy;

import javax.microedition.khronos.opengles.GL10;

@RunWith(RobolectricTestRunner.class)
public class GpuViewTest {
    @Test
    public void initGpuAddsATinyGpuViewWhoseSurfaceRecordsTheGlStrings() {
        UnityPlayer.currentActivity = Robolectric.buildActivity(Activity.class).setup().get();
        UnityPlayer player = new UnityPlayer(UnityPlayer.currentActivity);
        GpuView.InitGpu(player);
        FrameLayout frame = (FrameLayout) player.getChildAt(0);
        assertEquals("10x10", frame.getLayoutParams().width + "x" + frame.getLayoutParams().height);
        GpuView view = (GpuView) frame.getChildAt(0);
        // Concatenation would print "null" for a null value, so an empty result proves all four
        // getters return empty strings before any surface.
        assertEquals("", GpuView.getGpuType() + GpuView.getGpuVender() + GpuView.getGpuVersion() + GpuView.getGpuExtension());
        GL10 gl = (GL10) Proxy.newProxyInstance(GL10.class.getClassLoader(), new Class<?>[]{GL10.class},
                (proxy, method, args) -> "glGetString".equals(method.getName()) ? "gl" + args[0] : null);
        // Calling onSurfaceCreated on the renderer held in _myRender is what fills the four
        // values.
        GLSurfaceView.Renderer renderer = ReflectionHelpers.getField(view, "_myRender");
        renderer.onSurfaceCreated(gl, null);
        // Each getter must match its own constant, so a swapped query fails here.
        assertEquals("gl" + GL10.GL_RENDERER + " gl" + GL10.GL_VENDOR + " gl" + GL10.GL_VERSION + " gl" + GL10.GL_EXTENSIONS,
                GpuView.getGpuType() + " " + GpuView.getGpuVender() + " " + GpuView.getGpuVersion() + " " + GpuView.getGpuExtension());
    }
}
