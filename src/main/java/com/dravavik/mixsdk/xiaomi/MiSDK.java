/*
 * Drives Mi ads for the proxy layer as a singleton. initSDK sets up Umeng analytics and copies the
 * configured position IDs into slots 1–20 of the Constants arrays. It then polls every 500 ms
 * until MimoSdk is ready and preloads one interstitial and one reward video. Interstitials, reward
 * videos and banners each track a slot index that advances after a dismissal and wraps to 1 past
 * slot 20 or at a "null" ID. Show calls use the worker at the current slot, or load the next slot
 * when there is none. Results go back through ProxySDK.onCallBack codes.
 */
package com.dravavik.mixsdk.xiaomi;

import android.app.Activity;
import android.content.Intent;
import android.os.Handler;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import com.miui.zeus.mimo.sdk.MimoSdk;
import com.miui.zeus.mimo.sdk.ad.AdWorkerFactory;
import com.miui.zeus.mimo.sdk.ad.IAdWorker;
import com.miui.zeus.mimo.sdk.ad.IRewardVideoAdWorker;
import com.miui.zeus.mimo.sdk.listener.MimoAdListener;
import com.miui.zeus.mimo.sdk.listener.MimoRewardVideoListener;
import com.dravavik.mixsdk.BaseProxySDK;
import com.dravavik.mixsdk.ProxySDK;
import com.dravavik.mixsdk.bean.BannerParams;
import com.dravavik.mixsdk.bean.FloatAdParams;
import com.dravavik.mixsdk.bean.InterstitialParams;
import com.dravavik.mixsdk.bean.PayParams;
import com.dravavik.mixsdk.bean.RewardVideoParams;
import com.dravavik.mixsdk.bean.ScreenOrientation;
import com.dravavik.mixsdk.listener.IActivityListener;
import com.dravavik.mixsdk.util.SDKLog;
import com.umeng.analytics.MobclickAgent;
import com.umeng.analytics.game.UMGameAgent;
import com.umeng.commonsdk.UMConfigure;
import com.xiaomi.ad.common.pojo.AdType;

public class MiSDK extends BaseProxySDK {
    private static MiSDK instance = null;
    /**
     * Set by loadBanner; the showBanner and hideBanner runnables change the visibility of this
     * container.
     */
    static FrameLayout mBannerContainer = null;
    /**
     * The Activity from initSDK. Interstitial, reward-video, float and banner workers are all
     * created against it, so initSDK must run before any of them.
     */
    static Activity scontext;
    static BannerParams sBannerParams;
    /**
     * Every 500 ms readiness retry and every banner visibility change is posted here. It stays
     * null until initSDK runs, so those paths need initSDK first.
     */
    static Handler handler;
    static boolean isInit;
    /**
     * Set false when a reward video starts and true when it completes. On dismissal it selects
     * callback 222 (played to the end) or 224.
     */
    static boolean playOver;


    IAdWorker mFloatAd;//悬浮广告
    /**
     * Indexed by the same slot numbers as Constants.INTERSTITIAL_POS_ID; slots 1–20 are the ones
     * used.
     */
    IAdWorker[] mIntWorker = new IAdWorker[21];//插屏广告

    IRewardVideoAdWorker[] mVideoAdWorker = new IRewardVideoAdWorker[21];//视频广告

    IAdWorker mBannerAd;

    //配置广告下标
    private int insertIndex = 1;
    /**
     * Current reward-video slot, starting at 1. insertIndex above and bannerIndex below follow the
     * same rule: advance on dismissal or on an empty worker, and reset to 1 by the matching load
     * method.
     */
    private int videoIndex = 1;
    private int bannerIndex = 1;
    /**
     * Token from the latest showRewardVideo call, returned with callback 222 or 224 when that
     * video is dismissed.
     */
    static String adRewardVideoToken;

    /**
     * Both runnables go through handler, so the visibility change runs on the thread that created
     * handler in initSDK. Before loadBanner has set the container, they do nothing.
     */
    static Runnable hideBanner = new Runnable() {
        public void run() {
            if (mBannerContainer != null) {
                mBannerContainer.setVisibility(View.GONE);
            }
        }
    };
    static Runnable showBanner = new Runnable() {
        public void run() {
            if (mBannerContainer != null) {
                mBannerContainer.setVisibility(View.VISIBLE);
            }
        }
    };

