// Stand-in for the Gensee live SDK's live player (com.gensee.*); not the real SDK.
// The player can't be rebuilt: this records the room it was asked to open, and logs it.
package com.gensee.fastsdk;

import android.content.Context;
import android.util.Log;

import com.gensee.entity.InitParam;
import com.gensee.fastsdk.core.GSFastConfig;

public class GenseeLive {
    /** The room the last startLive call asked to open, for a run or a test to read. */
    public static InitParam last;

    public static void startLive(Context context, GSFastConfig config, InitParam initParam) {
        last = initParam;
        Log.i("GenseeLive", "open live room: " + initParam);
    }
}
