/*
 * Describes one change in a data synchronization: which record changed, its type and subtype, and
 * what operation was applied, all held as raw strings.
 */
package com.telvotra.httpservice.model.response.syn;

/**
 * 数据同步中的一条变更
 */
public class OperateData {
    /**
     * No field is checked or converted here; what each type and operation string means is decided
     * by the code that reads this object.
     */
    private String dataId;
    private String dataType;
    private String subDataType;
    private String operationType;

    public OperateData() {
    }

    public String getDataId() {
        return dataId;
    }

    public void setDataId(String dataId) {
        this.dataId = dataId;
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

    public String getOperationType() {
        return operationType;
    }

    public void setOperationType(String operationType) {
        this.operationType = operationType;
    }
}
