/*
 * Hosts the mall's mobile site in one WebView and keeps a five-tab bottom bar in step with
 * whichever page loads. Tab clicks load a fixed address through the select methods. Every page
 * start, whether from a click, a link or back navigation, passes through
 * MWebViewClient.onPageStarted. That callback shows the loading overlay, records the address for
 * retry, swaps in the error panel when offline, and lights the tab whose address patterns match.
 * Page file inputs open the system image picker, and onActivityResult hands the picked image back
 * through the stored mUploadFile callback.
 */
package com.galbenia.easymall.activity;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.View;
import android.webkit.ValueCallback;
import android.webkit.WebChromeClient;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.galbenia.easymall.R;
import com.galbenia.easymall.util.AppConfig;
import com.galbenia.easymall.util.ButtonUtil;
import com.galbenia.easymall.util.Common;
import com.galbenia.easymall.util.UpdateManager;

public class MainActivity extends BaseActivity implements View.OnClickListener {

	/**
	 * Request code that ties the picker result in onActivityResult back to the upload started by
	 * openFileChooser.
	 */
	private static final int REQUEST_UPLOAD_FILE_CODE = 1230;

	private WebView mWebView;
	private ImageView homeIv;
	private ImageView productIv;
	private ImageView cartIv;
	private ImageView orderIv;
	private ImageView mineIv;
	private RelativeLayout errorRl;
	private RelativeLayout loadingRl;
	private TextView errorRetryTv;
	/**
	 * Runs the delayed hide of the loading overlay; it is created in onCreate before any page can
	 * start.
	 */
	private Handler progressHandler;
	/**
	 * Pending callback of the page's file input; set when the picker opens, then answered and
	 * cleared in onActivityResult.
	 */
	private ValueCallback<Uri> mUploadFile;
	/**
	 * Address of the page that last began loading; the error panel's retry reloads it.
	 */
	private String cacheUrl;

