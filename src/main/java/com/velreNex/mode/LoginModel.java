/*
 * Plain holder of a user id and a nickname, both null until assigned.
 */
package com.velreNex.mode;

/**
 * 登录用户信息
 */
public class LoginModel {

	public String userId;
	public String nickName;
}
