/*
 * Carries a desk name, head count, time and list of selected goods for one printed slip, with
 * plain getters and setters and no validation.
 */
package com.telvotra.app.common.printer.business;

import com.telvotra.httpservice.model.custom.shoppingcar.SelectedGoods;

import java.util.List;

public class WifiPrinterData {
    private String deskName;
    private int people;
    /**
     * Boxed Long, so an unset time is null, whereas an unset people count reads as 0.
     */
    private Long time;
    private List<SelectedGoods> goods;

    public String getDeskName() {
        return deskName;
    }

    public void setDeskName(String deskName) {
        this.deskName = deskName;
    }

    public int getPeople() {
        return people;
    }

    public void setPeople(int people) {
        this.people = people;
    }

    public Long getTime() {
        return time;
    }

    public void setTime(Long time) {
        this.time = time;
    }

    public List<SelectedGoods> getGoods() {
        return goods;
    }

    public void setGoods(List<SelectedGoods> goods) {
        this.goods = goods;
    }
}
