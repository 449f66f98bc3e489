/*
 * Shows a Mi splash ad in the splash_container view and tells the splash flow through
 * isSplashFinifh when it may move on. mCanJump starts false and becomes true in four cases: the ad
 * is dismissed, it fails to load, setup throws, or the splash ID is the string "null". The caller
 * learns that the splash is finished only by reading isSplashFinifh. cusstomLayoutName and
 * isCusstomLayout request the custom activity_splash_mi layout.
 */
package com.dravavik.mixsdk.xiaomi;

import android.app.Activity;
import android.widget.FrameLayout;

import com.miui.zeus.mimo.sdk.ad.AdWorkerFactory;
import com.miui.zeus.mimo.sdk.ad.IAdWorker;
import com.miui.zeus.mimo.sdk.listener.MimoAdListener;
import com.dravavik.mixsdk.listener.ISplash;
import com.dravavik.mixsdk.util.NameConfig;
import com.dravavik.mixsdk.util.SDKLog;
import com.xiaomi.ad.common.pojo.AdType;

public class MiSplash extends ISplash {
	private static final String TAG = "SplashActivity";

	private boolean mCanJump = false;
	private FrameLayout mSplashContainer; //展示开屏广告的容器
	IAdWorker mSplashWorker; //开屏广告加载类

	public MiSplash(Activity context) {
	}

	@Override
	public boolean isSplashFinifh() {
		return mCanJump;
	}


	@Override
	public void fetchSplashAd(Activity activity) {
		if(Constants.SPLASH_POS_ID.equals("null")){
			next();
			return;
		}
		try {

			// The container is looked up by the resource name splash_container in the activity's
			// current layout.
			mSplashContainer = activity.findViewById(NameConfig.getIdResources(activity,"splash_container"));
			mSplashWorker = AdWorkerFactory.getAdWorker(
					activity,
					mSplashContainer ,new MimoAdListener() {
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
							next();
						}

						@Override
						public void onAdFailed(String s) {
							// Unlike a dismissal, a failure sets the flag directly rather than
							// through next.
							SDKLog.e("onAdFailed" +s);
							//启动广告失败跳过广告直接进入游戏
							mCanJump = true;
						}

						@Override
						public void onAdLoaded(int i) {
							SDKLog.e("ad loaded" );
						}

						@Override
						public void onStimulateSuccess() {

						}
					}, AdType.AD_SPLASH);

			mSplashWorker.loadAndShow(Constants.SPLASH_POS_ID);

		}catch (Exception ex) {
			ex.printStackTrace();
			mCanJump = true;
		}

	}
	private void next() {
		if (!mCanJump) {
			mCanJump = true;
		}
	}

	@Override
	public String cusstomLayoutName(Activity activity) {
		return "activity_splash_mi";
	}

	@Override
	public boolean isCusstomLayout() {
		return true;
	}
}
