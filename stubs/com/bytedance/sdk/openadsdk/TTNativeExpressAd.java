// Stand-in for the ad SDK, not the real one: a banner, native or interstitial ad, whose view is a
// plain block of its kind's colour, sized from the slot's express view size in dp.
package com.bytedance.sdk.openadsdk;

import android.app.Activity;
import android.content.Context;
import android.view.View;

public class TTNativeExpressAd extends StandInAd {

    public interface ExpressAdInteractionListener {
        void onAdClicked(View view, int type);

        void onAdShow(View view, int type);

        void onRenderFail(View view, String msg, int code);

        void onRenderSuccess(View view, float width, float height);
    }

    public interface AdInteractionListener extends ExpressAdInteractionListener {
        void onAdDismiss();
    }

    private final View view;
    private ExpressAdInteractionListener listener;
    private TTAdDislike.DislikeInteractionCallback dislikeCallback;

    TTNativeExpressAd(Context context, AdSlot slot, int color) {
        super(slot);
        float density = context.getResources().getDisplayMetrics().density;
        final int width = (int) (slot.expressWidth * density);
        final int height = (int) (slot.expressHeight * density);
        view = new View(context) {
            @Override
            protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
                setMeasuredDimension(resolveSize(width, widthMeasureSpec), resolveSize(height, heightMeasureSpec));
            }
        };
        view.setBackgroundColor(color);
        // The ad shows when its view is attached to a window.
        view.addOnAttachStateChangeListener(new View.OnAttachStateChangeListener() {
            @Override
            public void onViewAttachedToWindow(View v) {
                if (!destroyed) {
                    listener.onAdShow(v, interactionType);
                }
            }

            @Override
            public void onViewDetachedFromWindow(View v) {
            }
        });
    }

    public void setExpressInteractionListener(ExpressAdInteractionListener listener) {
        this.listener = listener;
    }

    public void setDislikeCallback(Activity activity, TTAdDislike.DislikeInteractionCallback callback) {
        // The activity is ignored and no dislike dialog appears; only dislike, cancelDislike and
        // refuseDislike reach the callback, where the SDK shows its own dialog on the activity.
        dislikeCallback = callback;
    }

    public void setDownloadListener(TTAppDownloadListener listener) {
        downloadListener = listener;
    }

    public int getInteractionType() {
        return interactionType;
    }

    /** The stand-in's banner does not rotate. */
    public void setSlideIntervalTime(int intervalMillis) {
    }

    public void render() {
        if (destroyed) {
            return;
        }
        final String failMessage = TTAdNative.renderFailMessage;
        final int failCode = TTAdNative.renderFailCode;
        TTAdNative.renderFailMessage = null;
        later(new Runnable() {
            @Override
            public void run() {
                if (destroyed) {
                    return;
                }
                if (failMessage != null) {
                    listener.onRenderFail(view, failMessage, failCode);
                } else {
                    listener.onRenderSuccess(view, slot.expressWidth, slot.expressHeight);
                }
            }
        }, 0);
    }

    public void showInteractionExpressAd(Activity activity) {
        if (!destroyed) {
            showDialog(activity, view, 0);
        }
    }

    public void destroy() {
        destroyed = true;
        close();
    }

    /** The person picks a dislike reason. */
    public void dislike(int position, String value) {
        if (!destroyed) {
            dislikeCallback.onSelected(position, value);
        }
    }

    /** The person cancels the dislike choice. */
    public void cancelDislike() {
        if (!destroyed) {
            dislikeCallback.onCancel();
        }
    }

    /** The dislike choice is refused, as one already sent. */
    public void refuseDislike() {
        if (!destroyed) {
            dislikeCallback.onRefuse();
        }
    }

    @Override
    void clicked() {
        listener.onAdClicked(view, interactionType);
    }

    @Override
    void closed() {
        if (listener instanceof AdInteractionListener) {
            ((AdInteractionListener) listener).onAdDismiss();
        }
    }
}
