/*
 * Stand-in for xUtils 2's BitmapUtils (xUtils 2 is not served by the registries here): loads an
 * image from its disk cache or the network on a worker thread and shows it on a view.
 */
package com.lidroid.xutils;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.drawable.BitmapDrawable;
import android.os.Handler;
import android.os.Looper;
import android.view.View;
import android.widget.ImageView;

import com.lidroid.xutils.bitmap.BitmapDisplayConfig;

import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.net.URL;
import java.net.URLEncoder;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;

public class BitmapUtils {

    private final File diskCacheDir;
    private boolean diskCacheEnabled;

    public BitmapUtils(Context context, String diskCachePath) {
        diskCacheDir = new File(diskCachePath);
    }

    public BitmapUtils configDiskCacheEnabled(boolean enabled) {
        diskCacheEnabled = enabled;
        return this;
    }

    /** An ImageView gets the image as its bitmap, any other view as its background; then the config's animation starts. */
    public <T extends View> void display(T container, String uri, BitmapDisplayConfig config) {
        Handler main = new Handler(Looper.getMainLooper());
        new Thread(() -> {
            Bitmap bitmap;
            try {
                byte[] data = load(uri);
                bitmap = BitmapFactory.decodeByteArray(data, 0, data.length);
            } catch (IOException e) {
                return;
            }
            if (bitmap == null) {
                return;
            }
            main.post(() -> {
                if (container instanceof ImageView) {
                    ((ImageView) container).setImageBitmap(bitmap);
                } else {
                    container.setBackground(new BitmapDrawable(container.getResources(), bitmap));
                }
                if (config.getAnimation() != null) {
                    container.startAnimation(config.getAnimation());
                }
            });
        }).start();
    }

    private byte[] load(String uri) throws IOException {
        File cached = new File(diskCacheDir, URLEncoder.encode(uri, StandardCharsets.UTF_8));
        if (diskCacheEnabled && cached.isFile()) {
            return Files.readAllBytes(cached.toPath());
        }
        byte[] data;
        try (InputStream in = new URL(uri).openStream()) {
            data = in.readAllBytes();
        }
        if (diskCacheEnabled) {
            diskCacheDir.mkdirs();
            Files.write(cached.toPath(), data);
        }
        return data;
    }
}
