/*
 * Holds one row of a report listing as a Serializable object: a type number, a display name, total
 * price and count as strings, and two display flags, isShow and isLine. Instances are built
 * through either of two constructors.
 */
package com.telvotra.httpservice.model.response.report;

import java.io.Serializable;

public class NewReportBean implements Serializable {
    /**
     * All fields are package-private, so code in this package can read or set them without going
     * through the accessors.
     */
    int type;
    //是电子支付的类型选中框还是支付方式
    boolean isShow=false;

    String name;

    String totalPrice;

    String totalNum;

    public boolean isLine() {
        return isLine;
    }

    public void setLine(boolean line) {
        isLine = line;
    }

    /**
     * isLine starts false, and the five-argument constructor keeps that value; only the
     * six-argument constructor or setLine changes it.
     */
    boolean isLine = false;

    public NewReportBean(int type, boolean isShow, String name, String totalPrice, String totalNum) {
        this.type = type;
        this.isShow = isShow;
        this.name = name;
        this.totalPrice = totalPrice;
        this.totalNum = totalNum;
    }

    public NewReportBean(int type, boolean isShow, String name, String totalPrice, String totalNum, boolean isLine) {
        this.type = type;
        this.isShow = isShow;
        this.name = name;
        this.totalPrice = totalPrice;
        this.totalNum = totalNum;
        this.isLine = isLine;
    }

    public void setType(int type) {
        this.type = type;
    }

    public void setShow(boolean show) {
        isShow = show;
    }

    public void setName(String name) {
        this.name = name;
    }

    public void setTotalPrice(String totalPrice) {
        this.totalPrice = totalPrice;
    }

    public void setTotalNum(String totalNum) {
        this.totalNum = totalNum;
    }

    public int getType() {
        return type;
    }

    public boolean isShow() {
        return isShow;
    }

    public String getName() {
        return name;
    }

    public String getTotalPrice() {
        return totalPrice;
    }

    public String getTotalNum() {
        return totalNum;
    }

    /**
     * The output omits isLine, so two beans that differ only in that flag print the same text.
     */
    @Override
    public String toString() {
        return "NewReportBean{" +
                "type=" + type +
                ", isShow=" + isShow +
                ", name='" + name + '\'' +
                ", totalPrice='" + totalPrice + '\'' +
                ", totalNum='" + totalNum + '\'' +
                '}';
    }
}
