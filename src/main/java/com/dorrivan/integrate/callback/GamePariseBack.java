/*
 * Parise outcome that SDKDYB holds: success, failure or cancel, none carrying data.
 */
package com.dorrivan.integrate.callback;

public interface GamePariseBack {
	void pariseSuccess();

	void pariseFail();

	void pariseCancel();
}
