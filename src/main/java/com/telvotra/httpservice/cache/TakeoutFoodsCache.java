/*
 * An in-memory singleton that caches takeout goods by a type key, with the set of category names
 * found in them and the time of the last refresh. cleanAndUpdate replaces a type's contents in
 * place, reusing the existing list and set, so references handed out earlier see the new data. The
 * readers either filter by category or return the stored collections themselves. The maps are
 * plain HashMaps with no locking.
 */
package com.telvotra.httpservice.cache;

import android.text.TextUtils;

import com.telvotra.httpservice.model.response.takeout.TakeoutGoods;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;

public class TakeoutFoodsCache {
    /**
     * Sentinel category that returns the whole cached list without filtering.
     */
    public static final String ALL = "全部ALL";
    private static volatile TakeoutFoodsCache instance = null;

    private final HashMap<String, ArrayList<TakeoutGoods>> datas = new HashMap<>();
    private final HashMap<String, HashSet<String>> categoryNames = new HashMap<>();
    private final HashMap<String, Long> updateTimes = new HashMap<>();

    private TakeoutFoodsCache() {}

    public static TakeoutFoodsCache getInstance() {
        if (instance == null) {
            synchronized (TakeoutFoodsCache.class) {
                if (instance == null) {
                    instance = new TakeoutFoodsCache();
                }
            }
        }
        return instance;
    }

    /**
     * With goods in categories A, A and B, the type ends up with a 3-item list and the names {A,
     * B}. Passing null datas empties the type but still records a refresh time.
     */
    public void cleanAndUpdate(String tpye, List<TakeoutGoods> datas) {
        ArrayList<TakeoutGoods> oldDatas = this.datas.get(tpye);
        if (oldDatas == null) {
            oldDatas = new ArrayList<>();
            this.datas.put(tpye, oldDatas);
        } else {
            oldDatas.clear();
        }

        HashSet<String> oldNames = this.categoryNames.get(tpye);
        if (oldNames == null) {
            oldNames = new HashSet<>();
            this.categoryNames.put(tpye, oldNames);
        } else {
            oldNames.clear();
        }
        updateTimes.put(tpye, System.currentTimeMillis());

        if (datas != null) {
            oldDatas.addAll(datas);
        }
        for (TakeoutGoods data : oldDatas) {
            // The set fetched here is oldNames, which was put into the map above.
            this.categoryNames.get(tpye).add(data.getCategoryName());
        }
    }

    public long getUpdateTime(String tpye) {
        // A type that was never refreshed reports 0.
        return updateTimes.get(tpye) == null ? 0 : updateTimes.get(tpye);
    }

    public ArrayList<TakeoutGoods> getDatasByCategoryName(String tpye, String categoryName) {
        ArrayList<TakeoutGoods> datas;
        // ALL returns the cached list itself, which is null for a type never loaded. Any other
        // name gets a new filtered list.
        if (ALL.equals(categoryName)) {
            datas = this.datas.get(tpye);
        } else {
            datas = new ArrayList<>();

            // A null or empty category yields an empty list. A non-empty name for a type never
            // loaded throws NullPointerException, because datas.get returns null.
            if (!TextUtils.isEmpty(categoryName))
                for (TakeoutGoods data : this.datas.get(tpye)) {
                    if (categoryName.equals(data.getCategoryName())) {
                        datas.add(data);
                    }
                }
        }
        return datas;
    }

    /**
     * Null for a type that cleanAndUpdate has never seen.
     */
    public HashSet<String> getCategoryNames(String tpye) {
        return categoryNames.get(tpye);
    }

    public ArrayList<TakeoutGoods> getDatas(String tpye) {
        return datas.get(tpye);
    }
}
