/*
 * Stand-in for PictureSelector's LocalMedia (com.luck.picture.lib, this version not served): one
 * picked picture. The stand-in neither crops nor compresses, so only the original path and the copy
 * in the app's own storage (the path readable on Android Q and later) are known.
 */
package com.luck.picture.lib.entity;

public class LocalMedia {

    private final String path;
    private final String androidQToPath;

    public LocalMedia(String path, String androidQToPath) {
        this.path = path;
        this.androidQToPath = androidQToPath;
    }

    public String getPath() {
        return path;
    }

    public boolean isCut() {
        return false;
    }

    public String getCutPath() {
        return null;
    }

    public boolean isCompressed() {
        return false;
    }

    public String getCompressPath() {
        return null;
    }

    public String getAndroidQToPath() {
        return androidQToPath;
    }
}
