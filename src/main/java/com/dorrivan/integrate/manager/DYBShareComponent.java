/*
 * Fronts the share plugin that ComponentFactory loads as component 3. Each method forwards to the
 * adapter, and does nothing at all when init() has not run or no adapter was loaded.
 */
package com.dorrivan.integrate.manager;

import android.app.Activity;

import com.dorrivan.integrate.ComponentFactory;
import com.dorrivan.integrate.adapter.DYBShareAdapter;
import com.dorrivan.integrate.bean.InviteParams;
import com.dorrivan.integrate.bean.PariseParams;
import com.dorrivan.integrate.bean.ShareParams;

public class DYBShareComponent  {
	private DYBShareAdapter shareComponent;
	
	private static DYBShareComponent instance;
	
	/**
	 * Lazily creates the single instance, with a second null check inside the class lock.
	 */
	public static DYBShareComponent getInstance() {
		if(null == instance){
			synchronized (DYBShareComponent.class) {
				if(null == instance){
					instance = new DYBShareComponent();
				}
			}
		}
		return instance;
	}
	
	private DYBShareComponent() {
	}

	
	public void init() {
		// 3: 分享组件
		shareComponent = (DYBShareAdapter) ComponentFactory.getInstance().initComponent(3);
	}

	public void invite(Activity activity, InviteParams inviteParams) {
		// With no adapter the call is dropped silently, and no placeholder or error is shown.
		if(null != shareComponent) {
			shareComponent.invite(activity, inviteParams);
		} 
	}

	
	public void launchMarket(Activity activity) {
		if(null != shareComponent) {
			shareComponent.launchMarket(activity);
		}
		
	}

	/**
	 * 点赞
	 * @param activity
	 * @param pariseParams
	 */
	public void parise(Activity activity, PariseParams pariseParams) {
		if(null != shareComponent) {
			shareComponent.parise(activity, pariseParams);
		}		
	}

	/**
	 * 分享
	 * @param activity
	 * @param shareParams
	 */
	public void share(Activity activity, ShareParams shareParams) {
		if(null != shareComponent) {
			shareComponent.share(activity, shareParams);
		}
	}
}
