/*
 * Stand-in for PictureSelector (com.luck.picture.lib, this version not served). Instead of the
 * library's own album screens it asks the system for a picture: a camera capture or a content pick
 * (see PictureSelectionModel.forResult). The system's answer comes back to the caller's
 * onActivityResult, and obtainMultipleResult turns it into LocalMedia: each picture is copied into
 * the app's cache, so a plain file path can be read whatever the Android version.
 */
package com.luck.picture.lib;

import android.app.Activity;
import android.content.ClipData;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;
import android.webkit.MimeTypeMap;

import androidx.fragment.app.Fragment;

import com.luck.picture.lib.entity.LocalMedia;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.ArrayList;
import java.util.List;

public final class PictureSelector {

    /** Where obtainMultipleResult copies the pictures to (it is handed no Context of its own). */
    private static Context sAppContext;

    final Activity activity;
    final Fragment fragment;

    private PictureSelector(Activity activity, Fragment fragment) {
        this.activity = activity;
        this.fragment = fragment;
        sAppContext = activity.getApplicationContext();
    }

    public static PictureSelector create(Activity activity) {
        return new PictureSelector(activity, null);
    }

    public static PictureSelector create(Fragment fragment) {
        return new PictureSelector(fragment.requireActivity(), fragment);
    }

    public PictureSelectionModel openCamera(int mimeType) {
        return new PictureSelectionModel(this, true);
    }

    public PictureSelectionModel openGallery(int mimeType) {
        return new PictureSelectionModel(this, false);
    }

    /**
     * The pictures in a result the system picker or camera handed back: picked content (one Uri or
     * several in the clip data) or a camera thumbnail. Pictures that cannot be read are left out.
     */
    public static List<LocalMedia> obtainMultipleResult(Intent data) {
        List<LocalMedia> result = new ArrayList<>();
        if (data == null || sAppContext == null) {
            return result;
        }
        ClipData clipData = data.getClipData();
        if (clipData != null) {
            for (int i = 0; i < clipData.getItemCount(); i++) {
                addCopy(result, clipData.getItemAt(i).getUri());
            }
        } else if (data.getData() != null) {
            addCopy(result, data.getData());
        } else {
            Bundle extras = data.getExtras();
            Object thumbnail = extras == null ? null : extras.get("data");
            if (thumbnail instanceof Bitmap) {
                File file = newCacheFile("jpg");
                try (OutputStream out = new FileOutputStream(file)) {
                    ((Bitmap) thumbnail).compress(Bitmap.CompressFormat.JPEG, 100, out);
                    result.add(new LocalMedia(file.getPath(), file.getPath()));
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }
        }
        return result;
    }

    private static void addCopy(List<LocalMedia> result, Uri uri) {
        if (uri == null) {
            return;
        }
        String extension = MimeTypeMap.getSingleton().getExtensionFromMimeType(sAppContext.getContentResolver().getType(uri));
        if (TextUtils.isEmpty(extension)) {
            extension = MimeTypeMap.getFileExtensionFromUrl(uri.toString());
        }
        File file = newCacheFile(TextUtils.isEmpty(extension) ? "jpg" : extension);
        try (InputStream in = sAppContext.getContentResolver().openInputStream(uri);
             OutputStream out = new FileOutputStream(file)) {
            byte[] buffer = new byte[8192];
            int read;
            while ((read = in.read(buffer)) != -1) {
                out.write(buffer, 0, read);
            }
            result.add(new LocalMedia(file.getPath(), file.getPath()));
        } catch (IOException e) {
            e.printStackTrace();
        }
    }

    private static File newCacheFile(String extension) {
        File dir = new File(sAppContext.getCacheDir(), "picture_selector");
        dir.mkdirs();
        return new File(dir, "IMG_" + System.nanoTime() + "." + extension.toLowerCase());
    }
}