    /**
     * Lazily creates the single instance, checking again under the inherited lock so that two
     * first callers can't both construct one.
     */
    public static MiSDK getInstance() {
        if (instance == null) {
            synchronized (lock) {
                if (instance == null) {
                    instance = new MiSDK();
                }
            }
        }
        return instance;
    }

    private MiSDK() {
    }


    /**
     * Order matters. The ID arrays, scontext and handler must all be set before SDKInit, because
     * SDKInit posts retries to handler and the load methods read the IDs and build workers against
     * scontext.
     */
    public void initSDK(Activity context) {
        initBaseSDK(context);
        scontext = context;

        ProxySDK.getInstance().setActivityCallback(activityCallback);
        //友盟注册
        String umengKey = getUmeng_appkey();
        String umengChannel = getUmeng_appchannel();
        UMConfigure.init(context, umengKey, umengChannel, UMConfigure.DEVICE_TYPE_PHONE, null);
        MobclickAgent.setScenarioType(context, MobclickAgent.EScenarioType.E_UM_GAME);
        UMConfigure.setLogEnabled(true);
        UMGameAgent.init(context);
        //初始化广告
        handler = new Handler();
        // Only slots 1 to 20 are filled, so index 0 of each array stays null; the index fields
        // start at 1 and wrap back to 1.
        for (int i=1;i<=20;i++) {
            Constants.INTERSTITIAL_POS_ID[i] = getAdInsterposid(i);
            Constants.REWARD_VIDEO_POS_ID[i] = getAdRewardVideoposid(i);
            Constants.BANNER_POS_ID[i] = getAdBannerposid(i);
        }
        SDKInit();

    }

    /**
     * Re-posts itself on handler every 500 ms until MimoSdk.isSdkReady returns true, then preloads
     * once; the number of retries has no limit.
     */
    public void SDKInit() {
        SDKLog.e("SDKInit=====mi");

        if (MimoSdk.isSdkReady()) {
            loadAd(scontext);
        } else {
            handler.postDelayed(new Runnable() {
                public void run() {
                    SDKInit();
                }
            }, 500);
        }
    }

    /**
     * Preloads at the current slots, which are 1 right after initSDK.
     */
    public void loadAd(Activity activity) {
        SDKLog.e( "load ad");
        LoadinitInterstitialAd(insertIndex);
        LoadVideoAd(videoIndex);
    }
    /**
     * Example: a dismissal at slot 20 calls this with 21, which is not below the array length of
     * 21, so the slot wraps to 1. A slot whose ID is "null" also wraps to 1.
     */
    public void LoadVideoAd(int indexTemp) {
        SDKLog.e("loadVideoAd=====" + indexTemp);
        videoIndex = indexTemp;
        //当此ID没有广告的时候重新走广告
        if (videoIndex >= Constants.REWARD_VIDEO_POS_ID.length
                || Constants.REWARD_VIDEO_POS_ID[videoIndex].equals("null")) {
            videoIndex = 1;
        }

        // After a wrap this checks slot 1 itself; if slot 1 is "null" no video is loaded at all.
        if (!Constants.REWARD_VIDEO_POS_ID[videoIndex].equals("null")) {
            try {

                // A fresh worker replaces whatever the slot held. The listener below reads
                // videoIndex when each event fires, not the slot it was created for.
                mVideoAdWorker[videoIndex] = AdWorkerFactory.getRewardVideoAdWorker
                        (scontext,
                                Constants.REWARD_VIDEO_POS_ID[videoIndex],
                                AdType.AD_REWARDED_VIDEO);
                mVideoAdWorker[videoIndex].setListener(new MimoRewardVideoListener() {
                    /**
                     * 播放开始
                     */
                    @Override
                    public void onVideoStart() {
                        SDKLog.e("onVideoStart");
                        playOver = false;
                    }

                    @Override
                    public void onVideoPause() {
                        SDKLog.e("onVideoPause");

                    }

                    /**
                     * 播放结束
                     */
                    @Override
                    public void onVideoComplete() {
                        SDKLog.e("onVideoComplete");
                        playOver = true;
                    }

                    /**
                     * 曝光
                     */
                    @Override
                    public void onAdPresent() {
                        SDKLog.e("onAdPresent");
                    }

                    /**
                     * 点击
                     */
                    @Override
                    public void onAdClick() {
                        SDKLog.e("onAdClick");
                    }

                    /**
                     * 关闭
                     */
                    @Override
                    public void onAdDismissed() {
                        SDKLog.e("onAdDismissed");
                        // playOver reflects only the last start/complete pair, so closing before
                        // completion reports 224 with the same token.
                        if (playOver) {
                            ProxySDK.getInstance().onCallBack(222,adRewardVideoToken);
                        } else {
                            ProxySDK.getInstance().onCallBack(224,adRewardVideoToken);
                        }
                        // Clears the shown worker and at once preloads the next slot, so the next
                        // showRewardVideo can use a different ad.
                        mVideoAdWorker[videoIndex] = null;
                        videoIndex++;
                        LoadVideoAd(videoIndex);
                    }

                    /**
                     * 广告获取失败
                     */
                    @Override
                    public void onAdFailed(String s) {
                        SDKLog.e("video onVideoAdFailed: " + s);
                        // A failed slot is set to null without advancing; the next showRewardVideo
                        // sees the null and moves on to the following slot.
                        mVideoAdWorker[videoIndex] = null;

                    }

                    @Override
                    public void onAdLoaded(int i) {
                        SDKLog.e("video onAdLoaded: " + i);

                    }

                    @Override
                    public void onStimulateSuccess() {
                        SDKLog.e("onStimulateSuccess: ");
                    }
                });
                mVideoAdWorker[videoIndex].load();
            } catch (Exception ex) {
                ex.printStackTrace();
            }
        }
    }


