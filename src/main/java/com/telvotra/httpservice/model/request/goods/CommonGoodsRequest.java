/*
 * Wraps a list of goods ids for a lookup. The setter stores the given list itself, so later
 * changes to that list show through.
 */
package com.telvotra.httpservice.model.request.goods;

import java.util.List;

/**
 * 按 id 查询商品
 */
public class CommonGoodsRequest {
    private List<String> goodsIds;

    public CommonGoodsRequest() {
    }

    public List<String> getGoodsIds() {
        return goodsIds;
    }

    public void setGoodsIds(List<String> goodsIds) {
        this.goodsIds = goodsIds;
    }
}
