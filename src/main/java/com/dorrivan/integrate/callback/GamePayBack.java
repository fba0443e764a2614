/*
 * Pay outcome; GameActivity ends its run on any of the three.
 */
package com.dorrivan.integrate.callback;

public interface GamePayBack {
	void paySuccess();

	void payFail();

	void payCancel();
}
