/*
 * Sets the activity up in a fixed order: it publishes itself through GameSdkManager, builds the
 * WebView and pLayout under one FrameLayout, loads the bundled page and only then starts the ads
 * through AdUtils. pLayout is added second, so it draws above the page, and it sits at the top
 * edge at its own content's height.
 */
package xmtj;

import android.app.Activity;
import android.os.Bundle;
import android.webkit.WebView;
import android.widget.FrameLayout;
import android.widget.RelativeLayout;

public class MainActivity extends Activity {
    public WebView webView;
    public RelativeLayout pLayout;
    public int height;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // mainActivity is set before initSdk, since loadTTAdNative creates the native loader
        // against it.
        GameSdkManager.getInstance().mainActivity = this;
        height = getResources().getDisplayMetrics().heightPixels;

        // The game's page fills the screen; pLayout lies over it and holds the native ad.
        FrameLayout root = new FrameLayout(this);
        webView = new WebView(this);
        webView.getSettings().setJavaScriptEnabled(true);
        // Registered before loadUrl, since a WebView injects added objects only on the next page
        // load.
        webView.addJavascriptInterface(new JSBridge(), "JSBridge");
        root.addView(webView, new FrameLayout.LayoutParams(
                FrameLayout.LayoutParams.MATCH_PARENT, FrameLayout.LayoutParams.MATCH_PARENT));
        pLayout = new RelativeLayout(this);
        root.addView(pLayout, new FrameLayout.LayoutParams(
                FrameLayout.LayoutParams.MATCH_PARENT, FrameLayout.LayoutParams.WRAP_CONTENT));
        setContentView(root);
        webView.loadUrl("file:///android_asset/index.html");

        AdUtils.getInstance().initSdk(this);
    }
}
