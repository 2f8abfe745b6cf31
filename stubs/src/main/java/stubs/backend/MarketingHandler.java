package stubs.backend;

/**
 * Part of the backend stand-in (see BackendServer): the app's MarketingAPI. Checking a Meituan
 * group-buy voucher needs the Meituan platform, which the stand-in has not got, so no voucher can
 * be used.
 */
final class MarketingHandler implements Api.Handler {

    MarketingHandler(Store store) {
    }

    @Override
    public void register(Api.Routes routes) {
        routes.post("marketing/third/coupon/meituan/prepare", req -> {
            throw new Api.Failure("6001", "团购券需连接美团平台验证，暂不可用");
        });
    }
}
