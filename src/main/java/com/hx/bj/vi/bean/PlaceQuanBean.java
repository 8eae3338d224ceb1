/*
 * Gson model of sports circle posts, each also holding an image path. Entries are Serializable, so
 * one can travel in an Intent extra.
 */
package com.hx.bj.vi.bean;

import java.io.Serializable;
import java.util.List;

/**
 * 运动圈子（assets 运动*.json）
 */
public class PlaceQuanBean {

    public List<DataBean> data;

    public static class DataBean implements Serializable {
        public String imgPath;
        public String cgName;       //场馆名称
        public String sportName;    //运动类型
        public String applyname;    //发起人
        public String mobilephone;  //联系电话
        public String address;      //约练地址
        public String declaration;  //约练宣言
        public String timeSection;  //约练时间
    }
}
