/*
 * Event carrying one ShopDesk to subscribers in a public field.
 */
package com.dravivan.hdpos.view.desk.event;

import com.telvotra.httpservice.model.response.desk.ShopDesk;

public class RefreshDesksEvent {

    public ShopDesk shopDesk;

    public RefreshDesksEvent(ShopDesk shopDesk) {
        this.shopDesk = shopDesk;
    }
}
