/*
 * Game callback stored through SDKDYB.setAntiAddictionCallBack; it has three outcome methods, none
 * with arguments.
 */
package com.dorrivan.integrate.callback;

public interface GameAntiAddictionBack {
	void doAntiAddiction();

	void onFail();

	void onVerifiedSucc();
}
