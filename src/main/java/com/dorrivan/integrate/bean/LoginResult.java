/*
 * Plain holder for a login outcome: token, user id, sub channel, third app id and third account
 * id. All are strings and all stay null until set; SimulateDialog fills only the user id and the
 * third account id.
 */
package com.dorrivan.integrate.bean;

public class LoginResult {
	private String token;
	private String userId;
	private String subChannel;
	private String thirdAppId;
	private String thirdAccoutId;

	public String getSubChannel() {
		return subChannel;
	}

	public String getThirdAccoutId() {
		return thirdAccoutId;
	}

	public String getThirdAppId() {
		return thirdAppId;
	}

	public String getToken() {
		return token;
	}

	public String getUserId() {
		return userId;
	}

	public void setSubChannel(String subChannel) {
		this.subChannel = subChannel;
	}

	public void setThirdAccoutId(String thirdAccoutId) {
		this.thirdAccoutId = thirdAccoutId;
	}

	public void setThirdAppId(String thirdAppId) {
		this.thirdAppId = thirdAppId;
	}

	public void setToken(String token) {
		this.token = token;
	}

	public void setUserId(String userId) {
		this.userId = userId;
	}
}
