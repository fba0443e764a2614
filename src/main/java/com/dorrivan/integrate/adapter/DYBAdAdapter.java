/*
 * Implements IAd with bodies that do nothing: init and the banner, insert and video show methods
 * return at once without calling the callback they get. The constructor's activity is kept in a
 * public field that no method reads.
 */
package com.dorrivan.integrate.adapter;

import android.app.Activity;

import com.dorrivan.integrate.api.IAd;
import com.dorrivan.integrate.callback.DybAdInitCallback;
import com.dorrivan.integrate.callback.DybBannerAdCallback;
import com.dorrivan.integrate.callback.DybInsertAdCallback;
import com.dorrivan.integrate.callback.DybVideoAdCallback;

/**
 * 广告sdk
 *
 */
public class DYBAdAdapter implements IAd {
	public Activity context;

	public DYBAdAdapter(Activity context){
		this.context = context;
	}
	
	public void init(Activity context, DybAdInitCallback callback) {

	}

	@Override
	public void showBannerAd(Activity context, DybBannerAdCallback callback) {

	}

	@Override
	public void showInsertAd(Activity context, DybInsertAdCallback callback) {

	}
	@Override
	public void showVideoAd(Activity context, DybVideoAdCallback callback) {

	}

}
