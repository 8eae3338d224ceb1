/*
 * Adds a single string of photo paths to the text diary fields it inherits, read and written only
 * through its getter and setter.
 */
package com.hx.bj.vi.bean;

/**
 * 照片日记（LitePal 保存，自己一张表）：文字日记的各项再加上照片
 */
public class NoteImage extends NoteText {

    /** 照片路径，用 # 连接，如 /a.jpg#/b.jpg */
    private String images;

    public String getImages() {
        return images;
    }

    public void setImages(String images) {
        this.images = images;
    }
}
