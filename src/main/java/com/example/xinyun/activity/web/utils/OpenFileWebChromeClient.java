/*
 * Each file-choosing entry point stores the WebView's callback in a public field and then starts
 * the same image-only chooser. The three openFileChooser overloads carry no @Override, while
 * onShowFileChooser overrides the framework method. The stored callback has to be answered with
 * the picked Uri once the pick comes back, or with null when it is cancelled.
 */
package com.example.xinyun.activity.web.utils;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.webkit.ValueCallback;
import android.webkit.WebChromeClient;
import android.webkit.WebView;

/**
 * 网页选择文件: opens the system picker with request code 1; the activity's onActivityResult answers
 * the kept callback (mFilePathCallback before Android 5.0, mFilePathCallbacks from 5.0 on).
 */
public class OpenFileWebChromeClient extends WebChromeClient {

    /**
     * The request code given to startActivityForResult; the activity matches its result against
     * it.
     */
    public static final int REQUEST_FILE_PICKER = 1;
    public ValueCallback<Uri> mFilePathCallback;
    public ValueCallback<Uri[]> mFilePathCallbacks;
    private Activity mContext;

    public OpenFileWebChromeClient(Activity mContext) {
        super();
        this.mContext = mContext;
    }

    // Android < 3.0
    public void openFileChooser(ValueCallback<Uri> filePathCallback) {
        mFilePathCallback = filePathCallback;
        openFileChooserImpl();
    }

    // Android 3.0 - 4.0
    public void openFileChooser(ValueCallback filePathCallback, String acceptType) {
        // The raw ValueCallback goes into the Uri-typed field without a check.
        mFilePathCallback = filePathCallback;
        openFileChooserImpl();
    }

    // Android 4.1 - 4.4
    public void openFileChooser(ValueCallback<Uri> filePathCallback, String acceptType, String capture) {
        mFilePathCallback = filePathCallback;
        openFileChooserImpl();
    }

    // Android 5.0+
    @Override
    public boolean onShowFileChooser(WebView webView, ValueCallback<Uri[]> filePathCallback, FileChooserParams fileChooserParams) {
        mFilePathCallbacks = filePathCallback;
        openFileChooserImpl();
        // Returning true tells the WebView that the app will invoke filePathCallback itself.
        return true;
    }

    private void openFileChooserImpl() {
        Intent intent = new Intent(Intent.ACTION_GET_CONTENT);
        intent.addCategory(Intent.CATEGORY_OPENABLE);
        // Only images are offered, whatever type the page asked for.
        intent.setType("image/*");
        // The result arrives in mContext's onActivityResult, since that activity started the
        // chooser.
        mContext.startActivityForResult(Intent.createChooser(intent, "File Chooser"), REQUEST_FILE_PICKER);
    }
}
