// Stand-in for the ad SDK, not the real one: a rewarded video ad, which grants the slot's reward
// when it plays out.
package com.bytedance.sdk.openadsdk;

import android.app.Activity;

public class TTRewardVideoAd extends StandInVideoAd {

    /** The video's callbacks, with its playback error and the reward. */
    public interface RewardAdInteractionListener extends VideoListener {
        void onVideoError();

        void onRewardVerify(boolean rewardVerify, int rewardAmount, String rewardName, int errorCode, String errorMsg);
    }

    private RewardAdInteractionListener rewardListener;

    TTRewardVideoAd(AdSlot slot) {
        super(slot, 0xFF6A1B9A);
    }

    public void setRewardAdInteractionListener(RewardAdInteractionListener listener) {
        this.listener = listener;
        rewardListener = listener;
    }

    public void setDownloadListener(TTAppDownloadListener listener) {
        downloadListener = listener;
    }

    public void showRewardVideoAd(Activity activity) {
        play(activity);
    }

    @Override
    void playedOut() {
        if (TTAdNative.videoError) {
            TTAdNative.videoError = false;
            rewardListener.onVideoError();
            return;
        }
        super.playedOut();
        rewardListener.onRewardVerify(true, slot.rewardAmount, slot.rewardName, 0, null);
    }
}
