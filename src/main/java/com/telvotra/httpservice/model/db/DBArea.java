/*
 * Holds one area record as its id plus the full area serialized as a JSON string; the empty
 * constructor leaves both fields null until the setters run.
 */
package com.telvotra.httpservice.model.db;

public class DBArea {
    private String areaID;
    private String areaJson;

    public DBArea(String areaID, String areaJson) {
        this.areaID = areaID;
        this.areaJson = areaJson;
    }

    public DBArea() {
    }

    public String getAreaID() {
        return areaID;
    }

    public void setAreaID(String areaID) {
        this.areaID = areaID;
    }

    public String getAreaJson() {
        return areaJson;
    }

    public void setAreaJson(String areaJson) {
        this.areaJson = areaJson;
    }
}
