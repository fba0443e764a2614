/*
 * Base share adapter that keeps the Activity given at construction. Every action method is empty
 * and takes its own Activity argument apart from the stored one, so a subclass overrides only the
 * actions it supports.
 */
package com.dorrivan.integrate.adapter;

import android.app.Activity;

import com.dorrivan.integrate.bean.InviteParams;
import com.dorrivan.integrate.bean.PariseParams;
import com.dorrivan.integrate.bean.ShareParams;

/**
 * 分享sdk
 *
 */
public class DYBShareAdapter {
	public Activity context;

	public DYBShareAdapter(Activity context){
		this.context = context;
	}

	public void invite(Activity context, InviteParams inviteParams) {
	}

	public void launchMarket(Activity context) {
	}

	public void parise(Activity context, PariseParams pariseParams) {
	}

	public void share(Activity context, ShareParams shareParams) {
	}
}
