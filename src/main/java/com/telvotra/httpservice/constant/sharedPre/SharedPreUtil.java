/*
 * Keeps the device's login session, device identity, print settings and sync cursors in key-value
 * storage through SharedPre, with one static save/get pair per key. login copies the non-empty
 * fields of a LoginInfo response into these keys. logout blanks them, unbinds the push account
 * through whichever service the stored platform type names, and clears the shop, goods, desk and
 * printer caches. Most savers ignore null, so a key keeps its last value until it is overwritten.
 * Getters supply per-key defaults, some null and some an empty string, which callers must handle.
 */
package com.telvotra.httpservice.constant.sharedPre;

import android.text.TextUtils;

import com.alibaba.sdk.android.push.CommonCallback;
import com.alibaba.sdk.android.push.noonesdk.PushServiceFactory;
import com.framework.BuildConfig;
import com.framework.common.utils.SharedPre;
import com.telvotra.httpservice.android.MPushManager;
import com.telvotra.httpservice.cache.DeskCache;
import com.telvotra.httpservice.cache.GoodsCache;
import com.telvotra.httpservice.cache.MsgRemindCache;
import com.telvotra.httpservice.cache.PrinterCache;
import com.telvotra.httpservice.cache.ShopSettingCache;
import com.telvotra.httpservice.constant.PrintEnum;
import com.telvotra.httpservice.model.response.shop.LoginInfo;
import com.telvotra.httpservice.service.config.APIConstant;

import timber.log.Timber;

/**
 * SharedPre统一管理
 */
public final class SharedPreUtil {

    public static void saveAccount(String user) {
        if (user != null) {
            SharedPre.putString("key_user_account", user);
        }
    }

    public static String getAccount() {
        // Returns null until an account has been saved.
        return SharedPre.getString("key_user_account", null);
    }

    public static void savePassword(String pwd) {
        // Null leaves the stored password unchanged; logout clears it by saving an empty string
        // instead.
        if (pwd != null) {
            SharedPre.putString("key_user_pwd", pwd);
        }
    }

    public static String getPassword() {
        return SharedPre.getString("key_user_pwd", null);
    }

    public static void saveReminder(int reminder) {
        // Besides writing storage, this pushes the value into MsgRemindCache so the in-memory
        // reminder matches without a reload.
        SharedPre.putInt("key_reminder", reminder);
        MsgRemindCache.getInstance().setReminder(reminder);
    }

    public static int getReminder() {
        // Defaults to 31 when no reminder has been saved.
        return SharedPre.getInt("key_reminder", 31);
    }

    public static void saveUUID(String uuid) {
        if (uuid != null) {
            SharedPre.putString("key_user_uuid", uuid);
        }
    }

    public static String getUUID() {
        return SharedPre.getString("key_user_uuid", null);
    }

    public static void saveSN(String sn) {
        // The stored value is not the raw serial but the serial formatted into the device-id
        // prefix pattern of the build's software type. The flags are checked in order: HD POS,
        // then mobile, else POS terminal. If both flags are true, the HD POS prefix wins.
        if (sn != null) {
            String deviceId;
            if (BuildConfig.IS_HD_POS) {
                deviceId = String.format(APIConstant.SoftwareType.BIG_POS.getDidPrefix(), sn);
            } else if (BuildConfig.IS_MOBLIE) {
                deviceId = String.format(APIConstant.SoftwareType.ANDROID_POS.getDidPrefix(), sn);
            } else {
                deviceId = String.format(APIConstant.SoftwareType.POS_TERMINAL.getDidPrefix(), sn);
            }
            SharedPre.putString("key_device_sn", deviceId);
        }
    }

    public static String getSN() {
        // Returns the formatted device id written by saveSN, or null if none was saved.
        return SharedPre.getString("key_device_sn", null);
    }

    public static void saveToken(String token) {
        if (token != null) {
            SharedPre.putString("key_user_token", token);
        }
    }

