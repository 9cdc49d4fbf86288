package com.velreNex;

/**
 * 权限管理
 */
public final class PermissionConstants {

    /**
     * 权限名称
     */
    public static final class PermissionNames {

        /**
         * 极光推送推送权限
         */
        public static final String JPUSH_MESSAGE_PERMISSION = AppConfig.PACKAGE_NAME + ".permission.JPUSH_MESSAGE";

        /**
         * Flashlight(闪光灯)
         */
        public static final String FLASHLIGHT_PERMISSION = "android.permission.FLASHLIGHT";

    }

}
