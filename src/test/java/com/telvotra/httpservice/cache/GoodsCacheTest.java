/*
 * Loads goods through BaseHttp into GoodsCache and checks what the ordering screens read back: the
 * category list, spec goods, weight goods, search and availability. Each test starts a freshly
 * seeded backend, and DataTestApplication clears the GoodsCache singleton for every new
 * application. So any test that needs the seeded goods must call loadGoods itself. The quick-menu
 * test instead puts its categories straight into the cache, with no request.
 */
package com.telvotra.httpservice.cache;

import com.telvotra.httpservice.DataTestApplication;
import com.telvotra.httpservice.constant.GoodEnum;
import com.telvotra.httpservice.constant.sharedPre.SharedPreUtil;
import com.telvotra.httpservice.model.response.Response;
import com.telvotra.httpservice.model.response.goods.CategoriesGoods;
import com.telvotra.httpservice.model.response.goods.Category;
import com.telvotra.httpservice.model.response.goods.Goods;
import com.telvotra.httpservice.service.BaseHttp;
import com.telvotra.httpservice.service.core.CallbackSuccess;

import org.junit.AfterClass;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.atomic.AtomicBoolean;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

@RunWith(RobolectricTestRunner.class)
@Config(application = DataTestApplication.class)
public class GoodsCacheTest {

    /**
     * Runs before every test, so each test sees the seed data unchanged. The SN is saved because
     * the request headers lz-did and lz-sn read it from SharedPreUtil.
     */
    @Before
    public void setUp() throws Exception {
        DataTestApplication.startBackend();
        SharedPreUtil.saveSN("test-sn");
        SharedPreUtil.saveShopId("1001");
    }

    /**
     * Stops the server once after the class; each setUp also stops any running server before
     * starting a new one.
     */
    @AfterClass
    public static void tearDown() {
        DataTestApplication.stopBackend();
    }

    /**
     * Logs in first, so the goods request goes out as the seeded cashier. It then waits twice:
     * once for the response callback, and again until the stored rows appear, rather than assuming
     * put has written them by the time it returns.
     */
    private void loadGoods() throws Exception {
        LoginFlow.login();
        AtomicBoolean loaded = new AtomicBoolean();
        BaseHttp.getGoods(new CallbackSuccess<Response<CategoriesGoods>>() {
            @Override
            public void handlerSuccess(Response<CategoriesGoods> data) {
                GoodsCache.getInstance().put(data.data);
                loaded.set(true);
            }
        });
        DataTestApplication.await(loaded::get);
        GoodsCache cache = GoodsCache.getInstance();
        // The seed data holds 4 categories and 7 goods.
        DataTestApplication.await(() -> cache.getCategoryDao().count() == 4 && cache.getGoodsDao().count() == 7);
    }

    @Test
    public void goodsAndCategoriesLoadIntoTheDatabaseAndCache() throws Exception {
        loadGoods();
        GoodsCache cache = GoodsCache.getInstance();
        cache.resetGoods();

        List<Goods> goods = cache.getGoods();
        assertEquals(7, goods.size());
        List<String> names = new ArrayList<>();
        for (Category c : cache.getCategory()) names.add(c.name);
        // Four stored categories give five names, because the cache puts an "all" entry (全部)
        // first; that leading entry comes back selected.
        assertEquals("[全部, 热菜, 凉菜, 主食, 饮品]", names.toString());
        assertTrue(cache.getCategory().get(0).isSelect);

        // Goods 5006 is a spec goods with 4 SKUs, and 5003 is sold by weight. The letter query
        // "gbjd" is expected to find the goods whose name is shown.
        Goods tea = cache.getGoods("5006");
        assertTrue(cache.isSpecGoods(tea));
        assertEquals(4, tea.skuList.size());
        assertTrue(cache.isWeightGoods(cache.getGoods("5003")));
        assertEquals("宫保鸡丁", cache.queryGoodsLike("gbjd").get(0).goodsName);
    }

    /**
     * Builds the categories by hand, with the quick menu given first. getNormalCategory is
     * expected to keep the quick menu in front, then insert the "all" entry, then list the two
     * custom categories in order.
     */
    @Test
    public void theQuickMenuLeadsTheCategoriesAndTheOthersFollowTheirOrder() throws Exception {
        GoodsCache cache = GoodsCache.getInstance();
        CategoriesGoods data = new CategoriesGoods();
        data.categories = new ArrayList<>();
        data.categories.add(new Category("100", "快捷菜单", GoodEnum.MenuCategory.QUICK_MENU.getType(), "BRANCH_SELF", "0", "ACTIVE", null, null));
        data.categories.add(new Category("101", "热菜", "CUSTOM_CATEGORY", "BRANCH_SELF", "1", "ACTIVE", null, null));
        data.categories.add(new Category("102", "凉菜", "CUSTOM_CATEGORY", "BRANCH_SELF", "2", "ACTIVE", null, null));
        cache.put(data);
        DataTestApplication.await(() -> cache.getCategoryDao().count() == 3);

        List<String> names = new ArrayList<>();
        for (Category c : cache.getNormalCategory()) names.add(c.name);
        assertEquals("[快捷菜单, 全部, 热菜, 凉菜]", names.toString());
    }

    @Test
    public void soldOutGoodsStopBeingAvailable() throws Exception {
        loadGoods();
        GoodsCache cache = GoodsCache.getInstance();
        // Marks 5007 SELL_OUT, then calls resetGoods before reading. Every other goods must stay
        // available. Each goods name is passed as the assertion message, so a failure names the
        // goods.
        cache.updateGoods("5007", "SELL_OUT");
        cache.resetGoods();
        for (Goods g : cache.getGoods()) {
            assertEquals(g.goodsName, !"5007".equals(g.id), cache.isAvailable(g));
        }
    }
}
