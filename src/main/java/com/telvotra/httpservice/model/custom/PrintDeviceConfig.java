/*
 * Describes a printer connection: type, brand, network address and port, print way, paper size and
 * an optional Bluetooth device and name. It is a Parcelable whose writeToParcel and Parcel
 * constructor share one field order. The copy count is handled apart from the other fields:
 * getPrintNum reads it from SharedPreUtil, while setPrintNum writes both SharedPreUtil and the
 * local field.
 */
package com.telvotra.httpservice.model.custom;

import android.bluetooth.BluetoothDevice;
import android.os.Parcel;
import android.os.Parcelable;

import com.telvotra.httpservice.constant.sharedPre.SharedPreUtil;

public class PrintDeviceConfig implements Parcelable {

    /**
     * The local copy of the count. toString and writeToParcel use it, but getPrintNum never reads
     * it.
     */
    private int printNum = 2;
    private int printType = -1;
    private String printerBrand;
    private String printIP;
    private String printIPPort;
    private int printWay;

    private int paperSize;//打印纸尺寸


    private BluetoothDevice bluetoothDevice;
    private String bluetoothDeviceName;

    /**
     * The class has no no-argument constructor; an instance comes from this one or from a Parcel.
     */
    public PrintDeviceConfig(int printType) {
        this.printType = printType;
    }


    public void setBluetoothDeviceName(String bluetoothDeviceName) {
        this.bluetoothDeviceName = bluetoothDeviceName;
    }

    public String getBluetoothDeviceName() {
        return bluetoothDeviceName;
    }

    public BluetoothDevice getBluetoothDevice() {
        return bluetoothDevice;
    }


    public void setBluetoothDevice(BluetoothDevice bluetoothDevice) {
        this.bluetoothDevice = bluetoothDevice;
    }

    /**
     * Returns the value stored through SharedPreUtil, so every instance reports the same count. A
     * count read into the field from a Parcel is not returned here.
     */
    public int getPrintNum() {

        return SharedPreUtil.getPrintNum();

    }

    /**
     * Stores the preference first, then the field, which keeps getPrintNum and the parcelled value
     * in step after this call.
     */
    public void setPrintNum(int printNum) {
        SharedPreUtil.setPrintNum(printNum);
        this.printNum = printNum;
    }


    @Override
    public String toString() {
        // Shows the printNum field, which can differ from what getPrintNum returns if setPrintNum
        // was never called on this instance.
        return "PrintDeviceConfig{" +
                "printNum=" + printNum +
                ", printType=" + printType +
                ", printerBrand='" + printerBrand + '\'' +
                ", printIP='" + printIP + '\'' +
                ", printIPPort='" + printIPPort + '\'' +
                ", printWay=" + printWay +
                ", paperSize=" + paperSize +
                ", bluetoothDevice=" + bluetoothDevice +
                ", bluetoothDeviceName='" + bluetoothDeviceName + '\'' +
                '}';
    }

    public int getPrintType() {
        return printType;
    }

    public void setPrintType(int printType) {
        this.printType = printType;
    }

    public String getPrinterBrand() {
        return printerBrand;
    }

    public void setPrinterBrand(String printerBrand) {
        this.printerBrand = printerBrand;
    }

    public String getPrintIP() {
        return printIP;
    }

    public void setPrintIP(String printIP) {
        this.printIP = printIP;
    }

    public String getPrintIPPort() {
        return printIPPort;
    }

    public void setPrintIPPort(String printIPPort) {
        this.printIPPort = printIPPort;
    }

    public int getPrintWay() {
        return printWay;
    }

    public void setPrintWay(int printWay) {
        this.printWay = printWay;
    }

    public int getPaperSize() {
        return paperSize;
    }

    public void setPaperSize(int paperSize) {
        this.paperSize = paperSize;
    }


    /**
     * createFromParcel hands the Parcel to the protected constructor, which reads the fields in
     * the same order writeToParcel wrote them.
     */
    public static final Creator<PrintDeviceConfig> CREATOR = new Creator<PrintDeviceConfig>() {
        @Override
        public PrintDeviceConfig createFromParcel(Parcel source) {
            return new PrintDeviceConfig(source);
        }

        @Override
        public PrintDeviceConfig[] newArray(int size) {
            return new PrintDeviceConfig[size];
        }
    };

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // The order here must match the reads in the Parcel constructor field for field. The int
        // printNum goes first, so a mismatch shifts every later field.
        dest.writeInt(this.printNum);
        dest.writeInt(this.printType);
        dest.writeString(this.printerBrand);
        dest.writeString(this.printIP);
        dest.writeString(this.printIPPort);
        dest.writeInt(this.printWay);
        dest.writeInt(this.paperSize);
        // BluetoothDevice is itself Parcelable, so it is written nested, with its class name, and
        // a null device is written as a null marker.
        dest.writeParcelable(this.bluetoothDevice, flags);
        dest.writeString(this.bluetoothDeviceName);
    }

    protected PrintDeviceConfig(Parcel in) {
        this.printNum = in.readInt();
        this.printType = in.readInt();
        this.printerBrand = in.readString();
        this.printIP = in.readString();
        this.printIPPort = in.readString();
        this.printWay = in.readInt();
        this.paperSize = in.readInt();
        // Uses BluetoothDevice's class loader to find its CREATOR. The name is read after the
        // device, matching the write order.
        this.bluetoothDevice = in.readParcelable(BluetoothDevice.class.getClassLoader());
        this.bluetoothDeviceName = in.readString();

    }


}
