/*
 * Submit outcome with three results; GameActivity starts pay from submitDataSuccess.
 */
package com.dorrivan.integrate.callback;

public interface GameSubmitDataBack {
	void submitDataSuccess();

	void submitDataFail();

	void submitDataCancel();
}
