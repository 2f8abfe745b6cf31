/*
 * Two-field holder for a login call. Nothing here hashes or checks the values, so the password
 * must already be in the form the class comment gives.
 */
package com.telvotra.httpservice.model.request;

/**
 * 登录请求：账号与 MD5 后的密码
 */
public class UserLoginRequest {
    private String loginName;
    private String password;

    public UserLoginRequest() {
    }

    public String getLoginName() {
        return loginName;
    }

    public void setLoginName(String loginName) {
        this.loginName = loginName;
    }

    public String getPassword() {
        return password;
    }

    public void setPassword(String password) {
        this.password = password;
    }
}
