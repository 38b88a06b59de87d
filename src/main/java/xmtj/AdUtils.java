package xmtj;

import android.app.Activity;
import android.util.Log;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.Toast;

import com.bytedance.sdk.openadsdk.AdSlot;
import com.bytedance.sdk.openadsdk.TTAdConfig;
import com.bytedance.sdk.openadsdk.TTAdConstant;
import com.bytedance.sdk.openadsdk.TTAdDislike;
import com.bytedance.sdk.openadsdk.TTAdManager;
import com.bytedance.sdk.openadsdk.TTAdNative;
import com.bytedance.sdk.openadsdk.TTAdSdk;
import com.bytedance.sdk.openadsdk.TTAppDownloadListener;
import com.bytedance.sdk.openadsdk.TTFeedAd;
import com.bytedance.sdk.openadsdk.TTFullScreenVideoAd;
import com.bytedance.sdk.openadsdk.TTNativeExpressAd;
import com.bytedance.sdk.openadsdk.TTRewardVideoAd;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONObject;

public class AdUtils {
    public long interAdStartTime;
    public TTAdManager ttAdManager;
    public TTAdNative mTTAdNative;
    private static AdUtils ins;
    TTNativeExpressAd mInterTTAd;

    /**
     * 列表数据项数量
     */
    private static final int LIST_ITEM_COUNT = 30;
    /**
     * 广告位的位置间隔
     */
    private static final int AD_POSITION = 3;
    private List<TTFeedAd> mData = new ArrayList<>();

    TTNativeExpressAd mBannerTTAd;
    AdSlot bannerAdSlot;

    TTNativeExpressAd mNativeTTAd;
    AdSlot nativeAdSlot;

    AdSlot fullScreenAdSlot;
    TTFullScreenVideoAd mttFullVideoAd;
    private boolean mIsLoaded;
    private double posY = 0;

    /**
     * Created on first call. Every caller shares this one instance and all ad state held in its
     * fields.
     */
    public static AdUtils getInstance() {
        if (ins == null) {
            ins = new AdUtils();
        }
        return ins;
    }

    public void initSdk(Activity activity) {
        // This must run before any load method. The loaders below use mTTAdNative, which only
        // exists after loadTTAdNative.
        TTAdSdk.init(activity, new TTAdConfig.Builder()
                .appId("YOUR_APP_ID")
                .useTextureView(true)
                .allowShowNotify(true)
                .allowShowPageWhenScreenLock(true)
                .debug(true)
                .directDownloadNetworkType(4, 3)
                .supportMultiProcess(true)
                .needClearTaskReset()
                .build());
        ttAdManager = TTAdSdk.getAdManager();
        loadTTAdNative();
    }

    public void loadTTAdNative() {
        // The native loader is created against mainActivity, not the activity passed to initSdk.
        mTTAdNative = ttAdManager.createAdNative(GameSdkManager.getInstance().mainActivity);
    }

