/*
 * Has no methods; it is the banner callback type that IAd.showBannerAd takes.
 */
package com.dorrivan.integrate.callback;

public interface DybBannerAdCallback {
}
