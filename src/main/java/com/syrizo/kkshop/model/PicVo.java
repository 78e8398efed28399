/*
 * Describes one picture in an editable list: either a server picture read from JSON (id and image)
 * or a local file waiting for upload. Callers set the index, the cover flag and the upload status,
 * none of which come from JSON.
 */
package com.syrizo.kkshop.model;

import java.io.File;
import java.io.Serializable;

import org.json.JSONObject;

/**
 * 图片：服务器上的图片，或等待上传的本地文件
 */
public class PicVo implements Serializable {
    private int id;
    private String image; // 图片地址
    /**
     * The local file before upload, null once the picture is on the server.
     */
    private File file;
    private int index; // 在列表中的位置
    private boolean iscover; // 是否封面
    private int uploadStatus; // 1上传成功，2上传中，3上传失败

    public PicVo() {

    }

    /**
     * Only id and image come from JSON. file stays null, as the rule for a picture already on the
     * server requires.
     */
    public PicVo(JSONObject json) {
        id = json.optInt("id");
        image = json.optString("image");
    }

    public int getId() {
        return id;
    }

    public String getImage() {
        return image;
    }

    public void setImage(String image) {
        this.image = image;
    }

    public File getFile() {
        return file;
    }

    public void setFile(File file) {
        this.file = file;
    }

    public int getIndex() {
        return index;
    }

    public void setIndex(int index) {
        this.index = index;
    }

    public boolean iscover() {
        return iscover;
    }

    public void setIscover(boolean iscover) {
        this.iscover = iscover;
    }

    /**
     * uploadStatus is written here, but this class has no getter for it.
     */
    public void setUploadStatus(int uploadStatus) {
        this.uploadStatus = uploadStatus;
    }
}
