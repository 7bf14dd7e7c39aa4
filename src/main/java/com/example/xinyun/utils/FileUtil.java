package com.example.xinyun.utils;

import com.example.xinyun.app.MyApplication;

import java.io.File;

/**
 * Where the app keeps its own files (compressed avatars, downloaded updates).
 */
public class FileUtil {

    /**
     * The app's private files directory, created if missing.
     */
    public static String getAppPath() {
        File dir = MyApplication.getInstance().getFilesDir();
        dir.mkdirs();
        return dir.getAbsolutePath();
    }
}
