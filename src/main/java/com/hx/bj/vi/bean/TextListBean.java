/*
 * Holds a list of items, each made of a title and its content.
 */
package com.hx.bj.vi.bean;

import java.util.List;

public class TextListBean {

    public List<ItemsBean> items;

    public static class ItemsBean {

        public String content;
        public String title;
    }
}
