// Stand-in for the ad SDK, not the real one: the ad loader. Every load answers later on the main
// looper, as a network reply would. Only a test's own call makes a load, a render or a rewarded
// video fail, or makes ads of the download type.
package com.bytedance.sdk.openadsdk;

import android.content.Context;

import java.util.ArrayList;
import java.util.List;

public class TTAdNative {
    private static int loadErrorCode;
    private static String loadErrorMessage;
    static int renderFailCode;
    static String renderFailMessage;
    static boolean videoError;
    static boolean downloadAds;

    /** The next load calls onError with this code and message. */
    public static void failNextLoad(int code, String message) {
        loadErrorCode = code;
        loadErrorMessage = message;
    }

    /** The next render calls onRenderFail with this message and code. */
    public static void failNextRender(String message, int code) {
        renderFailMessage = message;
        renderFailCode = code;
    }

    /** The next rewarded video to play calls onVideoError instead of playing out. */
    public static void failNextVideo() {
        videoError = true;
    }

    /** Whether the ads loaded from now on are of the download type; they are not at first. */
    public static void useDownloadAds(boolean download) {
        downloadAds = download;
    }

    interface ErrorListener {
        void onError(int code, String message);
    }

    public interface NativeExpressAdListener extends ErrorListener {
        void onNativeExpressAdLoad(List<TTNativeExpressAd> ads);
    }

    public interface FullScreenVideoAdListener extends ErrorListener {
        void onFullScreenVideoAdLoad(TTFullScreenVideoAd ad);

        void onFullScreenVideoCached();
    }

    public interface RewardVideoAdListener extends ErrorListener {
        void onRewardVideoAdLoad(TTRewardVideoAd ad);

        void onRewardVideoCached();
    }

    private final Context context;

    TTAdNative(Context context) {
        this.context = context;
    }

    public void loadNativeExpressAd(AdSlot slot, NativeExpressAdListener listener) {
        loadExpressAds(slot, listener, 0xFF2E7D32);
    }

    public void loadBannerExpressAd(AdSlot slot, NativeExpressAdListener listener) {
        loadExpressAds(slot, listener, 0xFF1565C0);
    }

    public void loadInteractionExpressAd(AdSlot slot, NativeExpressAdListener listener) {
        loadExpressAds(slot, listener, 0xFFEF6C00);
    }

    public void loadFullScreenVideoAd(final AdSlot slot, final FullScreenVideoAdListener listener) {
        // Load and cached are reported together in one task here, whereas the SDK reports cached
        // later, once the video file has been downloaded.
        answer(listener, new Runnable() {
            @Override
            public void run() {
                listener.onFullScreenVideoAdLoad(new TTFullScreenVideoAd(slot));
                listener.onFullScreenVideoCached();
            }
        });
    }

    public void loadRewardVideoAd(final AdSlot slot, final RewardVideoAdListener listener) {
        answer(listener, new Runnable() {
            @Override
            public void run() {
                listener.onRewardVideoAdLoad(new TTRewardVideoAd(slot));
                listener.onRewardVideoCached();
            }
        });
    }

    /** Hands on as many ads as the slot asks for, 1 to 3. */
    private void loadExpressAds(final AdSlot slot, final NativeExpressAdListener listener, final int color) {
        answer(listener, new Runnable() {
            @Override
            public void run() {
                List<TTNativeExpressAd> ads = new ArrayList<>();
                while (ads.size() < Math.max(1, Math.min(3, slot.adCount))) {
                    ads.add(new TTNativeExpressAd(context, slot, color));
                }
                listener.onNativeExpressAdLoad(ads);
            }
        });
    }

    private static void answer(final ErrorListener listener, final Runnable load) {
        final int code = loadErrorCode;
        final String message = loadErrorMessage;
        loadErrorMessage = null;
        StandInAd.later(new Runnable() {
            @Override
            public void run() {
                if (message != null) {
                    listener.onError(code, message);
                } else {
                    load.run();
                }
            }
        }, 0);
    }
}
