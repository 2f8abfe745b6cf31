package stubs.backend;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import static stubs.backend.Api.num;
import static stubs.backend.Api.str;

/**
 * Part of the backend stand-in (see BackendServer): the app's PrinterApi — the shop's printers:
 * list, add, change, remove.
 */
final class PrinterHandler implements Api.Handler {

    private final Store store;

    PrinterHandler(Store store) {
        this.store = store;
    }

    @Override
    public void register(Api.Routes routes) {
        routes.get("shop/printer/listShopPrinter", req -> {
            List<JsonObject> list = new ArrayList<>();
            for (JsonObject p : store.printers) if (!"REMOVED".equals(str(p, "removeStatus"))) list.add(p);
            return list;
        });
        routes.post("shop/printer/insertShopPrinter", req -> {
            JsonObject printer = req.bodyObject().deepCopy();
            long id = store.nextId();
            printer.addProperty("printerId", id);
            printer.addProperty("shopId", store.shopId());
            printer.addProperty("removeStatus", "UN_REMOVED");
            printer.addProperty("version", "1");
            store.printers.add(printer);
            store.logChange("6", "8", String.valueOf(id));
            return id;
        });
        routes.post("shop/printer/updateShopPrinter", req -> {
            JsonObject sent = req.bodyObject();
            JsonObject printer = store.printerById(num(sent, "printerId"));
            if (printer == null) throw new Api.Failure("2201", "打印机不存在");
            for (Map.Entry<String, JsonElement> e : sent.entrySet()) {
                if (!"printerId".equals(e.getKey()) && !"shopId".equals(e.getKey())) printer.add(e.getKey(), e.getValue());
            }
            Store.bumpVersion(printer);
            store.logChange("6", "8", str(printer, "printerId"));
            return null;
        });
        routes.post("shop/printer/deleteShopPrinter", req -> {
            JsonObject printer = store.printerById(req.longParam("printerId", -1));
            if (printer == null) throw new Api.Failure("2201", "打印机不存在");
            printer.addProperty("removeStatus", "REMOVED");
            store.logChange("6", "8", str(printer, "printerId"));
            return null;
        });
    }
}
