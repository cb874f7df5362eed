/*
 * Drives MainActivity under Robolectric, each test with its own mall server from MallRule. It
 * checks the WebView's settings and start page, the tab bar, the loading overlay, the offline
 * error screen, the back key and the file chooser. start builds a fresh activity and captures the
 * WebView and its client, so tests can feed page events straight to the client. pressedTab reads
 * the highlighted tab from the icons' background resource ids. Network state is set through the
 * shadow of the application's ConnectivityManager, before start when creation must see it.
 */
package com.galbenia.easymall.activity;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.Uri;
import android.view.KeyEvent;
import android.view.View;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import com.galbenia.easymall.MallRule;
import com.galbenia.easymall.R;
import com.galbenia.easymall.util.Common;

import java.time.Duration;
import java.util.ArrayList;
import java.util.List;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.util.ReflectionHelpers;

@RunWith(RobolectricTestRunner.class)
public class MainActivityTest {

    /**
     * ICONS and PRESSED run in step: PRESSED[i] is the pressed drawable of ICONS[i]. The index i,
     * from 0 for home to 4 for mine, is the tab index the tests assert.
     */
    private static final int[] ICONS = {R.id.iv_home, R.id.iv_product, R.id.iv_cart, R.id.iv_order, R.id.iv_mine};
    private static final int[] PRESSED = {R.drawable.btn_home_press, R.drawable.btn_product_press,
            R.drawable.btn_cart_press, R.drawable.btn_order_press, R.drawable.btn_mine_press};

    private MainActivity activity;
    private WebView webView;
    private WebViewClient client;
    /**
     * The shadow of this manager lets a test set the active network to null, which reads as
     * offline.
     */
    private final ConnectivityManager connectivity = (ConnectivityManager) RuntimeEnvironment.getApplication()
            .getSystemService(Context.CONNECTIVITY_SERVICE);

    @Rule
    public MallRule mall = new MallRule();

    private void start() {
        activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        webView = activity.findViewById(R.id.webview);
        client = shadowOf(webView).getWebViewClient();
    }

    /** Index of the one pressed tab icon, -1 for none; fails when several are pressed. */
    private int pressedTab() {
        int pressed = -1;
        for (int i = 0; i < ICONS.length; i++) {
            View icon = activity.findViewById(ICONS[i]);
            // An icon counts as pressed only when its background came from its pressed drawable;
            // any other drawable reads as not pressed.
            if (shadowOf(icon.getBackground()).getCreatedFromResId() == PRESSED[i]) {
                assertEquals("only one tab is pressed", -1, pressed);
                pressed = i;
            }
        }
        return pressed;
    }

    @Test
    public void mainScreenLoadsHomeWithHomePressed() {
        start();
        WebSettings settings = webView.getSettings();
        assertEquals(Common.HOME_URL, shadowOf(webView).getLastLoadedUrl());
        assertTrue(settings.getJavaScriptEnabled());
        assertTrue(settings.getDomStorageEnabled());
        assertEquals(WebSettings.LOAD_DEFAULT, settings.getCacheMode());
        assertEquals(0, pressedTab());
    }

    @Test
    public void offlineStartReadsCacheFirst() {
        // Set before start so the activity sees offline while creating its WebView.
        shadowOf(connectivity).setActiveNetworkInfo(null);
        start();
        assertEquals(WebSettings.LOAD_CACHE_ELSE_NETWORK, webView.getSettings().getCacheMode());
    }

    @Test
    public void eachTabLoadsItsPageAndAQuickSecondTapIsIgnored() throws InterruptedException {
        start();
        int[] tabs = {R.id.ll_home, R.id.ll_product, R.id.ll_cart, R.id.ll_order, R.id.ll_mine};
        String[] urls = {Common.HOME_URL, Common.PRODUCT_URL, Common.CART_URL, Common.ORDER_URL, Common.MINE_URL};
        // Runs from mine down to home so every tap changes the page, leaving home selected for the
        // tap below.
        for (int i = tabs.length - 1; i >= 0; i--) {
            // Waits past ButtonUtil's 500 ms window. Its last tap time is static, so even the
            // first tap may follow one from an earlier test.
            Thread.sleep(600);
            activity.findViewById(tabs[i]).performClick();
            assertEquals(urls[i], shadowOf(webView).getLastLoadedUrl());
            assertEquals(i, pressedTab());
        }
        // Comes right after the home tap, inside the 500 ms window, so it is dropped: the page and
        // the pressed tab stay home.
        activity.findViewById(R.id.ll_cart).performClick();
        assertEquals(Common.HOME_URL, shadowOf(webView).getLastLoadedUrl());
        assertEquals(0, pressedTab());
    }

    @Test
    public void startedPagePressesTheTabOfItsGroup() {
        start();
        String[] urls = {Common.PRODUCT_URL, "http://m.mall.example/store/shopCar?id=3", Common.ORDER_URL,
                "http://m.mall.example/login", Common.HOME_URL, "http://m.mall.example/help"};
        // Expected tab per URL: a query string still selects cart, and the login page selects
        // mine. A page outside the groups, help, leaves no tab pressed (-1).
        int[] tabs = {1, 2, 3, 4, 0, -1};
        for (int i = 0; i < urls.length; i++) {
            client.onPageStarted(webView, urls[i], null);
            assertEquals(urls[i], tabs[i], pressedTab());
        }
    }