    //初始化插屏广告
    public void LoadinitInterstitialAd(int index) {
        insertIndex = index;
        //当此ID没有广告的时候重新走广告
        if (insertIndex >= Constants.INTERSTITIAL_POS_ID.length
                || Constants.INTERSTITIAL_POS_ID[insertIndex].equals("null")) {
            insertIndex = 1;
        }

        SDKLog.e("load mIntWorker ad===" + insertIndex);
        if (!Constants.INTERSTITIAL_POS_ID[insertIndex].equals("null")) {

            try {
                // The worker gets scontext's window decor view as its container, whatever activity
                // later triggers the show.
                mIntWorker[insertIndex] = AdWorkerFactory.getAdWorker(
                        scontext,
                        (ViewGroup) scontext.getWindow().getDecorView(), new MimoAdListener() {
                            @Override
                            public void onAdPresent() {
                                SDKLog.e("onAdPresent");
                            }

                            @Override
                            public void onAdClick() {
                                SDKLog.e("onAdClick");
                            }

                            @Override
                            public void onAdDismissed() {
                                SDKLog.e("onAdDismissed");
                                // Reports the dismissal to ProxySDK as code 215 with no data, then
                                // clears the slot and preloads the next one, the same way reward
                                // videos do.
                                ProxySDK.getInstance().onCallBack(215,null);
                                mIntWorker[insertIndex] = null;
                                insertIndex++;
                                LoadinitInterstitialAd(insertIndex);
                            }

                            @Override
                            public void onAdFailed(String s) {
                                SDKLog.e("onAdFailed===" + s);
                                // As with videos, a failure leaves the slot null, and the next
                                // showInsterstitial skips ahead.
                                mIntWorker[insertIndex] = null;
                            }

                            @Override
                            public void onAdLoaded(int i) {
                                SDKLog.e("ad loaded");
                            }

                            @Override
                            public void onStimulateSuccess() {

                            }
                        }, AdType.AD_INTERSTITIAL);
                // The position ID is passed at load time here, while the reward-video worker
                // received it when it was created.
                mIntWorker[insertIndex].load(Constants.INTERSTITIAL_POS_ID[insertIndex]);

            } catch (Exception ex) {
                ex.printStackTrace();
            }
        }
    }


