/*
 * Switch notice; setting it through SDKDYB also records the switch interface call.
 */
package com.dorrivan.integrate.callback;

public interface GameSwitchBack {
	void doSwitch();
}