    public static String getToken() {
        return SharedPre.getString("key_user_token", null);
    }


    public static void saveShopLogo(String shopLogo) {
        if (shopLogo != null) {
            // The key ends with a space, and getShopLogo reads with the identical string, so both
            // must change together or reads miss saved values; the shop name and URL keys below
            // follow the same pattern.
            SharedPre.putString("key_shop_logo ", shopLogo);
        }
    }

    public static String getShopLogo() {
        return SharedPre.getString("key_shop_logo ", null);
    }

    public static void saveShopName(String shopName) {
        if (shopName != null) {
            SharedPre.putString("key_shop_name ", shopName);
        }
    }

    public static String getShopName() {
        return SharedPre.getString("key_shop_name ", null);
    }

    public static void saveShopId(String shopId) {
        if (shopId != null) {
            SharedPre.putString("key_shop_id", shopId);
        }
    }

    public static void saveShopPayCodeUrl(String shopPayCodeUrl) {
        if (shopPayCodeUrl != null) {
            SharedPre.putString("shop_pay_code_url ", shopPayCodeUrl);
        }
    }

    public static void saveScavengingNumberUrl(String scavengingNumberUrl) {
        if (scavengingNumberUrl != null) {
            SharedPre.putString("scavenging_number_url ", scavengingNumberUrl);
        }
    }

    public static void saveScavengingOrderUrl(String scavengingOrderUrl) {
        if (scavengingOrderUrl != null) {
            SharedPre.putString("scavenging_order_url ", scavengingOrderUrl);
        }
    }

    public static void saveOrderTicketPayUrl(String orderTicketPayUrl) {
        if (orderTicketPayUrl != null) {
            SharedPre.putString("order_ticket_payurl ", orderTicketPayUrl);
        }
    }

    public static String getOrderTicketPayUrl() {
        // The URL getters default to an empty string, so callers get "" rather than null both
        // before any save and after logout.
        return SharedPre.getString("order_ticket_payurl ", "");
    }

    public static String getShopPayCodeUrl() {
        return SharedPre.getString("shop_pay_code_url ", "");
    }

    public static String getScavengingNumberUrl() {
        return SharedPre.getString("scavenging_number_url ", "");
    }

    public static String getScavengingOrderUrl() {
        return SharedPre.getString("scavenging_order_url ", "");
    }

    public static String getShopId() {
        // Defaults to "" when no shop id is stored, which is also what logout leaves behind.
        return SharedPre.getString("key_shop_id", "");
    }

    public static void saveMerchantType(String merchantType) {
        if (merchantType != null) {
            SharedPre.putString("key_merchant_Type", merchantType);
        }
    }

    public static boolean isSingleShop() {
        // True only when the stored type is exactly "0". A missing value reads as null, which
        // TextUtils.equals treats as unequal, so an unset type counts as not single-shop.
        return TextUtils.equals("0", SharedPre.getString("key_merchant_Type", null));
    }

    public static void saveUserId(String userId) {
        if (userId != null) {
            SharedPre.putString("key_user_id", userId);
        }
    }

    public static String getUserId() {
        return SharedPre.getString("key_user_id", "");
    }


    public static void setMainPos(String pos) {
        if (pos != null) {
            SharedPre.putString("key_main_pos", pos);
        }
    }

    public static String getMainPos() {
        return SharedPre.getString("key_main_pos", null);
    }

    /**
     * 获取打印份数
     */
    public static int getPrintNum() {
        // Defaults to 2 copies when no count has been saved.
        return SharedPre.getInt("key_print_num", 2);
    }

    /**
     * 设置打印份数
     */
    public static void setPrintNum(int num) {
        SharedPre.putInt("key_print_num", num);
    }


    public static void saveMerchantId(String merchantId) {
        if (merchantId != null) {
            SharedPre.putString("key_merchant_id", merchantId);
        }
    }

