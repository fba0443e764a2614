/*
 * Callbacks an Application proxy implements: one for attaching the base context, one for a
 * configuration change and one for creation.
 */
package com.dorrivan.integrate.api;

import android.content.Context;
import android.content.res.Configuration;

/**
 * The host app's Application proxy, named by the meta-data DYB_APPLICATION_PROXY_NAME.
 */
public interface IApplicationListener {
	void onProxyAttachBaseContext(Context base);

	void onProxyConfigurationChanged(Configuration config);

	void onProxyCreate();
}
