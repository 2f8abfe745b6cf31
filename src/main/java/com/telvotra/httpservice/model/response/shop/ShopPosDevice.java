/*
 * A plain holder for one POS device record of a shop, with public fields and no behaviour; unlike
 * the related classes, it is not Parcelable.
 */
package com.telvotra.httpservice.model.response.shop;

public class ShopPosDevice {
    public String activeStatus;
    public String deviceRole;
    public int equipmentId;
    public int merchantId;
    public String openPrintedStatus;
    public String posVersion;
    public String remark;
    public int shopId;
    public String snNum;
    public int ticketPrintNum;
    public String version;
    public String voicedStatus;
}
