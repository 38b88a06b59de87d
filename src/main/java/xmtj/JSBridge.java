/*
 * Page calls reach these methods on a background thread of the WebView and pass straight to the
 * AdUtils singleton, while replies return only through sendToJS. sendToJS needs GameSdkManager's
 * mainActivity, which MainActivity.onCreate sets before the page is loaded.
 */
package xmtj;

import android.webkit.JavascriptInterface;

/**
 * Joins the game's page and Java. MainActivity registers an instance on its WebView as the page's
 * global JSBridge, whose methods hand on to AdUtils' ad calls; sendToJS hands messages back.
 */
public class JSBridge {

    /**
     * Calls the page's global onNativeMsg with the message, a JSON object. It runs on the UI
     * thread, so SDK callbacks may call it from any thread.
     */
    public static void sendToJS(final String msg) {
        // mainActivity is read on every call, so messages go to the latest activity; before
        // MainActivity.onCreate has run it is null and this line throws.
        final MainActivity activity = GameSdkManager.getInstance().mainActivity;
        activity.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                // msg is pasted in unquoted and must be a JavaScript expression, e.g.
                // {"msg":"PlayVideoOver","value":"close"} runs
                // onNativeMsg({"msg":"PlayVideoOver","value":"close"}); the null callback drops
                // the result.
                activity.webView.evaluateJavascript("onNativeMsg(" + msg + ")", null);
            }
        });
    }

    @JavascriptInterface
    public void showNativeAd(double y) {
        AdUtils.getInstance().showNativeAd(y);
    }

    @JavascriptInterface
    public void deotoryNativeAd() {
        AdUtils.getInstance().destroyNativeAd();
    }

    @JavascriptInterface
    public void loadBannerExpressAd() {
        AdUtils.getInstance().loadBannerExpressAd();
    }

    @JavascriptInterface
    public void destoryBanner() {
        AdUtils.getInstance().destroyBanner();
    }

    @JavascriptInterface
    public void loadFullScreenVideoAd() {
        AdUtils.getInstance().loadFullScreenVideoAd();
    }

    @JavascriptInterface
    public void loadRewardVideoAdA() {
        AdUtils.getInstance().loadRewardVideoAdA();
    }

    @JavascriptInterface
    public void loadInterExpressAd() {
        AdUtils.getInstance().loadInterExpressAd();
    }

    @JavascriptInterface
    public void destroyInterAd() {
        AdUtils.getInstance().destroyInterAd();
    }
}
