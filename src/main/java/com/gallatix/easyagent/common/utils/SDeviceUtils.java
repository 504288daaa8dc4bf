/*
 * Thin static wrappers over the utilcode library that return the app version name, the Android ID
 * used as the device code, and the SDK version name.
 */
package com.gallatix.easyagent.common.utils;

import com.blankj.utilcode.util.AppUtils;
import com.blankj.utilcode.util.DeviceUtils;

public class SDeviceUtils {
    public static String getAppVersion() {
        return AppUtils.getAppVersionName();
    }

    public static String getDeviceCode() {
        return DeviceUtils.getAndroidID();
    }

    public static String getSdkVersion() {
        return DeviceUtils.getSDKVersionName();

    }


}
