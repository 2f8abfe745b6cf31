/*
 * Describes one dish line in a takeout order: the food and SKU ids, the name, the property and
 * spec text, and the quantity and price. It implements Parcelable so a line can pass between
 * screens. writeToParcel writes the seven strings in declaration order, the Parcel constructor
 * reads them back in that order, and CREATOR connects that constructor to the platform.
 */
package com.telvotra.httpservice.model.response.takeout;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * 外卖订单中的菜品
 */
public class TakeoutFood implements Parcelable {
    private String foodId;
    private String skuId;
    private String foodName;
    private String foodProperty;
    private String foodSpecs;
    /**
     * Quantity and price are strings, not numbers, so any total needs parsing by the caller, who
     * must handle null or malformed text. For example, quantity "2" and price "12.50" give 25.00
     * only after both are converted.
     */
    private String quantity;
    private String price;

    public TakeoutFood() {
    }

    public String getFoodId() {
        return foodId;
    }

    public void setFoodId(String foodId) {
        this.foodId = foodId;
    }

    public String getSkuId() {
        return skuId;
    }

    public void setSkuId(String skuId) {
        this.skuId = skuId;
    }

    public String getFoodName() {
        return foodName;
    }

    public void setFoodName(String foodName) {
        this.foodName = foodName;
    }

    public String getFoodProperty() {
        return foodProperty;
    }

    public void setFoodProperty(String foodProperty) {
        this.foodProperty = foodProperty;
    }

    public String getFoodSpecs() {
        return foodSpecs;
    }

    public void setFoodSpecs(String foodSpecs) {
        this.foodSpecs = foodSpecs;
    }

    public String getQuantity() {
        return quantity;
    }

    public void setQuantity(String quantity) {
        this.quantity = quantity;
    }

    public String getPrice() {
        return price;
    }

    public void setPrice(String price) {
        this.price = price;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(this.foodId);
        dest.writeString(this.skuId);
        dest.writeString(this.foodName);
        dest.writeString(this.foodProperty);
        dest.writeString(this.foodSpecs);
        dest.writeString(this.quantity);
        dest.writeString(this.price);
    }

    /**
     * Reads the seven fields in write order; a new field has to be inserted at the matching
     * position both here and in writeToParcel.
     */
    protected TakeoutFood(Parcel in) {
        this.foodId = in.readString();
        this.skuId = in.readString();
        this.foodName = in.readString();
        this.foodProperty = in.readString();
        this.foodSpecs = in.readString();
        this.quantity = in.readString();
        this.price = in.readString();
    }

    public static final Creator<TakeoutFood> CREATOR = new Creator<TakeoutFood>() {
        @Override
        public TakeoutFood createFromParcel(Parcel source) {
            return new TakeoutFood(source);
        }

        @Override
        public TakeoutFood[] newArray(int size) {
            // Only allocates a null-filled array of the requested size.
            return new TakeoutFood[size];
        }
    };
}
