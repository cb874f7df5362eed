/*
 * Checks SplashActivity under Robolectric with MallRule's server. It covers the 2500 ms timer that
 * opens MainActivity and finishes the splash, the ad image fetched, shown and cached when the
 * server has one, a plain splash when it has none, and no requests at all when offline. Tests that
 * wait on the server first wait for a request, then settle so a late one would still show in the
 * list.
 */
package com.galbenia.easymall.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.Intent;
import android.graphics.drawable.BitmapDrawable;
import android.net.ConnectivityManager;
import android.view.View;

import com.galbenia.easymall.MallRule;
import com.galbenia.easymall.R;

import java.io.File;
import java.nio.file.Files;
import java.time.Duration;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class SplashActivityTest {

    @Rule
    public MallRule mall = new MallRule();

    @Test
    public void splashOpensMainAfterItsTimeAndFinishes() {
        // create alone is enough to start the timer.
        SplashActivity splash = Robolectric.buildActivity(SplashActivity.class).create().get();
        // At 2499 ms nothing has started; one more millisecond reaches 2500 and starts
        // MainActivity.
        shadowOf(splash.getMainLooper()).idleFor(Duration.ofMillis(2499));
        assertNull(shadowOf(splash).getNextStartedActivity());
        shadowOf(splash.getMainLooper()).idleFor(Duration.ofMillis(1));
        Intent main = shadowOf(splash).getNextStartedActivity();
        assertEquals(MainActivity.class.getName(), main.getComponent().getClassName());
        assertTrue(splash.isFinishing());
    }

    @Test
    public void adFromTheServerFadesInOnTheSplashAndIsCached() throws Exception {
        // The server's folder starts empty, so copying the image in is what lets the ad load.
        Files.copy(new File("stubs/data/ad1.png").toPath(), mall.file("ad1.png").toPath());
        SplashActivity splash = Robolectric.buildActivity(SplashActivity.class).setup().get();
        View ad = splash.findViewById(R.id.tv_splash_ad);
        MallRule.until(() -> ad.getBackground() instanceof BitmapDrawable);
        assertTrue(ad.getBackground() instanceof BitmapDrawable);
        // One ad query for type 1, then the image path from its answer.
        assertEquals("[/api/GetMallAppImg?type=1, /ad1.png]", mall.server.requests.toString());
        // The img folder in the cache dir holds the one image kept by the disk cache.
        assertEquals(1, new File(splash.getCacheDir(), "img").list().length);
    }

    @Test
    public void noAdForTheTypeLeavesTheSplashPlain() throws Exception {
        SplashActivity splash = Robolectric.buildActivity(SplashActivity.class).setup().get();
        MallRule.until(() -> !mall.server.requests.isEmpty());
        MallRule.settle();
        assertEquals("[/api/GetMallAppImg?type=1]", mall.server.requests.toString());
        assertNull(splash.findViewById(R.id.tv_splash_ad).getBackground());
    }

    @Test
    public void offlineSplashAsksTheServerNothing() throws Exception {
        ConnectivityManager connectivity = (ConnectivityManager) RuntimeEnvironment.getApplication()
                .getSystemService(Context.CONNECTIVITY_SERVICE);
        // Offline before setup, so the splash sees it on creation.
        shadowOf(connectivity).setActiveNetworkInfo(null);
        Robolectric.buildActivity(SplashActivity.class).setup();
        MallRule.settle();
        assertTrue(mall.server.requests.isEmpty());
    }
}
