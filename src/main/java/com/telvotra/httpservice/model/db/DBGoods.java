/*
 * Holds one goods record: its id, number, name, a pinyin form of the name, the full goods as JSON,
 * a position value and the related shop id. Every field is a String, and the class has no logic
 * beyond getters and setters.
 */
package com.telvotra.httpservice.model.db;

public class DBGoods {
    private String goodsID;
    /**
     * The number is kept as a String, so leading zeros or non-digit characters survive unchanged.
     */
    private String goodsNumber;
    private String goodsName;
    private String goodsNamePingYin;
    private String goodsJson;
    /**
     * This field is public as well as exposed by get_order and set_order. As a String it compares
     * textually, so "10" sorts before "2" unless it is parsed first.
     */
    public String _order;//第几个
    private String relativeShop;//关联店铺ID

    /**
     * All seven arguments are Strings, so the compiler cannot catch a swapped pair; the order is
     * id, number, name, pinyin, json, order, shop.
     */
    public DBGoods(String goodsID, String goodsNumber, String goodsName, String goodsNamePingYin, String goodsJson, String _order, String relativeShop) {
        this.goodsID = goodsID;
        this.goodsNumber = goodsNumber;
        this.goodsName = goodsName;
        this.goodsNamePingYin = goodsNamePingYin;
        this.goodsJson = goodsJson;
        this._order = _order;
        this.relativeShop = relativeShop;
    }

    public DBGoods() {
    }

    public String getGoodsID() {
        return goodsID;
    }

    public void setGoodsID(String goodsID) {
        this.goodsID = goodsID;
    }

    public String getGoodsNumber() {
        return goodsNumber;
    }

    public void setGoodsNumber(String goodsNumber) {
        this.goodsNumber = goodsNumber;
    }

    public String getGoodsName() {
        return goodsName;
    }

    public void setGoodsName(String goodsName) {
        this.goodsName = goodsName;
    }

    public String getGoodsNamePingYin() {
        return goodsNamePingYin;
    }

    public void setGoodsNamePingYin(String goodsNamePingYin) {
        this.goodsNamePingYin = goodsNamePingYin;
    }

    public String getGoodsJson() {
        return goodsJson;
    }

    public void setGoodsJson(String goodsJson) {
        this.goodsJson = goodsJson;
    }

    public String get_order() {
        return _order;
    }

    public void set_order(String _order) {
        this._order = _order;
    }

    public String getRelativeShop() {
        return relativeShop;
    }

    public void setRelativeShop(String relativeShop) {
        this.relativeShop = relativeShop;
    }
}
