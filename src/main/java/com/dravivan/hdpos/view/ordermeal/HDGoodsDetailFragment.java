/*
 * Shows one goods item's details on an ordering screen and turns the user's choices into a
 * SelectedGoods for the host listener. setGoods reads type flags from GoodsCache and fills the
 * name, description and price. It then appends sections to layoutContent: cooking methods, spec
 * tags and snacks for normal goods, or a fixed, master-slave, compose or any-double package
 * section, followed by a weight input. Tag clicks come back through onTagClick, which updates the
 * chosen cooking method, snacks or sku and the price shown. The submit button reads that state,
 * asks the presenter to build the SelectedGoods and passes it to
 * GoodsDetailViewClickListener.onGoodsSubmit.
 */
package com.dravivan.hdpos.view.ordermeal;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;

import com.framework.common.utils.DataUtil;
import com.framework.common.utils.GsonUtil;
import com.framework.common.utils.StringFormat;
import com.framework.common.utils.TextViewSpanValues;
import com.framework.common.utils.TextViewUtil;
import com.framework.common.utils.edit.EditTextUtil;
import com.framework.presenter.IBasePresenter;
import com.framework.presenter.IBaseView;
import com.framework.view.BaseFragment;
import com.dravivan.hdpos.presenter.ordermeal.IHDOrderMealContract;
import com.telvotra.app.BaseApp;
import com.telvotra.app.miniposlizi.R;
import com.telvotra.app.widget.flowlayout.TagConfig;
import com.telvotra.app.widget.flowlayout.TagListLayout;
import com.telvotra.app.widget.flowlayout.TagView;
import com.telvotra.app.widget.goods.dialog.AddGoodsMsgDialog;
import com.telvotra.httpservice.cache.GoodsCache;
import com.telvotra.httpservice.constant.Constants;
import com.telvotra.httpservice.constant.GoodEnum;
import com.telvotra.httpservice.model.custom.shoppingcar.SelectedGoods;
import com.telvotra.httpservice.model.response.goods.CookingMethod;
import com.telvotra.httpservice.model.response.goods.Goods;
import com.telvotra.httpservice.model.response.goods.Sku;
import com.telvotra.httpservice.model.response.goods.SkuProperty;
import com.telvotra.httpservice.model.response.goods.SkuValue;
import com.telvotra.httpservice.model.response.goods.Snack;
import com.telvotra.httpservice.model.response.goods.Tag;
import com.telvotra.httpservice.model.response.goods.Taste;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import timber.log.Timber;

/**
 * Listens to its own two buttons and to every tag layout it builds; onTagClick tells the source
 * layouts apart by their place in the view tree.
 */
