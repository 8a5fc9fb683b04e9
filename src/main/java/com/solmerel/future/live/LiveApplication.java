/*
 * Application subclass that stores itself as a static instance on creation, installs a Logger
 * adapter, and initializes Umeng analytics with the normal scenario type and automatic activity
 * duration tracking turned off. It then logs a JSON string holding the device id and MAC address
 * reported by Umeng's DeviceConfig.
 */
package com.solmerel.future.live;

import android.app.Application;
import android.content.Context;
import android.util.Log;

import com.orhanobut.logger.AndroidLogAdapter;
import com.orhanobut.logger.Logger;
import com.orhanobut.logger.PrettyFormatStrategy;
import com.google.gson.JsonObject;
import com.umeng.analytics.MobclickAgent;
import com.umeng.commonsdk.UMConfigure;
import com.umeng.commonsdk.statistics.common.DeviceConfig;

public class LiveApplication extends Application {

    /**
     * Stays null until onCreate runs, so getInstance returns null before that point.
     */
    private static LiveApplication instance;

    public static LiveApplication getInstance(){
        return instance;
    }

    @Override
    public void onCreate() {
        super.onCreate();
        instance = this;

        initLogger();

        UMConfigure.init(this, "YOUR_UMENG_APP_KEY", "Umeng", UMConfigure.DEVICE_TYPE_PHONE, null);
        MobclickAgent.setScenarioType(this, MobclickAgent.EScenarioType.E_UM_NORMAL);
        MobclickAgent.openActivityDurationTrack(false);

        Log.d("deviceInfo", getDeviceInfo(this));
    }

    /**
     * A null context yields an empty JSON object. If DeviceConfig throws, the fields added so far
     * are kept; for example, if getMac fails the result holds only device_id.
     */
    public static String getDeviceInfo(Context context) {
        JsonObject json = new JsonObject();
        try {
            if (context != null) {
                json.addProperty("device_id", DeviceConfig.getDeviceIdForGeneral(context));
                json.addProperty("mac", DeviceConfig.getMac(context));
            }
        } catch (Exception e) {
        }

        return json.toString();
    }

    private void initLogger(){
        // installs a log adapter that suppresses all log output
        Logger.addLogAdapter(new AndroidLogAdapter(PrettyFormatStrategy.newBuilder().build()) {
            @Override
            public boolean isLoggable(int priority, String tag) {
                return false;
            }
        });
    }
}
