/*
 * Stand-in for the Umeng analytics SDK's set-up (com.umeng.umsdk:common): an analytics service is not
 * rebuilt, and the served SDK's obfuscated bytecode fails verification under Robolectric. It keeps the
 * init state and reports that the device has no OAID.
 */
package com.umeng.commonsdk;

import android.content.Context;
import com.umeng.commonsdk.listener.OnGetOaidListener;

public class UMConfigure {
    public static final int DEVICE_TYPE_PHONE = 1;
    public static boolean isInit;

    public static void setLogEnabled(boolean enabled) {
    }

    public static void init(Context context, String appKey, String channel, int deviceType, String pushSecret) {
        isInit = appKey != null && !appKey.isEmpty();
    }

    public static void getOaid(Context context, OnGetOaidListener listener) {
        listener.onGetOaid(null);
    }
}
