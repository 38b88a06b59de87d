// Stand-in for the ad SDK, not the real one: its entry point.
package com.bytedance.sdk.openadsdk;

import android.content.Context;

public class TTAdSdk {
    private static TTAdManager adManager;

    public static void init(Context context, TTAdConfig config) {
        // The context and config are ignored; the SDK initialises itself from them.
        adManager = new TTAdManager();
    }

    /** Null until init. */
    public static TTAdManager getAdManager() {
        return adManager;
    }
}
