/*
 * Names the bundled database file, plus the folder and full path that SQLdm copies it to and
 * opens.
 */
package com.hx.bj.vi.db;

public class Constant {
    /** 数据库文件名  */
    public static final String DB_NAME = "dynasty.db";
    /**  数据库路径*/
    public static final String DB_PATH = "data/data/com.hx.bj.vi/"+DB_NAME;
    /** 数据库文件所在的文件夹路径*/
    public static final String DB_PATH_STRING = "data/data/com.hx.bj.vi";
}
