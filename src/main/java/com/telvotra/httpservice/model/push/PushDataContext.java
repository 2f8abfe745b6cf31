/*
 * Holds four strings for a data push: a cursor value, a data type, a sub-type and the affected
 * ids. It has only plain getters and setters, with no validation and no defaults.
 */
package com.telvotra.httpservice.model.push;

public class PushDataContext {
    private String cursorValue;
    private String dataType;
    private String subDataType;
    /**
     * The ids are kept as a single String, so no separator, count or format is enforced here.
     */
    private String dataIds;

    public String getCursorValue() {
        return cursorValue;
    }

    public void setCursorValue(String cursorValue) {
        this.cursorValue = cursorValue;
    }

    public String getDataType() {
        return dataType;
    }

    public void setDataType(String dataType) {
        this.dataType = dataType;
    }

    public String getSubDataType() {
        return subDataType;
    }

    public void setSubDataType(String subDataType) {
        this.subDataType = subDataType;
    }

    public String getDataIds() {
        return dataIds;
    }

    public void setDataIds(String dataIds) {
        this.dataIds = dataIds;
    }

}
