/*
 * Lazily created single instance holding one SecureRandom. createCode appends six independent
 * digits from 0 to 9, so leading zeros are kept, as in "047193".
 */
package com.hx.bj.vi.utils;

import java.security.SecureRandom;

/**
 * 生成短信验证码：随机数字。
 */
public class CodeUtils {

    private static final int CODE_LENGTH = 6;
    private static CodeUtils sInstance;
    private final SecureRandom mRandom = new SecureRandom();

    private CodeUtils() {
    }

    /**
     * synchronized so two threads calling it at once cannot create two instances.
     */
    public static synchronized CodeUtils getInstance() {
        if (sInstance == null) {
            sInstance = new CodeUtils();
        }
        return sInstance;
    }

    /** 6 位随机数字验证码 */
    public String createCode() {
        StringBuilder code = new StringBuilder();
        for (int i = 0; i < CODE_LENGTH; i++) {
            code.append(mRandom.nextInt(10));
        }
        return code.toString();
    }
}
