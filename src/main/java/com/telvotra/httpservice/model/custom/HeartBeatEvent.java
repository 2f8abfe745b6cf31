/*
 * Carries one nullable Boolean heartbeat status that can be passed between Android components as a
 * Parcelable. writeToParcel stores the field, and CREATOR rebuilds the object through the
 * protected Parcel constructor.
 */
package com.telvotra.httpservice.model.custom;

import android.os.Parcel;
import android.os.Parcelable;

public class HeartBeatEvent implements Parcelable {

    /**
     * Boxed rather than primitive, so it has a third state: the no-argument constructor leaves it
     * null.
     */
    private Boolean heartBeatStauts;

    public HeartBeatEvent(Boolean heartBeatStauts) {
        this.heartBeatStauts = heartBeatStauts;
    }

    public HeartBeatEvent() {

    }


    public Boolean getHeartBeatStauts() {
        return heartBeatStauts;
    }

    public void setHeartBeatStauts(Boolean heartBeatStauts) {
        this.heartBeatStauts = heartBeatStauts;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // writeValue tags the value with its type, so a null status is written as a null marker
        // and comes back as null.
        dest.writeValue(this.heartBeatStauts);
    }

    protected HeartBeatEvent(Parcel in) {
        // readValue needs a class loader to resolve the tagged type; Boolean's loader is the boot
        // loader, which is enough here.
        this.heartBeatStauts = (Boolean) in.readValue(Boolean.class.getClassLoader());
    }

    public static final Parcelable.Creator<HeartBeatEvent> CREATOR = new Parcelable.Creator<HeartBeatEvent>() {
        @Override
        public HeartBeatEvent createFromParcel(Parcel source) {
            return new HeartBeatEvent(source);
        }

        @Override
        public HeartBeatEvent[] newArray(int size) {
            return new HeartBeatEvent[size];
        }
    };
}
