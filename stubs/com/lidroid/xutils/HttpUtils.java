/*
 * Stand-in for xUtils 2's HttpUtils (xUtils 2 is not served by the registries here): only the GET
 * that the app sends, over HttpURLConnection on a worker thread.
 */
package com.lidroid.xutils;

import android.os.Handler;
import android.os.Looper;

import com.lidroid.xutils.exception.HttpException;
import com.lidroid.xutils.http.ResponseInfo;
import com.lidroid.xutils.http.callback.RequestCallBack;
import com.lidroid.xutils.http.client.HttpRequest.HttpMethod;

import java.io.IOException;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.nio.charset.StandardCharsets;

public class HttpUtils {

    /** Sends the request; the callback gets onSuccess for a 2xx answer, else onFailure, on the main thread. */
    public void send(HttpMethod method, String url, RequestCallBack<String> callBack) {
        Handler main = new Handler(Looper.getMainLooper());
        new Thread(() -> {
            try {
                HttpURLConnection connection = (HttpURLConnection) new URL(url).openConnection();
                connection.setRequestMethod(method.name());
                int code = connection.getResponseCode();
                if (code / 100 != 2) {
                    String message = code + " " + connection.getResponseMessage();
                    main.post(() -> callBack.onFailure(new HttpException(message), message));
                    return;
                }
                try (InputStream in = connection.getInputStream()) {
                    String body = new String(in.readAllBytes(), StandardCharsets.UTF_8);
                    main.post(() -> callBack.onSuccess(new ResponseInfo<>(body)));
                }
            } catch (IOException e) {
                main.post(() -> callBack.onFailure(new HttpException(e.toString()), e.toString()));
            }
        }).start();
    }
}
