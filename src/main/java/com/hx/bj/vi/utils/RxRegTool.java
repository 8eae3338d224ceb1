/*
 * Mobile number check: the whole input must match, so 13800000000 passes, while 12800000000 fails
 * on its second digit.
 */
package com.hx.bj.vi.utils;

import java.util.regex.Pattern;

/**
 * 格式校验。
 */
public class RxRegTool {

    /** 大陆手机号：11 位，1 开头，第二位 3-9 */
    private static final Pattern MOBILE = Pattern.compile("^1[3-9]\\d{9}$");

    public static boolean isMobile(CharSequence input) {
        return MOBILE.matcher(input).matches();
    }
}
