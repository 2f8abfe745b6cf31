/*
 * Wraps one auth code. The one-argument constructor sets it at creation, while the empty
 * constructor leaves it null until the setter is called.
 */
package com.telvotra.httpservice.model.request.reporting;

/**
 * 授权码校验参数
 */
public class VerifyParam {
    private String authCode;

    public VerifyParam() {
    }

    public String getAuthCode() {
        return authCode;
    }

    public void setAuthCode(String authCode) {
        this.authCode = authCode;
    }

    public VerifyParam(String authCode) {
        this.authCode = authCode;
    }
}
