/*
 * Holds either an area header, carrying the area and its name as header text, or a single desk row
 * for the sectioned desk list.
 */
package com.telvotra.app.view.table.adapter;

import com.chad.library.adapter.base.entity.SectionEntity;
import com.telvotra.httpservice.model.response.desk.ShopArea;
import com.telvotra.httpservice.model.response.desk.ShopDesk;

public class TableByAreaAndStatusSection extends SectionEntity<ShopDesk> {

    public ShopArea shopArea;

    public TableByAreaAndStatusSection(ShopArea shopArea) {
        super(true, shopArea.getAreaName());
        this.shopArea = shopArea;
    }

    /**
     * Desk rows leave shopArea null; only header sections carry an area.
     */
    public TableByAreaAndStatusSection(ShopDesk shopDesk) {
        super(shopDesk);
    }
}
