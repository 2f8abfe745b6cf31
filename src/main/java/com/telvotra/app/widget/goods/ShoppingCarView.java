/*
 * Shows one editable line of the order cart and turns taps into cart changes. setData binds a
 * SelectedGoods and redraws every part from it: the name with coloured package, temporary and fee
 * markers, the price, attributes, snack names with their summed price, remark and taste tags plus
 * a trailing add-message tag, and either a count stepper or a weight box. Taps change the bound
 * item in place (sameGoodsTotal or nums), call the presenter for add and remove, and ask the
 * change listener to recompute the price. setPresenter must be called before the add or reduce
 * buttons are used, and setExtraInfoDialogProxy must be called before a tag is tapped while the
 * count is above zero.
 */
package com.telvotra.app.widget.goods;

import android.content.Context;
import android.support.annotation.NonNull;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.framework.common.utils.DataUtil;
import com.framework.common.utils.DoubleUtil;
import com.framework.common.utils.StringFormat;
import com.framework.common.utils.TextViewSpanValues;
import com.framework.common.utils.TextViewUtil;
import com.telvotra.app.miniposlizi.R;
import com.telvotra.app.presenter.ordermeal.IOrderMealContract;
import com.telvotra.app.widget.ModifyGoodsWeightDialog;
import com.telvotra.app.widget.flowlayout.TagConfig;
import com.telvotra.app.widget.flowlayout.TagListLayout;
import com.telvotra.app.widget.flowlayout.TagView;
import com.telvotra.httpservice.cache.ShopSettingCache;
import com.telvotra.httpservice.constant.Constants;
import com.telvotra.httpservice.constant.GoodEnum;
import com.telvotra.httpservice.constant.ShopEnum;
import com.telvotra.httpservice.model.custom.shoppingcar.SelectedGoods;
import com.telvotra.httpservice.model.response.goods.SkuProperty;
import com.telvotra.httpservice.model.response.goods.SkuValue;
import com.telvotra.httpservice.model.response.goods.Snack;
import com.telvotra.httpservice.model.response.goods.Taste;
import com.telvotra.httpservice.model.response.shop.ShopSettingInfo;
import com.telvotra.httpservice.model.response.shop.ShopSettingValue;

import java.util.ArrayList;
import java.util.List;

