/*
 * Parcelable holder for a scheduled price change on a goods item. Every field is kept as a string,
 * including the amount and the cron expression, and the fields are written and read in one fixed
 * order.
 */
package com.telvotra.httpservice.model.response.goods;

import android.os.Parcel;
import android.os.Parcelable;

public class AdjustPricePlan implements Parcelable {
    public String adjustPricePlanName;
    public String amount;
    public String cronExpression;
    public String goodsId;
    public String operateType;
    public String planId;

    /**
     * Reads the fields in exactly the order writeToParcel writes them; reordering either side
     * shifts every later value into the wrong field.
     */
    protected AdjustPricePlan(Parcel in) {
        adjustPricePlanName = in.readString();
        amount = in.readString();
        cronExpression = in.readString();
        goodsId = in.readString();
        operateType = in.readString();
        planId = in.readString();
    }

    /**
     * Lets Parcel rebuild instances and arrays; Goods reads its scheduleDiscounts list using this
     * class's loader.
     */
    public static final Creator<AdjustPricePlan> CREATOR = new Creator<AdjustPricePlan>() {
        @Override
        public AdjustPricePlan createFromParcel(Parcel in) {
            return new AdjustPricePlan(in);
        }

        @Override
        public AdjustPricePlan[] newArray(int size) {
            return new AdjustPricePlan[size];
        }
    };

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(adjustPricePlanName);
        dest.writeString(amount);
        dest.writeString(cronExpression);
        dest.writeString(goodsId);
        dest.writeString(operateType);
        dest.writeString(planId);
    }
}
