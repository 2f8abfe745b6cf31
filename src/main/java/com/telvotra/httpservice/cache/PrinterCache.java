/*
 * Keeps the configured printers as one JSON list in SharedPreUtil. Each operation reads the whole
 * list, changes it and writes all of it back through put, so no list is held in memory between
 * calls. Printers are matched by printer id. deviceId is set to a printer's index in the list when
 * it is added or updated. Before saving, put clears each printer's selected goods and selected
 * takeout goods, so those selections are never stored.
 */
package com.telvotra.httpservice.cache;

import android.text.TextUtils;

import com.framework.common.utils.GsonUtil;
import com.google.gson.reflect.TypeToken;
import com.telvotra.httpservice.constant.sharedPre.SharedPreUtil;
import com.telvotra.httpservice.model.response.device.Printer;

import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

import timber.log.Timber;

public class PrinterCache {
    private static volatile PrinterCache Instance;

    private PrinterCache() {
    }

    public static PrinterCache getInstance() {
        if (Instance == null) {
            synchronized (PrinterCache.class) {
                if (Instance == null) {
                    Instance = new PrinterCache();
                }
            }
        }
        return Instance;
    }

    public void add(Printer entity) {
        List<Printer> list = get();
        if (list == null) {
            list = new ArrayList<>();
        }
        // deviceId is the position in the list: with two printers already stored, the new one gets
        // 2.
        entity.setDeviceId(list.size());
        list.add(entity);
        put(list);
    }

    /**
     * Copies the editable fields onto every stored printer with the same id, forces the connection
     * type to WIFI and resets deviceId to its index. When nothing is stored, nothing is saved. An
     * unknown id leaves the list unchanged, but the list is still rewritten.
     */
    public void update(Printer newPrinter) {
        List<Printer> list = getInstance().get();

        if (list != null) {
            for (int i = 0; i < list.size(); i++) {
                Printer oldPrinter = list.get(i);
                if (oldPrinter.getPrinterId().equals(newPrinter.getPrinterId())) {
                    oldPrinter.setType(newPrinter.getType());
                    oldPrinter.setName(newPrinter.getName());
                    oldPrinter.setWifiIpAddress(newPrinter.getWifiIpAddress());
                    oldPrinter.setWifiPort(newPrinter.getWifiPort());
                    oldPrinter.setConectType(Printer.ConnectType.WIFI);
                    oldPrinter.setBrand(newPrinter.getBrand());
                    oldPrinter.setPrintWay(newPrinter.getPrintWay());
                    oldPrinter.setTicketSize(newPrinter.getTicketSize());
                    oldPrinter.setProductIds(newPrinter.getProductIds());
                    oldPrinter.setElemeProducts(newPrinter.getElemeProducts());
                    oldPrinter.setLiziProducts(newPrinter.getLiziProducts());
                    oldPrinter.setMeituanProducts(newPrinter.getMeituanProducts());
                    oldPrinter.setDeviceId(i);
                }
            }
            put(list);
        }
    }

    public void updateOrAdd(Printer newPrinter) {
        List<Printer> list = getInstance().get();

        if (list == null) {
            // With nothing stored, the printer goes through add and gets deviceId 0.
            add(newPrinter);
        } else {
            boolean isUpdate = false;
            for (int i = 0; i < list.size(); i++) {
                Printer oldPrinter = list.get(i);
                if (oldPrinter.getPrinterId().equals(newPrinter.getPrinterId())) {
                    oldPrinter.setType(newPrinter.getType());
                    oldPrinter.setName(newPrinter.getName());
                    oldPrinter.setWifiIpAddress(newPrinter.getWifiIpAddress());
                    oldPrinter.setWifiPort(newPrinter.getWifiPort());
                    oldPrinter.setConectType(Printer.ConnectType.WIFI);
                    oldPrinter.setBrand(newPrinter.getBrand());
                    oldPrinter.setPrintWay(newPrinter.getPrintWay());
                    oldPrinter.setTicketSize(newPrinter.getTicketSize());
                    oldPrinter.setProductIds(newPrinter.getProductIds());
                    oldPrinter.setElemeProducts(newPrinter.getElemeProducts());
                    oldPrinter.setLiziProducts(newPrinter.getLiziProducts());
                    oldPrinter.setMeituanProducts(newPrinter.getMeituanProducts());
                    oldPrinter.setDeviceId(i);
                    isUpdate = true;
                }
            }
            if (!isUpdate) {
                // 加入当前列表，避免下面保存时覆盖掉新增的打印机
                newPrinter.setDeviceId(list.size());
                list.add(newPrinter);
            }
            put(list);
        }
    }

    /**
     * 更新所有打印机信息
     *
     * @param printers 所有打印机集合
     */
    public void update(List<Printer> printers) {
        // Replaces the whole stored list and renumbers deviceId from 0 in the given order. Null
        // stores an empty JSON array, which get() reads back as an empty list rather than null.
        if (printers == null) {
            printers = new ArrayList<>();
        }
        for (int i = 0; i < printers.size(); i++) {
            printers.get(i).setDeviceId(i);
        }
        put(printers);
    }

    /**
     * Drops every printer with this id. The remaining printers keep their previous deviceId, so
     * the numbers can have gaps until update(List) renumbers them.
     */
    public void remove(int printerId) {
        List<Printer> list = getInstance().get();
        if (list != null) {
            Iterator iterator = list.iterator();
            while (iterator.hasNext()) {
                Printer next = (Printer) iterator.next();
                if (next.getPrinterId() == printerId) {
                    iterator.remove();
                }
            }
            put(list);
        }
    }

    /**
     * Returns null, not an empty list, when nothing is stored or when parsing fails; a parse error
     * is only logged.
     */
    public List<Printer> get() {
        String printers = SharedPreUtil.getPrinterList();
        List<Printer> entityList = null;
        if (!TextUtils.isEmpty(printers)) {
            Type beanType = new TypeToken<ArrayList<Printer>>() {
            }.getType();
            try {
                entityList = GsonUtil.gson().fromJson(printers, beanType);
            } catch (Exception e) {
                Timber.e(e);
            }
        }
        return entityList;
    }

    /**
     * A null id returns null without reading storage. Otherwise this returns the first printer
     * with an equal id, or null if none matches.
     */
    public Printer get(Integer printerId) {
        if (printerId != null) {
            List<Printer> printerList = get();
            if (printerList == null) {
                return null;
            }
            for (Printer printer : printerList) {
                if (printerId.equals(printer.getPrinterId())) {
                    return printer;
                }
            }
        }
        return null;
    }

    public void clear() {
        // Saves an empty string, after which get() returns null.
        put(null);
    }

    private void put(List<Printer> list) {
        String json = "";
        if (list != null) {
            for (Printer entity : list) {
                // This clears the selections on the caller's own objects as well, not just in the
                // saved JSON.
                entity.setSelectedGoodses(null);
                entity.setSelectedTakeoutGoodses(null);
            }
            json = GsonUtil.gson().toJson(list);
        }
        SharedPreUtil.savePrinterList(json);
    }
}
