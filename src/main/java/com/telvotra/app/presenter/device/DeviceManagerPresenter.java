/*
 * Fetches the shop's POS devices and turns them into one DeviceManage summary for the view, and
 * marks a chosen device as the master. getPosList maps each ShopPosDevice to a DeviceReceive,
 * records the master's serial number and counts active devices into a connection label. setMainPos
 * sends the device id to the server and echoes the caller's serial number back on success, so the
 * view's master changes only after the server accepts.
 */
package com.telvotra.app.presenter.device;

import com.framework.presenter.BasePresentRx;
import com.telvotra.httpservice.model.response.Response;
import com.telvotra.httpservice.model.response.device.DeviceManage;
import com.telvotra.httpservice.model.response.device.DeviceReceive;
import com.telvotra.httpservice.model.response.shop.ShopPosDevice;
import com.telvotra.httpservice.service.ShopHttp;
import com.telvotra.httpservice.service.core.CallbackSuccess;

import io.reactivex.disposables.Disposable;

import java.util.ArrayList;
import java.util.List;

public class DeviceManagerPresenter extends BasePresentRx<IDeviceManagerContract.View> implements IDeviceManagerContract.Presenter{

    public DeviceManagerPresenter(IDeviceManagerContract.View view) {
        super(view);
    }

    @Override
    public void getPosList() {
        // The true flag is passed straight to ShopHttp.
        Disposable disposable  = ShopHttp.getListShopPosDevice(true, new CallbackSuccess<Response<List<ShopPosDevice>>>() {
            @Override
            public void handlerSuccess(Response<List<ShopPosDevice>> data) {
                List<DeviceReceive> deviceReceiveList = new ArrayList<>();
                DeviceManage deviceManage = new DeviceManage();
                int total = data.data.size();
                int connected = 0;
                String config;
                for(ShopPosDevice spd: data.data){
                    DeviceReceive deviceReceive = new DeviceReceive();
                    deviceReceive.setSnNum(spd.snNum);
                    deviceReceive.setEquipmentId(spd.equipmentId);
                    // If several devices report MASTER, the last one in list order sets the host
                    // serial. If none does, setHostSnNum is never called.
                    if("MASTER".equals(spd.deviceRole)){
                        deviceManage.setHostSnNum(spd.snNum);
                    }
                    // A device is online (1) only when activeStatus is exactly "ACTIVE", compared
                    // case-sensitively; any other value gives 0. The same test drives the
                    // connected count below.
                    deviceReceive.setIsOnline("ACTIVE".equals(spd.activeStatus) ? 1 : 0);
                    deviceReceiveList.add(deviceReceive);

                    if("ACTIVE".equals(spd.activeStatus)){
                        connected ++;
                    }
                }
                // With three devices of which two are ACTIVE, the label reads "连接数 2/3"; an empty
                // list gives "连接数 0/0".
                config = "连接数 " + connected + "/" + total;
                deviceManage.setPosInfo(config);
                deviceManage.setPosList(deviceReceiveList);
                getView().onGetPosList(deviceManage);
            }
        });
        addHttpListener(disposable);
    }

    @Override
    public void setMainPos(long posDeviceId, String selectMainSn) {
        Disposable disposable = ShopHttp.setMasterDevice(posDeviceId, new CallbackSuccess<Response<String>>() {
            @Override
            public void handlerSuccess(Response<String> data) {
                // selectMainSn is captured from the caller, not read from the response, whose
                // string is unused here.
                getView().saveMainSnSuccess(selectMainSn);
            }
        });

        addHttpListener(disposable);
    }
}
