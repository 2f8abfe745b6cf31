/*
 * Wraps a single device serial number string so it can travel in a Parcel; writeToParcel and the
 * Parcel constructor each handle only that one string.
 */
package com.telvotra.httpservice.model.response.order;

import android.os.Parcel;
import android.os.Parcelable;

public class OrderPosInfo implements Parcelable {
  private String snNum;

  public String getSnNum() {
    return snNum;
  }

  public void setSnNum(String snNum) {
    this.snNum = snNum;
  }

  @Override public int describeContents() {
    return 0;
  }

  /**
   * writeString and readString carry a null snNum across as null.
   */
  @Override public void writeToParcel(Parcel dest, int flags) {
    dest.writeString(this.snNum);
  }

  public OrderPosInfo() {
  }

  protected OrderPosInfo(Parcel in) {
    this.snNum = in.readString();
  }

  public static final Parcelable.Creator<OrderPosInfo> CREATOR =
      new Parcelable.Creator<OrderPosInfo>() {
        @Override public OrderPosInfo createFromParcel(Parcel source) {
          return new OrderPosInfo(source);
        }

        @Override public OrderPosInfo[] newArray(int size) {
          return new OrderPosInfo[size];
        }
      };
}
