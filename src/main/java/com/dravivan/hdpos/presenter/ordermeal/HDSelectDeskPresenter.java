/*
 * Loads the free desks that the select-desk screen may offer, then groups them by shop area for
 * display. loadEmptyDesks filters the cached desk list and stores the result in emptyShopDeskList.
 * It reports that list to the view and then calls loadEmptyShopDeskAreas, which groups the stored
 * desks by area id. Both steps apply the same rule from the AREA shop setting: when it is open,
 * default desks and default areas are dropped; when it is closed, only the defaults are kept.
 */
package com.dravivan.hdpos.presenter.ordermeal;

import android.text.TextUtils;

import com.framework.presenter.BasePresentRx;
import com.telvotra.httpservice.cache.DeskCache;
import com.telvotra.httpservice.cache.ShopSettingCache;
import com.telvotra.httpservice.constant.ShopEnum;
import com.telvotra.httpservice.model.response.Response;
import com.telvotra.httpservice.model.response.desk.ShopArea;
import com.telvotra.httpservice.model.response.desk.ShopDesk;
import com.telvotra.httpservice.model.response.shop.ShopSettingInfo;
import com.telvotra.httpservice.service.core.CallbackSuccess;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

public class HDSelectDeskPresenter extends BasePresentRx<IHDSelectDeskContract.View> implements IHDSelectDeskContract.Presenter {

    public HDSelectDeskPresenter(IHDSelectDeskContract.View view) {
        super(view);
    }

    /**
     * Filtered free desks from the last loadEmptyDesks callback; loadEmptyShopDeskAreas reads this
     * list to fill each area.
     */
    private List<ShopDesk> emptyShopDeskList;

    @Override
    public void loadEmptyDesks() {
        DeskCache.getInstance().getAllShopDesks(false, new CallbackSuccess<Response<List<ShopDesk>>>() {
            @Override
            public void handlerSuccess(Response<List<ShopDesk>> response) {
                // Filtering happens only for a non-empty list. Desks are removed from
                // response.data in place, and that same list is then stored and sent to the view.
                if (response.data != null && !response.data.isEmpty()) {
                    // 判断分区管理是否开启
                    boolean isOpenDeskManage = false;
                    // Area management counts as open only when the setting exists and its status
                    // equals OPEN. A missing setting is treated as closed.
                    ShopSettingInfo shopOpenInfo = ShopSettingCache.getInstance().get(ShopEnum.ShopSetting.AREA.getSettingCode());
                    if ((shopOpenInfo != null) && TextUtils.equals(shopOpenInfo.getOpenStatus(), ShopEnum.OpenStatus.OPEN.getStatus()))
                    {
                        isOpenDeskManage = true;
                    }
                    Iterator<ShopDesk> iterator = response.data.iterator();
                    while (iterator.hasNext()) {
                        ShopDesk shopDesk = iterator.next();
                        // Any desk whose used status is not FREE is dropped first, whatever the
                        // setting says.
                        if (!TextUtils.equals(ShopEnum.TableStatus.FREE.getType(), shopDesk.getUsedStatus())) {// 非空闲台位筛掉
                            iterator.remove();
                            continue;
                        }
                        // Open setting: default-area desks are removed. Closed setting: only
                        // default-area desks survive. So with the setting off, a free non-default
                        // desk never appears.
                        if(isOpenDeskManage){  //设置打开，需移除默认桌台
                            if(TextUtils.equals(ShopEnum.ShopSettingDefaultStatus.DEFAULT.getStatus() ,shopDesk.getAreaDefaultStatus()) ){
                                iterator.remove();
                                continue;
                            }
                        }else{ //设置关闭，需保留默认桌台，移除其他桌台
                            if(!TextUtils.equals(ShopEnum.ShopSettingDefaultStatus.DEFAULT.getStatus() ,shopDesk.getAreaDefaultStatus()) ){
                                iterator.remove();
                            }
                        }
                    }
                }
                // The field must be set before loadEmptyShopDeskAreas runs, because the area
                // grouping matches areas against this list.
                emptyShopDeskList = response.data;
                getView().loadEmptyDeskSuccess(response.data);
                loadEmptyShopDeskAreas();
            }
        });
    }

    @Override
    public void loadEmptyShopDeskAreas() {
        ShopSettingInfo shopOpenInfo = ShopSettingCache.getInstance().get(ShopEnum.ShopSetting.AREA.getSettingCode());
        // 分区管理开关信息
        final boolean isOpenDeskAreaManage = (shopOpenInfo != null) && TextUtils.equals(shopOpenInfo.getOpenStatus() , ShopEnum.OpenStatus.OPEN.getStatus());

        DeskCache.getInstance().getAllShopAreas(new CallbackSuccess<Response<List<ShopArea>>>() {


            @Override
            public void handlerSuccess(Response<List<ShopArea>> res) {
                if (res.data != null && !res.data.isEmpty()) {
                    // Each area gets a new list of the stored free desks whose shopAreaId matches
                    // its own. When emptyShopDeskList is null, every area ends up with an empty
                    // list.
                    for (int i = 0; i < res.data.size(); i++) {
                        ShopArea shopArea = res.data.get(i);
                        List<ShopDesk> shopDesks = new ArrayList<>();
                        for (int j = 0; emptyShopDeskList != null && j < emptyShopDeskList.size(); j++) {
                            ShopDesk shopDesk = emptyShopDeskList.get(j);
                            if (TextUtils.equals(shopArea.getShopAreaId(), shopDesk.getShopAreaId())) {
                                shopDesks.add(shopDesk);
                            }
                        }
                        // deskTotal is the count of matching free desks, e.g. "3" for an area
                        // holding three of them.
                        shopArea.setDeskTotal(String.valueOf(shopDesks.size()));
                        shopArea.setShopDesks(shopDesks);
                    }
                    Iterator<ShopArea> iterator = res.data.iterator();
                    while (iterator.hasNext()) {
                        ShopArea shopArea = iterator.next();
                        // Areas with no free desks are removed from res.data in place.
                        if (shopArea.getShopDesks() == null || shopArea.getShopDesks().size() == 0) {
                            iterator.remove();
                            continue;
                        }else{
                            for (ShopDesk shopDesk:shopArea.getShopDesks()) {
                                if (!TextUtils.equals(ShopEnum.TableStatus.FREE.getType(), shopDesk.getUsedStatus())) {// 非空闲台位筛掉
                                    shopArea.getShopDesks().remove(shopDesk);
                                }
                            }
                            if((shopArea.getShopDesks() == null || shopArea.getShopDesks().size() == 0)){
                                iterator.remove();
                                continue;
                            }else{
                                // Same rule as for desks: an open setting drops the default area,
                                // and a closed setting keeps only the default area.
                                if ( isOpenDeskAreaManage ){
                                    //设置打开，需移除默认分区
                                    if (TextUtils.equals(ShopEnum.ShopSettingDefaultStatus.DEFAULT.getStatus(), shopArea.getDefaultStatus())) {
                                        iterator.remove();
                                        continue;
                                    }
                                }else{
                                    //设置关闭，需保留默认分区，移除其他分区
                                    if ( !TextUtils.equals(ShopEnum.ShopSettingDefaultStatus.DEFAULT.getStatus(), shopArea.getDefaultStatus())) {
                                        iterator.remove();
                                        continue;
                                    }
                                }
                            }
                        }

                    }
                }
                // res.data may be null or empty here, and it is passed to the view as it is.
                getView().getEmptyShopDeskAreasSuccess(res.data,isOpenDeskAreaManage);
            }
        });
    }
}
