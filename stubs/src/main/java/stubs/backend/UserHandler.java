package stubs.backend;

import com.google.gson.JsonObject;

import static stubs.backend.Api.str;

/**
 * Part of the backend stand-in (see BackendServer): the app's UserAPI — log in with account and
 * password (the app sends the password's MD5), log out.
 */
final class UserHandler implements Api.Handler {

    private final Store store;

    UserHandler(Store store) {
        this.store = store;
    }

    @Override
    public void register(Api.Routes routes) {
        routes.add("POST", "user/login", true, this::login);
        routes.get("user/logout", req -> {
            store.sessions.remove(req.session().token);
            return null;
        });
    }

    private Object login(Api.Req req) throws Api.Failure {
        JsonObject body = req.bodyObject();
        String account = str(body, "loginName");
        String password = str(body, "password");
        JsonObject staff = store.staffByMobile(account);
        if (staff == null || password == null
                || !passwordMd5(staff).equalsIgnoreCase(password)) {
            throw new Api.Failure("2001", "账号或密码错误");
        }
        Store.Session session = store.login(staff, req.headers.get("lz-did"));
        req.responseToken = session.token;
        return loginInfo(store, staff);
    }

    /** The LoginInfo the app stores: staff, shop and the staff member's shift state. */
    static JsonObject loginInfo(Store store, JsonObject staff) {
        JsonObject info = new JsonObject();
        info.addProperty("mobile", str(staff, "mobile"));
        info.addProperty("name", str(staff, "name"));
        info.addProperty("userName", str(staff, "name"));
        info.addProperty("userId", str(staff, "userId"));
        info.addProperty("staffId", str(staff, "staffId"));
        info.addProperty("staffRoleCode", str(staff, "staffRoleCode"));
        info.addProperty("shopId", String.valueOf(store.shopId()));
        info.addProperty("shopName", str(store.shop, "shopName"));
        info.addProperty("shopLogo", str(store.shop, "shopLogo"));
        info.addProperty("merchantId", String.valueOf(store.merchantId()));
        info.addProperty("merchantType", str(store.shop, "merchantType"));
        info.addProperty("merchantLogoPicId", str(store.shop, "merchantLogoPicId"));
        info.addProperty("cashierStatus", MerchantsHandler.openShift(store, str(staff, "staffId")) != null ? "0" : "1");
        info.addProperty("thirdPlatformTypeEnum", "MPUSH");
        return info;
    }

    /** The MD5 of the staff member's password: a password set through the app, else the seeded one. */
    static String passwordMd5(JsonObject staff) {
        String set = str(staff, "passwordMd5");
        return set != null ? set : Store.md5(str(staff, "password", ""));
    }
}
