/*
 * Holds a verification-code reply made of a message, a numeric code, a mobile number and a
 * validate string.
 */
package com.hx.bj.vi.bean;

public class VerifyCodeBean {

    public String message;
    public int code;
    public String mobile;
    public String validate;
}
