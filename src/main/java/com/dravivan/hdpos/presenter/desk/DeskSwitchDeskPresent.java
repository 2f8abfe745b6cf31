/*
 * Backs the switch-desk picker. loadEmptyDesks builds the list of free, unmerged desks allowed by
 * the area setting, stores it in emptyShopDeskList, then calls loadEmptyShopDeskAreas, which
 * groups that list by area and puts an "all" tab first. switchDesk moves an order to the chosen
 * desk on the server and then updates both desks in DeskCache. The area-management flag is read
 * once in the constructor, so a later setting change needs a new presenter. Called alone before
 * loadEmptyDesks, loadEmptyShopDeskAreas works from an empty list.
 */
package com.dravivan.hdpos.presenter.desk;

import android.text.TextUtils;
import android.widget.Toast;

import com.framework.common.BaseApplication;
import com.framework.common.utils.StringFormat;
import com.framework.presenter.BasePresentRx;
import com.telvotra.app.miniposlizi.R;
import com.telvotra.httpservice.cache.DeskCache;
import com.telvotra.httpservice.cache.ShopSettingCache;
import com.telvotra.httpservice.constant.ShopEnum;
import com.telvotra.httpservice.model.request.table.ChangeDeskRequest;
import com.telvotra.httpservice.model.response.Response;
import com.telvotra.httpservice.model.response.desk.ShopArea;
import com.telvotra.httpservice.model.response.desk.ShopDesk;
import com.telvotra.httpservice.model.response.shop.ShopSettingInfo;
import com.telvotra.httpservice.service.TableHttp;
import com.telvotra.httpservice.service.core.CallbackSuccess;

import io.reactivex.disposables.Disposable;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

public class DeskSwitchDeskPresent extends BasePresentRx<IDeskSwitchDeskContract.View> implements IDeskSwitchDeskContract.Presenter {

    /**
     * Filtered free desks from the last loadEmptyDesks. loadEmptyShopDeskAreas builds the per-area
     * sublists from it and also uses it as the desk list of the "all" tab.
     */
    private List<ShopDesk> emptyShopDeskList;

    /**
     * True only when the AREA setting exists and is OPEN. It is fixed at construction.
     */
    private boolean isOpenDeskAreaManage;

    public DeskSwitchDeskPresent(IDeskSwitchDeskContract.View view) {
        super(view);
        ShopSettingInfo shopSettingInfo = ShopSettingCache.getInstance().get(ShopEnum.ShopSetting.AREA.getSettingCode());
        isOpenDeskAreaManage = shopSettingInfo != null && TextUtils.equals(shopSettingInfo.getOpenStatus(), ShopEnum.OpenStatus.OPEN.getStatus());
    }

    @Override
    public void loadEmptyDesks() {
        //获取所有的桌位
        DeskCache.getInstance().getAllShopDesks(false, new CallbackSuccess<Response<List<ShopDesk>>>() {
            @Override
            public void handlerSuccess(Response<List<ShopDesk>> data) {
                if (data.data != null && !data.data.isEmpty()) {
                    // Three filters run in order: not FREE, merged, then area. Example: a free,
                    // unmerged desk in the default area is removed when area management is on and
                    // kept when it is off.
                    for (Iterator<ShopDesk> iterator = data.data.iterator(); iterator.hasNext(); ) {
                        ShopDesk shopDesk = iterator.next();
                        if (!TextUtils.equals(ShopEnum.TableStatus.FREE.getType(), shopDesk.getUsedStatus())) {//去除非是空闲的台
                            iterator.remove();
                            continue;
                        }
                        if (shopDesk.isMergeFlag()) {
                            iterator.remove();
                            continue;
                        }

                        if (isOpenDeskAreaManage) {
                            //区域管理_开启状态
                            if (TextUtils.equals(ShopEnum.ShopSettingDefaultStatus.DEFAULT.getStatus(), shopDesk.getAreaDefaultStatus())) {
                                iterator.remove();
                            }
                        } else {
                            //区域管理_非开启状态
                            if (!TextUtils.equals(ShopEnum.ShopSettingDefaultStatus.DEFAULT.getStatus(), shopDesk.getAreaDefaultStatus())) {
                                iterator.remove();
                            }
                        }

                    }
                }
                // Stored before the area load so the area callback can group it. It stays null if
                // the cache returned no list.
                emptyShopDeskList = data.data;
                getView().loadEmptyDeskSuccess(data.data);
                loadEmptyShopDeskAreas();
            }
        });
    }

