package com.qy.rank.api;

public final class UserInfo {
	public static String keyId = "ID";
	public static String keyUserId = "USERID";
	public static String keyPassword = "password";
	public static String keyNiceName = "NiceName";
	private static String keyIcon = "icon";
	public static String keySex = "Sex";
	public static String keyScores = "Scores";
	private int id;
	private String username = "";
	private String password = "";
	private String nickName = "";
	private int ranking;
	private int scores;
	private String sex = "女";
	
	public final String getSex() {
		return this.sex;
	}

	public final void setSex(String paramString) {
		this.sex = paramString;
	}

	public final void setId(int paramInt) {
		this.id = paramInt;
	}
	public final int getId() {
		return this.id;
	}
	public final void setScores(int paramInt) {
		this.scores = paramInt;
	}
	public final void setUsername(String paramString) {
		this.username = paramString;
	}

	public final String getUsername() {
		return this.username;
	}

	public final void setRanking(int paramInt) {
		this.ranking = paramInt;
	}

	public final void setPassword(String paramString) {
		this.password = paramString;
	}

	public final String getPassword() {
		return this.password;
	}

	public final void setNickName(String paramString) {
		this.nickName = paramString;
	}

	public final String getNickName() {
		return this.nickName;
	}

	public final int getScores() {
		return this.scores;
	}

	public final int getRanking() {
		return this.ranking;
	}

	public final UserInfo copy() {
		UserInfo userInfoCopy = new UserInfo();
		userInfoCopy.id = this.id;
		userInfoCopy.username = this.username;
		userInfoCopy.nickName = this.nickName;
		userInfoCopy.password = this.password;
		userInfoCopy.ranking = this.ranking;
		userInfoCopy.scores = this.scores;
		userInfoCopy.sex = this.sex;
		return userInfoCopy;
	}
}
