/*
 * Carries an order's delivery details as five strings and lets them pass between Android
 * components through a Parcel. writeToParcel and the protected Parcel constructor form a pair: the
 * constructor reads the values back in the exact order they were written. CREATOR is the static
 * entry point Android uses to rebuild an instance or allocate an array of them.
 */
package com.telvotra.httpservice.model.response.takeout;

import android.os.Parcel;
import android.os.Parcelable;

public class Logistics implements Parcelable {
    /**物流完成时间*/
    private String logisticsCompleterdTime;
    /**配送员姓名*/
    private String logisticsDispatcherName;
    /**发货时间*/
    private String logisticsFetchTime;
    /**物流编号*/
    private String logisticsCode;
    /**配送电话*/
    private String shipperPhone;

    public String getLogisticsCompleterdTime() {
        return logisticsCompleterdTime;
    }

    public void setLogisticsCompleterdTime(String logisticsCompleterdTime) {
        this.logisticsCompleterdTime = logisticsCompleterdTime;
    }

    public String getLogisticsDispatcherName() {
        return logisticsDispatcherName;
    }

    public void setLogisticsDispatcherName(String logisticsDispatcherName) {
        this.logisticsDispatcherName = logisticsDispatcherName;
    }

    public String getLogisticsFetchTime() {
        return logisticsFetchTime;
    }

    public void setLogisticsFetchTime(String logisticsFetchTime) {
        this.logisticsFetchTime = logisticsFetchTime;
    }

    public String getShipperPhone() {
        return shipperPhone;
    }

    public void setShipperPhone(String shipperPhone) {
        this.shipperPhone = shipperPhone;
    }

    public String getLogisticsCode() {
        return logisticsCode;
    }

    public void setLogisticsCode(String logisticsCode) {
        this.logisticsCode = logisticsCode;
    }

    public Logistics() {
    }

    @Override
    public int describeContents() {
        // Only strings are written and no file descriptors, so no content flags are reported.
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // This write order is the wire format. logisticsCode goes before shipperPhone here even
        // though the fields are declared the other way round, and the constructor must follow this
        // order exactly.
        dest.writeString(this.logisticsCompleterdTime);
        dest.writeString(this.logisticsDispatcherName);
        dest.writeString(this.logisticsFetchTime);
        dest.writeString(this.logisticsCode);
        dest.writeString(this.shipperPhone);
    }

    /**
     * Each readString consumes the next string in the Parcel, so swapping two lines would silently
     * put the phone into the code field. A null string written by writeString comes back as null.
     */
    protected Logistics(Parcel in) {
        this.logisticsCompleterdTime = in.readString();
        this.logisticsDispatcherName = in.readString();
        this.logisticsFetchTime = in.readString();
        this.logisticsCode = in.readString();
        this.shipperPhone = in.readString();
    }

    public static final Creator<Logistics> CREATOR = new Creator<Logistics>() {
        @Override
        public Logistics createFromParcel(Parcel source) {
            return new Logistics(source);
        }

        @Override
        public Logistics[] newArray(int size) {
            return new Logistics[size];
        }
    };
}