	@SuppressLint("SetJavaScriptEnabled")
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.webview_main);
		errorRl = findViewById(R.id.rl_error);
		loadingRl = findViewById(R.id.rl_loading);
		if (progressHandler == null) {
			progressHandler = new Handler();
		}

		mWebView = findViewById(R.id.webview);
		WebSettings settings = mWebView.getSettings();
		settings.setAppCacheEnabled(true);
		// 有网络时选择性使用缓存
		if (AppConfig.isNetworkConnected(this)) {
			// With a connection at creation, pages follow normal HTTP cache rules.
			settings.setCacheMode(WebSettings.LOAD_DEFAULT);
		} else {
			// Offline at creation, cached copies are used even when stale, and the network is
			// tried only for pages without a copy. The mode is chosen once and not revisited when
			// connectivity changes.
			settings.setCacheMode(WebSettings.LOAD_CACHE_ELSE_NETWORK);
		}
		settings.setJavaScriptEnabled(true);
		// File URLs may be loaded, but the next two settings keep their scripts from reading other
		// files or other origins.
		settings.setAllowFileAccess(true);
		settings.setAllowFileAccessFromFileURLs(false);
		settings.setAllowUniversalAccessFromFileURLs(false);
		settings.setDatabaseEnabled(true);
		settings.setDomStorageEnabled(true);
		settings.setSupportZoom(true);
		settings.setBuiltInZoomControls(true);
		// 50 MB.
		settings.setAppCacheMaxSize(50 * 1024 * 1024);

		// The app cache lives in a webcache folder under the app's private cache directory.
		String cacheDirPath = this.getCacheDir().getAbsolutePath()
				+ "/webcache/";
		settings.setAppCachePath(cacheDirPath);

		// Routes every page start and finish to the overlay, error panel and tab logic below.
		mWebView.setWebViewClient(new MWebViewClient());
		mWebView.setScrollBarStyle(View.SCROLLBARS_OUTSIDE_OVERLAY);
		mWebView.loadUrl(Common.HOME_URL);

		// Back steps through the WebView's history while there is a previous page. At the first
		// page the key is not consumed, so the activity handles back as usual.
		mWebView.setOnKeyListener(new View.OnKeyListener() {
			public boolean onKey(View v, int keyCode, KeyEvent event) {
				if (event.getAction() == KeyEvent.ACTION_DOWN) {
					if (keyCode == KeyEvent.KEYCODE_BACK) {
						if (mWebView.canGoBack()) {
							mWebView.goBack(); // goBack()表示返回WebView的上一页面
							return true;
						}
					}
				}
				return false;
			}
		});

		mWebView.setWebChromeClient(new WebChromeClient() {

			// These overloads ignore the accept type and capture hints and always open the image
			// picker.
			public void openFileChooser(ValueCallback<Uri> uploadFile,
					String acceptType, String capture) {
				openFileChooser(uploadFile);
			}

			public void openFileChooser(ValueCallback<Uri> uploadFile,
					String acceptType) {
				openFileChooser(uploadFile);
			}

			// Android 5 and later ask here; the pick, or null, is handed back as an array.
			@Override
			public boolean onShowFileChooser(WebView webView,
					final ValueCallback<Uri[]> uploadFiles,
					FileChooserParams fileChooserParams) {
				// Wraps the array callback in a single-URI one, so both entry points share one
				// picker path and onActivityResult.
				openFileChooser(new ValueCallback<Uri>() {
					@Override
					public void onReceiveValue(Uri value) {
						uploadFiles.onReceiveValue(value == null ? null
								: new Uri[] { value });
					}
				});
				// Returning true tells the WebView the chooser is handled and its callback will be
				// answered.
				return true;
			}

			// Stores the callback before starting the picker; with a null callback no picker is
			// started.
			public void openFileChooser(ValueCallback<Uri> uploadFile) {
				mUploadFile = uploadFile;
				if (mUploadFile != null) {
					startActivityForResult(
							Intent.createChooser(createPickImageIntent(),
									"Image Browser"), REQUEST_UPLOAD_FILE_CODE);
				}
			}
		});

		LinearLayout homeLl = findViewById(R.id.ll_home);
		LinearLayout productLl = findViewById(R.id.ll_product);
		LinearLayout cartLl = findViewById(R.id.ll_cart);
		LinearLayout orderLl = findViewById(R.id.ll_order);
		LinearLayout mineLl = findViewById(R.id.ll_mine);

		homeIv = findViewById(R.id.iv_home);
		productIv = findViewById(R.id.iv_product);
		cartIv = findViewById(R.id.iv_cart);
		orderIv = findViewById(R.id.iv_order);
		mineIv = findViewById(R.id.iv_mine);

		// Home starts lit to match the first load of HOME_URL.
		homeIv.setBackgroundResource(R.drawable.btn_home_press);
		productIv.setBackgroundResource(R.drawable.btn_product_normal);
		cartIv.setBackgroundResource(R.drawable.btn_cart_normal);
		orderIv.setBackgroundResource(R.drawable.btn_order_normal);
		mineIv.setBackgroundResource(R.drawable.btn_mine_normal);

		homeLl.setOnClickListener(this);
		productLl.setOnClickListener(this);
		cartLl.setOnClickListener(this);
		orderLl.setOnClickListener(this);
		mineLl.setOnClickListener(this);

		// 版本检测更新
		UpdateManager manager = new UpdateManager();
		manager.checkNewVersion(MainActivity.this);
	}

	/**
	 * 自定义一个WebViewClient,用于监听加载过程的回调
	 */
	private class MWebViewClient extends WebViewClient {

		@Override
		public void onPageStarted(WebView view, String url, Bitmap favicon) {
			super.onPageStarted(view, url, favicon);
			// The overlay is shown before the empty-address check, so it appears even when the
			// rest of this method is skipped.
			loadingShow();
			cacheUrl = url;
			if (!TextUtils.isEmpty(url)) {
				// Connectivity is checked at each page start. When offline, the error panel
				// replaces the WebView; the next page start while online restores it.
				if (!AppConfig.isNetworkConnected(getApplicationContext())) {
					// 断网
					errorRl.setVisibility(View.VISIBLE);
					// The retry view is looked up and bound each time the panel appears; in
					// onClick it reloads cacheUrl.
					errorRetryTv = findViewById(R.id.tv_error_retry);
					errorRetryTv.setOnClickListener(MainActivity.this);
					mWebView.setVisibility(View.GONE);
				} else {
					// 有网
					if (errorRl.getVisibility() == View.VISIBLE) {
						errorRl.setVisibility(View.GONE);
					}
					if (mWebView.getVisibility() != View.VISIBLE) {
						mWebView.setVisibility(View.VISIBLE);
					}
				}

				// 根据地址切换底部导航的选中状态
				if (url.contains(Common.HOME_URL)
						|| url.contains("http://m.mall.example/Inite/index")
						|| url.contains("http://m.mall.example/inite/index")
				) {
					// The checks run in order and the first match wins. Addresses matching no
					// pattern clear every tab through selectNull. Each call passes null, so only
					// the icons change and no new load starts from inside this callback.
					selectHome(null);
				} else if (url.contains(Common.PRODUCT_URL)
						|| url.contains("http://m.mall.example/Inite/sourest")
						|| url.contains("http://m.mall.example/inite/sourest")
						|| url.contains("http://m.mall.example/sourest")
						|| url.contains("http://m.mall.example/good")
				) {
					selectProduct(null);
				} else if (url.contains(Common.CART_URL)
						|| url.contains("http://m.mall.example/store/shopCar")) {
					selectCart(null);
				} else if (url.contains("http://m.mall.example/order")
						|| url.contains("http://m.mall.example/Order")
						|| url.contains("http://m.mall.example/orderss")
				) {
					selectOrder(null);
				} else if (url.contains(Common.MINE_URL)
						|| url.contains("http://m.mall.example/login")
						|| url.contains("http://m.mall.example/user")
						|| url.contains("http://m.mall.example/User")
				) {
					selectMine(null);
				} else {
					selectNull(null);
				}
			}
		}

		@Override
		public boolean shouldOverrideUrlLoading(WebView view, String url) {
			// Returns the default result, so links keep loading inside this WebView.
			return super.shouldOverrideUrlLoading(view, url);
		}

		@Override
		public void onPageFinished(WebView view, String url) {
			super.onPageFinished(view, url);
			// Hides the overlay when the page finishes, even with the two-second timer still
			// pending; the timer later sets the same state.
			loadingDismiss();
		}
	}

	/**
	 * The overlay hides on page finish or after two seconds, whichever comes first.
	 */
	private void loadingShow() {
		loadingRl.setVisibility(View.VISIBLE);
		// A hide still pending from an earlier page would cut this page's two seconds short.
		progressHandler.removeCallbacksAndMessages(null);
		// Example: page A starts at 0 s and page B at 1.5 s. Without the removal, A's hide would
		// fire at 2 s, only 0.5 s into B.
		progressHandler.postDelayed(new Runnable() {

			@Override
			public void run() {
				loadingRl.setVisibility(View.INVISIBLE);
			}
		}, 2 * 1000);
	}

	private void loadingDismiss() {
		loadingRl.setVisibility(View.INVISIBLE);
	}

	/**
	 * Loads homeUrl only when it is non-empty, then lights home and resets the other four icons.
	 * onPageStarted passes null to change icons alone; onClick passes the address to navigate.
	 */
	private void selectHome(String homeUrl) {
		if (!TextUtils.isEmpty(homeUrl)) {
			mWebView.loadUrl(homeUrl);
		}

		homeIv.setBackgroundResource(R.drawable.btn_home_press);
		productIv.setBackgroundResource(R.drawable.btn_product_normal);
		cartIv.setBackgroundResource(R.drawable.btn_cart_normal);
		orderIv.setBackgroundResource(R.drawable.btn_order_normal);
		mineIv.setBackgroundResource(R.drawable.btn_mine_normal);
	}

	/**
	 * Same as selectHome, with the product icon lit.
	 */
	private void selectProduct(String productUrl) {
		if (!TextUtils.isEmpty(productUrl)) {
			mWebView.loadUrl(productUrl);
		}

		homeIv.setBackgroundResource(R.drawable.btn_home_normal);
		productIv.setBackgroundResource(R.drawable.btn_product_press);
		cartIv.setBackgroundResource(R.drawable.btn_cart_normal);
		orderIv.setBackgroundResource(R.drawable.btn_order_normal);
		mineIv.setBackgroundResource(R.drawable.btn_mine_normal);
	}

	/**
	 * Same as selectHome, with the cart icon lit.
	 */
	private void selectCart(String cartUrl) {
		if (!TextUtils.isEmpty(cartUrl)) {
			mWebView.loadUrl(cartUrl);
		}

		homeIv.setBackgroundResource(R.drawable.btn_home_normal);
		productIv.setBackgroundResource(R.drawable.btn_product_normal);
		cartIv.setBackgroundResource(R.drawable.btn_cart_press);
		orderIv.setBackgroundResource(R.drawable.btn_order_normal);
		mineIv.setBackgroundResource(R.drawable.btn_mine_normal);
	}

	/**
	 * Same as selectHome, with the order icon lit.
	 */
	private void selectOrder(String orderUrl) {
		if (!TextUtils.isEmpty(orderUrl)) {
			mWebView.loadUrl(orderUrl);
		}

		homeIv.setBackgroundResource(R.drawable.btn_home_normal);
		productIv.setBackgroundResource(R.drawable.btn_product_normal);
		cartIv.setBackgroundResource(R.drawable.btn_cart_normal);
		orderIv.setBackgroundResource(R.drawable.btn_order_press);
		mineIv.setBackgroundResource(R.drawable.btn_mine_normal);
	}

	/**
	 * Same as selectHome, with the mine icon lit.
	 */
	private void selectMine(String mineUrl) {
		if (!TextUtils.isEmpty(mineUrl)) {
			mWebView.loadUrl(mineUrl);
		}

		homeIv.setBackgroundResource(R.drawable.btn_home_normal);
		productIv.setBackgroundResource(R.drawable.btn_product_normal);
		cartIv.setBackgroundResource(R.drawable.btn_cart_normal);
		orderIv.setBackgroundResource(R.drawable.btn_order_normal);
		mineIv.setBackgroundResource(R.drawable.btn_mine_press);
	}

	/**
	 * Leaves all five icons unlit, for pages that belong to no tab.
	 */
	private void selectNull(String url) {
		if (!TextUtils.isEmpty(url)) {
			mWebView.loadUrl(url);
		}

		homeIv.setBackgroundResource(R.drawable.btn_home_normal);
		productIv.setBackgroundResource(R.drawable.btn_product_normal);
		cartIv.setBackgroundResource(R.drawable.btn_cart_normal);
		orderIv.setBackgroundResource(R.drawable.btn_order_normal);
		mineIv.setBackgroundResource(R.drawable.btn_mine_normal);
	}

	@Override
	public void onClick(View v) {
		// When ButtonUtil.isFastClick reports a fast click, the tap is dropped before any load or
		// icon change.
		if (ButtonUtil.isFastClick()) {
			return;
		}
		switch (v.getId()) {
		case R.id.ll_home:
			// The icon switches at once; onPageStarted then sets it again from the address that
			// actually starts loading.
			selectHome(Common.HOME_URL);
			break;
		case R.id.ll_product:
			selectProduct(Common.PRODUCT_URL);
			break;
		case R.id.ll_cart:
			selectCart(Common.CART_URL);
			break;
		case R.id.ll_order:
			selectOrder(Common.ORDER_URL);
			break;
		case R.id.ll_mine:
			selectMine(Common.MINE_URL);
			break;
		case R.id.tv_error_retry:
			// Reloads the last started address. Its onPageStarted rechecks the network and shows
			// the WebView again if online.
			mWebView.loadUrl(cacheUrl);
			break;
		default:
			break;
		}
	}

	// 调用本地提供的文件浏览器选择图片
	private Intent createPickImageIntent() {
		// GET_CONTENT with the openable category limits choices to images that can be opened as a
		// stream.
		Intent intent = new Intent(Intent.ACTION_GET_CONTENT);
		intent.addCategory(Intent.CATEGORY_OPENABLE);
		intent.setType("image/*");
		return intent;
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		// The upload request always answers the page once: the picked URI on success, null when
		// cancelled or without data, so the page's file input is freed for the next upload.
		if (requestCode == REQUEST_UPLOAD_FILE_CODE) {
			// A result with no pending callback is ignored, as after the activity was recreated
			// while the picker was open.
			if (null == mUploadFile)
				return;
			Uri result = data == null || resultCode != RESULT_OK ? null : data.getData();
			mUploadFile.onReceiveValue(result);
			// Cleared so a later result cannot answer the same input again.
			mUploadFile = null;
		}
		// Every request code still reaches the superclass.
		super.onActivityResult(requestCode, resultCode, data);
	}
}
