/*
 * Stand-in for PictureSelector's ImageEngine (com.luck.picture.lib, this version not served): how
 * the picker loads a picture into an ImageView; the app supplies one built on Glide.
 */
package com.luck.picture.lib.engine;

import android.content.Context;
import android.widget.ImageView;

public interface ImageEngine {

    void loadImage(Context context, String url, ImageView imageView);
}
