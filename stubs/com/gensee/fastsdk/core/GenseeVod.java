// Stand-in for the Gensee live SDK's replay player (com.gensee.*); not the real SDK.
// The player can't be rebuilt: this records the room it was asked to open, and logs it.
package com.gensee.fastsdk.core;

import android.content.Context;
import android.util.Log;

import com.gensee.entity.InitParam;

public class GenseeVod {
    /** The room the last startVod call asked to open, for a run or a test to read. */
    public static InitParam last;

    public static void startVod(Context context, InitParam initParam) {
        last = initParam;
        Log.i("GenseeVod", "open replay room: " + initParam);
    }
}
