package stubs.backend;

import com.google.gson.JsonObject;

import static stubs.backend.Api.objects;
import static stubs.backend.Api.str;

/**
 * Part of the backend stand-in (see BackendServer): the app's OrderMealAPI — find a member by
 * mobile while ordering, mark goods sold out and back on sale.
 */
final class OrderMealHandler implements Api.Handler {

    private final Store store;

    OrderMealHandler(Store store) {
        this.store = store;
    }

    @Override
    public void register(Api.Routes routes) {
        routes.get("member/findMerchantMember/{mobile}", req -> {
            JsonObject member = store.memberByMobile(req.pathVar("mobile"));
            if (member == null) throw new Api.Failure("4001", "会员不存在");
            return MemberCenterHandler.view(store, member);
        });
        routes.post("merchandise/goods/onOutSell", req -> sellState(req, "SELL_OUT"));
        routes.post("merchandise/goods/directSellGoods", req -> sellState(req, "AVAILABLE"));
    }

    private Object sellState(Api.Req req, String state) throws Api.Failure {
        StringBuilder ids = new StringBuilder();
        for (JsonObject line : objects(req.bodyArray())) {
            JsonObject goods = store.goodsById(str(line, "goodsId"));
            if (goods == null) throw new Api.Failure("3001", "商品不存在或已删除");
            goods.addProperty("sellState", state);
            for (JsonObject sku : objects(Api.arr(goods, "skuList"))) sku.addProperty("sellState", state);
            Store.bumpVersion(goods);
            if (ids.length() > 0) ids.append(',');
            ids.append(str(goods, "id"));
        }
        if (ids.length() > 0) store.logChange("1", "1", ids.toString());
        return true;
    }
}
