/*
 * LitePal model of a saved venue with its id, name, description and image; each setter only
 * assigns its public field.
 */
package com.hx.bj.vi.bean;

import org.litepal.LitePalSupport;

/**
 * 收藏的场地（LitePal 保存）
 */
public class Book extends LitePalSupport {

    public int BookId;
    public String name;
    public String desc;
    public String img;

    public void setBookId(int bookId) {
        BookId = bookId;
    }

    public void setName(String name) {
        this.name = name;
    }

    public void setDesc(String desc) {
        this.desc = desc;
    }

    public void setImg(String img) {
        this.img = img;
    }
}
