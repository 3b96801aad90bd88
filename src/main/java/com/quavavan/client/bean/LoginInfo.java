package com.quavavan.client.bean;

/**
 * 登录结果
 */
public class LoginInfo {
    public UserBean user;
}
