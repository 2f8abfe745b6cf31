/*
 * Holds one desk record: its id, the id of its shop area, its name, a pinyin index of that name, a
 * flag for custom desks and the full desk as a JSON string. It is a plain holder with no logic.
 * The six-argument constructor fills every field, and the empty one leaves them at Java defaults.
 */
package com.telvotra.httpservice.model.db;

public class DBDesk {
    private String deskID;//详情内的deskID
    private String shopAreaId;
    private String deskName;
    private String deskNamePingYin;//拼音索引
    /**
     * This flag is read and written through getIsCustomDesk and setIsCustomDesk rather than
     * isCustomDesk.
     */
    private boolean isCustomDesk;//是否是自定义的Desk
    private String deskJson;

    /**
     * Arguments are positional and five of them are Strings, so swapping two still compiles; keep
     * the order deskID, shopAreaId, deskName, deskNamePingYin, then the flag and deskJson.
     */
    public DBDesk(String deskID,String shopAreaId, String deskName, String deskNamePingYin, boolean isCustomDesk, String deskJson) {
        this.deskID = deskID;
        this.shopAreaId = shopAreaId;
        this.deskName = deskName;
        this.deskNamePingYin = deskNamePingYin;
        this.isCustomDesk = isCustomDesk;
        this.deskJson = deskJson;
    }

    public DBDesk() {
    }

    public String getDeskID() {
        return deskID;
    }

    public void setDeskID(String deskID) {
        this.deskID = deskID;
    }
    public String getShopAreaId() {
        return shopAreaId;
    }

    public void setShopAreaId(String shopAreaId) {
        this.shopAreaId = shopAreaId;
    }


    public String getDeskName() {
        return deskName;
    }

    public void setDeskName(String deskName) {
        this.deskName = deskName;
    }

    public String getDeskNamePingYin() {
        return deskNamePingYin;
    }

    public void setDeskNamePingYin(String deskNamePingYin) {
        this.deskNamePingYin = deskNamePingYin;
    }

    public boolean getIsCustomDesk() {
        return isCustomDesk;
    }

    public void setIsCustomDesk(boolean customDesk) {
        isCustomDesk = customDesk;
    }

    public String getDeskJson() {
        return deskJson;
    }

    public void setDeskJson(String deskJson) {
        this.deskJson = deskJson;
    }
}
