/*
 * Exposes one constant string naming the application's custom message permission.
 */
package com.hx.bj.vi;

public final class Manifest {

    public static final class permission {

        public static final String JPUSH_MESSAGE =
                "com.hx.bj.vi.permission.JPUSH_MESSAGE";
    }
}
