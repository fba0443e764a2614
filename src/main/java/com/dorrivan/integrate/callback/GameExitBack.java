/*
 * Game callback that SDKDYB holds for exit; it has two argument-free outcomes, exit done or
 * cancelled.
 */
package com.dorrivan.integrate.callback;

public interface GameExitBack {
	void didExit();

	void cancelExit();
}
