/*
 * Asks the mall API for its newest app version and, when that version's code is above the
 * installed one, offers a dialog whose Update button opens the download URL. checkNewVersion sends
 * the request, and its success callback parses the answer, compares codes through getVersionCode
 * and calls showUpdateDialog. A failed request or an answer that is not version JSON shows
 * nothing.
 */
package com.galbenia.easymall.util;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageManager.NameNotFoundException;
import android.net.Uri;

import com.galbenia.easymall.entity.AppVersionEntity;
import com.lidroid.xutils.exception.HttpException;
import com.lidroid.xutils.http.ResponseInfo;
import com.lidroid.xutils.http.callback.RequestCallBack;

/**
 * 版本检测更新: offers the download when the server has a newer version.
 */
public class UpdateManager {

	public void checkNewVersion(final Context context) {
		HttpUtil.get("GetMallAppVersion", new RequestCallBack<String>() {

			@Override
			public void onFailure(HttpException error, String msg) {

			}

			@Override
			public void onSuccess(ResponseInfo<String> responseInfo) {
				AppVersionEntity version = HttpUtil.parseNetResponse(
						responseInfo, AppVersionEntity.class, context, false);
				// The comparison is strict. With an installed code of 1, a server code of 2 shows
				// the dialog while 1 shows nothing.
				if (version != null
						&& version.getVersionCode() > getVersionCode(context)) {
					showUpdateDialog(context, version.getDownloadUrl());
				}
			}
		});
	}

	// 已安装的版本号
	private int getVersionCode(Context context) {
		try {
			return context.getPackageManager().getPackageInfo(
					context.getPackageName(), 0).versionCode;
		} catch (NameNotFoundException e) {
			// Zero makes any positive server code count as newer.
			return 0;
		}
	}

	private void showUpdateDialog(final Context context, final String downloadUrl) {
		new AlertDialog.Builder(context)
				.setTitle("New version")
				.setMessage("A new version is available. Update now?")
				.setPositiveButton("Update", new DialogInterface.OnClickListener() {
					@Override
					public void onClick(DialogInterface dialog, int which) {
						// The URL goes to whatever app views it; this class downloads nothing
						// itself.
						context.startActivity(new Intent(Intent.ACTION_VIEW, Uri
								.parse(downloadUrl)));
					}
				})
				.setNegativeButton("Cancel", new DialogInterface.OnClickListener() {
					@Override
					public void onClick(DialogInterface dialog, int which) {
						dialog.dismiss();
					}
				}).show();
	}
}
