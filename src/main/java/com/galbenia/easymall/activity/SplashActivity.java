/*
 * Shows a splash screen for 2.5 seconds, then opens MainActivity and closes itself. When online at
 * start, it asks the server for an ad image address. If the parsed reply holds a non-empty
 * address, the image is fetched and shown on the splash text view with a fade-in. The ad request
 * runs beside the timer and never delays it; a failed request leaves the splash without an image.
 */
package com.galbenia.easymall.activity;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.text.TextUtils;
import android.view.Window;
import android.view.animation.AlphaAnimation;
import android.widget.TextView;

import com.lidroid.xutils.BitmapUtils;
import com.lidroid.xutils.bitmap.BitmapDisplayConfig;
import com.lidroid.xutils.exception.HttpException;
import com.lidroid.xutils.http.ResponseInfo;
import com.lidroid.xutils.http.callback.RequestCallBack;
import com.galbenia.easymall.R;
import com.galbenia.easymall.entity.AppAdImgEntity;
import com.galbenia.easymall.util.AppConfig;
import com.galbenia.easymall.util.FileUtil;
import com.galbenia.easymall.util.HttpUtil;

/**
 * 启动画面:显示广告
 */
public class SplashActivity extends BaseActivity {

	/**
	 * Milliseconds before MainActivity opens, counted from onCreate regardless of the ad request.
	 */
	private final long SPLASH_TIME = 2500;
	private TextView adTv;
	/**
	 * Holds the delayed jump so onDestroy can cancel it.
	 */
	private final Handler splashHandler = new Handler();

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// 无标题栏
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		setContentView(R.layout.activity_splash);

		adTv = findViewById(R.id.tv_splash_ad);

		if (AppConfig.isNetworkConnected(SplashActivity.this)) {
			getImgUrl();
		}

		splashHandler.postDelayed(new Runnable() {
			@Override
			public void run() {
				// 页面跳转
				Intent main = new Intent(SplashActivity.this, MainActivity.class);
				startActivity(main);
				// Finishing removes the splash, so back from the main screen does not return here.
				finish();
			}
		}, SPLASH_TIME);
	}

	@Override
	protected void onDestroy() {
		// Leaving the splash early, e.g. with back, cancels the jump to the main screen.
		splashHandler.removeCallbacksAndMessages(null);
		super.onDestroy();
	}

	// 获取广告图地址
	private void getImgUrl() {
		StringBuilder urlBuilder = new StringBuilder("GetMallAppImg?");
		urlBuilder.append("type=1");
		HttpUtil.get(urlBuilder.toString(), new RequestCallBack<String>() {

			// Failures are ignored, and the splash stays without an ad.
			@Override
			public void onFailure(HttpException error, String msg) {

			}

			@Override
			public void onSuccess(ResponseInfo<String> responseInfo) {
				// A null entity or null data skips the ad.
				AppAdImgEntity appAdImgEntity = HttpUtil.parseNetResponse(
						responseInfo, AppAdImgEntity.class, SplashActivity.this,
						false);
				if (appAdImgEntity != null && appAdImgEntity.getData() != null) {
					String adUrl = appAdImgEntity.getData();
					if (!TextUtils.isEmpty(adUrl)) {
						setAd(adUrl);
					}
				}
			}
		});
	}

	// 设置广告图
	private void setAd(String adUrl) {
		BitmapUtils bitmapUtils = null;
		// With external storage, images cache under the external cache directory, otherwise the
		// internal one, in an img subfolder either way.
		if (FileUtil.hasSDcard()) {
			bitmapUtils = new BitmapUtils(SplashActivity.this, getExternalCacheDir()
					.getAbsolutePath() + "/img/");
		} else {
			bitmapUtils = new BitmapUtils(SplashActivity.this, getCacheDir()
					.getAbsolutePath() + "/img/");
		}
		BitmapDisplayConfig config = new BitmapDisplayConfig();
		// Fades the image from transparent to opaque over 800 ms.
		AlphaAnimation aa = new AlphaAnimation(0.0f, 1.0f);
		aa.setDuration(800);
		config.setAnimation(aa);
		bitmapUtils.configDiskCacheEnabled(true);
		// Disk caching is switched on before display fetches the image and sets it on adTv.
		bitmapUtils.display(adTv, adUrl, config);
	}
}
