/*
 * Plain carrier for a game role's server and character details, passed to the user adapters and
 * SDKHelper. Every field except submitType is a string, including level, VIP level and balance, so
 * numeric checks fall to the code that reads them; SDKHelper.submitDataSuccess, for one, parses
 * roleLevel as an integer. Getters and setters store and return values unchanged, and toString
 * writes one name=value pair per line for logging.
 */
package com.dorrivan.integrate.bean;

public class SubmitExtraDataParams {
	private String serverId;
	private String serverName;
	private String roleId;
	private String roleName;
	/**
	 * Held as text: "12" parses to 12 in SDKHelper.submitDataSuccess, while "Lv12" or null makes
	 * parseInt throw NumberFormatException, which that method catches.
	 */
	private String roleLevel;
	private String roleVIPLevel;
	private String roleBalance;
	/**
	 * Defaults to 0 when never set; nothing in this class gives its values a meaning.
	 */
	private int submitType;
	private String society;
	/**
	 * The lower-case prefix carries into the accessor names, getrExInfo and setrExInfo.
	 */
	private String rExInfo;

	public String getRoleBalance() {
		return roleBalance;
	}

	public String getRoleId() {
		return roleId;
	}

	public String getRoleLevel() {
		return roleLevel;
	}

	public String getRoleName() {
		return roleName;
	}

	public String getRoleVIPLevel() {
		return roleVIPLevel;
	}

	public String getServerId() {
		return serverId;
	}

	public String getServerName() {
		return serverName;
	}

	public String getSociety() {
		return society;
	}

	public int getSubmitType() {
		return submitType;
	}

	public String getrExInfo() {
		return rExInfo;
	}

	public void setRoleBalance(String roleBalance) {
		this.roleBalance = roleBalance;
	}

	public void setRoleId(String roleId) {
		this.roleId = roleId;
	}

	public void setRoleLevel(String roleLevel) {
		this.roleLevel = roleLevel;
	}

	public void setRoleName(String roleName) {
		this.roleName = roleName;
	}

	public void setRoleVIPLevel(String roleVIPLevel) {
		this.roleVIPLevel = roleVIPLevel;
	}

	public void setServerId(String serverId) {
		this.serverId = serverId;
	}

	public void setServerName(String serverName) {
		this.serverName = serverName;
	}

	public void setSociety(String society) {
		this.society = society;
	}

	public void setSubmitType(int submitType) {
		this.submitType = submitType;
	}
  
	public void setrExInfo(String rExInfo) {
		this.rExInfo = rExInfo;
	}

	@Override
	public String toString() {
		StringBuilder lStringBuilder = new StringBuilder();
		// Unset fields print as the text "null"; every line after the first starts with a space,
		// and submitType comes last with no trailing newline.
		lStringBuilder.append("serverId=").append(this.serverId).append("\n")
				.append(" serverName=").append(this.serverName).append("\n")
				.append(" roleId=").append(this.roleId).append("\n")
				.append(" roleName=").append(this.roleName).append("\n")
				.append(" roleLevel=").append(this.roleLevel).append("\n")
				.append(" roleVIPLevel=").append(this.roleVIPLevel).append("\n")
				.append(" roleBalance=").append(this.roleBalance).append("\n")
				.append(" society=").append(this.society).append("\n")
				.append(" rExInfo=").append(this.rExInfo).append("\n")
				.append(" submitType=").append(this.submitType);
		return lStringBuilder.toString();
	}
}
