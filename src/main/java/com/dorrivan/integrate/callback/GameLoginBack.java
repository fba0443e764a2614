/*
 * Login outcome; only success carries data, a LoginResult with the account ids.
 */
package com.dorrivan.integrate.callback;

import com.dorrivan.integrate.bean.LoginResult;

public interface GameLoginBack {
	void loginSuccess(LoginResult result);

	void loginFail();
}
