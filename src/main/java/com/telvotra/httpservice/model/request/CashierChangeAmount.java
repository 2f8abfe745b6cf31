/*
 * Request body for a cashier change-amount call, built either with a small-change amount or with a
 * cash total and remark; the amount not given stays null. Both constructors and setAuthCode turn
 * an auth code of "0" into an empty string, while a null code stays null. Static helpers use Gson
 * to parse one object or a list from JSON.
 */
package com.telvotra.httpservice.model.request;

import android.text.TextUtils;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.List;

public class CashierChangeAmount {

    private String authCode;
    private String smallChangeAmount;
    private String cashTotalAmount;
    private String remark;

    public CashierChangeAmount(String authCode, String smallChangeAmount) {
        this.authCode = TextUtils.equals(authCode, "0") ? "" : authCode;
        this.smallChangeAmount = smallChangeAmount;
    }

    public CashierChangeAmount(String authCode, String cashTotalAmount, String remark) {
        this.authCode = TextUtils.equals(authCode, "0") ? "" : authCode;
        this.cashTotalAmount = cashTotalAmount;
        this.remark = remark;
    }

    public static CashierChangeAmount objectFromData(String str) {

        // Gson sets fields directly without calling these constructors or setAuthCode, so a "0"
        // auth code in the JSON is kept as "0".
        return new Gson().fromJson(str, CashierChangeAmount.class);
    }

    public static List<CashierChangeAmount> arrayCashierChangeAmountFromData(String str) {

        // The anonymous TypeToken subclass keeps the element type, so Gson builds
        // CashierChangeAmount items rather than maps.
        Type listType = new TypeToken<ArrayList<CashierChangeAmount>>() {
        }.getType();

        return new Gson().fromJson(str, listType);
    }

    public String getAuthCode() {
        return authCode;
    }

    public void setAuthCode(String authCode) {
        this.authCode = TextUtils.equals(authCode, "0") ? "" : authCode;
    }

    public String getCashTotalAmount() {
        return cashTotalAmount;
    }

    public void setCashTotalAmount(String cashTotalAmount) {
        this.cashTotalAmount = cashTotalAmount;
    }

    public String getRemark() {
        return remark;
    }

    public void setRemark(String remark) {
        this.remark = remark;
    }

    public String getSmallChangeAmount() {
        return smallChangeAmount;
    }

    public void setSmallChangeAmount(String smallChangeAmount) {
        this.smallChangeAmount = smallChangeAmount;
    }
}
