/*
 * Holds the last role and server values reported to the SDK, kept as the strings that were
 * reported, so BTGameActivity can resend them when the player exits. Fields are null until the
 * first report. Because the exit path parses serverID, moneyNum and both times as numbers, the
 * values stored here must stay numeric text for that resend to succeed.
 */
package com.pribemex.sao;

class ExtraData {
	private String roleID;             //角色id
	private String moneyNum;           //货币数量
	private String roleName;           //角色名
	/**
	 * Stored as the text of a long, as parsed by the nine-argument submitExtraData.
	 */
	private String roleCreateTime;     //角色创建时间
	private String roleLevel;          //角色等级
	private String roleLevelUpTime;    //等级提升时间
	private String serverID;           //服务器id
	private String serverName;

	public ExtraData() {

	}

	public String getMoneyNum() {
		return moneyNum;
	}

	public String getRoleCreateTime() {
		return roleCreateTime;
	}

	public String getRoleID() {
		return roleID;
	}

	public String getRoleLevel() {
		return roleLevel;
	}

	public String getRoleLevelUpTime() {
		return roleLevelUpTime;
	}

	public String getRoleName() {
		return roleName;
	}

	public String getServerID() {
		return serverID;
	}

	public String getServerName() {
		return serverName;
	}

	public void setMoneyNum(String moneyNum) {
		this.moneyNum = moneyNum;
	}

	public void setRoleCreateTime(String roleCreateTime) {
		this.roleCreateTime = roleCreateTime;
	}

	public void setRoleID(String roleID) {
		this.roleID = roleID;
	}

	public void setRoleLevel(String roleLevel) {
		this.roleLevel = roleLevel;
	}

	public void setRoleLevelUpTime(String roleLevelUpTime) {
		this.roleLevelUpTime = roleLevelUpTime;
	}

	public void setRoleName(String roleName) {
		this.roleName = roleName;
	}

	public void setServerID(String serverID) {
		this.serverID = serverID;
	}

	public void setServerName(String serverName) {
		this.serverName = serverName;
	}

}
