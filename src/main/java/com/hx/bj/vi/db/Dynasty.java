/*
 * Holds one row of DYNASTY_TBL as read by SQLdm.getAllDynasty, with a constructor that fills every
 * field and accessors over the same public fields.
 */
package com.hx.bj.vi.db;

public class Dynasty {
    public String baikeurl;//百科链接
    public String title;//朝代标题
    public String textDate;//朝代所在内文日期
    public String summary;//朝代简介
    public String creater;//朝代创建者
    public String time;//朝代存在时间
    public String imgurl;//朝代图片链接
    public int id;//朝代id


     /**
      * The seven String parameters come first and id comes last. getAllDynasty passes the columns
      * baikeurl, title, textDate, summary, creater, time, imgurl and id in exactly this order, and
      * because the Strings share one type, the compiler won't catch a swapped pair.
      */
     public Dynasty(String baikeurl,String title,String textDate,String summary,String creater,String time,String imgurl,int id){
        this.baikeurl=baikeurl;
        this.title=title;
        this.textDate=textDate;
        this.summary=summary;
        this.creater=creater;
        this.time=time;
        this.imgurl=imgurl;
        this.id=id;
     }

    public String getBaikeurl() {
        return baikeurl;
    }

    public void setBaikeurl(String baikeurl) {
        this.baikeurl = baikeurl;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getTextDate() {
        return textDate;
    }

    public void setTextDate(String textDate) {
        this.textDate = textDate;
    }

    public String getSummary() {
        return summary;
    }

    public void setSummary(String summary) {
        this.summary = summary;
    }

    public String getCreater() {
        return creater;
    }

    public void setCreater(String creater) {
        this.creater = creater;
    }

    public String getTime() {
        return time;
    }

    public void setTime(String time) {
        this.time = time;
    }

    public String getImgurl() {
        return imgurl;
    }

    public void setImgurl(String imgurl) {
        this.imgurl = imgurl;
    }

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }
}
