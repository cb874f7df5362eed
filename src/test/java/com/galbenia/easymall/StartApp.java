/*
 * Plays one launch of the app under Robolectric and prints what each step shows, plus the paths
 * the server saw. It starts the launcher activity, waits for its ad and lets the splash time run
 * out. Then it starts the activity the splash opened and waits for the update dialog. It asserts
 * nothing, so a missing ad or dialog only shows in the output.
 */
package com.galbenia.easymall;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.webkit.WebView;

import java.io.File;
import java.time.Duration;

import mallserver.MallServer;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;

/**
 * Starts the app in its host, Robolectric, against the stub mall server serving stubs/data, and
 * prints what each screen shows. Not part of the test suite: mvn -q test -Dtest=StartApp
 */
@RunWith(RobolectricTestRunner.class)
public class StartApp {

    @Test
    public void start() throws Exception {
        // Serves straight from stubs/data, not from an empty temporary folder as MallRule does.
        MallServer server = new MallServer(new File("stubs/data"));
        server.useAsProxy();
        Context app = RuntimeEnvironment.getApplication();
        Intent launch = app.getPackageManager().getLaunchIntentForPackage(app.getPackageName());
        Activity splash = start(launch);
        View ad = splash.findViewById(R.id.tv_splash_ad);
        // Waits at most 5 s; the print below then tells whether the ad arrived.
        MallRule.until(() -> ad.getBackground() != null);
        System.out.println("Splash: " + splash.getLocalClassName() + ", ad image on tv_splash_ad: " + (ad.getBackground() != null));

        // 2500 ms is the time after which the splash starts the next activity, as
        // SplashActivityTest checks.
        shadowOf(splash.getMainLooper()).idleFor(Duration.ofMillis(2500));
        Intent next = shadowOf(splash).getNextStartedActivity();
        System.out.println("Splash finished: " + splash.isFinishing() + ", started " + next.getComponent().getShortClassName());
        Activity main = start(next);
        // Waits up to 5 s for the update dialog; with none, the run goes on and prints none.
        MallRule.until(() -> ShadowAlertDialog.getLatestAlertDialog() != null);

        WebView webView = main.findViewById(R.id.webview);
        System.out.println("Main: WebView URL " + shadowOf(webView).getLastLoadedUrl());
        for (int icon : new int[] {R.id.iv_home, R.id.iv_product, R.id.iv_cart, R.id.iv_order, R.id.iv_mine}) {
            // The resource id that the background was created from names each tab's drawable,
            // pressed or not.
            int drawable = shadowOf(main.findViewById(icon).getBackground()).getCreatedFromResId();
            System.out.println("  tab " + main.getResources().getResourceEntryName(drawable));
        }
        AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
        System.out.println("Dialog: " + (dialog == null ? "none"
                : shadowOf(dialog).getTitle() + " - " + shadowOf(dialog).getMessage()));
        System.out.println("Mall server served: " + server.requests);
        server.stop();
    }

    /** Builds and shows the activity that the intent names, with that intent. */
    private static Activity start(Intent intent) throws ClassNotFoundException {
        return Robolectric.buildActivity(
                Class.forName(intent.getComponent().getClassName()).asSubclass(Activity.class), intent).setup().get();
    }
}
