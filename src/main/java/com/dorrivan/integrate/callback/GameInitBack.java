/*
 * Init outcome for the game; GameActivity starts login from initSuccess.
 */
package com.dorrivan.integrate.callback;

public interface GameInitBack {
	void initSuccess();

	void initFail();
}
