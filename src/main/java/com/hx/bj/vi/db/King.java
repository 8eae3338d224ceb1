/*
 * Holds one row of KING_TBL as read by SQLdm.getKingByDynasty. The constructor fills all eight
 * fields, and the accessors only read and write them.
 */
package com.hx.bj.vi.db;

public class King {
    public String name;//皇帝名字
    public String baikeurl;//皇帝百科链接
    public String imgurl;//皇帝图片链接
    public String dynasty;//皇帝的朝代
    public String info1;//皇帝的个人信息(生 死 出生地)
    /**
     * info2 and info3 are copied as they are from the columns of the same names, and nothing here
     * interprets them.
     */
    public String info2;
    public String info3;
    public int dynastyid;//皇帝的朝代id

    /**
     * The parameters follow the column order read in getKingByDynasty and end with dynastyid, the
     * only int. Seven Strings can be swapped without a compile error, so keep both sides in step.
     */
    public King(String name, String baikeurl, String imgurl, String dynasty, String info1,String info2,String info3, int dynastyid) {
        this.name = name;
        this.baikeurl = baikeurl;
        this.imgurl = imgurl;
        this.dynasty = dynasty;
        this.info1 = info1;
        this.info2 = info2;
        this.info3 = info3;
        this.dynastyid = dynastyid;
    }

    public String getInfo2() {
        return info2;
    }

    public void setInfo2(String info2) {
        this.info2 = info2;
    }

    public String getInfo3() {
        return info3;
    }

    public void setInfo3(String info3) {
        this.info3 = info3;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getBaikeurl() {
        return baikeurl;
    }

    public void setBaikeurl(String baikeurl) {
        this.baikeurl = baikeurl;
    }

    public String getImgurl() {
        return imgurl;
    }

    public void setImgurl(String imgurl) {
        this.imgurl = imgurl;
    }

    public String getDynasty() {
        return dynasty;
    }

    public void setDynasty(String dynasty) {
        this.dynasty = dynasty;
    }

    public String getInfo1() {
        return info1;
    }

    public void setInfo1(String info1) {
        this.info1 = info1;
    }

    public int getDynastyid() {
        return dynastyid;
    }

    public void setDynastyid(int dynastyid) {
        this.dynastyid = dynastyid;
    }
}
