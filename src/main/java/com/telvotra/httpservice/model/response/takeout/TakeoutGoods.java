/*
 * Models a dish as listed by a takeout platform: its id, name and category, plus a list of SKU
 * entries that each carry their own spec and price strings. Both classes are plain setter-filled
 * holders, and TakeoutGoods only stores the SkusBean list without reading it.
 */
package com.telvotra.httpservice.model.response.takeout;

import java.util.List;

/**
 * 外卖平台的菜品及其规格
 */
public class TakeoutGoods {
    private String foodId;
    private String foodName;
    private String categoryName;
    /**
     * Stays null until setSkus is called; getSkus returns the same list object, so edits through
     * it change this dish.
     */
    private List<SkusBean> skus;

    public TakeoutGoods() {
    }

    public String getFoodId() {
        return foodId;
    }

    public void setFoodId(String foodId) {
        this.foodId = foodId;
    }

    public String getFoodName() {
        return foodName;
    }

    public void setFoodName(String foodName) {
        this.foodName = foodName;
    }

    public String getCategoryName() {
        return categoryName;
    }

    public void setCategoryName(String categoryName) {
        this.categoryName = categoryName;
    }

    public List<SkusBean> getSkus() {
        return skus;
    }

    public void setSkus(List<SkusBean> skus) {
        this.skus = skus;
    }

    /**
     * One SKU of the dish; its price is text, so any arithmetic needs parsing by the caller.
     */
    public static class SkusBean {
        private String skuId;
        private String spec;
        private String price;
        public String getSkuId() {
            return skuId;
        }
        public void setSkuId(String skuId) {
            this.skuId = skuId;
        }
        public String getSpec() {
            return spec;
        }
        public void setSpec(String spec) {
            this.spec = spec;
        }
        public String getPrice() {
            return price;
        }
        public void setPrice(String price) {
            this.price = price;
        }
    }
}
