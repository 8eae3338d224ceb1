package com.hx.bj.vi.bean;

import java.util.List;

/**
 * 路珠走势：items 中每组的 list 是一行，一行有 periodNum 期相同的结果 sideType
 * （1大 2小 3龙 4虎 5单 6双 7前 8后）。
 */
public class LuZhuBean {

    public List<ItemsBean> items;

    public static class ItemsBean {

        public List<ListBean> list;

        public static class ListBean {

            public int periodNum;
            public int sideType;
        }
    }
}
