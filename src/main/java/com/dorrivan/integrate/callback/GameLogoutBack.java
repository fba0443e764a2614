/*
 * Logout notice; besides its setter, SDKDYB.removeLogoutCallBack clears it.
 */
package com.dorrivan.integrate.callback;

public interface GameLogoutBack {
	void onLogout();
}