    public static String getMerchantId() {
        return SharedPre.getString("key_merchant_id", "");
    }


    public static void saveStaffId(String staffId) {
        if (staffId != null) {
            SharedPre.putString("key_staff_id", staffId);
        }
    }

    public static String getStaffId() {
        return SharedPre.getString("key_staff_id", null);
    }

    public static void login(LoginInfo data) {
        // Each field is saved only when non-empty, so a response that omits a field leaves the
        // previously stored value in place rather than blanking it.
        if (!TextUtils.isEmpty(data.shopName)) {
            SharedPreUtil.saveShopName(data.shopName);
        }

        if (!TextUtils.isEmpty(data.shopId)) {
            SharedPreUtil.saveShopId(data.shopId);
        }

        if (!TextUtils.isEmpty(data.shopLogo)) {
            SharedPreUtil.saveShopLogo(data.shopLogo);
        }

        if (!TextUtils.isEmpty(data.merchantId)) {
            SharedPreUtil.saveMerchantId(data.merchantId);
        }

        if (!TextUtils.isEmpty(data.staffId)) {
            SharedPreUtil.saveStaffId(data.staffId);
        }

        if (!TextUtils.isEmpty(data.userName)) {
            SharedPreUtil.saveUserName(data.userName);
        }

        if (!TextUtils.isEmpty(data.staffRoleCode)) {
            SharedPreUtil.saveStaffRoleCode(data.staffRoleCode);
        }

        if (!TextUtils.isEmpty(data.merchantType)) {
            SharedPreUtil.saveMerchantType(data.merchantType);
        }

        if (!TextUtils.isEmpty(data.getUserId())) {
            SharedPreUtil.saveUserId(data.getUserId());
        }

        // Unlike the fields above, the push platform type is saved without an emptiness check.
        // logout later reads it to choose which push service to unbind.
        SharedPreUtil.saveThirdPlatformType(data.getThirdPlatformTypeEnum());

    }


    public static void saveStaffRoleCode(String staffRoleCode) {
        if (staffRoleCode != null) {
            SharedPre.putString("key_staff_role_code", staffRoleCode);
        }
    }

    public static String getStaffRoleCode() {
        return SharedPre.getString("key_staff_role_code", "");
    }

    public static void logout() {
        // The save methods reject only null, so passing "" overwrites each key with an empty value
        // rather than removing it. Getters with a null default, such as getToken, then return ""
        // instead of null.
        SharedPreUtil.saveShopName("");
        SharedPreUtil.saveShopId("");
        SharedPreUtil.saveShopLogo("");
        SharedPreUtil.saveMerchantId("");
        SharedPreUtil.saveStaffId("");
        SharedPreUtil.saveUserName("");
        SharedPreUtil.saveStaffRoleCode("");
        SharedPreUtil.saveToken("");
        SharedPreUtil.savePassword("");
        // Written directly because saveTakeoutBindStatus ignores empty input and so could not
        // reset this key.
        SharedPre.putString("key_takeout_bind_status", "");
        SharedPreUtil.saveUserId("");
        SharedPreUtil.saveShopPayCodeUrl("");
        SharedPreUtil.saveScavengingNumberUrl("");
        SharedPreUtil.saveScavengingOrderUrl("");
        SharedPreUtil.saveOrderTicketPayUrl("");

        // Both cursors are reset through SharedPre directly because saveSynPushCursor and
        // saveSynDataCursor skip empty values.
        SharedPre.putString("key_push_message_cursor", "");
        SharedPre.putString("key_syn_data_cursor", "");

        //解绑推送账号
        String type = getThirdPlatformType();
        // The platform type is not blanked above, so it still holds the value saved at login. Any
        // value other than "MPUSH", including the empty default, takes the Alibaba Cloud push
        // path.
        if (TextUtils.equals(type, "MPUSH")) {
            MPushManager.unbindUser(); //m-push
        } else {
            try {
                // The unbind result arrives asynchronously through the callback and is only
                // logged. The surrounding catch keeps an exception here from stopping the cache
                // clearing below.
                PushServiceFactory.getCloudPushService().unbindAccount(new CommonCallback() {
                    @Override
                    public void onSuccess(String s) {
                        Timber.d("解绑阿里云账户成功");
                    }

                    @Override
                    public void onFailed(String s, String s1) {
                        Timber.e("解绑阿里云账户失败");
                    }
                });
            } catch (Exception e) {
                Timber.e("解绑推送账号异常 %s ", e);
            }
        }

        // Caches are cleared after storage and push unbinding, so in-memory shop, goods, desk and
        // printer data does not outlive the session.
        ShopSettingCache.getInstance().clear();
        GoodsCache.getInstance().clear();
        DeskCache.getInstance().delete();
        PrinterCache.getInstance().clear();
    }


