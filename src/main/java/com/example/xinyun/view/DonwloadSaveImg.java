/*
 * Fetches an image from a URL on a new thread, decodes it into a Bitmap, writes it as a JPEG into
 * the public pictures directory and asks the media scanner to index it. The result is posted back
 * to the main thread as a toast. Any exception along the way, or a failed decode, produces the
 * failure message.
 */
package com.example.xinyun.view;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.media.MediaScannerConnection;
import android.os.Environment;
import android.os.Handler;
import android.os.Looper;
import android.util.Log;

import com.example.xinyun.utils.ToastUtil;

import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;

/**
 * 下载网络图片并保存到相册 (the pictures folder); the outcome is shown as a toast.
 */
public class DonwloadSaveImg {

    private static final String TAG = "DonwloadSaveImg";

    public static void donwloadImg(Context context, final String filePath) {
        // The application context is used instead of the caller's, so a screen closed during the
        // download is not held by the thread, and the toast still has a context to use.
        final Context appContext = context.getApplicationContext();
        new Thread(new Runnable() {
            @Override
            public void run() {
                final String message = saveImg(appContext, filePath) ? "图片已保存到相册" : "图片保存失败";
                // Toasts must be shown from a thread with a looper, hence the post to the main
                // looper.
                new Handler(Looper.getMainLooper()).post(new Runnable() {
                    @Override
                    public void run() {
                        ToastUtil.showShort(appContext, message);
                    }
                });
            }
        }).start();
    }

    private static boolean saveImg(Context context, String filePath) {
        try {
            HttpURLConnection conn = (HttpURLConnection) new URL(filePath).openConnection();
            Bitmap bitmap;
            try (InputStream in = conn.getInputStream()) {
                bitmap = BitmapFactory.decodeStream(in);
            }
            // decodeStream returns null when the bytes are not an image it can read, such as an
            // error page.
            if (bitmap == null) {
                return false;
            }
            File dir = Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_PICTURES);
            dir.mkdirs();
            // The millisecond timestamp gives each save its own name, so saving the same URL twice
            // does not overwrite the first file.
            File file = new File(dir, "xinyun_" + System.currentTimeMillis() + ".jpg");
            try (FileOutputStream out = new FileOutputStream(file)) {
                // Quality 100 keeps the most detail; the bitmap is re-encoded as JPEG whatever
                // format it was downloaded in.
                bitmap.compress(Bitmap.CompressFormat.JPEG, 100, out);
            }
            // 通知相册更新
            MediaScannerConnection.scanFile(context, new String[]{file.getAbsolutePath()}, null, null);
            Log.i(TAG, "保存图片: " + file.getAbsolutePath());
            return true;
        } catch (Exception e) {
            e.printStackTrace();
            return false;
        }
    }
}
