/*
 * Holds one page of a sync pull response as Gson binds it from JSON: a cursor string, a
 * full-refresh flag, and a list of per-type change batches.
 */
package com.telvotra.httpservice.model.response.syn;

import com.google.gson.annotations.SerializedName;

import java.util.List;

public class SynchronizedArray {

    private String lastCursorValue;
    private boolean refreshAll;
    /**
     * Gson fills this list from the JSON key dataLogPullVOList, not from the field name, and
     * leaves it null when the key is absent.
     */
    @SerializedName("dataLogPullVOList")
    private List<SynchronizedData> synchronizedArray;

    public List<SynchronizedData> getSynchronizedArray() {
        return synchronizedArray;
    }

    public void setSynchronizedArray(List<SynchronizedData> synchronizedArray) {
        this.synchronizedArray = synchronizedArray;
    }

    public String getLastCursorValue() {
        return lastCursorValue;
    }

    public void setLastCursorValue(String lastCursorValue) {
        this.lastCursorValue = lastCursorValue;
    }

    public boolean needRefreshAll() {
        return refreshAll;
    }

    public void setRefreshAll(boolean refreshAll) {
        this.refreshAll = refreshAll;
    }


}