    /**
     * Stores the token first so the dismissal callback can report it. A worker that exists but is
     * not ready is reloaded and nothing is shown. An empty slot advances the index and loads the
     * next slot, also without showing. In both cases the caller must ask again.
     */
    public void showRewardVideo(RewardVideoParams rewardVideoParams) {
        adRewardVideoToken = rewardVideoParams.getToken();
        try {
            if (mVideoAdWorker[videoIndex] != null) {
                SDKLog.e("mVideoAdWorker!=null");
                if (!mVideoAdWorker[videoIndex].isReady()) {
                    mVideoAdWorker[videoIndex].load();
                } else {
                    SDKLog.e("video SHOW===" + videoIndex);
                    mVideoAdWorker[videoIndex].show();
                }
            } else {
                videoIndex++;
                LoadVideoAd(videoIndex);
            }

        } catch (Exception ex) {
            ex.printStackTrace();
        }
    }

    /**
     * Creates a new banner worker on every call. In landscape the container comes from
     * getBannerContainerMI, otherwise from getBannerContainer, while onAdLoaded makes
     * getBannerContainer visible in either orientation.
     */
    public void showBanner(Activity activity, final BannerParams bannerParams, final int index) {
        SDKLog.e( "onShowBanner");

        bannerIndex = index;
        try {
            //创建抽象工厂对象
            mBannerAd = AdWorkerFactory.getAdWorker(activity, (ProxySDK.getInstance().getOrientation() == ScreenOrientation.LANDSCAPE) ? bannerParams.getBannerContainerMI() : bannerParams.getBannerContainer(), new MimoAdListener() {
                @Override
                public void onAdPresent() {
                    SDKLog.e("onAdPresent");
                }

                @Override
                public void onAdClick() {
                    SDKLog.e("onAdClick");
                }

                @Override
                public void onAdDismissed() {
                    // Only moves the index; nothing reloads here, so the next slot is used the
                    // next time loadBanner runs.
                    bannerIndex++;
                }

                @Override
                public void onAdFailed(String s) {
                    SDKLog.e("banner onAdFailed" + s);
                    bannerIndex++;
                }

                @Override
                public void onAdLoaded(int i) {

                    SDKLog.e("banner onAdLoaded:" + i);
                    bannerParams.getBannerContainer().setVisibility(View.VISIBLE);
                }

                @Override
                public void onStimulateSuccess() {
                    SDKLog.e("onStimulateSuccess");
                }
            }, AdType.AD_BANNER);

            //广告加载
            mBannerAd.loadAndShow(Constants.BANNER_POS_ID[bannerIndex]);
        } catch (Exception ex) {
            ex.printStackTrace();
        }
    }


    //悬浮切图
    public void showFloatAd(final Activity activity) {
        // Created with the given activity but attached to scontext's decor view; listener events
        // are only logged.
        try {
            //创建抽象工厂对象
            mFloatAd = AdWorkerFactory.getAdWorker(activity, (ViewGroup) scontext.getWindow().getDecorView(), new MimoAdListener() {
                @Override
                public void onAdPresent() {
                    SDKLog.e("onAdPresent");
                }

                @Override
                public void onAdClick() {
                    SDKLog.e("onAdClick");
                }

                @Override
                public void onAdDismissed() {

                }

                @Override
                public void onAdFailed(String s) {
                    SDKLog.e("onAdFailed" + s);
                }

                @Override
                public void onAdLoaded(int i) {

                }

                @Override
                public void onStimulateSuccess() {

                }
            }, AdType.AD_FLOAT_AD);

            //广告加载
            mFloatAd.loadAndShow(Constants.FLOAT_POS_ID);
        } catch (Exception ex) {
            ex.printStackTrace();
        }
    }

    /**
     * Returns without loading when the configured float ID is the string "null". Otherwise it
     * waits for the SDK and shows on scontext, not on the activity passed in.
     */
    public void loadFloatAd(Activity activity, final FloatAdParams floatAdPrams) {

        if (Constants.FLOAT_POS_ID.equals("null")) {
            return;
        }
        floatAdInit();
    }


    /**
     * Polls MimoSdk readiness every 500 ms through handler before showing, like SDKInit.
     */
    public void floatAdInit() {
        if (MimoSdk.isSdkReady()) {
            SDKLog.e("floatAdInit===");
            showFloatAd(scontext);
        } else {
            SDKLog.e("floatAdInit===Runnable");
            handler.postDelayed(new Runnable() {
                public void run() {
                    MiSDK.getInstance().floatAdInit();
                }
            }, 500);
        }
    }

