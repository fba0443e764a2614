/*
 * Single-method callback for successful ad init; it has no failure method.
 */
package com.dorrivan.integrate.callback;

public interface DybAdInitCallback {
	void onSuccess();
}
