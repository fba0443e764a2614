/*
 * Fronts the user/account plugin that ComponentFactory loads as component 0. When no adapter is
 * present, login, switch account, setData and exit show SimulateDialog placeholders instead of the
 * adapter's behaviour. The placeholder exit first runs InterfaceRecordManager.check and lists any
 * required calls not yet made. init() must be called first to load the adapter.
 */
package com.dorrivan.integrate.manager;

import android.app.Activity;
import android.text.TextUtils;
import android.widget.Toast;

import com.dorrivan.achive.SimulateDialog;
import com.dorrivan.integrate.ComponentFactory;
import com.dorrivan.integrate.adapter.DYBUserAdapter;
import com.dorrivan.integrate.bean.SubmitExtraDataParams;
import com.dorrivan.integrate.helper.SDKHelper;

public class DYBUserComponent {

	private DYBUserAdapter userComponent;
	private static DYBUserComponent instance;
	
	/**
	 * Created lazily with no locking, unlike the ad and share components.
	 */
	public static DYBUserComponent getInstance() {
		if(null == instance){
			instance = new DYBUserComponent();
		}
		return instance;
	}
	
	private DYBUserComponent() {
	}

	
	/**
	 * 显示setData测试通知窗口 
	 * @param activity
	 * @param data
	 */
	private void showSetDataDialog(Activity activity, final SubmitExtraDataParams data) {
		// Unmatched submit types keep type -1 and an empty title but still get a dialog.
		int type = -1;
		String title = "";
		switch (data.getSubmitType()) {
		case 1:
			type = 1;
			title = "提交信息接口测试(进入游戏)";
			break;
		case 2:
			type = 2;
			title = "提交信息接口测试(创建角色)";
			break;
		case 3:			
			type = 3;
			Toast.makeText(activity, "角色升级提交数据：\n" + data.toString(), Toast.LENGTH_SHORT).show();
			break;
		case 4:
			type = 4;
			title = "提交信息接口测试(退出游戏)";
			break;
		}
		// 角色升级只提示Toast，不弹窗
		if(type != 3)
		{
			// Types 1, 2, 4 and any unmatched type open a dialog that shows data.toString(); type
			// 3 only shows its toast.
			new SimulateDialog(activity, type, title, "以下是提交的信息：\n\n" + data.toString(), "知道了", "").show();
		}
	}

	public void doAntiAddiction(Activity activity) {
		if(null != userComponent) {
			userComponent.antiAddiction(activity);
		}
	}

	public void exit(Activity activity) {
		if(null == userComponent) {
			// An empty message means every recorded interface was called, so the normal exit
			// prompt is shown instead.
			String msg = InterfaceRecordManager.check();
			if (!TextUtils.isEmpty(msg)) {
				new SimulateDialog(activity, 7, "接口调用检测", msg, "知道了", "").show();
			} else {
				new SimulateDialog(activity, SimulateDialog.TYPE_EXIT, "提示", "是否退出游戏？", "是的", "再玩玩").show();
			}
		} else {
			userComponent.exit(activity);
		}
	}


	public void init() {
		// 0: 用户组件
		userComponent = (DYBUserAdapter) ComponentFactory.getInstance().initComponent(0);
	}

	public void init(Activity activity) {
		if(null != userComponent) {
			userComponent.init(activity);
		}
	}

	/**
	 * Reports true when no adapter is loaded.
	 */
	public boolean isLoginByQQ() {
		if (null != userComponent) {
			return userComponent.isLoginByQQ();
		} else
			return true;
	}

	public void login(Activity activity,String configStrJson) {
		if(null == userComponent) {
			new SimulateDialog(activity, SimulateDialog.TYPE_LOGIN, "登录接口测试", "模拟登录信息\n\n测试账号：test2008\n\n测试密码：********", "登录", "取消").show();
		} else {
			userComponent.login(activity,configStrJson);
		}
	}
	
	public void logout(Activity activity) {
		if(null == userComponent) {
			// Without an adapter, logout goes straight to SDKHelper's logout handling.
			SDKHelper.onLogout();
		} else {
			userComponent.logout(activity);
		}
	}
	
	/**
	 * 设置游戏信息
	 * @param activity
	 * @param data
	 */
	public void setData(Activity activity, SubmitExtraDataParams data) {
		if(null == userComponent) {
			showSetDataDialog(activity, data);
			return;
		}
		userComponent.setData(activity,data);
	}
	
	public void setFloatVisible(boolean isShow) {
		if(null != userComponent) {
			userComponent.setFloatVisible(isShow);
		}
		
	}

	public void submitExtraData(Activity activity,SubmitExtraDataParams params) {
		if(null != userComponent) {
			userComponent.submitExtraData(activity,params);
		} 
	}

	public void switchAccount(Activity activity) {
		if(null == userComponent) {
			new SimulateDialog(activity, SimulateDialog.TYPE_SWITCH, "切换账号接口测试", "模拟登录信息\n\n测试账号：test2018\n\n测试密码：********", "登录", "取消").show();
		} else {
			userComponent.switchAccount(activity);
		}
	}

}
