/*
 * Invite outcome that SDKDYB holds: success, failure or cancel, none carrying data.
 */
package com.dorrivan.integrate.callback;

public interface GameInviteBack {
	void inviteSuccess();

	void inviteFail();

	void inviteCancel();
}