    @Override
    public void loadEmptyShopDeskAreas() {
        //区域
        DeskCache.getInstance().getAllShopAreas(new CallbackSuccess<Response<List<ShopArea>>>() {
            @Override
            public void handlerSuccess(Response<List<ShopArea>> data) {
                if (data.data != null && !data.data.isEmpty()) {
                    if (emptyShopDeskList == null) {
                        emptyShopDeskList = new ArrayList<>();
                    }
                    //每个区域的桌位集合
                    for (int i = 0; i < data.data.size(); i++) {
                        // Collects the desks whose shopAreaId matches this area, and deskTotal
                        // becomes that count as a string; for example, three matches give "3".
                        ShopArea datum = data.data.get(i);
                        List<ShopDesk> shopDesks = new ArrayList<>();
                        for (int j = 0; j < emptyShopDeskList.size(); j++) {
                            ShopDesk shopDesk = emptyShopDeskList.get(j);
                            if (TextUtils.equals(datum.getShopAreaId(), shopDesk.getShopAreaId())) {
                                shopDesks.add(shopDesk);
                            }
                        }
                        datum.setDeskTotal(String.valueOf(shopDesks.size()));
                        datum.setShopDesks(shopDesks);
                    }
                    // 添加全部标签
                    ShopArea shopAreaAll = new ShopArea();
                    // The "all" tab is selected by default, uses TableStatus.ALL's type as its id
                    // and holds the whole filtered list. The later setDeskTotal call leaves its
                    // total as the desk count, not the area count.
                    shopAreaAll.setSelected(true);
                    shopAreaAll.setAreaName(StringFormat.formatForRes(R.string.common_all));
                    shopAreaAll.setDeskTotal(String.valueOf(data.data.size()));
                    shopAreaAll.setShopAreaId(ShopEnum.TableStatus.ALL.getType());
                    shopAreaAll.setShopDesks(emptyShopDeskList);
                    shopAreaAll.setDeskTotal(String.valueOf(emptyShopDeskList.size()));
                    // Inserted at index 0 so it comes first, and it then also goes through the
                    // loop below.
                    data.data.add(0, shopAreaAll);

                    // Removes areas left without desks. The surviving areas then get the same
                    // default-area rule as desks, applied to the area's own default status.
                    for (Iterator<ShopArea> iterator = data.data.iterator(); iterator.hasNext(); ) {
                        ShopArea shopArea = iterator.next();
                        if (shopArea.getShopDesks() == null || shopArea.getShopDesks().size() == 0) {
                            //区域没有台位
                            iterator.remove();
                        } else {
                            for (ShopDesk shopDesk : shopArea.getShopDesks()) {
                                if (!TextUtils.equals(ShopEnum.TableStatus.FREE.getType(), shopDesk.getUsedStatus())) {//去除非是空闲的台
                                    shopArea.getShopDesks().remove(shopDesk);
                                }
                            }
                            if (shopArea.getShopDesks().size() == 0) {
                                iterator.remove();
                                continue;
                            }
                            if (isOpenDeskAreaManage) {
                                //区域管理_开启状态
                                if (TextUtils.equals(ShopEnum.ShopSettingDefaultStatus.DEFAULT.getStatus(), shopArea.getDefaultStatus())) {
                                    iterator.remove();
                                }
                            } else {
                                //区域管理_非开启状态
                                if (!TextUtils.equals(ShopEnum.ShopSettingDefaultStatus.DEFAULT.getStatus(), shopArea.getDefaultStatus())) {
                                    iterator.remove();
                                }
                            }
                        }
                    }
                }
                // The view gets the area list, which may be null, together with the flag.
                getView().getEmptyShopDeskAreasSuccess(data.data,isOpenDeskAreaManage);
            }
        });
    }

    @Override
    public void switchDesk(final ShopDesk originalShopDesk, final ShopDesk selectedShopDesk) {

        // The request names the target by its area-desk id and carries the original desk's order
        // id.
        ChangeDeskRequest request = new ChangeDeskRequest();
        request.setToTableId(selectedShopDesk.getAreaDeskId());
        request.setOrderId(originalShopDesk.getOrderId());

        Disposable disposable = TableHttp.changeDesk(request, new CallbackSuccess<Response<Object>>() {
            @Override
            public void handlerSuccess(Response<Object> response) {

                // Once the server confirms, the target desk takes over the order id, order number,
                // people, status and sub-status, and is saved to the cache.
                selectedShopDesk.setOrderId(originalShopDesk.getOrderId());
                selectedShopDesk.setOrderNo(originalShopDesk.getOrderNo());
                selectedShopDesk.setPeoples(originalShopDesk.getPeoples());
                selectedShopDesk.setUsedStatus(originalShopDesk.getUsedStatus());
                selectedShopDesk.setUsedSubStatus(originalShopDesk.getUsedSubStatus());
                DeskCache.getInstance().insertOrUpdateDesk(selectedShopDesk);

                // A merged source desk with level above 0 is removed from the cache with
                // deleteMergeDesk. Any other source desk becomes free, with blank order fields,
                // "0" people and sub-status NONE.
                if (originalShopDesk.isMergeFlag() && originalShopDesk.getLevel() > 0) {
                    DeskCache.getInstance().deleteMergeDesk(originalShopDesk);
                } else {
                    //初始化老桌桌位信息
                    originalShopDesk.setOrderId("");
                    originalShopDesk.setOrderNo("");
                    originalShopDesk.setPeoples("0");
                    originalShopDesk.setUsedStatus(ShopEnum.TableStatus.FREE.getType());
                    originalShopDesk.setUsedSubStatus(ShopEnum.TableSubStatus.NONE.getStatus());
                    DeskCache.getInstance().insertOrUpdateDesk(originalShopDesk);
                }

                // Shows the server's message as a toast before the view is told.
                Toast.makeText(BaseApplication.getInstance(), response.message, Toast.LENGTH_SHORT).show();
                getView().switchDeskSuccess(originalShopDesk, selectedShopDesk);
            }
        });
        addHttpListener(disposable);
    }

}
