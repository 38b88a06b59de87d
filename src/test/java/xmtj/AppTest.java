/*
 * Robolectric tests that act as the game page through the bridge and check what reaches the page,
 * the views and AdUtils' ad fields. The ad SDK classes they run against post each load, render and
 * video step to the main looper, so every bridge call is followed by idle() or playOut() before
 * checking. received() keeps only the last script, so each step checks its message before the next
 * call.
 */
package xmtj;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;

import com.bytedance.sdk.openadsdk.TTAdNative;
import com.bytedance.sdk.openadsdk.TTAdSdk;
import com.bytedance.sdk.openadsdk.TTNativeExpressAd;

import java.lang.reflect.Field;
import java.time.Duration;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

/**
 * Each test starts the app from its launcher intent and acts as the game's page does, through the
 * JSBridge object on the WebView; the ad SDK's stand-in answers and plays the person's part.
 */
@RunWith(RobolectricTestRunner.class)
public class AppTest {
    MainActivity activity;
    JSBridge page;
    AdUtils ads;

    @Before
    public void start() throws Exception {
        // A new app process would start without the singleton's ad state.
        Field ins = AdUtils.class.getDeclaredField("ins");
        ins.setAccessible(true);
        // Setting a static field takes null as its object; the next getInstance builds a fresh
        // AdUtils for onCreate's initSdk.
        ins.set(null, null);
        // downloadAds is static and read as each ad is made, so a test that turned it on would
        // leave download-type ads for the next test.
        TTAdNative.useDownloadAds(false);
        activity = (MainActivity) Start.launch();
        page = (JSBridge) shadowOf(activity.webView).getJavascriptInterface("JSBridge");
        ads = AdUtils.getInstance();
    }