    public static void saveUserName(String userName) {
        if (userName != null) {
            SharedPre.putString("key_user_name", userName);
        }
    }

    public static String getUserName() {
        // Falls back to the shop name when no user name is stored or it is empty. After logout
        // both keys hold "", so the result is "".
        String userName = SharedPre.getString("key_user_name", null);
        if (TextUtils.isEmpty(userName)) {
            userName = SharedPreUtil.getShopName();
        }
        return userName;
    }


    /**
     * 保存和服务器时间的差值
     *
     * @param timesDisparity
     */
    public static void saveNetDifferTime(long timesDisparity) {
        SharedPre.putLong("key_net_differ_time", timesDisparity);
    }

    /**
     * 获取和服务器时间差值
     *
     * @return long 类型
     */
    public static long getNetDifferTime() {
        // Returns 0 until a difference has been saved.
        return SharedPre.getLong("key_net_differ_time", 0L);
    }


    /**
     * 和服务器同步数据的游标
     *
     * @param cursorValue 游标值，为空时不保存
     */
    public static void saveSynDataCursor(String cursorValue) {
        // Null or empty cursors are skipped, so a blank sync response cannot reset the cursor;
        // only logout's direct write does that.
        if (!TextUtils.isEmpty(cursorValue))
            SharedPre.putString("key_syn_data_cursor", cursorValue);
    }

    /**
     * 获取游标
     *
     * @return :String类类型
     */
    public static String getSynDataCursor() {
        // Returns null before the first save but "" after logout, since logout stores an empty
        // string.
        return SharedPre.getString("key_syn_data_cursor", null);
    }


    /**
     * 保存付款方式配置信息
     *
     * @param json
     */
    public static void savePaymentConfig(String json) {
        SharedPre.putString("key_payment_config", json);
    }

    /**
     * 获取付款方式配置信息
     */
    public static String getPaymentConfig() {
        return SharedPre.getString("key_payment_config", null);
    }


    /**
     * 保存外卖绑定状态
     *
     * @param json
     */
    public static void saveTakeoutBindStatus(String json) {
        if (!TextUtils.isEmpty(json))
            SharedPre.putString("key_takeout_bind_status", json);
    }

    /**
     * 获取外卖绑定状态
     */
    public static String getTakeoutBindStatus() {
        return SharedPre.getString("key_takeout_bind_status", null);
    }


    /**
     * 存储打印机数据
     *
     * @param json
     */
    public static void savePrinterList(String json) {
        if (json != null) {
            // Logs the full JSON at debug level before storing; null input is neither logged nor
            // stored.
            Timber.d("存储打印机数据 ：%s", json);
            SharedPre.putString("key_printer_json", json);
        }
    }

    /**
     * 获取打印机数据
     */
    public static String getPrinterList() {
        return SharedPre.getString("key_printer_json", null);
    }


    /**
     * 保存服务器信息
     *
     * @param json
     */
    public static void saveServiceInfo(String json) {
        if (json != null) {
            Timber.d("存储服务器信息 ：%s", json);
            SharedPre.putString("key_service_info", json);
        }
    }


