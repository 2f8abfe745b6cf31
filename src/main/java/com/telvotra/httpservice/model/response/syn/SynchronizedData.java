/*
 * Groups the operation logs for one data type inside a sync response, as Gson binds it from JSON.
 */
package com.telvotra.httpservice.model.response.syn;

import com.google.gson.annotations.SerializedName;

import java.util.List;

public class SynchronizedData {

    private String dataType;
    /**
     * Read from the JSON key operationLogVOs, and null when that key is missing.
     */
    @SerializedName("operationLogVOs")
    private List<OperateData> operationLogs;

    public String getDataType() {
        return dataType;
    }

    public void setDataType(String dataType) {
        this.dataType = dataType;
    }

    public List<OperateData> getOperationLogs() {
        return operationLogs;
    }

    public void setOperationLogs(List<OperateData> operationLogs) {
        this.operationLogs = operationLogs;
    }

}
