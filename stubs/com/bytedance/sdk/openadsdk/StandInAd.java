// Stand-in for the ad SDK, not the real one: what its ads share, and the person's click and close.
package com.bytedance.sdk.openadsdk;

import android.app.Activity;
import android.app.Dialog;
import android.content.DialogInterface;
import android.os.Handler;
import android.os.Looper;
import android.view.View;

abstract class StandInAd {
    static final long APP_BYTES = 4 << 20;

    final AdSlot slot;
    final int interactionType = TTAdNative.downloadAds
            ? TTAdConstant.INTERACTION_TYPE_DOWNLOAD : TTAdConstant.INTERACTION_TYPE_BROWSER;
    TTAppDownloadListener downloadListener;
    Dialog dialog;
    boolean destroyed;

    StandInAd(AdSlot slot) {
        this.slot = slot;
    }

    static void later(Runnable task, long delayMillis) {
        new Handler(Looper.getMainLooper()).postDelayed(task, delayMillis);
    }

    abstract void clicked();

    abstract void closed();

    /** The person clicks the ad; a download-type ad then downloads and installs its app. */
    public void click() {
        if (destroyed) {
            return;
        }
        clicked();
        // Reports the whole download and install at once, with a fixed size, during the click; the
        // SDK reports them as a real download goes on.
        if (interactionType == TTAdConstant.INTERACTION_TYPE_DOWNLOAD && downloadListener != null) {
            String fileName = slot.codeId + ".apk";
            downloadListener.onDownloadActive(APP_BYTES, APP_BYTES / 2, fileName, slot.codeId);
            downloadListener.onDownloadActive(APP_BYTES, APP_BYTES, fileName, slot.codeId);
            downloadListener.onDownloadFinished(APP_BYTES, fileName, slot.codeId);
            downloadListener.onInstalled(fileName, slot.codeId);
        }
    }

    /** The person closes the ad's dialog or screen. */
    public void close() {
        if (dialog != null) {
            dialog.dismiss();
        }
    }

    void showDialog(Activity activity, View view, int theme) {
        dialog = new Dialog(activity, theme);
        dialog.setContentView(view);
        dialog.setOnDismissListener(new DialogInterface.OnDismissListener() {
            @Override
            public void onDismiss(DialogInterface d) {
                if (!destroyed) {
                    closed();
                }
            }
        });
        dialog.show();
    }
}
