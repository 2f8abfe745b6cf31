/*
 * Builds a print job as an ordered list of lines, each wrapping one image, text, barcode, QR code,
 * divider or int value, plus an optional default printer configuration. The add methods append in
 * call order and return the script for chaining, while getLine and size read the list back by
 * position. Parcel writing puts the line list first and the config second, and the Parcel
 * constructor reads them in that order.
 */
package com.newland.pospp.openapi.model;

import android.os.Parcel;
import android.os.Parcelable;

import com.newland.pospp.openapi.model.printer.Barcode;
import com.newland.pospp.openapi.model.printer.Divider;
import com.newland.pospp.openapi.model.printer.Image;
import com.newland.pospp.openapi.model.printer.Line;
import com.newland.pospp.openapi.model.printer.PrinterConfig;
import com.newland.pospp.openapi.model.printer.Qrcode;
import com.newland.pospp.openapi.model.printer.Text;

import java.util.ArrayList;
import java.util.List;

public class PrinterScript implements Parcelable {
	private List<Line> lineList = new ArrayList<>();
	private PrinterConfig defaultConfig;

	public PrinterScript() {
	}

	public PrinterScript addImage(Image image) {
		lineList.add(new Line(image));
		return this;
	}

	public PrinterScript addText(final Text text) {
		lineList.add(new Line(text));
		return this;
	}

	public PrinterScript addBarcode(final Barcode barcode) {
		lineList.add(new Line(barcode));
		return this;
	}

	public PrinterScript addQrcode(final Qrcode qrcode) {
		lineList.add(new Line(qrcode));
		return this;
	}

	public PrinterScript addDivider(final Divider divider) {
		lineList.add(new Line(divider));
		return this;
	}

	/**
	 * Wraps the int argument in a Line of its own, unlike the other add methods that wrap a
	 * content object.
	 */
	public PrinterScript addFeedLine(int line) {
        lineList.add(new Line(line));
        return this;
    }

	/**
	 * Returns null rather than throwing for a position at or past the end, so getLine(size()) is
	 * null; a negative position still reaches lineList.get and throws IndexOutOfBoundsException.
	 */
	public Line getLine(int position) {
		int size = size();
		return position<size?lineList.get(position):null;
	}

	public int size() {
		return lineList.size();
	}

	protected PrinterScript(Parcel in) {
		lineList = in.createTypedArrayList(Line.CREATOR);
		defaultConfig = in.readParcelable(PrinterConfig.class.getClassLoader());
	}

	public PrinterConfig getDefaultConfig() {
		return defaultConfig;
	}

	/**
	 * Returns void, so unlike the add methods it cannot be chained.
	 */
	public void setDefaultConfig(PrinterConfig defaultConfig) {
		this.defaultConfig = defaultConfig;
	}

	@Override
	public int describeContents() {
		return 0;
	}

	@Override
	public void writeToParcel(Parcel dest, int flags) {
		dest.writeTypedList(lineList);
		dest.writeParcelable(defaultConfig, flags);
	}

	public static final Creator<PrinterScript> CREATOR = new Creator<PrinterScript>() {
		@Override
		public PrinterScript createFromParcel(Parcel in) {
			return new PrinterScript(in);
		}

		@Override
		public PrinterScript[] newArray(int size) {
			return new PrinterScript[size];
		}
	};

}
