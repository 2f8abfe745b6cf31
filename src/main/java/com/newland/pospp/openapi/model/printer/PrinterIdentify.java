/*
 * Identifies one printer by an id and a name, both strings, and parcels them id first, then name.
 * The Parcel constructor reads them back in that order, and CREATOR uses it. toString shows both
 * fields for logging.
 */
package com.newland.pospp.openapi.model.printer;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * 收银应用可用的一台打印机
 */
public class PrinterIdentify implements Parcelable {
    private String id;
    private String name;

    public PrinterIdentify() {
    }

    protected PrinterIdentify(Parcel in) {
        id = in.readString();
        name = in.readString();
    }

    public String getId() {
        return id;
    }

    public PrinterIdentify setId(String id) {
        this.id = id;
        return this;
    }

    public String getName() {
        return name;
    }

    public PrinterIdentify setName(String name) {
        this.name = name;
        return this;
    }

    @Override
    public String toString() {
        // Null id or name prints as null through string concatenation; with id "p1" and name
        // "Front" the result is PrinterIdentify{id=p1, name=Front}.
        return "PrinterIdentify{" +
                "id=" + id +
                ", name=" + name +
                '}';
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(id);
        dest.writeString(name);
    }

    public static final Creator<PrinterIdentify> CREATOR = new Creator<PrinterIdentify>() {
        @Override
        public PrinterIdentify createFromParcel(Parcel in) {
            return new PrinterIdentify(in);
        }

        @Override
        public PrinterIdentify[] newArray(int size) {
            return new PrinterIdentify[size];
        }
    };
}