    //横幅初始化
    public void loadBanner(final Activity activity, BannerParams bannerParams) {
        //当此ID没有广告的时候重新走广告
        if (bannerIndex >= Constants.BANNER_POS_ID.length
                || Constants.BANNER_POS_ID[bannerIndex].equals("null")) {
            // Wraps when bannerIndex has passed 20 after failures or dismissals, or when the
            // slot's ID is "null". For example, index 21 becomes 1.
            bannerIndex = 1;
        }
        if (!Constants.BANNER_POS_ID[bannerIndex].equals("null")) {

            // Kept in statics so the visibility runnables act on this container and the retries in
            // bannerAdInit keep these params.
            sBannerParams = bannerParams;
            mBannerContainer = bannerParams.getBannerContainer();
            SDKLog.e(bannerIndex + "======bannerParams===" + Constants.BANNER_POS_ID[bannerIndex]);
            MiSDK.getInstance().bannerAdInit(sBannerParams);    //初始化广告
        }

    }

    /**
     * Waits in 500 ms steps for the SDK, then shows the banner at the current bannerIndex in
     * scontext, not in the activity passed to loadBanner.
     */
    public void bannerAdInit(final BannerParams bannerParams) {
        if (MimoSdk.isSdkReady()) {
            SDKLog.e("bannerAdInit===");
            showBanner(scontext, bannerParams, bannerIndex);
        } else {
            SDKLog.e("bannerAdInit===Runnable");
            handler.postDelayed(new Runnable() {
                public void run() {
                    bannerAdInit(bannerParams);
                }
            }, 500);
        }
    }

    /**
     * The new thread only posts showBanner, so the visibility change itself still runs on
     * handler's thread.
     */
    public void resumeBanner() {
        SDKLog.e("showBanner");
        new Thread() {
            public void run() {
                handler.post(showBanner);
            }
        }.start();

    }

    public void hideBanner() {
        SDKLog.e("hideBanner");
        new Thread() {
            public void run() {
                handler.post(hideBanner);
            }
        }.start();
    }

    /**
     * 显示插屏广告
     *
     * @param interstitialParams
     */
    public void showInsterstitial(InterstitialParams interstitialParams) {
        // Same rules as showRewardVideo: a worker that is not ready is reloaded with its slot ID,
        // an empty slot advances the index and loads the next, and only a ready worker is shown.
        // interstitialParams is not read.
        try {
            if (mIntWorker[insertIndex] != null) {
                if (!mIntWorker[insertIndex].isReady()) {
                    mIntWorker[insertIndex].load(Constants.INTERSTITIAL_POS_ID[insertIndex]);
                } else {
                    mIntWorker[insertIndex].show();
                }
            } else {

                insertIndex++;
                LoadinitInterstitialAd(insertIndex);
            }
        } catch (Exception ex) {
            ex.printStackTrace();
        }

    }

    public void pay(Activity activity, PayParams payParams) {

    }

    public void exit(Activity activity) {
        SDKLog.e("exit = Mi!");
        // Reports code 111 to ProxySDK and does nothing else.
        ProxySDK.getInstance().onCallBack(111,null);
    }

    /**
     * Registered with ProxySDK in initSDK. It forwards resume and pause to Umeng session tracking
     * and reports code 100 on create; the other hooks do nothing.
     */
    private IActivityListener activityCallback = new IActivityListener() {
        @Override
        public void onStart(Activity activity) {
        }

        @Override
        public void onResume(Activity activity) {
            MobclickAgent.onResume(activity);
        }

        @Override
        public void onPause(Activity activity) {
            MobclickAgent.onPause(activity);
        }

        @Override
        public void onStop(Activity activity) {
        }

        @Override
        public void onRestart(Activity activity) {
        }

        @Override
        public void onDestroy(Activity activity) {
        }

        @Override
        public void onCreate(Activity activity) {
            ProxySDK.getInstance().onCallBack(100,null);
        }

        @Override
        public void onActivityResult(int requestCode,
                                     int resultCode, Intent data) {
        }

        @Override
        public void onNewIntent(Intent intent) {
        }

        @Override
        public void onBackPressed(Activity activity) {

        }
    };
}
