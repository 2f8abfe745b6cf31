/*
 * Renders GoodsDetailView from the order-meal layout with a presenter built over a do-nothing view
 * proxy. It feeds the view goods built in memory and clicks its SKU value tags, add button and
 * submit button. setUp builds a two-property compose goods whose four SKUs share sell state
 * AVAILABLE and differ only in stock, so tag enabling follows stock alone. submitted collects
 * every list passed to onGoodsSubmit. The last test swaps in a double package to check adding by
 * two halves.
 */
package com.telvotra.app.widget.goods;

import android.support.v7.app.AppCompatActivity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.telvotra.app.miniposlizi.R;
import com.telvotra.app.presenter.ordermeal.IOrderMealContract;
import com.telvotra.app.presenter.ordermeal.OrderMealPresenter;
import com.telvotra.app.widget.flowlayout.TagView;
import com.telvotra.httpservice.model.custom.shoppingcar.SelectedGoods;
import com.telvotra.httpservice.model.response.goods.Goods;
import com.telvotra.httpservice.model.response.goods.Sku;
import com.telvotra.httpservice.model.response.goods.SkuPackageValue;
import com.telvotra.httpservice.model.response.goods.SkuProperty;
import com.telvotra.httpservice.model.response.goods.SkuValue;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;

import java.lang.reflect.Proxy;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

/**
 * The goods detail of a goods with two SKU properties: a value that no sellable SKU has can't be
 * chosen, and the values chosen pick the SKU whose price is shown and added.
 */
@RunWith(RobolectricTestRunner.class)
public class GoodsDetailViewTest {

    private GoodsDetailView detail;
    /**
     * One entry per submit, each the selected list handed to the listener.
     */
    private final List<List<SelectedGoods>> submitted = new ArrayList<>();

    @Before
    public void setUp() {
        AppCompatActivity activity = Robolectric.buildActivity(AppCompatActivity.class).setup().get();
        View screen = LayoutInflater.from(activity).inflate(R.layout.activity_ordermeal, null);
        activity.setContentView(screen);
        detail = screen.findViewById(R.id.layout_goods_detail);
        // Answers every call with null. A view method with a primitive return type would make the
        // proxy throw NullPointerException instead.
        IOrderMealContract.View view = (IOrderMealContract.View) Proxy.newProxyInstance(getClass().getClassLoader(),
                new Class[]{IOrderMealContract.View.class}, (proxy, method, args) -> null);
        detail.setPresenter(new OrderMealPresenter(view));
        detail.setGoodsDetailViewClickListener(new GoodsDetailView.GoodsDetailViewClickListener() {
            @Override
            public void onGoodsCancel() {
            }

            @Override
            public void onGoodsSubmit(Goods goods, int currentPos, List<SelectedGoods> selectedGoodsList) {
                submitted.add(selectedGoodsList);
            }
        });

        SkuValue medium = value("8101", "8001", "中杯");
        SkuValue large = value("8102", "8001", "大杯");
        SkuValue plain = value("8201", "8002", "常温");
        SkuValue iced = value("8202", "8002", "加冰");
        Goods tea = new Goods();
        tea.id = "5006";
        tea.goodsName = "柠檬茶";
        tea.skuType = "COMPOSE";
        tea.skuPropertyList = Arrays.asList(property("8001", "杯型", medium, large), property("8002", "温度", plain, iced));
        // only the medium iced tea is left; the other three are sold out
        tea.skuList = Arrays.asList(sku("6006", "1200", "0", medium, plain), sku("6007", "1200", "5", medium, iced),
                sku("6008", "1500", "0", large, plain), sku("6009", "1500", "0", large, iced));
        detail.setGoods(tea, 0);
        // Runs the posted work that builds the tags before any test looks them up.
        ShadowLooper.idleMainLooper();
    }

    @Test
    public void onlyValuesOfASellableSkuCanBeChosen() {
        // 中杯 and 加冰 belong to 6007. 大杯 appears only in 6008 and 6009, and 常温 only in 6006 and
        // 6008, all with stock "0".
        assertTrue(tag("中杯").isCheckEnable());
        assertTrue(tag("加冰").isCheckEnable());
        assertFalse(tag("大杯").isCheckEnable());
        assertFalse(tag("常温").isCheckEnable());

        // Clicking a disabled tag must not check it.
        tag("常温").performClick();

        assertFalse(tag("常温").isChecked());
    }

