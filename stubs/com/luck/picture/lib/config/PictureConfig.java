/*
 * Stand-in for PictureSelector's PictureConfig (com.luck.picture.lib, this version not served):
 * the values the picker's options take.
 */
package com.luck.picture.lib.config;

public final class PictureConfig {

    public static final int TYPE_IMAGE = 1;

    public static final int SINGLE = 1;
    public static final int MULTIPLE = 2;
}
