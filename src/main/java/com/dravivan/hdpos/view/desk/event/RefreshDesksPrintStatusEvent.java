/*
 * Event carrying a single desk ID string in a public field.
 */
package com.dravivan.hdpos.view.desk.event;

public class RefreshDesksPrintStatusEvent {

    public String deskID;

    public RefreshDesksPrintStatusEvent(String deskID) {
        this.deskID = deskID;
    }
}
