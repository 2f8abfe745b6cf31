/*
 * Serializable bean for one printer: its connection, role, paper width, shop and the goods routed
 * to it. Connection, connection type and default status start from the names of the nested enums.
 * The string fields are meant to be compared against those enum names, as getEnumType does for
 * type. Several getters fill gaps: the product and selected-goods lists are created on first read,
 * and ticket size falls back to 58 when unset. TicketSize converts between millimetre widths and
 * enum constants, mapping any unknown width to 58.
 */
package com.telvotra.httpservice.model.response.device;

import com.telvotra.httpservice.model.response.order.OrderItem;
import com.telvotra.httpservice.model.response.takeout.TakeoutFood;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

/**
 * 打印机
 */
public class Printer implements Serializable {
    //返回值

    private String content;
    private String brand; // 品牌
    /**
     * Starts as the CONNECTING name; the field holds the enum's name string, not the enum, so
     * comparisons must use getName().
     */
    private String conectStatus = ConnectStatus.CONNECTING.getName(); // connecting, connected, broken or none
    private String conectType = ConnectType.WIFI.getName(); // wifi or bluetooth
    /**
     * Every new printer is non-default until the DEFAULT name is set.
     */
    private String defaultStatus = DefaultStatus.UN_DEFAULT.getName(); //default:un_default
    private String type; // kitchen ticket label
    private String name;
    /**
     * Boxed so that an unset id stays null; setPrinterId takes an int and boxes it, and
     * getPrinterId can return null.
     */
    private Integer printerId;
    /**
     * Starts empty, but setProductIds may still store null, which getProductIds then replaces.
     */
    private List<String> productIds = new ArrayList<>();
    private Integer shopId;
    private Integer ticketSize; //58 76 80
    private String version;
    private String wifiIpAddress; //wifi ip 地址
    private Integer wifiPort; //wifi 的端口
    private String removeStatus; //removed or unremoved

    // 美团 饿了么 利子
    private String meituanProducts;
    private String elemeProducts;
    private String liziProducts;

    //设备ID
    private int deviceId;

    //点单打印
    private int printWay;

    //商品
    private List<OrderItem> selectedGoodses;

    // 美团 饿了么
    private List<TakeoutFood> selectedTakeoutGoodses;


    public int getPrintWay() {
        return printWay;
    }

    public void setPrintWay(int printWay) {
        this.printWay = printWay;
    }