public class HDGoodsDetailFragment extends BaseFragment<IBasePresenter, IBaseView> implements View.OnClickListener,
                                            TagListLayout.OnTagClickListener{

    @BindView(R.id.iv_food)
    ImageView ivFood;

    @BindView(R.id.tv_name)
    TextView tvName;

    @BindView(R.id.tv_description)
    TextView tvDescription;

    @BindView(R.id.tv_real_price)
    TextView tvRealPrice;

    @BindView(R.id.tv_original_price)
    TextView tvOriginalPrice;

    @BindView(R.id.layout_tag)
    TagListLayout layoutTag;

    @BindView(R.id.btn_cancel)
    Button btnCancel;

    @BindView(R.id.btn_submit)
    Button btnSubmit;

    @BindView(R.id.layout_content)
    LinearLayout layoutContent;

    /**
     * Goods on display, set from the arguments in handleArguments or passed straight to setGoods.
     */
    private Goods goods;
    /**
     * Position handed back unchanged in onGoodsSubmit.
     */
    private int currentPos;
    private GoodsDetailViewClickListener goodsDetailViewClickListener;
    /**
     * The has/is flags below are recomputed from GoodsCache on each setGoods call. They decide
     * which sections get built and which submit path runs.
     */
    private boolean hasTags = false;
    private boolean isSpecGoods = false;
    private boolean isPackageGoods = false;
    private boolean hasPriceMethod = false;
    private boolean isWeightGoods = false;
    private boolean hasCookingMethod = false;
    private boolean hasSkuList = false;
    private boolean hasSnacks = false;
    private LinearLayout layoutSelectedContent;
    private AddGoodsMsgDialog addGoodsMsgDialog;
    private View layoutCookingMethods;
    private View layoutSnacks;
    private CookingMethod selectedCookingMethod;
    /**
     * Snacks that are currently checked. onTagClick adds and removes entries, and removal relies
     * on Snack equality. Submit passes the list to the presenter.
     */
    private List<Snack> selectedSnacks = new ArrayList<>();
    private LinearLayout layoutWeightContent;
    private EditText etWeight;
    private ViewGroup layoutSku;
    /**
     * The same list instance is handed to every spec tag row through setRelativeSelectedIDs, and
     * makePossibleSku matches skus against whatever ids it holds at click time.
     */
    private List<String> selectedValueIDs = new ArrayList<>();
    private ViewGroup layoutComposePackage;
    /**
     * Sku used on submit. setGoods sets it to the first sku for plain goods, and the matching
     * methods set it after tag clicks; null means no complete choice.
     */
    private Sku selectedSku;
    private TextView packageContentView;
    private TagListLayout layoutAnyDouble;
    /**
     * Together with needUpdatePrice, records whether the price label shows a single sku's price,
     * so makePossibleSku knows to restore the full range once the selection stops matching.
     */
    private boolean hadUpdateSelectedSkuPrice = false;
    private boolean needUpdatePrice = false;
    private String unit;
    /**
     * Spec values found on at least one available sku go in enableTags, and values found only on
     * unavailable skus go in disableTags. recordTagConfigStatus fills both lists and
     * initSkuTagStatus applies them.
     */
    private List<SkuValue> enableTags = new ArrayList<>();
    private List<SkuValue> disableTags = new ArrayList<>();
    /**
     * Read whenever the price labels are filled, so it has to be set before setGoods to affect the
     * first display.
     */
    private boolean showMemberPrice = true;
    private SelectedGoods selectedGoods;
    private IHDOrderMealContract.Presenter presenter;

    public HDGoodsDetailFragment() {
    }


    public void setGoodsDetailViewClickListener(GoodsDetailViewClickListener goodsDetailViewClickListener) {
        this.goodsDetailViewClickListener = goodsDetailViewClickListener;
    }

    public void setPresenter(IHDOrderMealContract.Presenter presenter) {
        this.presenter = presenter;
    }

    public void setShowMemberPrice(boolean showMemberPrice) {
        this.showMemberPrice = showMemberPrice;
    }

    /**
     * Packs the goods and its position under the keys that handleArguments reads back, so the two
     * key strings must stay in step.
     */
    public static HDGoodsDetailFragment newInstance(Goods goods,int position ) {
        Bundle args = new Bundle();
        args.putParcelable("key_obj",goods);
        args.putInt("key_position",position);
        HDGoodsDetailFragment fragment = new HDGoodsDetailFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    protected void handleArguments(Bundle bundle) {
        super.handleArguments(bundle);
        // Bundle.getParcelable returns null for a missing key; initView then builds no detail.
        goods = bundle.getParcelable("key_obj");
        currentPos = bundle.getInt("key_position");
    }


    @Override
    protected int getLayoutID() {
        return R.layout.hd_fragment_goods_detail;
    }

    @Override
    protected void initView(View view, Bundle saveInstanceState) {
        super.initView(view, saveInstanceState);
        btnCancel.setOnClickListener(this);
        btnSubmit.setOnClickListener(this);
        // setGoods calls presenter.getUnit, so setPresenter must be called before the view is
        // created whenever goods arrived through the arguments.
        if (goods!=null){
            setGoods(goods,currentPos);
        }
    }

    /**
     * Every call appends new sections to layoutContent and never removes earlier ones. The bound
     * views must already exist, so call it only after initView.
     */
    public void setGoods(Goods goods,int currentPos) {
        this.goods = goods;
        this.currentPos = currentPos;
        if (goods != null) {
            hasTags = GoodsCache.getInstance().hadTags(goods);
            isPackageGoods = GoodsCache.getInstance().isPackageGoods(goods);
            isSpecGoods = GoodsCache.getInstance().isSpecGoods(goods);
            hasPriceMethod = GoodsCache.getInstance().hadPriceMethod(goods);
            isWeightGoods = GoodsCache.getInstance().isWeightGoods(goods);
            hasCookingMethod = GoodsCache.getInstance().hadCookingMethod(goods);
            hasSkuList = GoodsCache.getInstance().hadSkuList(goods);
            hasSnacks = GoodsCache.getInstance().hadSnacks(goods);
            // Plain goods have no spec choice, so the first sku is preselected. Spec and
            // any-double goods leave selectedSku to be found from tag clicks.
            if (!isSpecGoods && !GoodEnum.TypePackage.isDoubleAny(goods.packageType) && goods.skuList != null && !goods.skuList.isEmpty()) {
                selectedSku = goods.skuList.get(0);
            }
            tvName.setText(goods.goodsName);
            if (!TextUtils.isEmpty(goods.description)){
                tvDescription.setVisibility(View.VISIBLE);
                tvDescription.setText(goods.description );
            }else {
                tvDescription.setVisibility(View.GONE);
            }
            // The unit text is appended to every price label, so it is fetched before setPriceView
            // runs.
            unit = presenter.getUnit(goods);
            setImageView();
            setPriceView();

            // Weight-priced goods take the normal layout even when skuType marks them as a
            // package. hasPriceMethod is checked first because goods.calcPriceMethod is read right
            // after it.
            if (hasPriceMethod && GoodEnum.CalculateMethod.isWeight(goods.calcPriceMethod.method)) {
                setNormalGoods();
            } else if (GoodEnum.TypeSku.isPackageGoods(goods.skuType)) {
                setPackageGoods();
            } else {
                setNormalGoods();
            }
            // These calls run after the goods-specific sections, so the tags and the weight input
            // sit below those sections in layoutContent.
            setTagLayout();
            setAddGoodsView();
            setWeightGoodsView();
        }
    }

    /**
     * The call order sets the on-screen order: cooking methods, then spec tags when the goods has
     * specs, then snacks.
     */
    private void setNormalGoods() {
        setCookingMethods();
        if (isSpecGoods) {
            setSku(this);
        }
        setSnacks();
    }


    /**
     * Builds at most one package section. A packageType that matches none of the four kinds adds
     * nothing.
     */
    private void setPackageGoods() {
        if (GoodEnum.TypePackage.isMasterSlavePackage(goods.packageType)) {
            setMasterPackage();
        } else if (GoodEnum.TypePackage.isComposePackage(goods.packageType)) {
            setComposePackage(this);
        } else if (GoodEnum.TypePackage.isDoubleAny(goods.packageType)) {
            setAnyDouble(this);
        } else if (GoodEnum.TypePackage.isDoubleFixed(goods.packageType)) {
            setDoubleFixedPackage();
        }
    }

    /**
     * Lists every value that carries a package value in one read-only text view, one per line
     * through getGoodsContent's trailing newline.
     */
    private void setDoubleFixedPackage() {
        packageContentView = (TextView) View.inflate(getContext(), R.layout.layout_goods_package_fixed, null);
        StringBuilder packageContent = new StringBuilder();
        if (goods.skuPropertyList != null && !goods.skuPropertyList.isEmpty()) {
            for (SkuProperty skuProperty : goods.skuPropertyList) {
                if (skuProperty.values != null && !skuProperty.values.isEmpty()) {
                    for (SkuValue value : skuProperty.values) {
                        if (value.skuPackageValue != null) {
                            packageContent.append(getGoodsContent(value, true));
                        }
                    }
                }
            }
        }
        packageContentView.setText(packageContent.toString());
        layoutContent.addView(packageContentView);
    }

    /**
     * Two passes over the properties put every master value first and every slave value after it,
     * with each slave line indented by a tab, whatever order the properties arrive in.
     */
    private void setMasterPackage() {
        packageContentView = (TextView) View.inflate(getContext(), R.layout.layout_goods_package_fixed, null);
        StringBuilder packageContent = new StringBuilder();
        if (goods.skuPropertyList != null && !goods.skuPropertyList.isEmpty()) {
            for (SkuProperty skuProperty : goods.skuPropertyList) {
                if (GoodEnum.TypePackage.isMasterPackagee(skuProperty.skuPropertyType)) {
                    if (skuProperty.values != null && !skuProperty.values.isEmpty()) {
                        for (SkuValue item : skuProperty.values) {
                            if (item.skuPackageValue != null) {
                                packageContent.append(getGoodsContent(item, true));
                            }
                        }
                    }
                }
            }
            for (SkuProperty skuProperty : goods.skuPropertyList) {
                if (GoodEnum.TypePackage.isSlavePackagee(skuProperty.skuPropertyType)) {
                    if (skuProperty.values != null && !skuProperty.values.isEmpty()) {
                        for (SkuValue item : skuProperty.values) {
                            if (item.skuPackageValue != null) {
                                packageContent.append("\t");
                                packageContent.append(getGoodsContent(item, true));
                            }
                        }
                    }
                }
            }
        }
        packageContentView.setText(packageContent.toString());
        layoutContent.addView(packageContentView);
    }

    private String getCount(SkuValue value) {
        if (value.skuPackageValue == null) {
            return "";
        }
        boolean isWeightGoods = false;
        if (value.skuPackageValue.calculatePriceMethod != null && !TextUtils.isEmpty(value.skuPackageValue.calculatePriceMethod.method)) {
            if (GoodEnum.CalculateMethod.isWeight(value.skuPackageValue.calculatePriceMethod.method)) {
                isWeightGoods = true;
            }
        }
        long goodsCount;
        if (DataUtil.isDigitsOnly(value.skuPackageValue.count)) {
            goodsCount = Long.parseLong(value.skuPackageValue.count);
        } else {
            goodsCount = 1;
        }
        String weightGoodUnit = "";
        if (isWeightGoods) {
            weightGoodUnit = value.skuPackageValue.calculatePriceMethod.unitName;
        }
        return isWeightGoods ? "1(" + DataUtil.fen2YuanToString(goodsCount) + weightGoodUnit + ")" : goodsCount + "";
    }

    /**
     * Every property feeds one shared multi-select tag layout, capped at two checked tags in
     * total. The settings inside the loop are the same on every pass.
     */
    private void setAnyDouble(TagListLayout.OnTagClickListener tagListener) {
        if (goods.skuPropertyList != null) {
            layoutAnyDouble = (TagListLayout) View.inflate(getContext(), R.layout.layout_goods_any_double, null);
            for (SkuProperty property : goods.skuPropertyList) {
                layoutAnyDouble.setSingleMode(false);
                layoutAnyDouble.setMaxSelectedCount(2);
                layoutAnyDouble.setOnTagClickListener(tagListener);
                inflateTagView(property, layoutAnyDouble);
            }
            layoutContent.addView(layoutAnyDouble);
        }
    }

    /**
     * Picks the first sku whose every value id appears in the selected ids. A sku with an empty
     * value list matches any selection, since 0 equals 0. When nothing matches, selectedSku is
     * null.
     */
    private void makePossibleAnyDoubleSku(List<String> skuValueIDs) {
        selectedSku = null;
        for (Sku sku : goods.skuList) {
            int selectedSkuValueLength = 0;
            // Counts how many of this sku's values appear among the selected ids; the inner break
            // counts each value once. Example: selected [a, b] against sku values {a, b} gives 2
            // of 2 and matches, while {a, c} gives 1 of 2 and does not.
            for (SkuValue value : sku.skuValues) {
                for (String skuValueID : skuValueIDs) {
                    if (TextUtils.equals(skuValueID, value.id)) {
                        selectedSkuValueLength++;
                        break;
                    }
                }
            }
            if (selectedSkuValueLength == sku.skuValues.size()) {
                selectedSku = sku;
                Timber.d("已选的sku为= %s", GsonUtil.gson().toJson(sku));
                break;
            }
        }
    }

    /**
     * Adds one child view per property that has values. The tip view from the inflated layout is
     * hidden but stays in the layout.
     */
    private void setComposePackage(TagListLayout.OnTagClickListener tagListener) {
        if (goods.skuPropertyList != null) {
            layoutComposePackage = (ViewGroup) View.inflate(getContext(), R.layout.layout_goods_sku, null);
            layoutComposePackage.findViewById(R.id.tv_tip).setVisibility(View.GONE);
            for (SkuProperty property : goods.skuPropertyList) {
                if (property.values != null) {
                    layoutComposePackage.addView(createComposePackageView(property, tagListener));
                }
            }
            layoutContent.addView(layoutComposePackage);
        }
    }

    /**
     * The title uses the package sizes when packageProperty exists and the property name
     * otherwise. The property is stored as the tag layout's tag so isComposePackageEnable can name
     * it in its error toast. A digit-only backSize becomes the cap on checked tags; for example,
     * "3" allows three.
     */
    private View createComposePackageView(SkuProperty property, TagListLayout.OnTagClickListener tagListener) {
        View skuContentView = View.inflate(getContext(), R.layout.layout_goods_sku_content, null);
        TextView tvAttr = (TextView) skuContentView.findViewById(R.id.tv_sku_attr);
        if (property.packageProperty != null) {
            tvAttr.setText(StringFormat.formatForRes(R.string.goods_package_select_compose, property.packageProperty.frontSize, property.packageProperty.backSize));
        } else {
            tvAttr.setText(StringFormat.formatForRes(R.string.goods_sku_unit, property.name));
        }
        TagListLayout tagLayout = (TagListLayout) skuContentView.findViewById(R.id.layout_sku_content);
        tagLayout.setTag(property);
        tagLayout.setSingleMode(false);
        if (property.packageProperty != null) {
            if (DataUtil.isDigitsOnly(property.packageProperty.backSize)) {
                tagLayout.setMaxSelectedCount(Integer.parseInt(property.packageProperty.backSize));
            }
        }
        tagLayout.setOnTagClickListener(tagListener);
        inflateTagView(property, tagLayout);

        return skuContentView;
    }

    /**
     * Walks the property views from child index 1, and each view holds its TagListLayout at child
     * 1. A property passes only when its checked count equals its cap, and its titles and ids are
     * then appended to the two output lists. Example: caps 2 and 1 with 2 and 1 checked give three
     * entries per list and true. With no property views the method returns false.
     */
    private boolean isComposePackageEnable(List<String> selectedIds, List<String> showNames) {
        boolean enable = false;
        int childCount = layoutComposePackage.getChildCount();
        int childPos = 1;
        while (childPos < childCount) {
            ViewGroup tagListLayoutParent = (ViewGroup) layoutComposePackage.getChildAt(childPos);
            TagListLayout tagListLayout = (TagListLayout) tagListLayoutParent.getChildAt(1);
            if (tagListLayout.getMaxSelectedCount() == tagListLayout.getSelectedConfigIDs().size()) {
                List<TagConfig> configList = tagListLayout.getSelectedConfigs();
                for (TagConfig tagConfig : configList) {
                    showNames.add(tagConfig.getTitle());
                    selectedIds.add(tagConfig.getID());
                }
                enable = true;
            } else {
                // A short property shows a toast only when it has a name and a backSize to report.
                SkuProperty currentSkuProperty = (SkuProperty) tagListLayout.getTag();
                if (currentSkuProperty != null && !TextUtils.isEmpty(currentSkuProperty.name)) {
                    if (currentSkuProperty.packageProperty != null && !TextUtils.isEmpty(currentSkuProperty.packageProperty.backSize)) {
                        Toast.makeText(getContext(), StringFormat.formatForRes(R.string.goods_package_error_selected_tip, currentSkuProperty.name,
                                currentSkuProperty.packageProperty.backSize), Toast.LENGTH_SHORT).show();
                    }
                }
                // Clearing drops the entries collected from earlier complete properties, so the
                // caller never gets a partial selection.
                showNames.clear();
                selectedIds.clear();
                enable = false;
                break;
            }
            childPos++;
        }
        return enable;
    }

    /**
     * Only values with a package value become tags. Each tag's id is the value id, and its extend
     * data is the SkuValue itself.
     */
    private void inflateTagView(SkuProperty property, TagListLayout tagLayout) {
        for (SkuValue item : property.values) {
            if (item.skuPackageValue != null) {
                TagConfig<SkuValue> config = new TagConfig<>(item.id, getGoodsContent(item, false));
                config.setExtendData(item);
                config.setBackgroundResID(getSkuBackground(true));
                config.setTextResID(getSkuTextColor(true));
                config.setTextSize(getSkuTextSize());
                tagLayout.addTagConfig(config, true, 16, 16);
            }
        }
    }

    /**
     * Builds a display label from the value's package data, using the cached goods when one is
     * found. The value's skuPackageValue must be non-null; with an empty goodsId no name is
     * written. At most one status prefix comes first, checked in the order shelve, sell, remove
     * state. A cooking method opens a bracket ending in '/', and a weight amount or activeSkuDesc
     * fills and closes it.
     */
    private String getGoodsContent(SkuValue item, boolean appendWrap) {
        boolean isWeight = false;
        boolean hadAppendLeftBrackets = false;
        StringBuilder nameBuilder = new StringBuilder();

        if (!TextUtils.isEmpty(item.skuPackageValue.goodsId)) {
            Goods queryGoods = GoodsCache.getInstance().getGoods(item.skuPackageValue.goodsId);
            if (queryGoods != null) {
                if (!GoodEnum.StatusAvailable.isAvailable(queryGoods.shelveState)) {
                    nameBuilder.append(StringFormat.formatForRes(R.string.goods_off_line));
                } else if (!GoodEnum.StatusSell.isAvailable(queryGoods.sellState)) {
                    nameBuilder.append(StringFormat.formatForRes(R.string.goods_sell_out));
                } else if (!GoodEnum.StatusRemove.isAvailable(queryGoods.removeStatus)) {
                    nameBuilder.append(StringFormat.formatForRes(R.string.goods_remove));
                }

                nameBuilder.append(item.skuPackageValue.goodsName);
                if (!TextUtils.isEmpty(item.skuPackageValue.cookingMethod)) {
                    hadAppendLeftBrackets = true;
                    nameBuilder.append("(").append(item.skuPackageValue.cookingMethod).append("/");
                }
                if (queryGoods.calcPriceMethod != null && !TextUtils.isEmpty(queryGoods.calcPriceMethod.unitName)) {
                    if (GoodEnum.CalculateMethod.isWeight(queryGoods.calcPriceMethod.method)) {
                        isWeight = true;
                        if (DataUtil.isDigitsOnly(item.skuPackageValue.count)) {
                            // The count is divided by 100: "250" gives 2.5, which is written
                            // through DataUtil.to2Double followed by the unit name.
                            double weight = Double.valueOf(item.skuPackageValue.count) / 100;
                            if (hadAppendLeftBrackets) {
                                nameBuilder.append(DataUtil.to2Double(weight)).append(queryGoods.calcPriceMethod.unitName).append(")");
                            } else {
                                nameBuilder.append("(").append(DataUtil.to2Double(weight)).append(queryGoods.calcPriceMethod.unitName).append(")");
                            }
                        }
                    }
                }
            } else {
                nameBuilder.append(item.skuPackageValue.goodsName);
                if (!TextUtils.isEmpty(item.skuPackageValue.cookingMethod)) {
                    hadAppendLeftBrackets = true;
                    nameBuilder.append("(").append(item.skuPackageValue.cookingMethod).append("/");
                }
            }
        }
        if (!TextUtils.isEmpty(item.skuPackageValue.activeSkuDesc)) {
            if (hadAppendLeftBrackets) {
                nameBuilder.append(item.skuPackageValue.activeSkuDesc).append(")");
            } else {
                nameBuilder.append("(").append(item.skuPackageValue.activeSkuDesc).append(")");
            }
        }

        // Weighed items never get a quantity suffix. Otherwise a digit-only count above 1 adds "
        // x" and the count, so "3" gives " x3" and "1" adds nothing.
        if (!isWeight) {
            if (DataUtil.isDigitsOnly(item.skuPackageValue.count)) {
                if (Integer.parseInt(item.skuPackageValue.count) > 1) {
                    nameBuilder.append(" x").append(item.skuPackageValue.count);
                }
            }
        }
        // The fixed and master-slave lists pass true to get one item per line; tag labels pass
        // false.
        if (appendWrap) {
            nameBuilder.append("\n");
        }
        return nameBuilder.toString();
    }

    /**
     * Builds one tag row per spec property, then marks values by availability across all skus. The
     * sku passes must run after the rows exist, because initSkuTagStatus restyles their tag views.
     */
    private void setSku(TagListLayout.OnTagClickListener tagListener) {
        if (hasSkuList) {
            layoutSku = (ViewGroup) View.inflate(getContext(), R.layout.hd_item_goods_sku, null);
            for (SkuProperty property : goods.skuPropertyList) {
                layoutSku.addView(createSkuView(property, tagListener));
            }
            layoutContent.addView(layoutSku);
            for (Sku sku : goods.skuList) {
                recordTagConfigStatus(sku, enableTags, disableTags);
            }
            initSkuTagStatus();
        }
    }

    /**
     * Each property allows one choice, which cannot be unchecked once made. Every row shares
     * selectedValueIDs.
     */
    private View createSkuView(SkuProperty property, TagListLayout.OnTagClickListener tagListener) {
        View skuContentView = View.inflate(getContext(), R.layout.hd_item_goods_sku_content, null);
        TextView tvAttr = (TextView) skuContentView.findViewById(R.id.tv_sku_attr);
        tvAttr.setText(StringFormat.formatForRes(R.string.goods_sku_unit, property.name));
        TagListLayout tagLayout = (TagListLayout) skuContentView.findViewById(R.id.layout_sku_content);
        tagLayout.setSingleMode(true);
        tagLayout.setRelativeSelectedIDs(selectedValueIDs);
        tagLayout.setUnCancelMode(true);
        tagLayout.setOnTagClickListener(tagListener);
        for (SkuValue item : property.values) {
            TagConfig<SkuValue> config = new TagConfig<SkuValue>(item.id, item.value);
            config.setExtendData(item);
            config.setBackgroundResID(getSkuBackground(true));
            config.setTextResID(getSkuTextColor(true));
            config.setTextSize(getSkuTextSize());
            tagLayout.addTagConfig(config, true, 16, 16);
        }
        return skuContentView;
    }

    /**
     * Shows one sku's price by passing a one-item list to the range code, so no '~' appears.
     */
    private void updatePriceWhenSelectedOnlySku(Sku sku) {
        setSkuPriceView(Collections.singletonList(sku));
        setSelectedGoodsPrice();
    }

    /**
     * A sku is available when its sell state is available and its stock passes
     * DataUtil.isDigitsOnly and parses to -1 (unlimited) or a value above 0. Stock text that fails
     * the digit check makes the sku unavailable.
     */
    private boolean isSkuAvailable(Sku sku) {
        boolean isAvailable = false;
        boolean isDigitsOnly = DataUtil.isDigitsOnly(sku.stock);
        if (isDigitsOnly) {
            int stock = Integer.parseInt(sku.stock);
            boolean isStockEnough = stock == -1 ? true : stock > 0;
            isAvailable = GoodEnum.StatusSell.isAvailable(sku.sellState);
            isAvailable = isAvailable && isStockEnough;
        }
        return isAvailable;
    }

    /**
     * For each spec row, first disables tags listed in disableTags, then enables those listed in
     * enableTags. Because the enable pass runs second, a value found in both lists ends up
     * enabled. A tag is restyled only when its state actually changes.
     */
    private void initSkuTagStatus() {
        int childCount = layoutSku.getChildCount();
        int childPos = 1;
        while (childPos < childCount) {
            ViewGroup tagListLayoutParent = (ViewGroup) layoutSku.getChildAt(childPos);
            TagListLayout tagListLayout = (TagListLayout) tagListLayoutParent.getChildAt(1);
            List<? extends TagConfig> tagConfigs = tagListLayout.getTagConfigs();
            for (TagConfig<SkuValue> tagConfig : tagConfigs) {
                for (SkuValue skuValue : disableTags) {
                    if (TextUtils.equals(tagConfig.getID(), skuValue.id)) {
                        if (tagConfig.isEnable()) {
                            tagConfig.setEnable(false);
                            setSkuEnable(tagListLayout, tagConfig);
                        }
                    }
                }
                for (SkuValue skuValue : enableTags) {
                    if (TextUtils.equals(tagConfig.getID(), skuValue.id)) {
                        if (!tagConfig.isEnable()) {
                            tagConfig.setEnable(true);
                            setSkuEnable(tagListLayout, tagConfig);
                        }
                    }
                }
            }
            childPos++;
        }
    }

    /**
     * Switches the background and text resources to match the config's enable flag and redraws
     * only that tag.
     */
    private void setSkuEnable(TagListLayout layout, TagConfig config) {
        config.setBackgroundResID(getSkuBackground(config.isEnable()));
        config.setTextResID(getSkuTextColor(config.isEnable()));
        layout.refreshTagView(config);
    }

    /**
     * A value seen on any available sku ends up in enableTags whatever the sku order, and a value
     * seen only on unavailable skus stays in disableTags. SkuValue equality decides contains and
     * remove.
     */
    private void recordTagConfigStatus(Sku sku, List<SkuValue> enableTags, List<SkuValue> disableTags) {
        for (SkuValue skuValue : sku.skuValues) {
            if (isSkuAvailable(sku)) {
                if (!enableTags.contains(skuValue)) {
                    enableTags.add(skuValue);
                }
                if (disableTags.contains(skuValue)) {
                    disableTags.remove(skuValue);
                }
            } else {
                if (!enableTags.contains(skuValue)) {
                    disableTags.add(skuValue);
                }
            }
        }
    }


    /**
     * When member prices are shown and the member range is non-empty, that range plus the unit
     * goes in the real-price label and the sell range moves to the original-price label. Otherwise
     * only the sell range plus the unit is shown.
     */
    private void setSkuPriceView(List<Sku> skuList) {
        String[] priceArray = calculatePriceRange(skuList);
        String price = StringFormat.formatForRes(R.string.goods_price, priceArray[1]);
        if (showMemberPrice && !TextUtils.isEmpty(priceArray[0])) {
            String realPrice = StringFormat.formatForRes(R.string.goods_member_price, priceArray[0])+unit;
            tvRealPrice.setText(realPrice);
            tvRealPrice.setVisibility(View.VISIBLE);
            tvOriginalPrice.setText(price);
            tvOriginalPrice.setVisibility(View.VISIBLE);
        } else {
            String realPrice = price + unit;
            tvRealPrice.setText(realPrice);
            tvRealPrice.setVisibility(View.VISIBLE);
            tvOriginalPrice.setVisibility(View.GONE);
        }
    }

    /**
     * Matches skus the same way as makePossibleAnyDoubleSku and also switches the price label.
     * Each non-matching sku passed before a match clears selectedSku, and sets needUpdatePrice if
     * a single-sku price was showing. The flag is consumed only when the loop ends with no match,
     * restoring the full range through setPriceView. With an empty skuList, selectedSku keeps its
     * old value.
     */
    private void makePossibleSku(List<String> selectedValueIDs) {
        for (Sku sku : goods.skuList) {
            int selectedSkuValueLength = 0;
            for (SkuValue value : sku.skuValues) {
                for (String skuValueID : selectedValueIDs) {
                    if (TextUtils.equals(skuValueID, value.id)) {
                        selectedSkuValueLength++;
                        break;
                    }
                }
            }
            if (selectedSkuValueLength == sku.skuValues.size()) {
                selectedSku = sku;
                updatePriceWhenSelectedOnlySku(sku);
                hadUpdateSelectedSkuPrice = true;
                Timber.d("已选的sku为= %s", GsonUtil.gson().toJson(sku));
                break;
            } else {
                if (hadUpdateSelectedSkuPrice) {
                    needUpdatePrice = true;
                }
                hadUpdateSelectedSkuPrice = false;
                selectedSku = null;
            }
        }
        if (selectedSku == null && needUpdatePrice) {
            needUpdatePrice = false;
            setPriceView();
        }
    }

    /**
     * Handles three cases. No sku list hides both prices. Package or plain goods show the first
     * sku's price, which needs a non-empty list. Spec goods show the range across all skus.
     * Non-digit prices count as 0.
     */
    private void setPriceView() {
        if (!hasSkuList) {
            tvRealPrice.setVisibility(View.GONE);
            tvOriginalPrice.setVisibility(View.GONE);
        } else if (isPackageGoods || !isSpecGoods) {
            Sku sku = goods.skuList.get(0);
            String sellPrice = DataUtil.fen2YuanToString(DataUtil.isDigitsOnly(sku.sellPrice) ? Integer.parseInt(sku.sellPrice) : 0);
            // The member price shows only when enabled, digit-only and above 0, and the sell price
            // then becomes the original price. For example, member "800" and sell "1000" show both
            // prices, while member "0" shows the sell price alone.
            if (showMemberPrice && DataUtil.isDigitsOnly(sku.memberPrice)) {
                if (Integer.parseInt(sku.memberPrice) > 0) {
                    String memberPrice = DataUtil.fen2YuanToString(Integer.parseInt(sku.memberPrice));
                    String realPrice = StringFormat.formatForRes(R.string.goods_member_price, memberPrice)+unit;
                    tvRealPrice.setText(realPrice);
                    tvRealPrice.setVisibility(View.VISIBLE);
                    String originalPrice = StringFormat.formatForRes(R.string.goods_price, sellPrice);
                    tvOriginalPrice.setText(originalPrice);
                    tvOriginalPrice.setVisibility(View.VISIBLE);
                } else {
                    String realPrice = StringFormat.formatForRes(R.string.goods_price, sellPrice)+unit;
                    tvRealPrice.setText(realPrice);
                    tvRealPrice.setVisibility(View.VISIBLE);
                    tvOriginalPrice.setVisibility(View.GONE);
                }
            } else {
                String realPrice = StringFormat.formatForRes(R.string.goods_price, sellPrice)+unit;
                tvRealPrice.setText(realPrice);
                tvRealPrice.setVisibility(View.VISIBLE);
                tvOriginalPrice.setVisibility(View.GONE);
            }
        } else {
            setSkuPriceView(goods.skuList);
        }
    }

    /**
     * Returns {member range, sell range}. Each range is the min and max after sorting, joined by
     * '~' when they differ; the single value when they are equal; or an empty string when every
     * price is 0. Non-digit prices count as 0. Example: sell prices "1500" and "1200" sort to
     * [1200, 1500] and give both converted ends joined by '~'. The list must be non-empty, because
     * index 0 of each array is read.
     */
    private String[] calculatePriceRange(List<Sku> skuList) {
        int[] memberPriceArray = new int[skuList.size()];
        int[] sellPriceArray = new int[skuList.size()];
        for (int i = 0; i < skuList.size(); i++) {
            Sku sku = skuList.get(i);
            int memberPrice = DataUtil.isDigitsOnly(sku.memberPrice) ? Integer.parseInt(sku.memberPrice) : 0;
            int sellPrice = DataUtil.isDigitsOnly(sku.sellPrice) ? Integer.parseInt(sku.sellPrice) : 0;
            memberPriceArray[i] = memberPrice;
            sellPriceArray[i] = sellPrice;
        }
        quickSort(memberPriceArray);
        quickSort(sellPriceArray);

        String[] range = new String[2];
        if (!(memberPriceArray[0] == memberPriceArray[memberPriceArray.length - 1])) {
            range[0] = DataUtil.fen2YuanToString(memberPriceArray[0]) + "~" + DataUtil.fen2YuanToString(memberPriceArray[memberPriceArray.length - 1]);
        } else {
            if (memberPriceArray[0] == 0) {
                range[0] = "";
            } else {
                range[0] = DataUtil.fen2YuanToString(memberPriceArray[0]);
            }
        }
        if (!(sellPriceArray[0] == sellPriceArray[sellPriceArray.length - 1])) {
            range[1] = DataUtil.fen2YuanToString(sellPriceArray[0]) + "~" + DataUtil.fen2YuanToString(sellPriceArray[sellPriceArray.length - 1]);
        } else {
            if (sellPriceArray[0] == 0) {
                range[1] = "";
            } else {
                range[1] = DataUtil.fen2YuanToString(sellPriceArray[0]);
            }
        }
        return range;
    }

    /**
     * Sorts the whole array ascending, in place.
     */
    private void quickSort(int[] array) {
        quickSort(array, 0, array.length - 1);
    }

    /**
     * Recurses on both sides of the pivot's final slot and stops on ranges of zero or one element.
     */
    private void quickSort(int[] array, int left, int right) {
        if (left < right) {
            int middle = partition(array, left, right);
            quickSort(array, left, middle - 1);
            quickSort(array, middle + 1, right);
        }
    }

    /**
     * Partitions by filling holes. The first element is the pivot; smaller values move left into
     * the hole and larger ones move right, and the pivot lands where the two scans meet. Example:
     * [300, 100, 200] moves 200 to index 0, scans past 100 and places 300 at index 2, returning 2.
     */
    private int partition(int[] array, int left, int right) {
        int pivot = array[left];
        while (left < right) {
            while (left < right && array[right] >= pivot) {
                right--;
            }
            if (left < right) {
                array[left++] = array[right];
            }
            while (left < right && array[left] <= pivot) {
                left++;
            }
            if (left < right) {
                array[right--] = array[left];
            }
        }
        array[left] = pivot;
        return left;
    }

    private void setImageView() {
    }

    /**
     * Shows the goods' tags as fixed labels that cannot be selected; the row is hidden when the
     * goods has no tags.
     */
    private void setTagLayout() {
        if (hasTags) {
            layoutTag.setVisibility(View.VISIBLE);
            for (Tag tag : goods.tags) {
                TagConfig<String> config = new TagConfig<>(tag.id, tag.name);
                config.setChecked(false);
                config.setTextResID(R.color.g3fc688);
                config.setTextSize(12);
                config.setBackgroundResID(R.drawable.shape_stoke_3fc688);
                layoutTag.addTagConfig(config, false, 10, 6);
            }
        } else {
            layoutTag.setVisibility(View.GONE);
        }
    }

    /**
     * One choice that cannot be cleared. The first method is pre-checked and stored in
     * selectedCookingMethod, so a default exists before any click. The tag id is the method name,
     * so two methods with the same name share an id.
     */
    private void setCookingMethods() {
        if (hasCookingMethod) {
            layoutCookingMethods = View.inflate(getContext(), R.layout.hd_item_goods_cooking_method, null);
            TagListLayout tagLayout = (TagListLayout) layoutCookingMethods.findViewById(R.id.layout_sku_content);
            tagLayout.setSingleMode(true);
            tagLayout.setUnCancelMode(true);
            tagLayout.setOnTagClickListener(this);
            boolean hadCheckFirst = false;
            for (CookingMethod item : goods.cookingMethods) {
                TagConfig<CookingMethod> config = new TagConfig<>(item.name, item.name);
                config.setExtendData(item);
                config.setBackgroundResID(getSkuBackground(true));
                config.setTextResID(getSkuTextColor(true));
                config.setTextSize(getSkuTextSize());
                if (hadCheckFirst) {
                    config.setChecked(false);
                } else {
                    hadCheckFirst = true;
                    config.setChecked(true);
                    selectedCookingMethod = item;
                }
                tagLayout.addTagConfig(config, true, 16, 16);
            }
            layoutContent.addView(layoutCookingMethods);
        }
    }

    /**
     * Multi-select, with nothing pre-checked, so selectedSnacks starts empty.
     */
    private void setSnacks() {
        if (hasSnacks) {
            layoutSnacks = View.inflate(getContext(), R.layout.hd_item_goods_snacks, null);
            TagListLayout tagLayout = (TagListLayout) layoutSnacks.findViewById(R.id.layout_snack_content);
            tagLayout.setSingleMode(false);
            tagLayout.setOnTagClickListener(this);
            for (Snack item : goods.snacks) {
                TagConfig<Snack> config = new TagConfig<>(item.id, item.name);
                config.setExtendData(item);
                config.setBackgroundResID(getSkuBackground(true));
                config.setTextResID(getSkuTextColor(true));
                config.setTextSize(getSkuTextSize());
                tagLayout.addTagConfig(config, true, 16, 16);
            }
            layoutContent.addView(layoutSnacks);
        }
    }

    /**
     * The weight layout is always added but stays visible only for weight-priced goods, where
     * EditTextUtil.setWeightRules governs the input. hasPriceMethod guards the read of
     * calcPriceMethod.
     */
    private void setWeightGoodsView() {
        layoutWeightContent = (LinearLayout) View.inflate(getContext(), R.layout.hd_item_weight_goods_increased, null);
        etWeight = (EditText) layoutWeightContent.findViewById(R.id.et_weight);
        if (hasPriceMethod) {
            if (GoodEnum.CalculateMethod.isWeight(goods.calcPriceMethod.method)) {
                etWeight.setVisibility(View.VISIBLE);
                EditTextUtil.setWeightRules(etWeight);
            } else {
                layoutWeightContent.setVisibility(View.GONE);
            }
        } else {
            layoutWeightContent.setVisibility(View.GONE);
        }

        layoutContent.addView(layoutWeightContent);
    }

    private void setAddGoodsView() {
    }

    /**
     * Handles submit. Fixed and master-slave packages need selectedSku; compose packages need
     * every property fully chosen; any-double packages need a matched sku. Other goods need a
     * selectedSku that is available.
     */
    private void setAddSelectedGoodsListener() {
        //如果是称重商品但是重量为空直接返回
        if (isWeightGoods) {
            if (TextUtils.isEmpty(etWeight.getText())) {
                return;
            }
        }
        if (isPackageGoods) {
            if (GoodEnum.TypePackage.isMasterSlavePackage(goods.packageType) || GoodEnum.TypePackage.isDoubleFixed(goods.packageType)) {
                if (selectedSku != null) {
                    addGoods(presenter.createSelectedGoodsForFixedPackage(goods, selectedSku));
                }
            } else if (GoodEnum.TypePackage.isComposePackage(goods.packageType)) {
                // compose-package tag clicks do not change selectedSku, so the sku comes from the
                // first-sku default set in setGoods.
                List<String> selectedIDs = new ArrayList<>();
                List<String> showNames = new ArrayList<>();
                boolean isEnable = isComposePackageEnable(selectedIDs, showNames);
                if (isEnable) {
                    if (selectedSku != null) {
                        addGoods(presenter.createSelectedGoodsForComposePackage(goods, selectedSku, selectedIDs, showNames));
                    }
                }
            } else if (GoodEnum.TypePackage.isDoubleAny(goods.packageType)) {
                if (selectedSku != null) {
                    // After adding, the checks and selectedSku are cleared, so the next add starts
                    // from a fresh pick.
                    layoutAnyDouble.refreshAllToNoCheck();
                    addGoods(presenter.createSelectedGoodsForAnyDouble(goods, selectedSku));
                    selectedSku = null;
                }
            }
        } else {
            int num = 1;
            if (isWeightGoods) {
                // Converts the typed weight to hundredths, rounded, so "1.25" gives 125.
                // Float.parseFloat throws on text that is not a number. The field is cleared
                // before the availability check, so it empties even when nothing is added.
                num = Math.round(Float.parseFloat(etWeight.getText().toString()) * 100);
                etWeight.setText("");
                etWeight.clearFocus();
            }
            // The else branch also runs when selectedSku is null, for example for spec goods with
            // no full match, and shows the same toast.
            if (selectedSku != null && isSkuAvailable(selectedSku)) {
                addGoods(presenter.createSelectedGoodsForSpec(goods, selectedSnacks, selectedCookingMethod, selectedSku, num));
            }else{
                BaseApp.showLongToast("选择的规格已售罄");
            }
        }
    }

    /**
     * Needs a listener; onClick reaches the submit path only when one is set.
     */
    private void addGoods(SelectedGoods selectedGoods) {
        goodsDetailViewClickListener.onGoodsSubmit(goods,currentPos,selectedGoods);
    }

    /**
     * When layoutSelectedContent exists, fills its extra-price line. Weight goods show the unit
     * followed by the snack price, package goods hide the line, and other goods show the selected
     * sku's price plus the unit and then the snack price. The text after the leading part is
     * coloured.
     */
    private void setSelectedGoodsPrice() {
        if (layoutSelectedContent != null) {
            EditText etWeight = (EditText) layoutSelectedContent.findViewById(R.id.et_weight);
            TextView tvExtraPrice = (TextView) layoutSelectedContent.findViewById(R.id.tv_extra);
            String snackPrice = getSnackPrice();
            if (hasPriceMethod && GoodEnum.CalculateMethod.isWeight(goods.calcPriceMethod.method)) {
                etWeight.setVisibility(View.VISIBLE);
                tvExtraPrice.setVisibility(View.VISIBLE);
                String extraPrice =unit + snackPrice ;
                tvExtraPrice.setText(extraPrice);
                TextViewUtil.setColor(tvExtraPrice, unit.length(), extraPrice.length(), R.color.g999999);
            } else if (GoodEnum.TypeSku.isPackageGoods(goods.skuType)) {
                etWeight.setVisibility(View.GONE);
                tvExtraPrice.setVisibility(View.GONE);
            } else {
                if (selectedSku != null) {
                    etWeight.setVisibility(View.GONE);
                    tvExtraPrice.setVisibility(View.VISIBLE);
                    String sellPrice = "0";
                    if (DataUtil.isDigitsOnly(selectedSku.sellPrice)) {
                        sellPrice = DataUtil.fen2YuanToString(Integer.parseInt(selectedSku.sellPrice));
                    } else {
                        sellPrice = "0";
                    }
                    sellPrice = StringFormat.formatForRes(R.string.goods_price, sellPrice)+unit;
                    String totalPrice = sellPrice + snackPrice;
                    tvExtraPrice.setText(totalPrice);
                    TextViewUtil.setColor(tvExtraPrice, sellPrice.length(), totalPrice.length(), R.color.g999999);
                }
            }
        }
    }

    /**
     * Adds up the digit-only snack prices and skips the others. A total of 0 returns an empty
     * string, so nothing is appended. Example: "300" and "200" give 500, formatted through
     * goods_snack_price.
     */
    private String getSnackPrice() {
        String snackPrice = "";
        long snackPrices = 0;
        if (!selectedSnacks.isEmpty()) {
            for (Snack snack : selectedSnacks) {
                if (DataUtil.isDigitsOnly(snack.price)) {
                    snackPrices += Integer.parseInt(snack.price);
                }
            }
        }
        if (snackPrices > 0) {
            snackPrice = StringFormat.formatForRes(R.string.goods_snack_price, DataUtil.fen2YuanToString(snackPrices));
        }
        return snackPrice;
    }

    private void showExtraInfoDialog(TextView tvContent, ArrayList<Taste> tastes, SelectedGoods goods) {
        if (addGoodsMsgDialog == null) {
            addGoodsMsgDialog = new AddGoodsMsgDialog(getContext());
            addGoodsMsgDialog.setOnGoodsChangeListener(new AddGoodsMsgDialog.OnGoodsChangeListener() {
                @Override
                public void onGoodsChange(SelectedGoods changeGoods) {
                    TextView tagTextView = (TextView) addGoodsMsgDialog.getTag();
                    String name = changeGoods.getContentForGoodsDetailView();
                    tagTextView.setText(name);
                    int packageTipIndex = name.indexOf(Constants.packageTip);
                    int tempTipIndex = name.indexOf(Constants.tempTip);
                    int feeTipIndex = name.indexOf(Constants.feeTip);
                    int[] index = {packageTipIndex, tempTipIndex, feeTipIndex};
                    setNameColor(tagTextView, index, Constants.TagGoodsNames, Constants.TagGoodsNameColors);
                    if (changeGoods.hasExtraInfo()) {
                        TextViewUtil.setDrawables(tagTextView, R.mipmap.icon_detailpages_minus, R.mipmap.icon_detailpages_set);
                    } else {
                        TextViewUtil.setDrawables(tagTextView, R.mipmap.icon_detailpages_minus);
                    }
                }
            });
        }
        addGoodsMsgDialog.setTag(tvContent);
        addGoodsMsgDialog.show(tastes, goods);
    }

    private void setNameColor(TextView view, int[] start, String[] content, int[] color) {
        List<TextViewSpanValues> spanValues = new ArrayList<>();
        for (int i = 0; i < start.length; i++) {
            if (start[i] == -1) {
                continue;
            }
            TextViewSpanValues value = new TextViewSpanValues();
            value.colorRes = color[i];
            value.colorStartPosition = start[i];
            value.colorEndPosition = start[i] + content[i].length();
            spanValues.add(value);
        }
        if (!spanValues.isEmpty()){
            TextViewUtil.setColorAndSize(view, spanValues.toArray(new TextViewSpanValues[0]));
        }
    }

    private void enableSubmitButton(boolean enable) {
        btnSubmit.setEnabled(enable);
        btnSubmit.setAlpha(enable ? 1.0f : 0.5f);
    }

    @Override
    public void onClick(View v) {
        // Without a listener, neither button does anything.
        if (goodsDetailViewClickListener != null) {
            if (v.getId() == R.id.btn_cancel) {
                goodsDetailViewClickListener.onGoodsCancel();
            } else if (v.getId() == R.id.btn_submit) {
                setAddSelectedGoodsListener();
            }
        }
    }

    /**
     * Finds the source layout by its parents. The cooking-method and snack tag layouts are direct
     * children of their section views, spec rows sit one level deeper inside layoutSku, and the
     * any-double layout is compared directly. Compose-package clicks match no branch; their state
     * is read only on submit.
     */
    @Override
    public void onTagClick(TagListLayout root, TagView tagView, TagConfig tag) {
        if (root.getParent() == layoutCookingMethods) {
            if (tagView.isChecked()) {
                selectedCookingMethod = (CookingMethod) tag.getExtraData();
            } else {
                selectedCookingMethod = null;
            }
            Timber.d("点击的做法=%s", GsonUtil.gson().toJson(tag.getExtraData()));
        } else if (root.getParent() == layoutSnacks) {
            Snack snack = (Snack) tag.getExtraData();
            if (tagView.isChecked()) {
                selectedSnacks.add(snack);
            } else if (selectedSnacks.contains(snack)) {
                selectedSnacks.remove(snack);
            }
            Timber.d("已选的加料=%s", GsonUtil.gson().toJson(selectedSnacks.toArray()));
            setSelectedGoodsPrice();
        } else if (root.getParent().getParent() == layoutSku) {
            // Reads selectedValueIDs, the list shared with the spec rows, as it stands after the
            // click.
            makePossibleSku(selectedValueIDs);
        } else if (root == layoutAnyDouble) {
            makePossibleAnyDoubleSku(layoutAnyDouble.getSelectedConfigIDs());
        }
    }

    /**
     * Enabled tags use selector resources that follow the checked state; disabled tags use fixed
     * resources.
     */
    private int getSkuBackground(boolean enable) {
        return enable ? R.drawable.selector_sku : R.drawable.shape_corners_4_stroke_x2_solid_eeeeee;
    }

    private int getSkuTextColor(boolean enable) {
        return enable ? R.drawable.selector_sku_text : R.color.g999999;
    }

    /**
     * Text size shared by every choice tag; display-only tags use 12.
     */
    private int getSkuTextSize() {
        return 18;
    }

    /**
     * Host callbacks. Cancel comes straight from the cancel button; submit carries the goods, its
     * position and the SelectedGoods the presenter built.
     */
    public interface GoodsDetailViewClickListener {
        void onGoodsCancel();

        void onGoodsSubmit(Goods goods, int position, SelectedGoods selectedGoods);
    }
}
