/*
 * Turns a component id into an adapter instance. The SDK params map the id's decimal string to a
 * class name, which is loaded by reflection and built with the Activity that SDKDYB holds.
 */
package com.dorrivan.integrate;

import android.app.Activity;
import android.text.TextUtils;

import com.dorrivan.integrate.api.SDKDYB;
import com.dorrivan.integrate.util.LogUtil;

/**
 * Creates the adapter class that the SDK params name under the component id (0 user, 2 ad,
 * 3 share) through its (Activity) constructor.
 */
public class ComponentFactory {
	private static ComponentFactory instance;

	/**
	 * Created on the first call and reused after that.
	 */
	public static ComponentFactory getInstance() {
		if (null == instance) {
			instance = new ComponentFactory();
		}
		return instance;
	}

	private ComponentFactory() {
	}

	/**
	 * @return the adapter, or null when no class is named or it cannot be made
	 */
	public Object initComponent(int type) {
		// The key is the id as text, so type 0 looks up "0".
		String className = SDKDYB.getInstance().getSDKParams().getValue(String.valueOf(type));
		if (TextUtils.isEmpty(className)) {
			return null;
		}
		try {
			// The class needs a public constructor taking exactly one Activity; the argument is
			// whatever SDKDYB.init stored, which is null before init runs.
			return Class.forName(className).getConstructor(Activity.class)
					.newInstance(SDKDYB.getInstance().getContext());
		} catch (Exception e) {
			LogUtil.i("component " + type + " not made: " + e);
			return null;
		}
	}
}
