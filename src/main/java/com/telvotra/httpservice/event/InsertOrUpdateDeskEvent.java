/*
 * Carries a list of ShopDesk objects in a public field, holding the given list reference as
 * passed.
 */
package com.telvotra.httpservice.event;

import com.telvotra.httpservice.model.response.desk.ShopDesk;

import java.util.List;

public class InsertOrUpdateDeskEvent {
    public List<ShopDesk> shopDesk;

    public InsertOrUpdateDeskEvent(List<ShopDesk> shopDesk) {
        this.shopDesk = shopDesk;
    }
}
