/*
 * Contract for an ad adapter: each method shows one ad form (banner, insert or video) on the given
 * Activity and reports through its own callback type.
 */
package com.dorrivan.integrate.api;

import android.app.Activity;

import com.dorrivan.integrate.callback.DybBannerAdCallback;
import com.dorrivan.integrate.callback.DybInsertAdCallback;
import com.dorrivan.integrate.callback.DybVideoAdCallback;

public interface IAd {
	void showBannerAd(Activity context, DybBannerAdCallback callback);

	void showInsertAd(Activity context, DybInsertAdCallback callback);

	void showVideoAd(Activity context, DybVideoAdCallback callback);
}
