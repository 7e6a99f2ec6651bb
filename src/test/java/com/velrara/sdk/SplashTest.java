/*
 * Checks two splash activities. Each must show one bitmap in a full-screen window and finish
 * exactly when its time runs out. assertSplash checks this by advancing the main looper to 100 ms
 * short of that time and then by the final 100 ms. CallLogoActivity is built directly.
 * LogoActivity is built from the intent that ShowLogo started on UnityPlayer.currentActivity.
 */
package com.velrara.sdk;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.os.Looper;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.ImageView;

import com.unity3d.player.UnityPlayer;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.time.Duration;

@RunWith(RobolectricTestRunner.class)
public class SplashTest {
    // Shows the asset full screen, then finishes once its time is up
    private static void assertSplash(Activity splash, int width, int height, long millis) {
        // The image is taken as child 0 of the content view, so the layout must put the ImageView
        // first.
        ImageView image = (ImageView) ((ViewGroup) splash.findViewById(android.R.id.content)).getChildAt(0);
        Bitmap shown = ((BitmapDrawable) image.getDrawable()).getBitmap();
        assertEquals(width + "x" + height, shown.getWidth() + "x" + shown.getHeight());
        assertTrue((splash.getWindow().getAttributes().flags & WindowManager.LayoutParams.FLAG_FULLSCREEN) != 0);
        // For 2500 ms: not finishing after 2400 ms but finishing after 2500, so the delay must lie
        // in (2400, 2500].
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(millis - 100));
        assertFalse(splash.isFinishing());
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
        assertTrue(splash.isFinishing());
    }

    @Test
    public void callLogoShowsLoadingForTwoAndAHalfSeconds() {
        assertSplash(Robolectric.buildActivity(CallLogoActivity.class).setup().get(), 64, 40, 2500);
    }

    @Test
    public void showLogoFromTheUnityActivityShowsLoading2ForThreeSeconds() {
        UnityPlayer.currentActivity = Robolectric.buildActivity(Activity.class).setup().get();
        LogoActivity.ShowLogo();
        assertSplash(Robolectric.buildActivity(LogoActivity.class,
                shadowOf(UnityPlayer.currentActivity).getNextStartedActivity()).setup().get(), 40, 64, 3000);
    }
}