    public void showToast(String msg) {
        // The message is printed as well as toasted. The toast is posted to the UI thread, so this
        // can be called from any thread.
        System.out.println(msg);
        GameSdkManager.getInstance().mainActivity.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                Toast.makeText(GameSdkManager.getInstance().mainActivity, msg, Toast.LENGTH_SHORT).show();
            }
        });

    }

    private void sendJsAdmsg(String type, String msg) {
        JSONObject js = new JSONObject();
        try {
            // The message is sent as {"msg": type, "value": msg}. If put throws, the object is
            // still sent with whatever fields were already set.
            js.put("msg", type);
            js.put("value", msg);

        } catch (Exception e) {

        }
        // This runs on the calling thread. SDK callbacks reach JS from whatever thread they arrive
        // on.
        JSBridge.sendToJS(js.toString());
    }

    public void loadNativeAd() {
        // The native slot is rebuilt on every call. The ad count comes from AD_POSITION, which is
        // 3.
        nativeAdSlot = new AdSlot.Builder()
                .setCodeId("YOUR_NATIVE_CODE_ID")
                .setSupportDeepLink(true)
                .setAdCount(AD_POSITION) //请求广告数量为1到3条
                .setExpressViewAcceptedSize(640, 220) //期望模板广告view的size,单位dp
                .setImageAcceptedSize(640, 220)
                .build();

        // A native ad kept from an earlier load is rendered again instead of requesting a new one.
        // destroyNativeAd clears it so the next call loads fresh.
        if (mNativeTTAd == null) {
            mTTAdNative.loadNativeExpressAd(nativeAdSlot, new TTAdNative.NativeExpressAdListener() {
                //加载失败有回调
                @Override
                public void onError(int code, String message) {
                    // A failed native load also empties pLayout, removing any native ad shown
                    // earlier.
                    GameSdkManager.getInstance().mainActivity.pLayout.removeAllViews();
                    AdUtils.getInstance().showToast("load  mnativeTTAd error : " + code + ", " + message);
                }
                //加载成功
                @Override
                public void onNativeExpressAdLoad(List<TTNativeExpressAd> ads) {

                    // An empty result is ignored silently, so the JS side gets no showNativeAdOver
                    // message in that case.
                    if (ads == null || ads.size() == 0) {
                        return;
                    }
                    mNativeTTAd = ads.get(0);
                    bindNativeAdListener(mNativeTTAd);

                    mNativeTTAd.render();


                }
            });
        } else {
            mNativeTTAd.render();
        }
    }

    /**
     * posY is stored before the load is posted and is read later in onRenderSuccess, so the value
     * used is whatever the latest call set by the time rendering finishes.
     */
    public void showNativeAd(double y) {
        this.posY = y;
        GameSdkManager.getInstance().mainActivity.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                AdUtils.getInstance().loadNativeAd();
            }
        });

    }

    private void bindNativeAdListener(TTNativeExpressAd ad) {
        ad.setExpressInteractionListener(new TTNativeExpressAd.ExpressAdInteractionListener() {
            @Override
            public void onAdClicked(View view, int type) {
                AdUtils.getInstance().showToast("mnativeTTAd广告被点击");

            }

            @Override
            public void onAdShow(View view, int type) {
                // Showing the native ad always tears down the banner, so the two never stay on
                // screen together. The JS side is told the native ad showed successfully.
                AdUtils.getInstance().destroyBanner();
                sendJsAdmsg(NativeMsg.showNativeAdOver, "success");
                AdUtils.getInstance().showToast("mnativeTTAd广告展示");
            }

            @Override
            public void onRenderFail(View view, String msg, int code) {
                Log.e("ExpressView", "render fail:" + (System.currentTimeMillis() - startTime));
                sendJsAdmsg(NativeMsg.showNativeAdOver, "error");
                AdUtils.getInstance().showToast(msg + "mnativeTTAd" + " code:" + code);
            }

            @Override
            public void onRenderSuccess(View view, float width, float height) {
                AdUtils.getInstance().showToast("mnativeTTAd 渲染成功");
                // Any previous view is replaced, so pLayout holds at most one rendered native ad.
                GameSdkManager.getInstance().mainActivity.pLayout.removeAllViews();
                GameSdkManager.getInstance().mainActivity.pLayout.addView(view);
                GameSdkManager.getInstance().mainActivity.pLayout.setVisibility(View.VISIBLE);
                // Vertical placement is activity height times posY, minus the container's current
                // height, plus 50. For example, height 1920, posY 0.8 and container height 300
                // give 1536 - 300 + 50 = 1286.
                double yy = GameSdkManager.getInstance().mainActivity.height * posY - GameSdkManager.getInstance().mainActivity.pLayout.getHeight() + 50;
                System.out.println("位置>>>>>" + yy);
                AdUtils.getInstance().destroyBanner();
                GameSdkManager.getInstance().mainActivity.pLayout.setY((int) yy);

            }
        });
        //dislike设置
        bindNativeDislike(ad, false);
        // The download listener is attached only to ads whose interaction type is download. Other
        // ads return here with only the dislike callback set.
        if (ad.getInteractionType() != TTAdConstant.INTERACTION_TYPE_DOWNLOAD) {
            return;
        }
        ad.setDownloadListener(new TTAppDownloadListener() {
            @Override
            public void onIdle() {
                AdUtils.getInstance().showToast("点击开始下载");
            }

            @Override
            public void onDownloadActive(long totalBytes, long currBytes, String fileName, String appName) {
                // mHasShowDownloadActive is shared with the banner's download listener and is
                // never reset. The "downloading" toast therefore appears at most once for both ad
                // kinds together.
                if (!mHasShowDownloadActive) {
                    mHasShowDownloadActive = true;
                    AdUtils.getInstance().showToast("下载中，点击暂停");
                }
            }

            @Override
            public void onDownloadPaused(long totalBytes, long currBytes, String fileName, String appName) {
                AdUtils.getInstance().showToast("下载暂停，点击继续");
            }

            @Override
            public void onDownloadFailed(long totalBytes, long currBytes, String fileName, String appName) {
                AdUtils.getInstance().showToast("下载失败，点击重新下载");
            }

            @Override
            public void onInstalled(String fileName, String appName) {
                AdUtils.getInstance().showToast("安装完成，点击图片打开");
            }

            @Override
            public void onDownloadFinished(long totalBytes, String fileName, String appName) {
                AdUtils.getInstance().showToast("点击安装");

            }
        });
    }

    /**
     * feed广告
     * 与原生广告设置dislike一致，也建议使用Activity代替Context对象
     */
    private void bindNativeDislike(TTNativeExpressAd ad, boolean customStyle) {
        ad.setDislikeCallback(GameSdkManager.getInstance().mainActivity, new TTAdDislike.DislikeInteractionCallback() {
            @Override
            public void onSelected(int position, String value) {
                //用户选择不喜欢原因后，移除广告展示
                AdUtils.getInstance().showToast("点击 " + value);
                // A dislike choice removes the native view but does not destroy the ad or clear
                // mNativeTTAd. The next loadNativeAd re-renders that same ad.
                GameSdkManager.getInstance().mainActivity.pLayout.removeAllViews();

            }

            @Override
            public void onCancel() {
                AdUtils.getInstance().showToast("点击取消 ");
            }

            //拒绝用户选择
            @Override
            public void onRefuse() {
            }
        });
    }

    public void destroyNativeAd() {
        // Hide, empty, destroy and null run together on the UI thread, so the layout and the field
        // stay in step.
        GameSdkManager.getInstance().mainActivity.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                GameSdkManager.getInstance().mainActivity.pLayout.setVisibility(View.INVISIBLE);
                GameSdkManager.getInstance().mainActivity.pLayout.removeAllViews();
                if (mNativeTTAd != null) {
                    mNativeTTAd.destroy();
                }
                mNativeTTAd = null;
            }
        });
    }

    public void loadFullScreenVideoAd() {
        // The full-screen slot is built once and reused for every later request.
        if (fullScreenAdSlot == null) {
            fullScreenAdSlot = new AdSlot.Builder()
                    .setCodeId("YOUR_FULLSCREEN_CODE_ID")
                    .setExpressViewAcceptedSize(500, 500)
                    .setImageAcceptedSize(1080, 1920)
                    .build();
        }
        //请求广告
        mTTAdNative.loadFullScreenVideoAd(fullScreenAdSlot, fullScreenVideoAdListener);

    }

    public void showFullScreenVideoAd() {
        GameSdkManager.getInstance().mainActivity.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                mttFullVideoAd.showFullScreenVideoAd(GameSdkManager.getInstance().mainActivity);
            }
        });
    }

    TTAdNative.FullScreenVideoAdListener fullScreenVideoAdListener = new TTAdNative.FullScreenVideoAdListener() {
        @Override
        public void onError(int code, String message) {
            getInstance().showToast(message);
            sendJsAdmsg(NativeMsg.PlayVideoOver, "error");
        }

        @Override
        public void onFullScreenVideoAdLoad(TTFullScreenVideoAd ad) {
            getInstance().showToast("FullVideoAd loaded");
            // "showSuccess" is sent as soon as the ad loads, before it is shown. The video is then
            // shown right away rather than waiting for caching.
            sendJsAdmsg(NativeMsg.PlayVideoOver, "showSuccess");
            mIsLoaded = false;
            mttFullVideoAd = ad;
            getInstance().showFullScreenVideoAd();
            mttFullVideoAd.setFullScreenVideoAdInteractionListener(new TTFullScreenVideoAd.FullScreenVideoAdInteractionListener() {

                @Override
                public void onAdShow() {
                    getInstance().showToast("FullVideoAd show");
                }

                @Override
                public void onAdVideoBarClick() {
                    getInstance().showToast("FullVideoAd bar click");
                }

                @Override
                public void onAdClose() {
                    // The JS side receives "close" both on close and on skip. A completed video
                    // sends "success" and is later followed by "close" when the ad is dismissed.
                    sendJsAdmsg(NativeMsg.PlayVideoOver, "close");
                    getInstance().showToast("FullVideoAd close");

                }

                @Override
                public void onVideoComplete() {
                    sendJsAdmsg(NativeMsg.PlayVideoOver, "success");
                    getInstance().showToast("FullVideoAd complete");

                }

                @Override
                public void onSkippedVideo() {
                    sendJsAdmsg(NativeMsg.PlayVideoOver, "close");
                    getInstance().showToast("FullVideoAd skipped");

                }
            });

        }

        @Override
        public void onFullScreenVideoCached() {
            // mIsLoaded is set here on caching and set to false when an ad loads.
            mIsLoaded = true;
            getInstance().showToast("FullVideoAd video cached");
        }


    };

    private RelativeLayout mRlBannerBottom;
    public RelativeLayout.LayoutParams rlp;

    private long startTime = 0;
    private boolean mHasShowDownloadActive = false;
    public boolean isShowBanner = false;

    public void loadBannerExpressAd() {

        GameSdkManager.getInstance().mainActivity.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                // isShowBanner is checked and set on the UI thread, so repeated calls do not stack
                // banner requests. It is cleared again on load error, on a dislike choice and in
                // destroyBanner.
                if (AdUtils.getInstance().isShowBanner) return;
                AdUtils.getInstance().isShowBanner = true;
                loadBanner();
            }
        });

    }

    public void loadBanner() {

        // The banner container is created once, added over the content view and aligned to the
        // bottom with a full-width, wrap-content size. Later calls only show it again.
        if (mRlBannerBottom == null) {
            mRlBannerBottom = new RelativeLayout(GameSdkManager.getInstance().mainActivity);
            rlp = new RelativeLayout.LayoutParams(
                    RelativeLayout.LayoutParams.MATCH_PARENT, RelativeLayout.LayoutParams.WRAP_CONTENT);
            rlp.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM, 1);
            GameSdkManager.getInstance().mainActivity.addContentView(mRlBannerBottom, rlp);
        }
        mRlBannerBottom.setVisibility(View.VISIBLE);
        if (bannerAdSlot == null) {
            bannerAdSlot = new AdSlot.Builder()
                    .setCodeId("YOUR_BANNER_CODE_ID")
                    .setAdCount(3) //请求广告数量为1到3条
                    .setExpressViewAcceptedSize(640, 90) //期望模板广告view的size,单位dp
                    .setImageAcceptedSize(640, 90)
                    .build();
        }
        //请求广告
        if (mBannerTTAd == null) {
            mTTAdNative.loadBannerExpressAd(bannerAdSlot, new TTAdNative.NativeExpressAdListener() {
                @Override
                public void onError(int code, String message) {
                    // A load error clears isShowBanner so a later loadBannerExpressAd can try
                    // again.
                    AdUtils.getInstance().isShowBanner = false;
                    AdUtils.getInstance().showToast("load error : " + code + ", " + message);
                    mRlBannerBottom.removeAllViews();
                }

                @Override
                public void onNativeExpressAdLoad(List<TTNativeExpressAd> ads) {
                    if (ads == null || ads.size() == 0) {
                        return;
                    }
                    mBannerTTAd = ads.get(0);
                    // Slide interval is 30 * 1000 = 30000 ms.
                    mBannerTTAd.setSlideIntervalTime(30 * 1000); //设置广告轮播时间
                    bindAdListener(mBannerTTAd);

                    mBannerTTAd.render(); //调用render开始渲染广告

                }
            });
        } else {
            mBannerTTAd.render();
        }
    }

    private void bindAdListener(TTNativeExpressAd ad) {
        ad.setExpressInteractionListener(new TTNativeExpressAd.ExpressAdInteractionListener() {
            @Override
            public void onAdClicked(View view, int type) {
                AdUtils.getInstance().showToast("广告被点击");

            }

            @Override
            public void onAdShow(View view, int type) {
                AdUtils.getInstance().showToast("广告展示");
            }

            @Override
            public void onRenderFail(View view, String msg, int code) {
                Log.e("ExpressView", "render fail:" + (System.currentTimeMillis() - startTime));
                AdUtils.getInstance().showToast(msg + " code:" + code);
            }

            @Override
            public void onRenderSuccess(View view, float width, float height) {
                AdUtils.getInstance().showToast(" 渲染成功");
                mRlBannerBottom.removeAllViews();
                // The rendered banner replaces whatever the container held and reuses the same
                // layout params as the container.
                mRlBannerBottom.addView(view, rlp);
                mRlBannerBottom.setVisibility(View.VISIBLE);

            }
        });
        //dislike设置
        bindDislike(ad, false);
        if (ad.getInteractionType() != TTAdConstant.INTERACTION_TYPE_DOWNLOAD) {
            return;
        }
        ad.setDownloadListener(new TTAppDownloadListener() {
            @Override
            public void onIdle() {
                AdUtils.getInstance().showToast("点击开始下载");
            }

            @Override
            public void onDownloadActive(long totalBytes, long currBytes, String fileName, String appName) {
                if (!mHasShowDownloadActive) {
                    mHasShowDownloadActive = true;
                    AdUtils.getInstance().showToast("下载中，点击暂停");
                }
            }

            @Override
            public void onDownloadPaused(long totalBytes, long currBytes, String fileName, String appName) {
                AdUtils.getInstance().showToast("下载暂停，点击继续");
            }

            @Override
            public void onDownloadFailed(long totalBytes, long currBytes, String fileName, String appName) {
                AdUtils.getInstance().showToast("下载失败，点击重新下载");
            }

            @Override
            public void onInstalled(String fileName, String appName) {
                AdUtils.getInstance().showToast("安装完成，点击图片打开");
            }

            @Override
            public void onDownloadFinished(long totalBytes, String fileName, String appName) {
                AdUtils.getInstance().showToast("点击安装");

            }
        });
    }

    /**
     * feed广告
     * 与原生广告设置dislike一致，也建议使用Activity代替Context对象
     */
    private void bindDislike(TTNativeExpressAd ad, boolean customStyle) {
        ad.setDislikeCallback(GameSdkManager.getInstance().mainActivity, new TTAdDislike.DislikeInteractionCallback() {
            @Override
            public void onSelected(int position, String value) {
                //用户选择不喜欢原因后，移除广告展示
                AdUtils.getInstance().showToast("点击 " + value);
                mRlBannerBottom.removeAllViews();
                // Choosing a dislike reason empties the banner and allows a new request. The ad
                // object is kept, so the next loadBanner re-renders it.
                AdUtils.getInstance().isShowBanner = false;
            }

            @Override
            public void onCancel() {
                AdUtils.getInstance().showToast("点击取消 ");
            }

            @Override
            public void onRefuse() {

            }
        });
    }


    /**
     * This runs on the UI thread. It hides and empties the container, destroys the ad and nulls it
     * so the next loadBanner requests a new one.
     */
    public void destroyBanner() {
        GameSdkManager.getInstance().mainActivity.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                AdUtils.getInstance().isShowBanner = false;
                if (mRlBannerBottom != null) {
                    mRlBannerBottom.setVisibility(View.INVISIBLE);
                    mRlBannerBottom.removeAllViews();
                }
                if (mBannerTTAd != null) {
                    mBannerTTAd.destroy();
                }
                mBannerTTAd = null;
            }
        });
    }

    AdSlot adRewardSlot;

    private void destroyVideo() {
    }

    public void loadRewardVideoAdA() {
        // The reward slot is built once, so reward name, amount, user id and orientation stay
        // fixed for the life of this instance.
        if (adRewardSlot == null) {
            adRewardSlot = new AdSlot.Builder()
                    .setCodeId("YOUR_REWARD_CODE_ID")
                    .setSupportDeepLink(true)
                    .setAdCount(2)
                    .setExpressViewAcceptedSize(500, 500)
                    .setImageAcceptedSize(1080, 1920)
                    .setRewardName("金币") //奖励的名称
                    .setRewardAmount(3)  //奖励的数量
                    .setUserID("user123")//用户id
                    .setOrientation(TTAdConstant.VERTICAL)//设置期望视频播放的方向
                    .setMediaExtra("media_extra")
                    .build();
        }

        mTTAdNative.loadRewardVideoAd(adRewardSlot, rewardVideoAdListener);
    }

    public void showRewardVideoAd() {
        GameSdkManager.getInstance().mainActivity.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                mttRewardVideoAd.showRewardVideoAd(GameSdkManager.getInstance().mainActivity);
            }
        });
    }
    TTRewardVideoAd mttRewardVideoAd;
    TTAdNative.RewardVideoAdListener rewardVideoAdListener = new TTAdNative.RewardVideoAdListener() {

        @Override
        public void onError(int code, String message) {
            sendJsAdmsg(NativeMsg.PlayVideoOver, "error");
            getInstance().showToast(message);
        }

        @Override
        public void onRewardVideoCached() {
            getInstance().showToast("rewardVideoAd video cached");
        }


        @Override
        public void onRewardVideoAdLoad(final TTRewardVideoAd ad) {
            // As with the full-screen ad, "showSuccess" goes out on load and the video is shown
            // immediately.
            sendJsAdmsg(NativeMsg.PlayVideoOver, "showSuccess");
            getInstance().showToast("rewardVideoAd video loaded");

            mttRewardVideoAd = ad;
            getInstance().showRewardVideoAd();
            mttRewardVideoAd.setRewardAdInteractionListener(new TTRewardVideoAd.RewardAdInteractionListener() {

                @Override
                public void onAdShow() {
                    getInstance().showToast("rewardVideoAd video show");
                }

                @Override
                public void onAdVideoBarClick() {
                    getInstance().showToast("rewardVideoAd video click");
                }

                @Override
                public void onAdClose() {
                    sendJsAdmsg(NativeMsg.PlayVideoOver, "close");
                    getInstance().showToast("rewardVideoAd video close");
                }

                @Override
                public void onVideoComplete() {
                    sendJsAdmsg(NativeMsg.PlayVideoOver, "success");
                    getInstance().showToast("rewardVideoAd video complete");
                }

                // A playback error reports "error" on the same PlayVideoOver channel as a load
                // failure, so JS cannot tell the two apart.
                @Override
                public void onVideoError() {
                    sendJsAdmsg(NativeMsg.PlayVideoOver, "error");
                }

                // Reward verification only produces a toast. Nothing about it is sent to JS.
                @Override
                public void onRewardVerify(boolean rewardVerify, int rewardAmount, String rewardName, int errorCode, String errorMsg) {
                    getInstance().showToast("verify:" + rewardVerify + " amount:" + rewardAmount +
                            " name:" + rewardName);
                }

                @Override
                public void onSkippedVideo() {
                    sendJsAdmsg(NativeMsg.PlayVideoOver, "close");
                }
            });
            mttRewardVideoAd.setDownloadListener(new TTAppDownloadListener() {
                @Override
                public void onIdle() {
                }

                @Override
                public void onDownloadActive(long totalBytes, long currBytes, String fileName, String appName) {

                }

                @Override
                public void onDownloadPaused(long totalBytes, long currBytes, String fileName, String appName) {

                }

                @Override
                public void onDownloadFailed(long totalBytes, long currBytes, String fileName, String appName) {

                }

                @Override
                public void onInstalled(String fileName, String appName) {

                }

                @Override
                public void onDownloadFinished(long totalBytes, String fileName, String appName) {

                }
            });
        }
    };

    AdSlot adInterSlot;


    public void loadInterExpressAd() {
        // The interstitial slot is built once. Each load stores its first ad in mInterTTAd,
        // replacing any earlier one.
        if (adInterSlot == null) {
            adInterSlot = new AdSlot.Builder()
                    .setCodeId("YOUR_INTERSTITIAL_CODE_ID") //广告 id
                    .setAdCount(3) //请求广告数量为1到3条
                    .setExpressViewAcceptedSize(300, 300) //期望模板广告view的size,单位dp
                    .build();
        }
        mTTAdNative.loadInteractionExpressAd(adInterSlot, new TTAdNative.NativeExpressAdListener() {

            @Override
            public void onError(int code, String message) {
                AdUtils.getInstance().showToast("load error : " + code + ", " + message);
            }

            @Override
            public void onNativeExpressAdLoad(List<TTNativeExpressAd> ads) {
                if (ads == null || ads.size() == 0) {
                    return;
                }
                mInterTTAd = ads.get(0);
                bindInterAdListener(mInterTTAd);
                // The load time is recorded when the ad arrives, just before render is requested.
                interAdStartTime = System.currentTimeMillis();
                AdUtils.getInstance().showToast("tTNativeExpressAd load success : ");
                mInterTTAd.render();
            }
        });
    }

    private void bindInterAdListener(TTNativeExpressAd ad) {
        ad.setExpressInteractionListener(new TTNativeExpressAd.AdInteractionListener() {
            @Override
            public void onAdDismiss() {
                // Dismissal destroys the interstitial and clears the field, so the next load
                // starts from nothing.
                AdUtils.getInstance().destroyInterAd();
                AdUtils.getInstance().showToast(" tTNativeExpressAd广告关闭 : ");
            }

            @Override
            public void onAdClicked(View view, int type) {
                AdUtils.getInstance().showToast("广告被点击 : ");
            }

            @Override
            public void onAdShow(View view, int type) {
                AdUtils.getInstance().showToast("广告展示 : ");
            }

            @Override
            public void onRenderFail(View view, String msg, int code) {
                Log.e("ExpressView", "render fail:" + (System.currentTimeMillis() - interAdStartTime));
                AdUtils.getInstance().showToast(msg + " code:" + code);
            }

            @Override
            public void onRenderSuccess(View view, float width, float height) {

                Log.e("ExpressView", "render suc:" + (System.currentTimeMillis() - interAdStartTime));
                AdUtils.getInstance().showToast("inter渲染成功");
                GameSdkManager.getInstance().mainActivity.runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        // This shows the ad held in the field, not the view passed to this
                        // callback. A later loadInterExpressAd that replaces the field before this
                        // runs changes which ad is shown.
                        mInterTTAd.showInteractionExpressAd(GameSdkManager.getInstance().mainActivity);
                    }
                });

            }
        });
        //dislike设置
        bindInterDislike(ad, false);
        if (ad.getInteractionType() != TTAdConstant.INTERACTION_TYPE_DOWNLOAD) {
            return;
        }
        //可选，下载监听设置
        ad.setDownloadListener(new TTAppDownloadListener() {
            @Override
            public void onIdle() {
                AdUtils.getInstance().showToast("点击开始下载");
            }

            @Override
            public void onDownloadActive(long totalBytes, long currBytes, String fileName, String appName) {
                // The interstitial keeps its own flag, separate from the one shared by the banner
                // and native listeners.
                if (!mInterHasShowDownloadActive) {
                    mInterHasShowDownloadActive = true;
                    AdUtils.getInstance().showToast("下载中，点击暂停");
                }
            }

            @Override
            public void onDownloadPaused(long totalBytes, long currBytes, String fileName, String appName) {
                AdUtils.getInstance().showToast("下载暂停，点击继续");
            }

            @Override
            public void onDownloadFailed(long totalBytes, long currBytes, String fileName, String appName) {
                AdUtils.getInstance().showToast("下载失败，点击重新下载");
            }

            @Override
            public void onInstalled(String fileName, String appName) {
                AdUtils.getInstance().showToast("安装完成，点击图片打开");
            }

            @Override
            public void onDownloadFinished(long totalBytes, String fileName, String appName) {
                AdUtils.getInstance().showToast("点击安装");
            }
        });
    }

    /**
     * feed广告
     * 与原生广告设置dislike一致，也建议使用Activity代替Context对象
     */
    private void bindInterDislike(TTNativeExpressAd ad, boolean customStyle) {
        ad.setDislikeCallback(GameSdkManager.getInstance().mainActivity, new TTAdDislike.DislikeInteractionCallback() {
            @Override
            public void onSelected(int position, String value) {
                // The escaped sequences make the toast show the literal characters \t and \n
                // rather than tabs and a line break.
                AdUtils.getInstance().showToast("\"\\t\\t\\t\\t\\t\\t\\t感谢您的反馈!\\t\\t\\t\\t\\t\\t\\n我们将为您带来更优质的广告体验");

            }

            @Override
            public void onCancel() {
                AdUtils.getInstance().showToast("点击取消");
            }

            @Override
            public void onRefuse() {
                // onRefuse gives the user a message about a repeat submission.
                AdUtils.getInstance().showToast("您已成功提交反馈，请勿重复提交哦");
            }
        });
    }

    boolean mInterHasShowDownloadActive = false;

    /**
     * This does not post to the UI thread. It runs on whatever thread calls it, such as the
     * onAdDismiss callback.
     */
    public void destroyInterAd() {
        if (mInterTTAd != null) {
            mInterTTAd.destroy();
        }
        mInterTTAd = null;
    }
}
