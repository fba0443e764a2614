/*
 * Records, in the shared static list, each proxy callback the application forwards (attach,
 * configuration change, create), so tests can check which ones arrived and in what order.
 */
package com.dorrivan.example;

import android.content.Context;
import android.content.res.Configuration;

import com.dorrivan.integrate.api.IApplicationListener;

import java.util.ArrayList;
import java.util.List;

/**
 * The game's own Application proxy, named in the manifest's DYB_APPLICATION_PROXY_NAME.
 */
public class GameProxyApplication implements IApplicationListener {
    /**
     * Static and never cleared in this code, so entries build up over a whole test run; checks
     * therefore look for containment or at the last entry.
     */
    public static final List<String> calls = new ArrayList<>();

    @Override
    public void onProxyAttachBaseContext(Context base) {
        calls.add("attach");
    }

    @Override
    public void onProxyConfigurationChanged(Configuration config) {
        calls.add("configuration");
    }

    @Override
    public void onProxyCreate() {
        calls.add("create");
    }
}
