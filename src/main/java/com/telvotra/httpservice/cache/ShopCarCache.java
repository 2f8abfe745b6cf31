/*
 * Holds the cart in two forms: an in-memory selected-goods map and append list, and per-desk
 * snapshots in a DiskCache whose entries live 15 minutes. The setters and put store clone-based
 * copies, so later edits by the caller do not reach what is cached, while the getters hand out the
 * stored objects themselves. put snapshots the map and writes it through an Rx chain. get parses
 * the stored value back with Gson, and a null or empty desk id maps to one shared fixed key in
 * every method that takes one.
 */
package com.telvotra.httpservice.cache;

import android.text.TextUtils;

import com.framework.common.BaseApplication;
import com.framework.common.cache.DiskCache;
import com.framework.common.utils.GsonUtil;
import com.google.gson.reflect.TypeToken;
import com.telvotra.httpservice.model.custom.shoppingcar.SelectedGoods;

import io.reactivex.Flowable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.annotations.NonNull;
import io.reactivex.functions.Consumer;
import io.reactivex.schedulers.Schedulers;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import timber.log.Timber;

/**
 * 购物车缓存类
 */
public class ShopCarCache {
    /**
     * Disk key used when the cart belongs to no desk.
     */
    private static final String KEY_NON_DESK = "key_non_desk";
    /**
     * 15 × 60 × 1000 = 900,000 ms, handed to DiskCache as the entry lifetime.
     */
    private static final long CACHE_TIME = 15 * 60 * 1000;// 有效期15分钟
    private static volatile ShopCarCache INSTANCE;
    private DiskCache diskCache;
    private HashMap<String, List<SelectedGoods>> selectedGoodsMap = new HashMap<>();
    private List<SelectedGoods> appendGoodsList = new ArrayList<>();

    private ShopCarCache() {
        this.diskCache = new DiskCache(BaseApplication.getInstance());
        this.diskCache.setCacheTime(CACHE_TIME);
    }

    public static ShopCarCache getInstance() {
        if (INSTANCE == null) {
            synchronized (ShopCarCache.class) {
                if (INSTANCE == null)
                    INSTANCE = new ShopCarCache();
            }
        }
        return INSTANCE;
    }

    /**
     * A null map throws NullPointerException at entrySet. Keys are reused, and each goods list is
     * rebuilt from clones.
     */
    public void setSelectedGoodsMap(HashMap<String, List<SelectedGoods>> selectedMap) {
        // copy
        HashMap<String, List<SelectedGoods>> data = new HashMap<>();
        for (Map.Entry<String, List<SelectedGoods>> entry : selectedMap.entrySet()) {
            List<SelectedGoods> goods = new ArrayList<>();
            for (SelectedGoods selectedGoods : entry.getValue()) {
                goods.add(selectedGoods.clone());
            }
            data.put(entry.getKey(), goods);
        }
        this.selectedGoodsMap = data;
    }

    /**
     * Returns the live stored map, which is null after remove has run.
     */
    public HashMap<String, List<SelectedGoods>> getSelectedGoodsMap() {
        return selectedGoodsMap;
    }

    /**
     * Each element is cloned into a new list, so the caller's list and items stay separate from
     * the cache.
     */
    public void setAppendGoodsList(List<SelectedGoods> appendGoodsList) {
        List<SelectedGoods> goods = new ArrayList<>();
        for (SelectedGoods selectedGoods : appendGoodsList) {
            goods.add(selectedGoods.clone());
        }
        this.appendGoodsList = goods;
    }

    public List<SelectedGoods> getAppendGoodsList() {
        return appendGoodsList;
    }


    /**
     * 存储临时购物车，先复制数据再在后台写入缓存
     */
    public synchronized void put(final String deskID, final HashMap<String, List<SelectedGoods>> selectedMap) {
        // The copy is taken on the calling thread while holding the lock, so the later write sees
        // the cart as it was at this call even if the caller keeps editing it.
        final HashMap<String, List<SelectedGoods>> map = new HashMap<>();
        for (Map.Entry<String, List<SelectedGoods>> entry : selectedMap.entrySet()) {
            List<SelectedGoods> goods = new ArrayList<>();
            for (SelectedGoods selectedGoods : entry.getValue()) {
                goods.add(selectedGoods.clone());
            }
            map.put(entry.getKey(), goods);
        }

        // just emits the copied map once. observeOn delivers it to the Consumer on the Android
        // main thread, and that is where diskCache.put runs.
        Flowable.just(map)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Consumer<Object>() {
                    @Override
                    public void accept(@NonNull Object o) throws Exception {
                        Timber.d("存储临时购物车数据==%s", map);
                        if (TextUtils.isEmpty(deskID))
                            diskCache.put(KEY_NON_DESK, map);
                        else {
                            // o is the same map instance that just emitted, so both branches store
                            // the same copy.
                            diskCache.put(deskID, o);
                        }
                    }
                });
    }


    /**
     * Any exception while reading or parsing is logged and turned into null, so callers see a
     * failed read the same way as no cart.
     */
    public HashMap<String, List<SelectedGoods>> get(String deskID) {
        HashMap<String, List<SelectedGoods>> data;
        try {
            if (TextUtils.isEmpty(deskID))
                data = GsonUtil.gson().fromJson(diskCache.get(KEY_NON_DESK),
                        new TypeToken<HashMap<String, List<SelectedGoods>>>() {
                        }.getType());
            else
                data = GsonUtil.gson().fromJson(diskCache.get(deskID),
                        new TypeToken<HashMap<String, List<SelectedGoods>>>() {
                        }.getType());
        } catch (Exception e) {
            Timber.e(e);
            data = null;
        }
        return data;
    }

    public void remove(String deskID) {
        // The disk entry is removed only if get parsed a non-null map.
        if (get(deskID) != null)
            diskCache.remove(TextUtils.isEmpty(deskID) ? KEY_NON_DESK : deskID);
        // The in-memory map is cleared whatever the desk id, even when another desk's entry was
        // removed.
        selectedGoodsMap = null;
    }

    public void clear() {
        // Empties every entry in this DiskCache, for all desks and the no-desk key. The in-memory
        // map and append list are left as they are.
        diskCache.clear();
    }

}
