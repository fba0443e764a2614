/*
 * User adapter that hands each call straight to the SDKImpl singleton and passes the SDK params at
 * init.
 */
package com.dorrivan.integrate.sdk;

import android.app.Activity;

import com.dorrivan.integrate.adapter.DYBUserAdapter;
import com.dorrivan.integrate.api.SDKDYB;
import com.dorrivan.integrate.bean.SubmitExtraDataParams;
import com.dorrivan.integrate.helper.SDKHelper;

/**
 * The channel's user part: component 0 in the SDK params, handing each call to SDKImpl.
 */
public class SDKUserAdapter extends DYBUserAdapter {

	public SDKUserAdapter(Activity context) {
		super(context);
	}

	@Override
	public void init(Activity context) {
		// The params come from SDKDYB, so setApplication must have loaded them before this runs.
		SDKImpl.getInstance().initSDK(context, SDKDYB.getInstance().getSDKParams());
	}

	@Override
	public void login(Activity context, String account) {
		// The account argument is not used.
		SDKImpl.getInstance().login(context);
	}

	@Override
	public void logout(Activity context) {
		SDKImpl.getInstance().logout(context);
	}

	@Override
	public void switchAccount(Activity context) {
		SDKImpl.getInstance().switchAccount(context);
	}

	@Override
	public void setData(Activity context, SubmitExtraDataParams data) {
		// Submit success is reported right after the hand-off, with no result from SDKImpl.setData
		// examined first.
		SDKImpl.getInstance().setData(context, data);
		SDKHelper.submitDataSuccess(data);
	}

	@Override
	public void exit(Activity context) {
		SDKImpl.getInstance().exit(context);
	}
}