    public String getContent() {
        return content;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public String getBrand() {
        return brand;
    }

    public void setBrand(String brand) {
        this.brand = brand;
    }

    public String getConectStatus() {
        return conectStatus;
    }

    public void setConectStatus(String conectStatus) {
        this.conectStatus = conectStatus;
    }

    public String getConectType() {
        return conectType;
    }

    public void setConectType(String conectType) {
        this.conectType = conectType;
    }


    /**
     * Overload that takes the enum and stores its name, keeping the field in the same string form;
     * a null argument throws NullPointerException.
     */
    public void setConectType(ConnectType connectType) {
        this.conectType = connectType.getName();
    }

    public String getDefaultStatus() {
        return defaultStatus;
    }

    public void setDefaultStatus(String defaultStatus) {
        this.defaultStatus = defaultStatus;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }


    public Integer getPrinterId() {
        return printerId;
    }

    public void setPrinterId(int printerId) {
        this.printerId = printerId;
    }

    public List<String> getProductIds() {
        // Replaces a null list with a new empty one and keeps it, so callers can add to the
        // returned list directly.
        if (productIds == null) {
            productIds = new ArrayList<>();
        }
        return productIds;
    }

    public void setProductIds(List<String> productIds) {
        this.productIds = productIds;
    }

    /**
     * Unboxes shopId, so it must have been set first; while it is null this throws
     * NullPointerException.
     */
    public int getShopId() {
        return shopId;
    }

    public void setShopId(int shopId) {
        this.shopId = shopId;
    }

    public int getTicketSize() {
        // Falls back to 58 when never set, while a stored 80 returns 80; the value is not checked
        // against the TicketSize widths.
        return ticketSize == null ? 58 : ticketSize;
    }

    public void setTicketSize(int ticketSize) {
        this.ticketSize = ticketSize;
    }

    public String getType() {
        return type;
    }

    public String getMeituanProducts() {
        return meituanProducts;
    }

    public void setMeituanProducts(String meituanProducts) {
        this.meituanProducts = meituanProducts;
    }

    public String getElemeProducts() {
        return elemeProducts;
    }

    public void setElemeProducts(String elemeProducts) {
        this.elemeProducts = elemeProducts;
    }

    public String getLiziProducts() {
        return liziProducts;
    }

    public void setLiziProducts(String liziProducts) {
        this.liziProducts = liziProducts;
    }

    public List<TakeoutFood> getSelectedTakeoutGoodses() {
        return selectedTakeoutGoodses;
    }

    public void setSelectedTakeoutGoodses(List<TakeoutFood> selectedtakeoutGoodses) {
        selectedTakeoutGoodses = selectedtakeoutGoodses;
    }

    /**
     * Creates the list on the first add, so a printer with no takeout goods keeps a null list
     * until then.
     */
    public void addSelectedTakeoutGoodses(TakeoutFood selectedtakeoutGoods) {
        if (this.selectedTakeoutGoodses == null) {
            this.selectedTakeoutGoodses = new ArrayList<>();
        }
        this.selectedTakeoutGoodses.add(selectedtakeoutGoods);
    }


    public String getRemoveStatus() {
        return removeStatus;
    }

    public void setRemoveStatus(String removeStatus) {
        this.removeStatus = removeStatus;
    }

    /**
     * Matches type exactly and case-sensitively against the three Type names: "TAG" gives TAG,
     * while "tag", any other string or a null type gives null.
     */
    public Type getEnumType() {
        return Type.KITCHEN.getName().equals(type) ? Type.KITCHEN : Type.TAG.getName().equals(type) ? Type.TAG : Type.DISH.getName().equals(type) ? Type.DISH : null;
    }

    public void setType(String type) {
        this.type = type;
    }

    public String getVersion() {
        return version;
    }

    public void setVersion(String version) {
        this.version = version;
    }

    public String getWifiIpAddress() {
        return wifiIpAddress;
    }

    public void setWifiIpAddress(String wifiIpAddress) {
        this.wifiIpAddress = wifiIpAddress;
    }

    /**
     * Unboxes wifiPort, so it must have been set before calling; while it is null this throws
     * NullPointerException.
     */
    public int getWifiPort() {
        return wifiPort;
    }

    public void setWifiPort(int wifiPort) {
        this.wifiPort = wifiPort;
    }

    /**
     * Synchronized so that two threads making the first call cannot each create their own list;
     * the returned list is the field itself, not a copy.
     */
    public synchronized List<OrderItem> getSelectedGoodses() {
        if (selectedGoodses == null) {
            selectedGoodses = new ArrayList<>();
        }
        return selectedGoodses;
    }

    public void setSelectedGoodses(List<OrderItem> selectedGoodses) {
        this.selectedGoodses = selectedGoodses;
    }


    public int getDeviceId() {
        return deviceId;
    }

    public void setDeviceId(int deviceId) {
        this.deviceId = deviceId;
    }

    @Override
    public String toString() {
        // Prints raw field values, so an unset ticket size shows as null rather than the 58 that
        // getTicketSize reports.
        return "Printer{" +
                "content='" + content + '\'' +
                ", brand='" + brand + '\'' +
                ", conectStatus='" + conectStatus + '\'' +
                ", conectType='" + conectType + '\'' +
                ", defaultStatus='" + defaultStatus + '\'' +
                ", type='" + type + '\'' +
                ", name='" + name + '\'' +
                ", printerId=" + printerId +
                ", productIds=" + productIds +
                ", shopId=" + shopId +
                ", ticketSize=" + ticketSize +
                ", version='" + version + '\'' +
                ", wifiIpAddress='" + wifiIpAddress + '\'' +
                ", wifiPort=" + wifiPort +
                ", removeStatus='" + removeStatus + '\'' +
                ", meituanProducts='" + meituanProducts + '\'' +
                ", elemeProducts='" + elemeProducts + '\'' +
                ", liziProducts='" + liziProducts + '\'' +
                ", deviceId=" + deviceId +
                ", printWay=" + printWay +
                ", selectedGoodses=" + selectedGoodses +
                ", selectedTakeoutGoodses=" + selectedTakeoutGoodses +
                '}';
    }


    /**
     * Printer roles; each name equals the constant's own name and is what the type field holds and
     * getEnumType matches.
     */
    public enum Type {

        KITCHEN("KITCHEN"), TAG("TAG"), DISH("DISH");

        String name;

        Type(String name) {
            this.name = name;
        }

        public String getName() {
            return name;
        }
    }


    /**
     * String values for removeStatus; the field is set directly and is not checked against these.
     */
    public enum RemoveStatus {
        UN_REMOVED("UN_REMOVED"), REMOVED("REMOVED");

        String name;

        RemoveStatus(String name) {
            this.name = name;
        }

        public String getName() {
            return name;
        }
    }

    /**
     * Values for defaultStatus, with UN_DEFAULT as the field's starting value.
     */
    public enum DefaultStatus {
        DEFAULT("DEFAULT"), UN_DEFAULT("UN_DEFAULT");

        String name;

        DefaultStatus(String name) {
            this.name = name;
        }

        public String getName() {
            return name;
        }
    }

    /**
     * Values for conectStatus, with CONNECTING as the field's starting value.
     */
    public enum ConnectStatus {
        CONNECTING("CONNECTING"), CONNECTED("CONNECTED"), BROKEN("BROKEN"), NONE("NONE");

        String name;

        ConnectStatus(String name) {
            this.name = name;
        }

        public String getName() {
            return name;
        }
    }

    /**
     * Values for conectType; WIFI is the starting value, and setConectType(ConnectType) stores one
     * of these names.
     */
    public enum ConnectType {
        WIFI("WIFI"), BLUETOOTH("BLUETOOTH");

        String name;

        ConnectType(String name) {
            this.name = name;
        }

        public String getName() {
            return name;
        }
    }

    /**
     * Paper widths in millimetres, matching the numbers held in ticketSize.
     */
    public enum TicketSize {
        MM_58(58),
        MM_76(76),
        MM_80(80);
        private int size;

        TicketSize(int size) {
            this.size = size;
        }

        public int getSize() {
            return size;
        }

        /**
         * Maps a width to its constant and falls back to MM_58 for anything else, so 60 gives
         * MM_58.
         */
        public static TicketSize getEnum(int size) {
            return size == 58 ? MM_58 : size == 76 ? MM_76 : size == 80 ? MM_80 : MM_58;
        }

        /**
         * Reverse of getEnum; it starts at 58, so a null argument also yields 58, and for any
         * constant it returns the same number as getSize.
         */
        public static int getValue(TicketSize ticketSize) {
            int i = 58;
            if (MM_58 == ticketSize) {
                i = 58;
            } else if (MM_76 == ticketSize) {
                i = 76;
            } else if (MM_80 == ticketSize) {
                i = 80;
            }
            return i;
        }
    }

}
