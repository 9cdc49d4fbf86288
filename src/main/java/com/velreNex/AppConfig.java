/*
 * Build-time constants: debugging off, a release build type, the distribution channel name,
 * version code 8 and version name 1.3.
 */
package com.velreNex;

public final class AppConfig {
    public static final boolean DEBUG = false;

    public static final String PACKAGE_NAME = "com.velreNex";

    public static final String BUILD_TYPE = "release";

    //渠道打包
    public static final String CHANNEL = "yingyongbao";
    public static final int VERSION_CODE = 8;
    public static final String VERSION_NAME = "1.3";

}
