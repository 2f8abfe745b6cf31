/*
 * Request body for a version update query whose four string fields are set only through the
 * constructor; it has no getters or setters.
 */
package com.telvotra.httpservice.model.request;

public class VersionUpdate {

    private String shopId;
    private String currVersion;
    private String sn;
    private String type;

    public VersionUpdate(String shopId, String currVersion, String sn, String type) {
        this.shopId = shopId;
        this.currVersion = currVersion;
        this.sn = sn;
        this.type = type;
    }

}
