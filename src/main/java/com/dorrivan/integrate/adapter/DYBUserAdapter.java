/*
 * Abstract base for IUser implementations: every lifecycle and data method has an empty body and
 * isLoginByQQ answers false, so a subclass overrides only the calls its platform needs. The
 * constructor's activity sits in a public field that no method here reads; each method takes its
 * own Activity.
 */
package com.dorrivan.integrate.adapter;

import android.app.Activity;

import com.dorrivan.integrate.api.IUser;
import com.dorrivan.integrate.bean.SubmitExtraDataParams;

public abstract class DYBUserAdapter implements IUser {
	public Activity context;

	public DYBUserAdapter(Activity context){
		this.context = context;
	}

	public void login(Activity context, String account) {
	}

	public void init(Activity context) {
	}

	public void switchAccount(Activity context) {
	}

	public void exit(Activity context) {
	}

	public void logout(Activity context) {
	}

	public void submitExtraData(Activity context, SubmitExtraDataParams data) {
	}

	public void antiAddiction(Activity context) {
	}

	public boolean isLoginByQQ(){
		return false;
	}

	public void setFloatVisible(boolean visible) {
	}

	public void setData(Activity context, SubmitExtraDataParams data){
		
	}
}
