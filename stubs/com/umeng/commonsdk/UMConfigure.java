// Stand-in for UMeng analytics set-up (com.umeng.*); not the real SDK. Plain: it sends and stores nothing.
package com.umeng.commonsdk;

import android.content.Context;

public class UMConfigure {
    public static final int DEVICE_TYPE_PHONE = 1;

    public static void init(Context context, String appKey, String channel, int deviceType, String pushSecret) {
    }
}
