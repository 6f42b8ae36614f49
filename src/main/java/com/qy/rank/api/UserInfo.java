/*
 * Mutable user record used by the ranking client. The static key strings name its entries in the
 * saved preferences. String fields start empty and sex starts as "女", so a new instance has no
 * null fields.
 */
package com.qy.rank.api;

public final class UserInfo {
	/**
	 * These keys are public and non-final; saving and loading must see the same values, or a saved
	 * user cannot be read back.
	 */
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

	public final void setSex(String sex) {
		this.sex = sex;
	}

	public final void setId(int id) {
		this.id = id;
	}
	public final int getId() {
		return this.id;
	}
	public final void setScores(int scores) {
		this.scores = scores;
	}
	public final void setUsername(String username) {
		this.username = username;
	}

	public final String getUsername() {
		return this.username;
	}

	public final void setRanking(int ranking) {
		this.ranking = ranking;
	}

	public final void setPassword(String password) {
		this.password = password;
	}

	public final String getPassword() {
		return this.password;
	}

	public final void setNickName(String nickName) {
		this.nickName = nickName;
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

	/**
	 * Copies every field into a new instance; saveUserInfo relies on this so that later changes to
	 * currentUser do not alter loggedInUser.
	 */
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
