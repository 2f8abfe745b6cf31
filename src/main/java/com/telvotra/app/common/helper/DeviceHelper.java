/*
 * Looks up the device serial number at init and stores it through SharedPreUtil.saveSN. The
 * upper-cased Build.MANUFACTURER chooses the path. One case queries a capability-provider service
 * asynchronously, and another reads a device factory synchronously. Any other device uses
 * Build.SERIAL or, when that is empty, an id from AppInfo. Because the first path saves inside
 * callbacks, the value may not be stored yet when init returns.
 */
package com.telvotra.app.common.helper;

import android.content.Context;
import android.os.Build;
import android.text.TextUtils;

import com.dralero.cpay.midsdk.dev.DeviceFactory;
import com.dralero.cpay.midsdk.dev.EnumDeviceType;
import com.dralero.cpay.midsdk.dev.define.ISystemService;
import com.framework.common.utils.AppInfo;
import com.newland.pospp.openapi.manager.CapabilityProviderServiceHelper;
import com.newland.pospp.openapi.manager.INewlandBasicManager;
import com.newland.pospp.openapi.manager.INewlandDeviceInfoCallback;
import com.newland.pospp.openapi.manager.INewlandManagerCallback;
import com.newland.pospp.openapi.model.CapabilityProvider;
import com.newland.pospp.openapi.model.DeviceInfo;
import com.newland.pospp.openapi.model.NewlandError;
import com.telvotra.httpservice.constant.sharedPre.SharedPreUtil;

import timber.log.Timber;

/**
 * 操作函数庫
 */
public class DeviceHelper {

    /**
     * Private constructor, so the class is used only through its static methods.
     */
    private DeviceHelper(){

    }

    public static void init(Context context){
        saveSn2SharePreference(context);
    }


    /**
     * 通过获取不同方式拿到设备的 SN
     * 保存到SharePreference
     */
    private static void saveSn2SharePreference(Context context) {
        // Upper-casing lets the case labels match a manufacturer string reported in mixed or lower
        // case.
        String manufacturer = Build.MANUFACTURER.toUpperCase();
        switch (manufacturer) {
            case "NEWLAND":
                CapabilityProviderServiceHelper helper = new CapabilityProviderServiceHelper(context);
                helper.getBasicManager(new INewlandManagerCallback.INewlandBasicCallback() {
                    @Override
                    public void onSuccess(INewlandBasicManager iNewlandBasicManager, CapabilityProvider capabilityProvider) {
                        // Device info is requested only after the manager has been delivered. Both
                        // error callbacks, for the manager and for the info, fall back to
                        // Build.SERIAL.
                        iNewlandBasicManager.getDeviceInfo(new INewlandDeviceInfoCallback() {
                            @Override
                            public void onSuccess(DeviceInfo deviceInfo) {
                                SharedPreUtil.saveSN(deviceInfo.getSn());
                            }

                            @Override
                            public void onError(NewlandError newlandError) {
                                SharedPreUtil.saveSN(Build.SERIAL);
                            }
                        });
                    }

                    @Override
                    public void onError(NewlandError newlandError) {
                        SharedPreUtil.saveSN(Build.SERIAL);
                    }
                });
                break;
            case "DRALERO":
                try {
                    // The cast expects the factory to return an ISystemService for SYSTEM_SERVICE.
                    // Any exception here, including a failed cast, is printed and no SN is saved
                    // on this path.
                    ISystemService mSystemService = (ISystemService) DeviceFactory.getInstance().getDevice(EnumDeviceType.SYSTEM_SERVICE);
                    SharedPreUtil.saveSN(mSystemService.getTerminalSn());
                } catch (Exception e) {
                    e.printStackTrace();
                }

                break;
            default:
                Timber.w("获取设备sn,当前设备不属于新大陆或升腾，当前设备MANUFACTURER：%s", Build.MANUFACTURER);
                // TextUtils.isEmpty treats null and an empty string alike, so either case falls
                // through to the AppInfo device id.
                if (!TextUtils.isEmpty(Build.SERIAL)) {
                    SharedPreUtil.saveSN(Build.SERIAL);
                } else {
                    SharedPreUtil.saveSN(AppInfo.getDeviceId(context));
                }
                break;
        }
    }


}
