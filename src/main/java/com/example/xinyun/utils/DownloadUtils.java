/*
 * The constructor does all the work: it prepares the target file, shows a progress dialog or a
 * toast, and starts a background thread running download. download streams the body into a ".part"
 * file while posting progress to the main thread, then renames that file to the final name and
 * posts install. On an IOException it instead posts a step that closes the dialog and shows a
 * failure toast. The main-looper Handler carries every UI step back from the worker thread.
 */
package com.example.xinyun.utils;

import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Build;
import android.os.Handler;
import android.os.Looper;
import android.util.Log;

import androidx.core.content.FileProvider;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;

/**
 * Downloads an update package as soon as it is made: a plain HTTP download on its own thread into
 * the app's files directory as "name.apk", then hands the file to the system installer.
 */
public class DownloadUtils {

    private final Context mContext;
    private final String mUrl;
    private final File mApkFile;
    /**
     * Bound to the main looper so that posts from the download thread update the dialog and start
     * activities on the UI thread.
     */
    private final Handler mHandler = new Handler(Looper.getMainLooper());
    /**
     * Null when no progress was requested; every use checks for null first.
     */
    private ProgressDialog mProgressDialog;

    /**
     * isShowProgress shows the download's progress in a dialog; otherwise only a toast says it
     * has started.
     */
    public DownloadUtils(Context context, String url, String name, boolean isShowProgress) {
        this.mContext = context;
        this.mUrl = url;
        this.mApkFile = new File(FileUtil.getAppPath(), name + ".apk");
        if (isShowProgress) {
            mProgressDialog = new ProgressDialog(context);
            mProgressDialog.setProgressStyle(ProgressDialog.STYLE_HORIZONTAL);
            mProgressDialog.setMessage("正在下载" + name);
            // Not cancelable, so the user cannot dismiss it during the download; it closes only
            // through dismissProgress, on success or on failure.
            mProgressDialog.setCancelable(false);
            mProgressDialog.show();
        } else {
            ToastUtil.showShort(context, "开始下载" + name);
        }
        // The download starts immediately, and the running thread keeps this instance reachable,
        // so the caller need not hold on to it.
        new Thread(this::download).start();
    }

    private void download() {
        try {
            HttpURLConnection connection = (HttpURLConnection) new URL(mUrl).openConnection();
            connection.setConnectTimeout(15000);
            connection.setReadTimeout(30000);
            // Any status other than 200 becomes an IOException and takes the failure path below.
            if (connection.getResponseCode() != HttpURLConnection.HTTP_OK) {
                throw new IOException("HTTP " + connection.getResponseCode());
            }
            // The length is -1 when the server sends none; progress is then never posted and the
            // dialog stays at 0.
            int total = connection.getContentLength();
            // Writing to a separate ".part" file means an interrupted download never leaves a
            // partial file under the final name.
            File partFile = new File(mApkFile.getPath() + ".part");
            try (InputStream in = connection.getInputStream(); OutputStream out = new FileOutputStream(partFile)) {
                byte[] buffer = new byte[8192];
                long done = 0;
                int read;
                while ((read = in.read(buffer)) != -1) {
                    out.write(buffer, 0, read);
                    done += read;
                    if (mProgressDialog != null && total > 0) {
                        // done is a long, so done * 100 does not overflow on large files; for
                        // example, 3,000,000 of 12,000,000 bytes gives 25.
                        int percent = (int) (done * 100 / total);
                        // percent is fixed for each loop pass, so each posted lambda carries its
                        // own value; one post is made per buffer read, so the same percent may be
                        // posted several times.
                        mHandler.post(() -> mProgressDialog.setProgress(percent));
                    }
                }
            } finally {
                // Runs after try-with-resources has closed both streams, whether the copy
                // succeeded or threw.
                connection.disconnect();
            }
            // renameTo returns false instead of throwing, so the check converts a failed rename
            // into an IOException to reach the failure path.
            if (!partFile.renameTo(mApkFile)) {
                throw new IOException("cannot write " + mApkFile);
            }
            mHandler.post(this::install);
        } catch (IOException e) {
            Log.e("DownloadUtils", "下载失败 " + mUrl, e);
            mHandler.post(() -> {
                dismissProgress();
                ToastUtil.showShort(mContext, "下载失败");
            });
        }
    }

    /**
     * Opens the downloaded package in the system installer, which asks the user to confirm.
     * From Android N on, the file is shared through the app's FileProvider.
     */
    private void install() {
        dismissProgress();
        Intent intent = new Intent(Intent.ACTION_VIEW);
        Uri uri;
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            // The authority must match the FileProvider declared for the app as its package name
            // plus ".fileprovider"; otherwise getUriForFile throws IllegalArgumentException.
            uri = FileProvider.getUriForFile(mContext, mContext.getPackageName() + ".fileprovider", mApkFile);
            // The read grant lets the installer open the content URI, which it could not read
            // without it.
            intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
        } else {
            uri = Uri.fromFile(mApkFile);
        }
        intent.setDataAndType(uri, "application/vnd.android.package-archive");
        // NEW_TASK allows starting the installer from a context that is not an activity.
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        mContext.startActivity(intent);
    }

    private void dismissProgress() {
        if (mProgressDialog != null && mProgressDialog.isShowing()) {
            mProgressDialog.dismiss();
        }
    }
}
