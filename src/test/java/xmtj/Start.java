/*
 * Gives AppTest its launch helper and, as a test, replays page calls taken from the calls system
 * property, e.g. -Dcalls="showNativeAd 0.8,destoryBanner". Each entry is a bridge method name with
 * at most one number, parsed as a double. After each call the main looper runs until nothing is
 * due within a minute of app time.
 */
package xmtj;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Looper;
import android.os.SystemClock;
import android.webkit.JavascriptInterface;

import java.lang.reflect.Method;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowWebView;

/**
 * The README's start command, an example and not a test: it launches the app from the manifest's
 * launcher intent, then plays the game page's part, making each call of -Dcalls on the JSBridge
 * object that the WebView holds and printing what reaches the page.
 */
@RunWith(RobolectricTestRunner.class)
public class Start {

    /** Starts the activity that the manifest's launcher intent names. */
    static Activity launch() throws Exception {
        Context app = RuntimeEnvironment.getApplication();
        Intent intent = app.getPackageManager().getLaunchIntentForPackage(app.getPackageName());
        // asSubclass rejects a class that is not an Activity with a ClassCastException.
        Class<? extends Activity> start = Class.forName(intent.getComponent().getClassName()).asSubclass(Activity.class);
        // setup() runs create, start, postCreate, resume and visible, so onCreate and its initSdk
        // have run when launch returns.
        return Robolectric.buildActivity(start, intent).setup().get();
    }

    @Test
    public void run() throws Exception {
        MainActivity activity = (MainActivity) launch();
        ShadowWebView page = shadowOf(activity.webView);
        ShadowLooper looper = shadowOf(Looper.getMainLooper());
        Object bridge = page.getJavascriptInterface("JSBridge");
        System.out.println("started " + activity.getClass().getName() + ", page " + page.getLastLoadedUrl());
        // An unset property gives an empty string, which splits into one blank entry that is
        // skipped, so the test then only launches.
        for (String call : System.getProperty("calls", "").split(",")) {
            if (call.isBlank()) {
                continue;
            }
            String[] parts = call.trim().split("\\s+");
            System.out.println("page calls JSBridge." + call.trim());
            // The page reaches only the bridge's @JavascriptInterface methods.
            for (Method method : bridge.getClass().getMethods()) {
                if (method.isAnnotationPresent(JavascriptInterface.class)
                        && method.getName().equals(parts[0]) && method.getParameterCount() == parts.length - 1) {
                    // e.g. "showNativeAd 0.8" splits into showNativeAd and 0.8; a word that is not
                    // a number throws NumberFormatException, and a name with no match does
                    // nothing.
                    Object[] args = parts.length > 1 ? new Object[] {Double.parseDouble(parts[1])} : new Object[0];
                    method.invoke(bridge, args);
                }
            }
            // Runs the main looper on for a minute of the app's time, one task at a time, printing
            // each message that reaches the page.
            String last = page.getLastEvaluatedJavascript();
            long end = SystemClock.uptimeMillis() + 60_000;
            // && binds tighter than ||: the loop goes on while a task is due now, or while a next
            // task exists and falls within the minute, a zero time meaning none.
            while (!looper.isIdle() || !looper.getNextScheduledTaskTime().isZero()
                    && looper.getNextScheduledTaskTime().toMillis() <= end) {
                looper.runOneTask();
                // Compared by reference: each evaluation stores a newly built string, so even a
                // repeated message is printed.
                if (page.getLastEvaluatedJavascript() != last) {
                    last = page.getLastEvaluatedJavascript();
                    System.out.println("  page <- " + last);
                }
            }
        }
    }
}
