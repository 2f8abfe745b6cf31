/*
 * Lists the devices kept in the Store and renames them; a device counts as online if it was seen
 * in the last five minutes. Also opens and closes a cashier's shift. Closing a shift compares the
 * cash counted with the cash taken in during the shift plus the starting change.
 */
package stubs.backend;

import com.google.gson.JsonObject;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.TimeUnit;

import static stubs.backend.Api.num;
import static stubs.backend.Api.str;

/**
 * Part of the backend stand-in (see BackendServer): the app's MerchantsAPI — the devices that
 * logged in to the shop (and their names), and starting and ending a cashier's shift with the
 * cash in the drawer.
 */
final class MerchantsHandler implements Api.Handler {

    private final Store store;

    MerchantsHandler(Store store) {
        this.store = store;
    }

    @Override
    public void register(Api.Routes routes) {
        routes.get("merchants/equipments/shop/loginEquipments", req -> equipments(req.intParam("onlineStatus", -1)));
        routes.post("merchants/equipments/shop/updateShopEquipmentAlias", req -> {
            for (JsonObject device : store.devices.values()) {
                if (str(device, "loginEquipmentId").equals(req.param("equipmentId"))) {
                    device.addProperty("equipmentAlias", req.param("equipmentAlias"));
                    return null;
                }
            }
            throw new Api.Failure("2101", "设备不存在");
        });
        routes.post("merchants/staff/cashier/SmallChangeAmount", req -> startShift(req));
        routes.post("merchants/staff/cashier/inputCashierRemark", req -> endShift(req));
    }

    /** The open shift of a staff member, or null. */
    static JsonObject openShift(Store store, String staffId) {
        for (JsonObject shift : store.shifts) {
            if (str(shift, "staffId").equals(staffId) && num(shift, "endTime") == 0) return shift;
        }
        return null;
    }

    private Object startShift(Api.Req req) throws Api.Failure {
        Store.Session session = req.session();
        if (openShift(store, session.staffId()) != null) throw new Api.Failure("7001", "已开班，请先交班");
        JsonObject body = req.bodyObject();
        JsonObject shift = new JsonObject();
        shift.addProperty("cashierId", String.valueOf(store.nextId()));
        shift.addProperty("staffId", session.staffId());
        shift.addProperty("staffName", session.staffName());
        shift.addProperty("fullName", session.staffName());
        shift.addProperty("startTime", System.currentTimeMillis());
        shift.addProperty("endTime", 0);
        shift.addProperty("zeroAmount", Api.toLong(str(body, "smallChangeAmount"), 0));
        store.shifts.add(shift);
        return null;
    }

    private Object endShift(Api.Req req) throws Api.Failure {
        Store.Session session = req.session();
        JsonObject shift = openShift(store, session.staffId());
        if (shift == null) throw new Api.Failure("7002", "尚未开班");
        JsonObject body = req.bodyObject();
        long counted = Api.toLong(str(body, "cashTotalAmount"), 0);
        long expected = ReportHandler.cashIn(store, shift, System.currentTimeMillis()) + num(shift, "zeroAmount");
        shift.addProperty("endTime", System.currentTimeMillis());
        shift.addProperty("cashReceivedAmount", counted);
        shift.addProperty("diffAmount", counted - expected);
        shift.addProperty("diffReason", str(body, "remark", ""));
        return null;
    }

    private List<JsonObject> equipments(int onlineStatus) {
        long recent = System.currentTimeMillis() - TimeUnit.MINUTES.toMillis(5);
        List<JsonObject> list = new ArrayList<>();
        for (JsonObject device : store.devices.values()) {
            boolean online = num(device, "lastSeen") >= recent;
            if (onlineStatus == 1 && !online) continue;
            JsonObject e = new JsonObject();
            e.addProperty("loginEquipmentId", str(device, "loginEquipmentId"));
            e.addProperty("sn", str(device, "sn"));
            e.addProperty("equipmentAlias", str(device, "equipmentAlias"));
            e.addProperty("equipmentTypeName", str(device, "equipmentTypeName"));
            e.addProperty("equipmentType", equipmentType(str(device, "equipmentTypeName")));
            e.addProperty("onlineStatus", online ? "ONLINE" : "OFFLINE");
            e.addProperty("merchantId", String.valueOf(store.merchantId()));
            e.addProperty("shopId", String.valueOf(store.shopId()));
            list.add(e);
        }
        return list;
    }

    /** The app's software type codes (APIConstant.SoftwareType) by the lz-sname header. */
    private static int equipmentType(String softwareName) {
        if ("android_pos".equals(softwareName)) return 1;
        if ("ios_pos".equals(softwareName)) return 2;
        if ("big_pos".equals(softwareName)) return 3;
        if ("pos_terminal".equals(softwareName)) return 4;
        return 0;
    }
}
