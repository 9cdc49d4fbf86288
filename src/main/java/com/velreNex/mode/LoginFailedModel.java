package com.velreNex.mode;

/**
 * 登录失败
 */
public class LoginFailedModel extends RequestError {

}
