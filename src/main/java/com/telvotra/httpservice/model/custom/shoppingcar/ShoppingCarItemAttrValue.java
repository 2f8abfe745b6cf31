package com.telvotra.httpservice.model.custom.shoppingcar;

/**
 * 购物车商品属性的一个取值
 */
public class ShoppingCarItemAttrValue {
    public String attrValueId;
    public String attrValueName;

    public ShoppingCarItemAttrValue() {
    }

    public String getAttrValueId() {
        return attrValueId;
    }

    public void setAttrValueId(String attrValueId) {
        this.attrValueId = attrValueId;
    }

    public String getAttrValueName() {
        return attrValueName;
    }

    public void setAttrValueName(String attrValueName) {
        this.attrValueName = attrValueName;
    }
}
