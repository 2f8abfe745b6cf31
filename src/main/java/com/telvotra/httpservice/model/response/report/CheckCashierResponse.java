/*
 * Parses cashier check amounts from JSON with Gson, either as one object or as a list, and can
 * rewrite its four amount strings in place through DataUtil.
 */
package com.telvotra.httpservice.model.response.report;

import com.framework.common.utils.DataUtil;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.List;

public class CheckCashierResponse {

    private String amount;
    private String diffAmount;
    private String totalAmount;
    private String zeroAmount;

    public static CheckCashierResponse objectFromData(String str) {

        return new Gson().fromJson(str, CheckCashierResponse.class);
    }

    public static List<CheckCashierResponse> arrayCheckCashierResponseFromData(String str) {

        // The anonymous TypeToken subclass keeps the generic ArrayList element type, which Gson
        // needs to build CheckCashierResponse items instead of plain maps.
        Type listType = new TypeToken<ArrayList<CheckCashierResponse>>() {
        }.getType();

        return new Gson().fromJson(str, listType);
    }

    public String getAmount() {
        return amount;
    }

    public void setAmount(String amount) {
        this.amount = amount;
    }

    public String getDiffAmount() {
        return diffAmount;
    }

    public void setDiffAmount(String diffAmount) {
        this.diffAmount = diffAmount;
    }

    public String getTotalAmount() {
        return totalAmount;
    }

    public void setTotalAmount(String totalAmount) {
        this.totalAmount = totalAmount;
    }

    public String getZeroAmount() {
        return zeroAmount;
    }

    public void setZeroAmount(String zeroAmount) {
        this.zeroAmount = zeroAmount;
    }

    /**
     * Rewrites all four fields in place with DataUtil.fen2YuanToString. Each field must hold an
     * integer string, because Long.valueOf throws NumberFormatException on null or non-numeric
     * text. A throw partway through leaves the earlier fields already rewritten.
     */
    public void div100() {
        amount = DataUtil.fen2YuanToString(Long.valueOf(amount));
        diffAmount = DataUtil.fen2YuanToString(Long.valueOf(diffAmount));
        totalAmount = DataUtil.fen2YuanToString(Long.valueOf(totalAmount));
        zeroAmount = DataUtil.fen2YuanToString(Long.valueOf(zeroAmount));
    }
}
