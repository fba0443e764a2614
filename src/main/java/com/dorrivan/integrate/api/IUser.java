/*
 * Contract for the user adapter: init, login, logout, account switch, role data submission and
 * exit, each run against the given Activity.
 */
package com.dorrivan.integrate.api;

import android.app.Activity;

import com.dorrivan.integrate.bean.SubmitExtraDataParams;

public interface IUser {
	void init(Activity context);

	void login(Activity context, String account);

	void logout(Activity context);

	void switchAccount(Activity context);

	void setData(Activity context, SubmitExtraDataParams data);

	void exit(Activity context);
}
