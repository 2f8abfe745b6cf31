package stubs.backend;

import com.google.gson.JsonObject;

import static stubs.backend.Api.str;

/**
 * Part of the backend stand-in (see BackendServer): the app's PaymentApi — an order's pay status
 * (PayEnum.PayStatusEnum codes) and the shop's payment types. The payment flow list of the same
 * interface shares its path with BusinessStatisticsAPI and is answered by BusinessStatisticsHandler.
 */
final class PaymentHandler implements Api.Handler {

    private final Store store;

    PaymentHandler(Store store) {
        this.store = store;
    }

    @Override
    public void register(Api.Routes routes) {
        routes.get("merchants/payments/getShopPaymentConfig", req -> store.paymentConfigs);
        routes.get("order/payStatus/{orderNo}", req -> {
            String orderNo = req.pathVar("orderNo");
            for (JsonObject order : store.orders.values()) {
                if (orderNo.equals(str(order, "orderNo"))) {
                    JsonObject status = new JsonObject();
                    status.addProperty("orderNo", orderNo);
                    status.addProperty("payStatus", payStatusCode(order));
                    return status;
                }
            }
            throw new Api.Failure("3100", "订单不存在");
        });
    }

    /** 3 paid, 2 part paid, 4 the last payment was not made, 0 unpaid. */
    static String payStatusCode(JsonObject order) {
        String status = str(order, "payStatus");
        if ("PAY_SUCCESS".equals(status)) return "3";
        if ("PART_SUCCESS".equals(status)) return "2";
        if ("PAY_FAIL".equals(str(order, "lastPayResult"))) return "4";
        return "0";
    }
}
