/*
 * Holds one author row as SQLdm builds it from the t_author table. The constructor fills every
 * field, and the getters and setters only read and write those same public fields.
 */
package com.hx.bj.vi.db;

import java.io.Serializable;

public class Author implements Serializable {
    public String name;//诗人名字
    public String info;//诗人简介
    public String dynasty;//诗人所属的朝代
    public String Ename;//诗人拼音名字
    public int dnum;//诗人简介文字数
    public int pnumm;//该诗人拥有诗词数
/**
 * The parameter order is name, info, dynasty, ename, dnum, pnumm, and SQLdm passes d_author,
 * d_intro, d_dynasty, en_name, d_num and p_num in that order; swapping two Strings here would
 * compile but store the columns in the wrong fields.
 */
public Author(String name,String info,String dynasty,String ename,int dnum,int pnumm){
    this.name=name;
    this.info=info;
    this.dynasty=dynasty;
    this.Ename=ename;
    this.dnum=dnum;
    this.pnumm=pnumm;
}


    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getInfo() {
        return info;
    }

    public void setInfo(String info) {
        this.info = info;
    }

    public String getDynasty() {
        return dynasty;
    }

    public void setDynasty(String dynasty) {
        this.dynasty = dynasty;
    }

    public String getEname() {
        return Ename;
    }

    /**
     * The field is spelled Ename and the parameter ename, so the assignment needs no this prefix.
     */
    public void setEname(String ename) {
        Ename = ename;
    }

    public int getDnum() {
        return dnum;
    }

    public void setDnum(int dnum) {
        this.dnum = dnum;
    }

    public int getPnumm() {
        return pnumm;
    }

    public void setPnumm(int pnumm) {
        this.pnumm = pnumm;
    }
}