    @Test
    public void loadingOverlayHidesOnFinishOrAfterTwoSeconds() {
        start();
        View loading = activity.findViewById(R.id.rl_loading);
        client.onPageStarted(webView, Common.CART_URL, null);
        assertEquals(View.VISIBLE, loading.getVisibility());
        client.onPageFinished(webView, Common.CART_URL);
        assertEquals(View.INVISIBLE, loading.getVisibility());

        client.onPageStarted(webView, Common.CART_URL, null);
        // 1900 ms after the start the overlay still shows; 100 ms more reaches 2000 ms and hides
        // it without any finish event.
        shadowOf(activity.getMainLooper()).idleFor(Duration.ofMillis(1900));
        assertEquals(View.VISIBLE, loading.getVisibility());
        shadowOf(activity.getMainLooper()).idleFor(Duration.ofMillis(100));
        assertEquals(View.INVISIBLE, loading.getVisibility());
    }

    @Test
    public void offlinePageShowsErrorWhoseRetryReloads() throws InterruptedException {
        start();
        // Kept to bring the network back later in this test.
        NetworkInfo online = connectivity.getActiveNetworkInfo();
        View error = activity.findViewById(R.id.rl_error);
        shadowOf(connectivity).setActiveNetworkInfo(null);
        client.onPageStarted(webView, Common.ORDER_URL, null);
        assertEquals(View.VISIBLE, error.getVisibility());
        assertEquals(View.GONE, webView.getVisibility());

        // Loading another page first proves that the retry below loads ORDER_URL again rather than
        // leaving the old URL in place.
        webView.loadUrl("about:blank");
        // Keeps the retry tap out of the fast-click window.
        Thread.sleep(600);
        activity.findViewById(R.id.tv_error_retry).performClick();
        assertEquals(Common.ORDER_URL, shadowOf(webView).getLastLoadedUrl());

        shadowOf(connectivity).setActiveNetworkInfo(online);
        client.onPageStarted(webView, Common.ORDER_URL, null);
        assertEquals(View.GONE, error.getVisibility());
        assertEquals(View.VISIBLE, webView.getVisibility());
    }

    @Test
    public void backStepsThroughHistoryOnly() {
        start();
        // Robolectric's WebView hands keys to no listener, so the test calls the one the activity set.
        View.OnKeyListener keys = ReflectionHelpers.getField(
                ReflectionHelpers.callInstanceMethod(webView, "getListenerInfo"), "mOnKeyListener");
        KeyEvent back = new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK);
        // With no history the listener returns false, leaving the back key to the activity. With
        // history it consumes the key and goes back once.
        assertFalse(keys.onKey(webView, KeyEvent.KEYCODE_BACK, back));
        shadowOf(webView).setCanGoBack(true);
        assertTrue(keys.onKey(webView, KeyEvent.KEYCODE_BACK, back));
        assertEquals(1, shadowOf(webView).getGoBackInvocations());
    }

    /** Has the page open its file chooser, whose picks go to received; returns the request it started. */
    private ShadowActivity.IntentForResult openChooser(List<Uri> received) {
        // The three-argument chooser call hands over a single-Uri callback; received::add records
        // each answer, null included.
        shadowOf(webView).getWebChromeClient().openFileChooser(received::add, "image/*", "");
        return shadowOf(activity).getNextStartedActivityForResult();
    }

    @Test
    public void pickedImageReachesThePageAndCancelOrNoDataAnswersNull() {
        start();
        List<Uri> received = new ArrayList<>();
        ShadowActivity shadow = shadowOf(activity);
        Uri image = Uri.parse("content://media/external/images/1");

        ShadowActivity.IntentForResult request = openChooser(received);
        // 1230 is the request code the activity gives its chooser; both chooser tests expect it.
        assertEquals(1230, request.requestCode);
        Intent content = request.intent.getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals(Intent.ACTION_GET_CONTENT, content.getAction());
        assertEquals("image/*", content.getType());
        assertTrue(content.hasCategory(Intent.CATEGORY_OPENABLE));
        // Canceled counts as no pick even with data attached, so the page gets null.
        shadow.receiveResult(request.intent, Activity.RESULT_CANCELED, new Intent().setData(image));
        assertEquals(1, received.size());
        assertNull(received.get(0));

        request = openChooser(received);
        shadow.receiveResult(request.intent, Activity.RESULT_OK, null);
        assertEquals(2, received.size());
        assertNull(received.get(1));

        request = openChooser(received);
        shadow.receiveResult(request.intent, Activity.RESULT_OK, new Intent().setData(image));
        assertEquals(image, received.get(2));
        // A second result for the same request adds nothing, so the callback is answered at most
        // once.
        shadow.receiveResult(request.intent, Activity.RESULT_OK, new Intent().setData(image));
        assertEquals(3, received.size());
    }

    @Test
    public void fileInputOfCurrentWebViewsOpensTheChooserAndGetsThePickOrNull() {
        start();
        List<Uri[]> received = new ArrayList<>();
        ShadowActivity shadow = shadowOf(activity);
        Uri image = Uri.parse("content://media/external/images/1");
        // True means the activity handles the file input; the test passes null for the chooser
        // params.
        assertTrue(shadowOf(webView).getWebChromeClient().onShowFileChooser(webView, received::add, null));
        ShadowActivity.IntentForResult request = shadow.getNextStartedActivityForResult();
        assertEquals(1230, request.requestCode);
        shadow.receiveResult(request.intent, Activity.RESULT_CANCELED, null);
        assertNull(received.get(0));

        shadowOf(webView).getWebChromeClient().onShowFileChooser(webView, received::add, null);
        request = shadow.getNextStartedActivityForResult();
        shadow.receiveResult(request.intent, Activity.RESULT_OK, new Intent().setData(image));
        // The pick arrives as an array holding that one Uri.
        assertArrayEquals(new Uri[] {image}, received.get(1));
    }
}
