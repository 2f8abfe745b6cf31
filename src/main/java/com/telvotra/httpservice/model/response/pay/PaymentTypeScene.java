/*
 * Describes one payment scene that can travel through both Android Parcels and Java serialization;
 * writeToParcel and the Parcel constructor must handle the fields in the same order.
 */
package com.telvotra.httpservice.model.response.pay;

import android.os.Parcel;
import android.os.Parcelable;

import java.io.Serializable;

public class PaymentTypeScene implements Parcelable, Serializable {

	public int isSelected;
	public int sceneCode;
	public String sceneId;
	public String sceneName;
	public String typeId;

	@Override
	public int describeContents() {
		return 0;
	}

	@Override
	public void writeToParcel(Parcel dest, int flags) {
		// Writes the two ints and then the three strings; the Parcel constructor reads them back
		// in exactly this order, so adding a field means changing both places.
		dest.writeInt(this.isSelected);
		dest.writeInt(this.sceneCode);
		dest.writeString(this.sceneId);
		dest.writeString(this.sceneName);
		dest.writeString(this.typeId);
	}

	public PaymentTypeScene() {
	}

	protected PaymentTypeScene(Parcel in) {
		this.isSelected = in.readInt();
		this.sceneCode = in.readInt();
		this.sceneId = in.readString();
		this.sceneName = in.readString();
		this.typeId = in.readString();
	}

	public static final Parcelable.Creator<PaymentTypeScene> CREATOR = new Parcelable.Creator<PaymentTypeScene>() {
		@Override
		public PaymentTypeScene createFromParcel(Parcel source) {
			return new PaymentTypeScene(source);
		}

		@Override
		public PaymentTypeScene[] newArray(int size) {
			return new PaymentTypeScene[size];
		}
	};
}
