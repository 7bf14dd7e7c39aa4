/*
 * Serializable banner item holding an int image value, a String image URL and an isGo flag. All
 * three must be passed to its only constructor, because it has no no-argument constructor.
 */
package com.example.xinyun.bean;

import java.io.Serializable;

public class BannerBean implements Serializable {
    private int imgurl;
    private String imgUrls;

    public int getImgurl() {
        return imgurl;
    }

    public void setImgurl(int imgurl) {
        this.imgurl = imgurl;
    }

    public String getImgUrls() {
        return imgUrls;
    }

    public void setImgUrls(String imgUrls) {
        this.imgUrls = imgUrls;
    }

    public boolean getIsGo() {
        return isGo;
    }

    public void setIsGo(boolean go) {
        isGo = go;
    }

    private boolean isGo;

    /**
     * Stores the values exactly as passed; nothing checks that either image value is present.
     */
    public BannerBean(int imgurl, String imgUrls, boolean isGo) {
        this.imgurl = imgurl;
        this.imgUrls = imgUrls;
        this.isGo = isGo;
    }
}