public class ShoppingCarView extends RelativeLayout implements View.OnClickListener, TagListLayout
        .OnTagClickListener {
    private ImageView ivReduce;
    private IOrderMealContract.Presenter presenter;
    private IShoppingCarChangeListener shoppingCarChangeListener;
    private TagListLayout layoutTag;
    private LinearLayout layoutCount;
    private RelativeLayout layoutUnit;
    private TextView tvWeight;
    private TextView tvUnit;
    private TextView tvCount;
    private TextView tvName;
    private TextView tvOriginalPrice;
    private TextView tvSnack;
    private TextView tvSnackPrice;
    private TextView tvSkuAttr;
    private SelectedGoods goods;
    private int currentPos;
    /**
     * Receives the item's sameGoodsList when a tag is tapped while the count is above zero.
     */
    private ExtraInfoDialogProxy extraInfoDialogProxy;
    /**
     * Created lazily on the first weight tap and reused afterwards; its listener is replaced on
     * every show.
     */
    private ModifyGoodsWeightDialog modityGoodsWeightDialog;


    public ShoppingCarView(Context context) {
        super(context);
    }

    public ShoppingCarView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public ShoppingCarView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    public void setExtraInfoDialogProxy(ExtraInfoDialogProxy extraInfoDialogProxy) {
        this.extraInfoDialogProxy = extraInfoDialogProxy;
    }

    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();
        View root = LayoutInflater.from(getContext()).inflate(R.layout.layout_shopping_car_view,
                this, true);

        tvSkuAttr = (TextView) root.findViewById(R.id.tv_sku_attr);
        tvOriginalPrice = (TextView) root.findViewById(R.id.tv_original_price);
        tvName = (TextView) root.findViewById(R.id.tv_name);
        tvSnack = (TextView) root.findViewById(R.id.tv_snack);
        tvSnackPrice = (TextView) root.findViewById(R.id.tv_snack_price);
        layoutTag = (TagListLayout) root.findViewById(R.id.layout_tag);
        layoutTag.setSingleMode(false);
        // All tag taps, whatever the tag, go to onTagClick.
        layoutTag.setOnTagClickListener(this);
        layoutCount = (LinearLayout) root.findViewById(R.id.layout_count);
        ImageView ivAdd = (ImageView) root.findViewById(R.id.iv_add);
        ivReduce = (ImageView) root.findViewById(R.id.iv_reduce);
        tvCount = (TextView) root.findViewById(R.id.tv_count);
        layoutUnit = (RelativeLayout) root.findViewById(R.id.layout_unit);
        tvWeight = (TextView) root.findViewById(R.id.tv_weight);
        // Count mode and weight mode use separate containers; setRightMenuView shows exactly one
        // of them.
        tvUnit = (TextView) root.findViewById(R.id.tv_unit);

        ivAdd.setOnClickListener(this);
        ivReduce.setOnClickListener(this);
        // Clicks on the weight box open the weight dialog; the count text itself has no listener.
        layoutUnit.setOnClickListener(this);
    }

    /**
     * goods must be non-null because every step reads its fields. Each step overwrites its own
     * views, so a recycled row shows nothing from the previous item.
     */
    public void setData(SelectedGoods goods) {
        this.goods = goods;
        setGoodsNameAndPrice();
        setGoodsAttrContent();
        setSnackContent();
        setTasteContent();
        setRightMenuView();
    }

    private void setGoodsNameAndPrice() {
        String name = "";
        String price;
        boolean isShowMasterPackage = false;
        // Packed items read the bale charge setting from the shop cache. The package marker is
        // only added when that setting is open and has at least one value.
        if (GoodEnum.StatusPack.PACK == goods.statusPack) {
            final ShopSettingInfo shopSettingInfo = ShopSettingCache.getInstance().get(ShopEnum.ShopSetting.BALE_CHARGE
                    .getSettingCode());
            if (ShopEnum.OpenStatus.isOpen(shopSettingInfo.getOpenStatus())) {
                List<ShopSettingValue> shopSettingValues = shopSettingInfo.getShopSettingValues();
                if (shopSettingValues != null && !shopSettingValues.isEmpty()) {
                    isShowMasterPackage = true;
                }
            }
            if (isShowMasterPackage) {
                name = Constants.packageTip;
            }
        }
        // A non-empty tempName wins: the name and price then come from tempName and tempPrice
        // instead of goodsName and price. For example, a packed temporary fee item becomes
        // packageTip + tempTip + feeTip + tempName.
        if (!TextUtils.isEmpty(goods.tempName)) {
            if (goods.isFee) {
                name += Constants.tempTip + Constants.feeTip + goods.tempName;
            } else {
                name += Constants.tempTip + goods.tempName;
            }
            // Prices are held in fen; they are converted to yuan text and the unit string is
            // appended, so 1250 fen becomes the yuan amount for 12.50 followed by the unit.
            price = DataUtil.fen2YuanToString(goods.tempPrice) + goods.unit;
        } else {
            if (goods.isFee) {
                name += Constants.feeTip + goods.goodsName;
            } else {
                name += goods.goodsName;
            }
            price = DataUtil.fen2YuanToString(goods.price) + goods.unit;
        }

        tvName.setText(name);
        tvOriginalPrice.setText(StringFormat
                .formatForRes(R.string.goods_price, price));
        // 打包
        int masterPackageIndex = name.indexOf(Constants.packageTip);
        // 临时
        int tempIndex = name.indexOf(Constants.tempTip);
        // 加收
        int feeIndex = name.indexOf(Constants.feeTip);
        // indexOf returns -1 for a marker that is absent, and setNameColor skips those entries.
        // Only the first occurrence of each marker is coloured.
        setNameColor(tvName, new int[]{masterPackageIndex, tempIndex, feeIndex},
                Constants.TagGoodsNames, Constants.TagGoodsNameColors);
    }

    /**
     * Entry i of indexText and color is paired with indexStart[i], so all three arrays must list
     * the markers in the same order. A span covers the marker only: from its start to start plus
     * its length. With a package marker at 0 and a temp marker right after it, two spans result.
     */
    private void setNameColor(TextView textView, int[] indexStart, String[] indexText, int[] color) {
        List<TextViewSpanValues> spanValues = new ArrayList<>();
        for (int index = 0; index < indexStart.length; index++) {
            if (indexStart[index] != -1) {
                TextViewSpanValues temp = new TextViewSpanValues();
                temp.colorRes = color[index];
                temp.colorStartPosition = indexStart[index];
                temp.colorEndPosition = indexStart[index] + indexText[index].length();
                spanValues.add(temp);
            }
        }
        // The TextView text is only restyled when at least one marker was found.
        if (!spanValues.isEmpty()) {
            TextViewUtil.setColorAndSize(textView, spanValues.toArray(new TextViewSpanValues[0]));
        }
    }

    private void setGoodsAttrContent() {
        // Items without goods data get empty text, so a reused row does not keep the previous
        // item's attributes.
        if (goods.goods == null) {
            tvSkuAttr.setText("");
        } else {
            tvSkuAttr.setText(goods.getContentForShoppingCarView());
        }
    }

    //主从套餐内容
    private String getMasterSlavePackageContent() {
        StringBuilder content = new StringBuilder();
        boolean isNeedWarp = false;
        if (goods.goods.skuPropertyList != null && !goods.goods.skuPropertyList.isEmpty()) {
            for (SkuProperty property : goods.goods.skuPropertyList) {
                // 主套餐
                if (GoodEnum.TypePackage.isMasterPackagee(property
                        .skuPropertyType)) {
                    if (property.values != null && !property.values.isEmpty()) {
                        for (SkuValue value : property.values) {
                            if (value.skuPackageValue != null
                                    && DataUtil.isDigitsOnly(value.skuPackageValue.count)) {
                                content.append(
                                        value.skuPackageValue.goodsName).append(" x").append(
                                        DataUtil.fen2YuanToString(Long.parseLong(value.skuPackageValue.count)));
                                isNeedWarp = true;
                            }
                        }
                    }
                }
            }
            // 从套餐
            for (SkuProperty property : goods.goods.skuPropertyList) {
                if (GoodEnum.TypePackage.isSlavePackagee(property
                        .skuPropertyType)) {
                    if (property.values != null && !property.values.isEmpty()) {
                        for (SkuValue value : property.values) {
                            if (value.skuPackageValue != null) {
                                if (isNeedWarp)
                                    content.append("\n");
                                content.append(value.skuPackageValue.goodsName)
                                        .append(" x")
                                        .append(value.skuPackageValue.count);
                            }
                        }
                    }
                }
            }
        }
        return content.toString();
    }

    // 全部套餐内容，逐行列出
    @NonNull
    private String getDoubleFixedContent() {
        StringBuilder content = new StringBuilder();
        boolean isNeedWarp = false;
        if (goods.goods.skuPropertyList != null
                && !goods.goods.skuPropertyList.isEmpty()) {
            for (SkuProperty property : goods.goods.skuPropertyList) {
                if (property.values != null && !property.values.isEmpty()) {
                    for (SkuValue value : property.values) {
                        if (value.skuPackageValue != null) {
                            if (isNeedWarp)
                                content.append("\n");
                            content.append(value.skuPackageValue.goodsName)
                                    .append(" x")
                                    .append(value.skuPackageValue.count);
                            isNeedWarp = true;
                        }
                    }
                }
            }
        }
        return content.toString();
    }

    /**
     * With no snacks, both snack views are hidden rather than emptied.
     */
    private void setSnackContent() {
        if (goods.snacks != null && !goods.snacks.isEmpty()) {
            tvSnack.setVisibility(VISIBLE);
            tvSnackPrice.setVisibility(VISIBLE);
            StringBuilder snackName = new StringBuilder();
            int sumSnackPrice = 0;
            boolean isNeedAppendDivide = false;
            for (Snack snack : goods.snacks) {
                if (!TextUtils.isEmpty(snack.name)) {
                    if (isNeedAppendDivide)
                        snackName.append("/");
                    // Snack names are joined with "/" into one line.
                    snackName.append(snack.name);
                }
                isNeedAppendDivide = true;
                // Prices that fail the digits-only check are left out of the sum instead of being
                // parsed. For example, "150", "x" and "200" give 350 fen, shown as the yuan value
                // 3.50.
                if (DataUtil.isDigitsOnly(snack.price)) {
                    sumSnackPrice += Integer.parseInt(snack.price);
                }
            }
            tvSnack.setText(snackName.toString());
            tvSnackPrice.setText(StringFormat
                    .formatForRes(R.string.goods_price, DataUtil.fen2YuanToString(sumSnackPrice)));
        } else {
            tvSnack.setVisibility(GONE);
            tvSnackPrice.setVisibility(GONE);
        }
    }

    private void setTasteContent() {
        // Tags are rebuilt on each bind. The remark tag with id "0" comes first, then one tag per
        // taste carrying its Taste object.
        layoutTag.removeAllTags();
        if (!TextUtils.isEmpty(goods.remark)) {
            TagConfig<Taste> tagConfig = new TagConfig<>("0", goods.remark);
            tagConfig.setBackgroundResID(getSkuBackground(false));
            tagConfig.setTextResID(getSkuTextColor(false));
            tagConfig.setTextSize(getSkuTextSize());
            layoutTag.addTagConfig(tagConfig, false, 14, 10);
        }
        if (goods.tastes != null && !goods.tastes.isEmpty()) {
            for (Taste item : goods.tastes) {
                TagConfig<Taste> tagConfig = new TagConfig<>(item.getMerchandiseFlavorId(), item.getTheFlavor());
                tagConfig.setExtendData(item);
                tagConfig.setBackgroundResID(getSkuBackground(false));
                tagConfig.setTextResID(getSkuTextColor(false));
                tagConfig.setTextSize(getSkuTextSize());
                layoutTag.addTagConfig(tagConfig, false, 14, 10);
            }
        }

        // A final tag with id "-1" is always added, even when there is no remark or taste. It is
        // drawn with the white background and black text.
        TagConfig<Taste> tagConfig = new TagConfig<>("-1", StringFormat.formatForRes(R.string.add_msg));
        tagConfig.setBackgroundResID(getSkuBackground(true));
        tagConfig.setTextResID(getSkuTextColor(true));
        tagConfig.setTextSize(getSkuTextSize());
        layoutTag.addTagConfig(tagConfig, false, 14, 10);
    }

    private void setRightMenuView() {
        // Weighed items show the weight box. nums holds hundredths of the unit, so 125 is shown as
        // 1.25.
        if (goods.isWeight) {//称重商品
            layoutCount.setVisibility(GONE);
            layoutUnit.setVisibility(VISIBLE);
            tvWeight.setText(DataUtil.fen2YuanToString(goods.nums));
            if (!TextUtils.isEmpty(goods.unit))
                tvUnit.setText(goods.unit.replace("/", ""));
            else
                tvUnit.setText("");
        } else {
            layoutCount.setVisibility(VISIBLE);
            layoutUnit.setVisibility(GONE);
            // Counted items show sameGoodsTotal in the stepper instead.
            tvCount.setText(String.valueOf(goods.sameGoodsTotal));
        }
    }

    public void setCurrentPos(int currentPos) {
        this.currentPos = currentPos;
    }

    public void setPresenter(IOrderMealContract.Presenter presenter) {
        this.presenter = presenter;
    }

    public void setShoppingCarChangeListener(IShoppingCarChangeListener shoppingCarChangeListener) {
        this.shoppingCarChangeListener = shoppingCarChangeListener;
    }

    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.iv_add) {
            // This caps the count at 999: a tap at 999 only shows the limit message.
            if (goods.sameGoodsTotal >= 999) {
                Toast.makeText(getContext(), R.string.goods_add_limit_999, Toast.LENGTH_SHORT)
                        .show();
                return;
            }
            // The presenter receives both the bound item and a clone of it. The view then updates
            // its own count without rebinding.
            final SelectedGoods cloneGoods = goods.clone();
            presenter.addToCar(goods, cloneGoods);

            // The pre-increment changes the model before the text is set, so the display and
            // goods.sameGoodsTotal stay equal.
            tvCount.setText(String.valueOf(++goods.sameGoodsTotal));
            if (shoppingCarChangeListener != null) {
                shoppingCarChangeListener.notifyPriceChange();
            }
            // The reduce icon switches to its active image only on the step from 0 to 1.
            if (goods.sameGoodsTotal == 1) {
                ivReduce.setImageResource(R.mipmap.ic_reduce_buycar);
            }
        } else if (v.getId() == R.id.iv_reduce) {
            // At zero the tap does nothing, so the count never goes negative and the presenter is
            // not asked to remove anything.
            if (goods.sameGoodsTotal <= 0) {
                return;
            }
            presenter.removeFromCar(goods);
            tvCount.setText(String.valueOf(--goods.sameGoodsTotal));
            // Dropping to zero greys out the reduce icon again.
            if (goods.sameGoodsTotal <= 0) {
                ivReduce.setImageResource(R.mipmap.ic_reduce_tp_gray_round);
            }
            if (shoppingCarChangeListener != null) {
                shoppingCarChangeListener.notifyPriceChange();
            }
        } else if (v.getId() == R.id.layout_unit) {
            // The dialog is opened with goodsName even for temporary items.
            showModifyWeightDialog(goods.goodsName, goods.unit, goods.nums);
        }
    }

    /**
     * count is in hundredths; it is prefilled as count * 0.01 formatted to two decimals, so 125
     * shows as 1.25.
     */
    private void showModifyWeightDialog(String goodsName, String goodsUnit, int count) {
        if (modityGoodsWeightDialog == null) {
            modityGoodsWeightDialog = new ModifyGoodsWeightDialog(getContext(), true);
        }
        modityGoodsWeightDialog.setDialogListener(new ModifyGoodsWeightDialog.DialogListener() {
            @Override
            public void onCancel() {
            }

            @Override
            public void onConfirm(float inputWeight) {
                // The entered weight is stored back in hundredths, rounded to the nearest integer:
                // 1.25 becomes 125. Only nums and the weight text change; the presenter is not
                // called, and the listener is left to recompute the price.
                int weight = Math.round(inputWeight * 100);
                goods.nums = weight;
                tvWeight.setText(DoubleUtil.formatHundredth(DoubleUtil.mul(weight, 0.01)));
                if (shoppingCarChangeListener != null) {
                    shoppingCarChangeListener.notifyPriceChange();
                }
            }
        });
        modityGoodsWeightDialog.show(goodsName, goodsUnit, DoubleUtil.formatHundredth(DoubleUtil.mul(count, 0.01)));
    }

    @Override
    public void onTagClick(TagListLayout root, TagView view, TagConfig config) {
        // ignore add message action when goodCount is empty
        if (goods.sameGoodsTotal <= 0) {
            Toast.makeText(getContext(), R.string.goods_shop_car_add_msg_with_empty_count, Toast.LENGTH_SHORT).show();
            return;
        }
        // The clicked tag and config are not examined, so the remark, taste and add-message tags
        // all open the same message dialog for the whole sameGoodsList.
        extraInfoDialogProxy.addGoodsMessage(goods.sameGoodsList);
    }

    /**
     * Only the trailing add-message tag passes true; remark and taste tags pass false and get the
     * grey background.
     */
    private int getSkuBackground(boolean isWhite) {
        return isWhite ? R.drawable.shape_corners_4_stroke_x2_solid_white :
                R.drawable.shape_corners_2_solid_cccccc;
    }

    private int getSkuTextColor(boolean isWhite) {
        return isWhite ? android.R.color.black : android.R.color.white;
    }

    private int getSkuTextSize() {
        return 14;
    }
}
