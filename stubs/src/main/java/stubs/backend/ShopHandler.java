package stubs.backend;

import com.google.gson.JsonObject;

import java.util.ArrayList;
import java.util.List;
import java.util.Random;
import java.util.concurrent.TimeUnit;

import static stubs.backend.Api.num;
import static stubs.backend.Api.str;

/**
 * Part of the backend stand-in (see BackendServer): the app's ShopAPI — account activation and
 * new password by mobile code, the shop's POS devices, the shop's service expiry and the app
 * version check.
 *
 * <p>The mobile codes would go out by SMS; the stand-in prints them on its console instead. The
 * service expiry is computed from the shop's stored activation and expiry dates.
 */
final class ShopHandler implements Api.Handler {

    private final Store store;
    private final Random random = new Random();

    ShopHandler(Store store) {
        this.store = store;
    }

    @Override
    public void register(Api.Routes routes) {
        routes.add("GET", "user/activate/mobile/code", true, this::sendCode);
        routes.add("GET", "user/find/mobile/code", true, this::sendCode);
        routes.add("POST", "user/activate/user", true, this::checkCode);
        routes.add("POST", "user/validate/mobile/code", true, this::checkCode);
        routes.add("POST", "user/set/password", true, this::setPassword);
        routes.get("shop/pos/device/listShopPosDevice", req -> devices());
        routes.post("shop/pos/device/setMasterDevice", this::setMaster);
        routes.get("shop/value/added/getShopExpiredTime", req -> expiredTime());
        routes.add("POST", "opt/versions/checklastVersion", true, this::lastVersion);
    }

    private Object sendCode(Api.Req req) throws Api.Failure {
        String mobile = req.param("mobile");
        if (store.staffByMobile(mobile) == null) throw new Api.Failure("2003", "该手机号未注册");
        String code = String.format("%06d", random.nextInt(1000000));
        store.smsCodes.put(mobile, code);
        System.out.println("[backend stand-in] SMS code for " + mobile + ": " + code);
        return null;
    }

    /** A right code gives a one-time token for setting the password. */
    private Object checkCode(Api.Req req) throws Api.Failure {
        String mobile = req.param("mobile");
        String code = req.param("code");
        if (code == null || !code.equals(store.smsCodes.get(mobile))) throw new Api.Failure("2002", "验证码错误");
        String token = Store.md5(mobile + ":" + code + ":" + System.nanoTime());
        store.smsCodes.put(mobile, "token:" + token);
        JsonObject data = new JsonObject();
        data.addProperty("token", token);
        return data;
    }

    private Object setPassword(Api.Req req) throws Api.Failure {
        String mobile = req.param("mobile");
        String password = req.param("password");
        JsonObject staff = store.staffByMobile(mobile);
        if (staff == null || !("token:" + req.param("token")).equals(store.smsCodes.get(mobile))) {
            throw new Api.Failure("2004", "验证已失效，请重新获取验证码");
        }
        if (password == null || password.isEmpty() || !password.equals(req.param("cPassword"))) {
            throw new Api.Failure("2005", "两次输入的密码不一致");
        }
        staff.addProperty("passwordMd5", password.toLowerCase());
        store.smsCodes.remove(mobile);
        return null;
    }

    private Object devices() {
        List<JsonObject> list = new ArrayList<>();
        for (JsonObject device : store.devices.values()) {
            JsonObject d = new JsonObject();
            d.addProperty("equipmentId", num(device, "equipmentId"));
            d.addProperty("snNum", str(device, "snNum"));
            d.addProperty("deviceRole", str(device, "deviceRole"));
            d.addProperty("activeStatus", "ACTIVE");
            d.addProperty("posVersion", str(device, "posVersion"));
            d.addProperty("shopId", store.shopId());
            d.addProperty("merchantId", store.merchantId());
            d.addProperty("ticketPrintNum", 1);
            d.addProperty("openPrintedStatus", "OPEN");
            d.addProperty("voicedStatus", "OPEN");
            d.addProperty("version", "1");
            list.add(d);
        }
        return list;
    }

    private Object setMaster(Api.Req req) throws Api.Failure {
        long id = req.longParam("posDeviceId", -1);
        JsonObject master = null;
        for (JsonObject device : store.devices.values()) {
            if (num(device, "equipmentId") == id) master = device;
        }
        if (master == null) throw new Api.Failure("2101", "设备不存在");
        for (JsonObject device : store.devices.values()) {
            device.addProperty("deviceRole", device == master ? "MASTER" : "SLAVE");
        }
        return "设置成功";
    }

    /**
     * The service period from the stored shop dates alone: paid up to expiredDate (ACTIVE), else a
     * trial of tryDay days from activatedDate (TRAIL); TIME_OUT once it has run out. expiredTime is
     * in epoch milliseconds, daysRemainning whole days from today (negative once past).
     */
    JsonObject expiredTime() {
        long today = Store.startOfDay(System.currentTimeMillis());
        String paidUntil = str(store.shop, "expiredDate");
        long end = paidUntil != null ? Store.parseTime(paidUntil, 0)
                : Store.parseTime(str(store.shop, "activatedDate"), today) + TimeUnit.DAYS.toMillis(num(store.shop, "tryDay"));
        long days = Math.floorDiv(end - today, TimeUnit.DAYS.toMillis(1));
        JsonObject data = new JsonObject();
        data.addProperty("shopId", store.shopId());
        data.addProperty("agentId", num(store.shop, "agentId"));
        data.addProperty("activatedDate", str(store.shop, "activatedDate"));
        data.addProperty("expiredTime", String.valueOf(end));
        data.addProperty("daysRemainning", days);
        data.addProperty("tryDay", num(store.shop, "tryDay"));
        data.addProperty("activatedStatus", end <= today ? "TIME_OUT" : paidUntil != null ? "ACTIVE" : "TRAIL");
        data.addProperty("shopServiceTimeLeftId", 1);
        data.addProperty("version", "1");
        return data;
    }

    private Object lastVersion(Api.Req req) {
        String host = req.headers.getOrDefault("host", "127.0.0.1:" + BackendServer.DEFAULT_PORT);
        String version = str(store.version, "version");
        JsonObject data = new JsonObject();
        data.addProperty("version", version);
        data.addProperty("versionPath", "http://" + host + "/download/app-" + version + ".apk");
        data.addProperty("remark", str(store.version, "remark"));
        data.addProperty("type", str(store.version, "type"));
        return data;
    }
}
