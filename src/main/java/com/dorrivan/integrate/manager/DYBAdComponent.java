/*
 * Fronts the ad plugin that ComponentFactory loads as component 2, passing each call to that
 * adapter. When no adapter was loaded, init shows a toast and reports success straight away, and
 * each show call only shows a toast. In that case the banner, insert and video callbacks are never
 * invoked. init() must run before the other calls, because until then adComponent is null and the
 * placeholder path is taken.
 */
package com.dorrivan.integrate.manager;

import android.app.Activity;
import android.widget.Toast;

import com.dorrivan.integrate.ComponentFactory;
import com.dorrivan.integrate.adapter.DYBAdAdapter;
import com.dorrivan.integrate.callback.DybAdInitCallback;
import com.dorrivan.integrate.callback.DybBannerAdCallback;
import com.dorrivan.integrate.callback.DybInsertAdCallback;
import com.dorrivan.integrate.callback.DybVideoAdCallback;

public class DYBAdComponent {
	private DYBAdAdapter adComponent;
	
	private static DYBAdComponent instance;

	/**
	 * Double-checked lazy creation inside a lock on the class, so concurrent first calls make only
	 * one instance.
	 */
	public static DYBAdComponent getInstance() {
		if(null == instance){
			synchronized (DYBAdComponent.class) {
				if(null == instance){
					instance = new DYBAdComponent();
				}
			}
		}
		return instance;
	}
	
	private DYBAdComponent() {

	}

	private void showToast(final Activity activity, final String string) {
		// Posts to the UI thread so callers on any thread can show the toast.
		activity.runOnUiThread(new Runnable() {
			@Override
			public void run() {
				Toast.makeText(activity, string, Toast.LENGTH_SHORT).show();
			}
		});
	}
	
	public void init() {
		// 2: 广告组件
		adComponent = (DYBAdAdapter) ComponentFactory.getInstance().initComponent(2);
	}

	public void init(Activity activity,DybAdInitCallback callback) {
		if(null != adComponent) {
			adComponent.init(activity,callback);
		} else {
			showToast(activity, "广告插件初始化调用成功，待打渠道包~");

			// With no ad plugin, the callback succeeds immediately so a game can carry on with its
			// flow.
			callback.onSuccess();
		}
	}

	public void showBannerAd(Activity activity,DybBannerAdCallback callback){
		if(null != adComponent) {
			adComponent.showBannerAd(activity,callback);
		} else {
			showToast(activity, "请求banner广告成功，待打渠道包~");
		}
	}
	public void showInsertAd(Activity activity,DybInsertAdCallback callback){
		if(null != adComponent) {
			adComponent.showInsertAd(activity,callback);
		} else {
			showToast(activity, "请求插屏广告成功，待打渠道包~");
		}
	}
	public void showVideoAd(Activity activity, final DybVideoAdCallback callback){
		if(null != adComponent) {
			adComponent.showVideoAd(activity,callback);
		} else {
			showToast(activity, "请求视频广告成功，待打渠道包~");
		}
	}
}
