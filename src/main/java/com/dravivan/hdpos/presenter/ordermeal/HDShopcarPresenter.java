/*
 * Shop-car presenter that keeps selected goods lists keyed by goods id in a HashMap and answers
 * lookups by id from that map.
 */
package com.dravivan.hdpos.presenter.ordermeal;

import com.telvotra.app.presenter.BasePresenter;
import com.telvotra.httpservice.model.custom.shoppingcar.SelectedGoods;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class HDShopcarPresenter extends BasePresenter<IHDShopcarContract.View> implements IHDShopcarContract.Presenter {

    private HashMap<String, List<SelectedGoods>> selectedGoodsMap = new HashMap<>();

    @Override
    public List<SelectedGoods> getSelectedGoods(String goodsID) {
        // Returns null when no list is stored under the id, as HashMap.get does. The stored list
        // itself is returned, not a copy.
        return selectedGoodsMap.get(goodsID);
    }

    @Override
    public void setSelectedGoodsMap(HashMap<String, List<SelectedGoods>> mSelectedPhoneGoods) {

    }

    @Override
    public ArrayList<SelectedGoods> getSelectedGoods() {
        return null;
    }

    @Override
    public ArrayList<SelectedGoods> getSelectedGoods(HashMap<String, List<SelectedGoods>> selectedGoodsMap) {
        return null;
    }

    @Override
    public HashMap<String, List<SelectedGoods>> getSelectedGoodsMap() {
        return null;
    }
}