    @Test
    public void theChosenValuesPickTheSkuThatIsShownAndAdded() {
        tag("中杯").performClick();
        tag("加冰").performClick();

        // Price "1200" shows as ¥12 per portion and is submitted as 1200.
        assertEquals("¥12/份", ((TextView) detail.findViewById(R.id.tv_real_price)).getText().toString());
        detail.findViewById(R.id.iv_add).performClick();
        detail.findViewById(R.id.btn_submit).performClick();

        assertEquals(1, submitted.size());
        assertEquals("6007", submitted.get(0).get(0).skuId);
        assertEquals(1200, submitted.get(0).get(0).price);
    }

    @Test
    public void aSoldOutChoiceIsNotAdded() {
        // With only the cup size chosen, add must refuse with the sold-out toast.
        tag("中杯").performClick();

        detail.findViewById(R.id.iv_add).performClick();

        assertEquals("选择的规格已售罄", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void anAnyDoublePairIsAddedOnceAndOnlyWhenBothHalvesArePicked() {
        SkuValue beef = half("8301", "8003", "牛肉饭");
        SkuValue pork = half("8302", "8003", "猪肉饭");
        SkuValue egg = half("8401", "8004", "蒸蛋");
        SkuValue soup = half("8402", "8004", "例汤");
        Goods meal = new Goods();
        meal.id = "5007";
        meal.goodsName = "双拼饭";
        meal.skuType = "PACKAGE";
        // A double package: one value from each property forms a pair, with stock "-1" on every
        // SKU.
        meal.packageType = "DOUBLE_ANY";
        meal.skuPropertyList = Arrays.asList(property("8003", "主食", beef, pork), property("8004", "配菜", egg, soup));
        meal.skuList = Arrays.asList(sku("6010", "2000", "-1", beef, egg), sku("6011", "2000", "-1", beef, soup),
                sku("6012", "2200", "-1", pork, egg), sku("6013", "2200", "-1", pork, soup));
        detail.setGoods(meal, 0);
        ShadowLooper.idleMainLooper();
        View add = detail.findViewById(R.id.iv_add);

        tag("牛肉饭").performClick();
        tag("蒸蛋").performClick();
        // 牛肉饭 with 蒸蛋 matches 6010 and is added.
        add.performClick();
        // the picks were cleared by the add
        add.performClick();
        // one half picked, then the other picked and taken back
        tag("猪肉饭").performClick();
        tag("例汤").performClick();
        // The second tap on 例汤 unpicks it, leaving only one half picked when add is tapped.
        tag("例汤").performClick();
        add.performClick();
        detail.findViewById(R.id.btn_submit).performClick();

        // Only the first add counts, so the submit holds one entry, 6010.
        assertEquals(1, submitted.get(0).size());
        assertEquals("6010", submitted.get(0).get(0).skuId);
    }

    private TagView tag(String text) {
        // Fails with the text when no tag matches, so a missing tag is reported by name.
        TagView found = find(detail, text);
        if (found == null) {
            throw new AssertionError("no tag " + text);
        }
        return found;
    }

    /**
     * Depth-first walk of the view tree. It returns the first TagView whose text equals the given
     * text, or null.
     */
    private static TagView find(View view, String text) {
        if (view instanceof TagView && text.equals(((TagView) view).getText().toString())) {
            return (TagView) view;
        }
        if (view instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) view;
            for (int i = 0; i < group.getChildCount(); i++) {
                TagView found = find(group.getChildAt(i), text);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }

    private static SkuValue value(String id, String propertyId, String text) {
        SkuValue value = new SkuValue(text);
        value.id = id;
        value.skuPropertyId = propertyId;
        return value;
    }

    private static SkuValue half(String id, String propertyId, String goodsName) {
        SkuValue value = value(id, propertyId, goodsName);
        value.skuPackageValue = new SkuPackageValue();
        // Each half points at a packaged goods whose id is "9" before the value id, for example
        // "98301".
        value.skuPackageValue.goodsId = "9" + id;
        value.skuPackageValue.goodsName = goodsName;
        return value;
    }

    private static SkuProperty property(String id, String name, SkuValue... values) {
        SkuProperty property = new SkuProperty();
        property.id = id;
        property.name = name;
        property.values = Arrays.asList(values);
        return property;
    }

    private static Sku sku(String id, String price, String stock, SkuValue... values) {
        Sku sku = new Sku();
        sku.skuId = id;
        sku.sellPrice = price;
        sku.stock = stock;
        // Every SKU is AVAILABLE, so stock alone decides what can be sold.
        sku.sellState = "AVAILABLE";
        sku.skuValues = Arrays.asList(values);
        return sku;
    }
}
