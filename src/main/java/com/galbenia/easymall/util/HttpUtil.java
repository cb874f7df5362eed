package com.galbenia.easymall.util;

import android.content.Context;
import android.widget.Toast;

import com.galbenia.easymall.R;
import com.google.gson.Gson;
import com.google.gson.JsonParseException;
import com.lidroid.xutils.HttpUtils;
import com.lidroid.xutils.http.ResponseInfo;
import com.lidroid.xutils.http.callback.RequestCallBack;
import com.lidroid.xutils.http.client.HttpRequest.HttpMethod;

/**
 * Requests to the mall's API and reading of its JSON answers.
 */
public class HttpUtil {

	/**
	 * GETs Common.API_URL + path; the callback runs on the main thread.
	 */
	public static void get(String path, RequestCallBack<String> callBack) {
		new HttpUtils().send(HttpMethod.GET, Common.API_URL + path, callBack);
	}

	/**
	 * Reads the JSON body into an object of the given class, or returns null when the body is
	 * not such JSON; with showError the user is then told by a toast.
	 */
	public static <T> T parseNetResponse(ResponseInfo<String> responseInfo,
			Class<T> clazz, Context context, boolean showError) {
		T entity = null;
		try {
			entity = new Gson().fromJson(responseInfo.result, clazz);
		} catch (JsonParseException e) {
			// Not such JSON: entity stays null.
		}
		if (entity == null && showError) {
			Toast.makeText(context, R.string.app_network_error,
					Toast.LENGTH_SHORT).show();
		}
		return entity;
	}
}