    public static String getServiceInfo() {
        return SharedPre.getString("key_service_info", null);
    }

    /**
     * 保存已经使用的打印机编码
     */
    public static void saveUsedPrinter(PrintEnum.UsedPrinter usedPrinter) {
        // Stores the enum's numeric code rather than its name or ordinal, so getUsedPrinter must
        // map the code back to a constant.
        SharedPre.putInt("key_used_printer", usedPrinter.getCode());
    }

    /**
     * 获取已经使用的打印机
     */
    public static PrintEnum.UsedPrinter getUsedPrinter() {
        // The default is the internal printer's code. The loop returns the first constant whose
        // code matches, and a stored code that matches no constant also falls back to
        // InternalPrinter. For example, with nothing saved the default code matches
        // InternalPrinter on the lookup.
        int code = SharedPre.getInt("key_used_printer", PrintEnum.UsedPrinter.InternalPrinter.getCode());// 默认内置打印机
        PrintEnum.UsedPrinter[] printerEnums = PrintEnum.UsedPrinter.values();
        for (int i = 0; i < printerEnums.length; i++) {
            if (code == printerEnums[i].getCode()) {
                return printerEnums[i];
            }
        }
        return PrintEnum.UsedPrinter.InternalPrinter;
    }

    /**
     * 记录最后一次成功打印的标识
     */
    public static void saveLastSuccessPrintSeq(long lastSucceeedPrintSeq) {
        SharedPre.putLong("lastSucceedPrintSeq", lastSucceeedPrintSeq);
    }

    /**
     * 获取最后一次成功打印的标识
     */
    public static long getLastSuccessPrintSeq() {
        // Returns 0 when no successful print has been recorded.
        return SharedPre.getLong("lastSucceedPrintSeq", 0);
    }


    /**
     * 记录最后一次日结的时间
     */
    public static void saveLastDailyEndTime(String lastDailyEndTime) {
        SharedPre.putString("lastDailyEndTime", lastDailyEndTime);
    }

    /**
     * 获取最后一次日结的时间
     */
    public static String getLastDailyEndTime() {
        // Defaults to "" when no daily close has been recorded.
        return SharedPre.getString("lastDailyEndTime", "");
    }

    public static void saveLocalPrintDeviceInfo(String json) {
        SharedPre.putString("key_local_print_device_info", json);
    }

    public static String getLocalPrintDeviceInfo() {
        return SharedPre.getString("key_local_print_device_info", null);
    }

    public static void saveCashierStatus(String cashierStatus) {
        // A null status is stored as "1", the same value getCashierStatus returns when nothing is
        // saved, so null and unset read alike.
        SharedPre.putString("key_user_cashierStatus", cashierStatus == null ? "1" : cashierStatus);
    }

    public static String getCashierStatus() {
        return SharedPre.getString("key_user_cashierStatus", "1");
    }


    /**
     * 和服务器同步PUSH MSG数据的游标
     *
     * @param cursorValue 游标值，为空时不保存
     */
    public static void saveSynPushCursor(String cursorValue) {
        if (!TextUtils.isEmpty(cursorValue)) {
            SharedPre.putString("key_push_message_cursor", cursorValue);
        }
    }

    public static String getSynPushCursor() {
        // Defaults to "", unlike getSynDataCursor's null default, so callers never see null from
        // this cursor.
        return SharedPre.getString("key_push_message_cursor", "");
    }


    /**
     * 记录推送账号类型，区分MPush和阿里云推送
     *
     * @param type
     */
    public static void saveThirdPlatformType(String type) {

        // There is no null check here, unlike most savers in this class. The stored value decides
        // which push service logout unbinds.
        SharedPre.putString("key_thirdplatform_type", type);
    }

    public static String getThirdPlatformType() {
        return SharedPre.getString("key_thirdplatform_type", "");
    }
}
