/*
 * Plain holder of one poem's text, author, notes, title and character count, filled only through
 * its constructor and Serializable for passing between screens.
 */
package com.hx.bj.vi.db;

import java.io.Serializable;

public class Poetry implements Serializable {
    public String poetry;//诗词正文
    public String author;//作者
    public String intro;//诗词简介(注释、赏析)
    public String title;//诗词标题
    public int num;//诗词字数

    public Poetry(String poetry, String author, String intro, String title, int num) {
        this.poetry = poetry;
        this.author = author;
        this.intro = intro;
        this.title = title;
        this.num = num;
    }
}
