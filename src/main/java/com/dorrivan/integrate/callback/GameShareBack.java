/*
 * Share outcome that SDKDYB holds: success, failure or cancel, none carrying data.
 */
package com.dorrivan.integrate.callback;

public interface GameShareBack {
	void shareSuccess();

	void shareFail();

	void shareCancel();
}
