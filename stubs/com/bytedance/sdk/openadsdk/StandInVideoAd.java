// Stand-in for the ad SDK, not the real one: a video ad's screen, which shows, plays out after a
// short stand-in length unless skipped, and closes.
package com.bytedance.sdk.openadsdk;

import android.app.Activity;
import android.view.View;

abstract class StandInVideoAd extends StandInAd {
    /**
     * Every video plays for this fixed time, while the SDK's video ads run for their own video's
     * length.
     */
    static final long VIDEO_MILLIS = 5000;

    interface VideoListener {
        void onAdShow();

        void onAdVideoBarClick();

        void onAdClose();

        void onVideoComplete();

        void onSkippedVideo();
    }

    VideoListener listener;
    private final int color;
    private boolean playing;

    StandInVideoAd(AdSlot slot, int color) {
        super(slot);
        this.color = color;
    }

    void play(Activity activity) {
        View screen = new View(activity);
        screen.setBackgroundColor(color);
        showDialog(activity, screen, android.R.style.Theme_Black_NoTitleBar_Fullscreen);
        later(new Runnable() {
            @Override
            public void run() {
                playing = true;
                listener.onAdShow();
                later(new Runnable() {
                    @Override
                    public void run() {
                        if (playing) {
                            playing = false;
                            playedOut();
                        }
                    }
                }, VIDEO_MILLIS);
            }
        }, 0);
    }

    void playedOut() {
        listener.onVideoComplete();
    }

    /** The person skips the video while it plays. */
    public void skip() {
        if (playing) {
            playing = false;
            listener.onSkippedVideo();
        }
    }

    @Override
    void clicked() {
        listener.onAdVideoBarClick();
    }

    @Override
    void closed() {
        playing = false;
        listener.onAdClose();
    }
}
