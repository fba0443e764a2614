/*
 * Order data the game fills before calling pay: the amount, the order and product ids and texts,
 * and the paying role and server. Every field is a String with no checks and stays null until set,
 * so each value is whatever text the game supplied.
 */
package com.dorrivan.integrate.bean;

public class PayParams {
	/**
	 * Kept as text and never parsed in this class; GameActivity passes "6".
	 */
	private String money;
	private String orderId;
	private String productDesc;
	private String productId;
	private String productName;
	private String roleId;
	private String roleLevel;
	private String roleName;
	private String roleVIPLevel;
	/**
	 * The server id and name are set separately, so a receiver can get an id with a null name, as
	 * GameActivity's order shows.
	 */
	private String serverId;
	private String serverName;

	public String getMoney() {
		return money;
	}

	public String getOrderId() {
		return orderId;
	}

	public String getProductDesc() {
		return productDesc;
	}

	public String getProductId() {
		return productId;
	}

	public String getProductName() {
		return productName;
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

	public void setMoney(String money) {
		this.money = money;
	}

	public void setOrderId(String orderId) {
		this.orderId = orderId;
	}

	public void setProductDesc(String productDesc) {
		this.productDesc = productDesc;
	}

	public void setProductId(String productId) {
		this.productId = productId;
	}

	public void setProductName(String productName) {
		this.productName = productName;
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
}
