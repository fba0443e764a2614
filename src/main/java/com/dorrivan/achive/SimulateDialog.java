/*
 * Shows a dialog that can't be dismissed without a button. Its positive button completes a
 * simulated login, account switch or exit through SDKHelper, chosen by the type given to the
 * constructor. Its optional negative button reports a cancelled login or a failed exit. All fields
 * are fixed at construction, so the click listeners always read the same type and labels that show
 * was called with.
 */
package com.dorrivan.achive;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.text.TextUtils;

import com.dorrivan.integrate.bean.LoginResult;
import com.dorrivan.integrate.helper.SDKHelper;

/**
 * The test dialog that stands in for the channel where no user part is configured. Its buttons
 * finish the simulated job: 0 login, 9 switch account, 8 exit; the other types are notices.
 */
public class SimulateDialog {
	public static final int TYPE_LOGIN = 0;
	public static final int TYPE_EXIT = 8;
	public static final int TYPE_SWITCH = 9;

	private final Activity activity;
	private final int type;
	private final String title;
	private final String msg;
	private final String ok;
	private final String cancel;

	public SimulateDialog(Activity activity, int type, String title, String msg, String ok, String cancel) {
		this.activity = activity;
		this.type = type;
		this.title = title;
		this.msg = msg;
		this.ok = ok;
		this.cancel = cancel;
	}

	/**
	 * Builds a LoginResult whose user id and channel account id are both the given string; token,
	 * sub channel and app id stay null.
	 */
	private static LoginResult testAccount(String account) {
		LoginResult result = new LoginResult();
		result.setUserId(account);
		result.setThirdAccoutId(account);
		return result;
	}

	public void show() {
		// Not cancellable, so the back key or a touch outside can't close it; every close goes
		// through one of the button listeners.
		AlertDialog.Builder builder = new AlertDialog.Builder(activity)
				.setTitle(title)
				.setMessage(msg)
				.setCancelable(false)
				.setPositiveButton(ok, new DialogInterface.OnClickListener() {
					@Override
					public void onClick(DialogInterface dialog, int which) {
						// Login and switch both report loginSuccess and differ only in the test
						// account used; any other type just closes the dialog with no report.
						if (type == TYPE_LOGIN) {
							SDKHelper.loginSuccess(testAccount("test2008"));
						} else if (type == TYPE_SWITCH) {
							SDKHelper.loginSuccess(testAccount("test2018"));
						} else if (type == TYPE_EXIT) {
							SDKHelper.exitSuccess();
						}
					}
				});
		// A null or empty cancel label adds no negative button, leaving the positive one as the
		// only way out.
		if (!TextUtils.isEmpty(cancel)) {
			builder.setNegativeButton(cancel, new DialogInterface.OnClickListener() {
				@Override
				public void onClick(DialogInterface dialog, int which) {
					// TYPE_SWITCH has no cancel outcome here, so its negative button only
					// dismisses.
					if (type == TYPE_LOGIN) {
						SDKHelper.loginCancel();
					} else if (type == TYPE_EXIT) {
						SDKHelper.exitFail();
					}
				}
			});
		}
		builder.show();
	}
}