    static void idle() {
        // Runs every task due now, including tasks those tasks post, such as a load's answer and
        // the render it starts, without moving the clock.
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** Runs the main looper on long enough for a stand-in video to play out. */
    static void playOut() {
        // The clock moves a minute, running delayed tasks such as the end of playback on the way.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMinutes(1));
    }

    String received() {
        // Only the last script evaluated; an earlier message in the same step has been
        // overwritten.
        return shadowOf(activity.webView).getLastEvaluatedJavascript();
    }

    static String message(String msg, String value) {
        // The script a message is expected to arrive as, e.g. message("PlayVideoOver", "close")
        // gives onNativeMsg({"msg":"PlayVideoOver","value":"close"}).
        return "onNativeMsg({\"msg\":\"" + msg + "\",\"value\":\"" + value + "\"})";
    }

    ViewGroup bannerContainer() {
        // Takes the content frame's second child, after MainActivity's root, as the banner's
        // container; it is null until such a view exists.
        return (ViewGroup) ((ViewGroup) activity.findViewById(android.R.id.content)).getChildAt(1);
    }

    static boolean dialogShowing() {
        // The last dialog made, so it reflects only the most recent video or interstitial.
        Dialog dialog = ShadowDialog.getLatestDialog();
        return dialog != null && dialog.isShowing();
    }

    @Test
    public void startJoinsActivitySdkAndPage() {
        assertSame(activity, GameSdkManager.getInstance().mainActivity);
        assertSame(TTAdSdk.getAdManager(), ads.ttAdManager);
        assertNotNull(ads.mTTAdNative);
        assertNotNull(page);
        assertEquals("file:///android_asset/index.html", shadowOf(activity.webView).getLastLoadedUrl());
    }

    @Test
    public void nativeAdShowsInPLayoutAndTearsDownTheBanner() {
        page.loadBannerExpressAd();
        idle();
        assertEquals(1, bannerContainer().getChildCount());
        // Read after the banner shows; the expected Y subtracts it, so pLayout's own height shifts
        // the ad.
        int pLayoutHeight = activity.pLayout.getHeight();

        page.showNativeAd(0.8);
        idle();
        assertEquals(1, activity.pLayout.getChildCount());
        assertEquals(View.VISIBLE, activity.pLayout.getVisibility());
        // e.g. height 1000 and pLayout 100 high expect (int)(1000 * 0.8 - 100 + 50) = 750.
        assertEquals((int) (activity.height * 0.8 - pLayoutHeight + 50), (int) activity.pLayout.getY());
        assertEquals(message("showNativeAdOver", "success"), received());
        assertEquals(0, bannerContainer().getChildCount());
        assertNull(ads.mBannerTTAd);
    }

    @Test
    public void closingTheNativeAdEmptiesPLayoutAndTheNextShowLoadsAnew() {
        page.showNativeAd(0.5);
        idle();
        // Kept so the later show can be checked to load a new ad rather than reuse the destroyed
        // one.
        TTNativeExpressAd shown = ads.mNativeTTAd;

        page.deotoryNativeAd();
        idle();
        assertEquals(View.INVISIBLE, activity.pLayout.getVisibility());
        assertEquals(0, activity.pLayout.getChildCount());
        assertNull(ads.mNativeTTAd);

        page.showNativeAd(0.5);
        idle();
        assertNotNull(ads.mNativeTTAd);
        assertNotSame(shown, ads.mNativeTTAd);
        assertEquals(1, activity.pLayout.getChildCount());
    }

    @Test
    public void bannerShowsAtTheBottomAndIsRequestedOnceWhileShown() {
        page.loadBannerExpressAd();
        idle();
        ViewGroup container = bannerContainer();
        assertEquals(1, container.getChildCount());
        assertEquals(View.VISIBLE, container.getVisibility());
        // The banner's bottom edge equals the content view's height, so it sits at the foot of the
        // screen.
        assertEquals(activity.findViewById(android.R.id.content).getHeight(), container.getChildAt(0).getBottom());

        TTNativeExpressAd banner = ads.mBannerTTAd;
        // An unchanged toast count and the same mBannerTTAd after the repeat show that a request
        // while a banner is shown does nothing.
        int toasts = ShadowToast.shownToastCount();
        page.loadBannerExpressAd();
        idle();
        assertSame(banner, ads.mBannerTTAd);
        assertEquals(toasts, ShadowToast.shownToastCount());
    }

    @Test
    public void closingTheBannerEmptiesItAndAllowsANewRequest() {
        page.loadBannerExpressAd();
        idle();
        TTNativeExpressAd shown = ads.mBannerTTAd;

        page.destoryBanner();
        idle();
        assertEquals(View.INVISIBLE, bannerContainer().getVisibility());
        assertEquals(0, bannerContainer().getChildCount());

        page.loadBannerExpressAd();
        idle();
        assertNotSame(shown, ads.mBannerTTAd);
        assertEquals(1, bannerContainer().getChildCount());
    }

    @Test
    public void fullScreenVideoShowsPlaysOutAndCloses() {
        page.loadFullScreenVideoAd();
        idle();
        // The load answers and the video reports its show within one idle, before the clock moves.
        assertEquals(message("PlayVideoOver", "showSuccess"), received());
        assertTrue(dialogShowing());
        assertTrue(ShadowToast.showedToast("FullVideoAd show"));

        playOut();
        assertEquals(message("PlayVideoOver", "success"), received());

        // close dismisses the ad's dialog, whose listener reports the close unless the ad was
        // destroyed.
        ads.mttFullVideoAd.close();
        idle();
        assertEquals(message("PlayVideoOver", "close"), received());
        assertFalse(dialogShowing());
    }

    @Test
    public void rewardVideoPlaysOutAndGrantsTheSlotsReward() {
        page.loadRewardVideoAdA();
        idle();
        assertEquals(message("PlayVideoOver", "showSuccess"), received());

        playOut();
        assertEquals(message("PlayVideoOver", "success"), received());
        assertTrue(ShadowToast.showedToast("verify:true amount:3 name:金币"));

        ads.mttRewardVideoAd.close();
        idle();
        assertEquals(message("PlayVideoOver", "close"), received());
    }

    @Test
    public void interstitialShowsInADialogAndIsDestroyedWhenDismissed() {
        page.loadInterExpressAd();
        idle();
        TTNativeExpressAd inter = ads.mInterTTAd;
        assertTrue(dialogShowing());
        assertTrue(ShadowToast.showedToast("广告展示 : "));

        // Dismissing the dialog reaches onAdDismiss when the listener is an AdInteractionListener.
        inter.close();
        idle();
        assertFalse(dialogShowing());
        assertNull(ads.mInterTTAd);
        assertTrue(ShadowToast.showedToast(" tTNativeExpressAd广告关闭 : "));
    }

    @Test
    public void destroyInterAdClosesTheInterstitial() {
        // With no interstitial yet, destroyInterAd must not throw on an empty mInterTTAd.
        page.destroyInterAd();

        page.loadInterExpressAd();
        idle();
        page.destroyInterAd();
        idle();
        assertNull(ads.mInterTTAd);
        assertFalse(dialogShowing());
    }

    @Test
    public void loadErrors() {
        // A failure covers only the next load, since its message is cleared when that load is
        // asked for, so the retry below succeeds.
        TTAdNative.failNextLoad(20001, "no fill");
        page.loadBannerExpressAd();
        idle();
        assertTrue(ShadowToast.showedToast("load error : 20001, no fill"));
        assertEquals(0, bannerContainer().getChildCount());
        page.loadBannerExpressAd();
        idle();
        assertEquals(1, bannerContainer().getChildCount());

        TTAdNative.failNextLoad(20001, "no fill");
        page.showNativeAd(0.5);
        idle();
        assertTrue(ShadowToast.showedToast("load  mnativeTTAd error : 20001, no fill"));
        assertEquals(0, activity.pLayout.getChildCount());

        // Video load failures reach the page as error, the reward video's also toasting the
        // failure message.
        TTAdNative.failNextLoad(40006, "bad slot");
        page.loadFullScreenVideoAd();
        idle();
        assertEquals(message("PlayVideoOver", "error"), received());

        TTAdNative.failNextLoad(40006, "bad slot");
        page.loadRewardVideoAdA();
        idle();
        assertTrue(ShadowToast.showedToast("bad slot"));
        assertEquals(message("PlayVideoOver", "error"), received());
        assertFalse(dialogShowing());
    }

    @Test
    public void nativeRenderFailureSendsError() {
        // The load succeeds and the render fails, so the page hears error and pLayout stays empty.
        TTAdNative.failNextRender("template broken", 107);
        page.showNativeAd(0.5);
        idle();
        assertEquals(message("showNativeAdOver", "error"), received());
        assertEquals(0, activity.pLayout.getChildCount());
    }

    @Test
    public void skippingAVideoSendsClose() {
        page.loadFullScreenVideoAd();
        idle();
        // skip acts only while playing, so it follows the idle that starts playback; playOut then
        // passes the end, which goes unreported once playing is cleared.
        ads.mttFullVideoAd.skip();
        playOut();
        assertEquals(message("PlayVideoOver", "close"), received());

        page.loadRewardVideoAdA();
        idle();
        ads.mttRewardVideoAd.skip();
        playOut();
        assertEquals(message("PlayVideoOver", "close"), received());
        assertFalse(ShadowToast.showedToast("verify:true amount:3 name:金币"));
    }

    @Test
    public void rewardVideoPlaybackErrorSendsErrorAndNoReward() {
        TTAdNative.failNextVideo();
        // No idle first: playOut runs the load, the show and the failed playback in one clock
        // move.
        page.loadRewardVideoAdA();
        playOut();
        assertEquals(message("PlayVideoOver", "error"), received());
        assertFalse(ShadowToast.showedToast("verify:true amount:3 name:金币"));
    }

    @Test
    public void dislikeEmptiesTheContainer() {
        page.loadBannerExpressAd();
        idle();
        // A dislike choice is expected to empty the container and let a new banner load.
        ads.mBannerTTAd.dislike(0, "not interested");
        idle();
        assertEquals(0, bannerContainer().getChildCount());
        page.loadBannerExpressAd();
        idle();
        assertEquals(1, bannerContainer().getChildCount());

        page.showNativeAd(0.5);
        idle();
        ads.mNativeTTAd.dislike(1, "seen it");
        idle();
        assertEquals(0, activity.pLayout.getChildCount());
        assertTrue(ShadowToast.showedToast("点击 seen it"));
    }

    @Test
    public void downloadingToastShowsOnceForBannerAndNativeAndOnceForTheInterstitial() {
        // Turned on before the loads, because each ad fixes its interaction type when it is made.
        TTAdNative.useDownloadAds(true);
        page.loadBannerExpressAd();
        idle();
        // A download-type click reports the whole download and install at once, so its toasts need
        // no idle.
        ads.mBannerTTAd.click();
        assertTrue(ShadowToast.showedToast("下载中，点击暂停"));

        ShadowToast.reset();
        page.showNativeAd(0.5);
        idle();
        ads.mNativeTTAd.click();
        assertTrue(ShadowToast.showedToast("安装完成，点击图片打开"));
        // The native ad is expected to toast the installed state but not the downloading one the
        // banner showed.
        assertFalse(ShadowToast.showedToast("下载中，点击暂停"));

        page.loadInterExpressAd();
        idle();
        ads.mInterTTAd.click();
        assertTrue(ShadowToast.showedToast("下载中，点击暂停"));
    }
}
