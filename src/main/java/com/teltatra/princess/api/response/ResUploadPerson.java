/*
 * Holds two path strings for an upload result, backPath and imgPath, each with its own getter and
 * setter.
 */
package com.teltatra.princess.api.response;

public class ResUploadPerson {

    private String backPath;
    private String imgPath;

    public String getBackPath() {
        return backPath;
    }

    public void setBackPath(String backPath) {
        this.backPath = backPath;
    }

    public String getImgPath() {
        return imgPath;
    }

    public void setImgPath(String imgPath) {
        this.imgPath = imgPath;
    }
}
