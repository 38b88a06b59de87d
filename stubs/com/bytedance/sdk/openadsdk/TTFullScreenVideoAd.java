// Stand-in for the ad SDK, not the real one: a full-screen video ad.
package com.bytedance.sdk.openadsdk;

import android.app.Activity;

public class TTFullScreenVideoAd extends StandInVideoAd {

    /** onAdShow, onAdVideoBarClick, onAdClose, onVideoComplete and onSkippedVideo. */
    public interface FullScreenVideoAdInteractionListener extends VideoListener {
    }

    TTFullScreenVideoAd(AdSlot slot) {
        super(slot, 0xFF212121);
    }

    public void setFullScreenVideoAdInteractionListener(FullScreenVideoAdInteractionListener listener) {
        this.listener = listener;
    }

    public void showFullScreenVideoAd(Activity activity) {
        // Shows a dialog here; the SDK opens its own activity for the video.
        play(activity);
    }
}
