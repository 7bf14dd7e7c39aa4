/*
 * Stand-in for PictureSelector's PictureMimeType (com.luck.picture.lib, this version not served):
 * the kind of media a picker is opened for.
 */
package com.luck.picture.lib.config;

public final class PictureMimeType {

    public static int ofImage() {
        return PictureConfig.TYPE_IMAGE;
    }
}
