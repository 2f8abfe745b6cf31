/*
 * Lets the user edit one cart item's tastes, complimentary flag, packing status and remark, or
 * delete the item. show() copies the item's fields into a reusable scratch SelectedGoods and
 * clones its tastes into a working list. It then builds checkable taste tags and pre-checks the
 * ones the item already has. Toggles and tag clicks change only the scratch copy and the working
 * list. Confirming writes the scratch copy back onto the original item through exchangeData and
 * reports it, with its index, to OnGoodsChangeListener. show() relies on the views and the scratch
 * object created in initView.
 */
package com.dravivan.hdpos.widget.HDOrderMeal;

import android.content.Context;
import android.text.TextUtils;
import android.view.MotionEvent;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.framework.common.utils.KeyboardUtils;
import com.framework.common.utils.ScreenUtil;
import com.framework.common.utils.TextViewUtil;
import com.framework.view.widget.BaseDialog;
import com.telvotra.app.miniposlizi.R;
import com.telvotra.app.widget.flowlayout.TagConfig;
import com.telvotra.app.widget.flowlayout.TagListLayout;
import com.telvotra.app.widget.flowlayout.TagView;
import com.telvotra.httpservice.cache.ShopSettingCache;
import com.telvotra.httpservice.constant.GoodEnum;
import com.telvotra.httpservice.constant.ShopEnum;
import com.telvotra.httpservice.model.custom.shoppingcar.SelectedGoods;
import com.telvotra.httpservice.model.response.goods.Taste;
import com.telvotra.httpservice.model.response.shop.ShopSettingInfo;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

/**
 * 修改商品：规格、加料、备注、赠品
 */
public class HDAddGoodsMsgDialog extends BaseDialog implements View.OnClickListener, TagListLayout.OnTagClickListener {

    /**
     * Receives confirmed edits and delete requests; submit skips the change callback when this is
     * null.
     */
    private OnGoodsChangeListener listener;

    /**
     * Working taste selection: it starts as clones of the item's tastes in show, onTagClick edits
     * it, and submit installs it into tempGoods.
     */
    private List<Taste> selectedTastes = new ArrayList<>();

    /**
     * The item being edited; submit copies the changes into this same object, so the caller sees
     * the edits on the instance it passed in.
     */
    private SelectedGoods originGoods;

    /**
     * Index given to show and handed back unchanged with onGoodsChange.
     */
    private int position;

    // 临时保存新商品
    private SelectedGoods tempGoods;
    /**
     * Opaque caller value that the dialog only stores and returns.
     */
    private Object tag;
    private TextView tvGoodName;
    private TextView tvSkuType;
    private TextView tvFree;
    private TextView tvPack;
    private EditText etRemark;
    private TagListLayout layoutTag;
    private TextView tvDelete;

    public HDAddGoodsMsgDialog(Context context) {
        super(context, true);
    }

    public void setOnGoodsChangeListener(OnGoodsChangeListener listener) {
        this.listener = listener;
    }

    public void setTag(Object tag) {
        this.tag = tag;
    }

    public Object getTag() {
        return tag;
    }

    @Override
    protected int getWidth() {
        // Dialog size is the screen size minus fixed margins; for example, a 1280-pixel-wide
        // screen gives a width of 1080.
        return ScreenUtil.getScreenWidth(getContext()) - 200;
    }

    @Override
    protected int getHeight() {
        return ScreenUtil.getScreenHeight(getContext()) - 60;
    }

    @Override
    protected int getContentView() {
        return R.layout.hd_dialog_addmsg_ordermeal;
    }

    @Override
    protected void initView() {
        super.initView();
        tvGoodName = (TextView) findViewById(R.id.tv_good_name);
        tvSkuType = (TextView) findViewById(R.id.tv_attr);
        tvFree = (TextView) findViewById(R.id.tv_free);
        tvPack = (TextView) findViewById(R.id.tv_pack);
        etRemark = (EditText) findViewById(R.id.et_remark);
        tvPack = (TextView) findViewById(R.id.tv_pack);
        tvDelete = (TextView) findViewById(R.id.tv_delete);
        layoutTag = (TagListLayout) findViewById(R.id.layout_tag);
        // Several tags can be checked at once, because an item can carry several tastes.
        layoutTag.setSingleMode(false);

        tvFree.setOnClickListener(this);
        tvPack.setOnClickListener(this);
        findViewById(R.id.btn_cancel).setOnClickListener(this);
        findViewById(R.id.btn_sure).setOnClickListener(this);

        // Created once per dialog and reused by every show call; exchangeData overwrites its
        // fields each time.
        tempGoods = new SelectedGoods();
    }

    /**
     * 功能描述:  根据传入参数 hasDelete 判断 弹出窗是否需要删除按钮
     * @param tastes
     * @param goods
     * @param index
     * @param hasDelete
     */
    public void show(ArrayList<Taste> tastes, SelectedGoods goods, int index, boolean hasDelete) {
        // super.show runs only when the dialog is hidden, so calling show while it is open just
        // refreshes the content for the new item.
        if (!isShowing()) {
            super.show();
        }
        this.position = index;

        if(hasDelete){
            tvDelete.setVisibility(View.VISIBLE);
        } else {
            tvDelete.setVisibility(View.GONE);
        }

        // Re-registered on each show so the click acts on this call's goods; sameGoodsTotal is set
        // to 0 before the item is reported for deletion.
        tvDelete.setOnClickListener(v -> {
            goods.sameGoodsTotal = 0;
            listener.deleteSelectedGoods(goods);
            dismiss();
        });

        originGoods = goods;


        // The item's tastes are cloned so that tag clicks and cancelling leave the item's own
        // Taste objects untouched.
        if (!selectedTastes.isEmpty()) {
            selectedTastes.clear();
        }

        if (goods.tastes != null && !goods.tastes.isEmpty()) {
            for (Taste taste : goods.tastes) {
                selectedTastes.add(taste.clone());
            }
        }

        // Resets the scratch copy from the item, so toggles left from an earlier cancelled show do
        // not carry over.
        exchangeData(tempGoods, goods);

        // 查询打包费是否需要开启
        ShopSettingInfo settingInfo = ShopSettingCache.getInstance()
                .get(ShopEnum.ShopSetting.BALE_CHARGE.getSettingCode());
        // The packing toggle is shown only when the shop's packing-charge setting is open.
        if (ShopEnum.OpenStatus.isOpen(settingInfo.getOpenStatus())) {
            tvPack.setVisibility(View.VISIBLE);
        } else {
            tvPack.setVisibility(View.GONE);
        }


        // Falls back to tempName when goodsName is empty.
        tvGoodName.setText(TextUtils.isEmpty(goods.goodsName) ? goods.tempName : goods.goodsName);
        if (!TextUtils.isEmpty(goods.contentForGoodsDetail)) {// 显示规格
            tvSkuType.setText(goods.contentForGoodsDetail);
        } else {
            tvSkuType.setText("");
        }

        // Icons reflect the item's current complimentary and packing state before any toggling.
        TextViewUtil.setDrawable(tvFree, goods.isFee ? R.mipmap.ic_pack_select : R.mipmap.ic_pack_unselect,
                1);
        TextViewUtil.setDrawable(tvPack,
                GoodEnum.StatusPack.PACK == goods.statusPack ? R.mipmap.ic_pack_select : R.mipmap.ic_pack_unselect,
                1);
        etRemark.setText(goods.remark);

        // Removes the tags built by the previous show before rebuilding them.
        if (layoutTag.getChildCount() > 0) {// 清空
            layoutTag.removeAllTags();
        }

        // With no tastes available, the tag area stays empty, but the name, flags and remark above
        // are already filled in.
        if (tastes == null || tastes.isEmpty()) {
            return;
        }


        int len = tastes.size();
        for (int i = 0; i < len; i++) {
            final Taste taste = tastes.get(i);

            TagConfig<Taste> config =
                    new TagConfig<>(taste.getMerchandiseFlavorId(), taste.getTheFlavor());
            config.setExtendData(taste);
            config.setBackgroundResID(R.drawable.selector_sku);
            config.setTextResID(R.drawable.selector_sku_text);
            config.setTextSize(14);

            // Pre-checks by flavor id: if the item already holds a taste with id "12", the tag for
            // id "12" starts checked.
            if (goods.tastes != null && !goods.tastes.isEmpty()) {
                for (Taste t : goods.tastes) {
                    if (TextUtils.equals(taste.getMerchandiseFlavorId(), t.getMerchandiseFlavorId())) {// 选中
                        config.setChecked(true);
                        break;
                    }
                }
            }

            layoutTag.addTagConfig(config, true, 14, 10);
            layoutTag.setOnTagClickListener(this);
        }
    }

    /**
     * 将 originGoods 的口味及其他相关属性复制到 toBeExchangedGoods
     */
    private void exchangeData(SelectedGoods toBeExchangedGoods, SelectedGoods originGoods) {

        // The snack and taste lists are refilled inside the target's own list instances rather
        // than replacing them with the source's list objects, though the elements themselves are
        // shared. The other fields are assigned directly, and fields not listed here, such as
        // sameGoodsTotal, keep the target's values.
        toBeExchangedGoods.cookingMethod = originGoods.cookingMethod;
        if (toBeExchangedGoods.snacks == null) {
            toBeExchangedGoods.snacks = new ArrayList<>();
        } else {
            toBeExchangedGoods.snacks.clear();
        }

        if (originGoods.snacks != null && !originGoods.snacks.isEmpty()) {
            toBeExchangedGoods.snacks.addAll(originGoods.snacks);
        }

        if (toBeExchangedGoods.tastes == null) {
            toBeExchangedGoods.tastes = new ArrayList<>();
        } else {
            toBeExchangedGoods.tastes.clear();
        }

        if (originGoods.tastes != null && !originGoods.tastes.isEmpty()) {
            toBeExchangedGoods.tastes.addAll(originGoods.tastes);
        }

        toBeExchangedGoods.statusPack = originGoods.statusPack;
        toBeExchangedGoods.isFee = originGoods.isFee;
        toBeExchangedGoods.goodsID = originGoods.goodsID;
        toBeExchangedGoods.goodsName = originGoods.goodsName;
        toBeExchangedGoods.nums = originGoods.nums;
        toBeExchangedGoods.unit = originGoods.unit;
        toBeExchangedGoods.orderItemID = originGoods.orderItemID;
        toBeExchangedGoods.version = originGoods.version;
        toBeExchangedGoods.remark = originGoods.remark;
        toBeExchangedGoods.skuId = originGoods.skuId;
        toBeExchangedGoods.contentForGoodsDetail = originGoods.contentForGoodsDetail;
        toBeExchangedGoods.contentForShoppingCar = originGoods.contentForShoppingCar;
        toBeExchangedGoods.skuValueIds = originGoods.skuValueIds;
        toBeExchangedGoods.tempPrice = originGoods.tempPrice;
        toBeExchangedGoods.tempName = originGoods.tempName;

    }

    @Override
    public void onClick(View v) {
        // Cancel closes without submitting, so the original item is unchanged; the next show
        // resets the scratch edits.
        if (v.getId() == R.id.btn_cancel) {
            dismiss();
        } else if (v.getId() == R.id.btn_sure) {
            // The dialog closes first, and only then are the changes written back and reported.
            dismiss();
            submit();
        } else if (v.getId() == R.id.tv_free) {
            // Flips only the scratch flag and refreshes its icon; the original item is updated
            // only on confirm.
            tempGoods.isFee = !tempGoods.isFee;
            TextViewUtil.setDrawable(tvFree,
                    tempGoods.isFee ? R.mipmap.ic_pack_select : R.mipmap.ic_pack_unselect,
                    1);
        } else if (v.getId() == R.id.tv_pack) {
            // oppositeStatus flips the packing state, and the icon follows it.
            tempGoods.statusPack = GoodEnum.StatusPack.oppositeStatus(tempGoods.statusPack);
            TextViewUtil.setDrawable(tvPack,
                    GoodEnum.StatusPack.PACK == tempGoods.statusPack ? R.mipmap.ic_pack_select
                            : R.mipmap.ic_pack_unselect,
                    1);
        }

    }

    private void submit() {
        // The working list object becomes tempGoods.tastes; exchangeData then copies its elements
        // into originGoods' own taste list.
        tempGoods.tastes = selectedTastes;
        // An empty remark is stored as "" rather than taken from the field.
        tempGoods.remark = TextUtils.isEmpty(etRemark.getText()) ? ""
                : etRemark.getText().toString();

        // Copies in the reverse direction from show: scratch copy to original item.
        exchangeData(originGoods, tempGoods);

        if (listener != null) {
            listener.onGoodsChange(originGoods, position);
        }

    }

    public interface OnGoodsChangeListener {
        void onGoodsChange(SelectedGoods goods, int index);
        void deleteSelectedGoods(SelectedGoods goods);
    }

    @Override
    public void onTagClick(TagListLayout root, TagView tagView, TagConfig tag) {
        // The extra data is the Taste attached to the tag in show.
        Taste taste = (Taste) tag.getExtraData();
        // The tag's checked state after the click decides between add and remove. Matching by
        // flavor id means that checking a flavor already in the list adds nothing.
        if (tagView.isChecked()) {
            boolean has = false;
            for (Taste t : selectedTastes) {
                if (TextUtils.equals(t.getMerchandiseFlavorId(), taste.getMerchandiseFlavorId())) {
                    has = true;
                    break;
                }
            }
            if (!has) {
                selectedTastes.add(taste);
            }
        } else {
            // Removes the first entry with the same flavor id, which may be a clone rather than
            // the tag's own Taste object.
            boolean has = false;
            Taste remove = null;
            for (Taste t : selectedTastes) {
                if (TextUtils.equals(t.getMerchandiseFlavorId(), taste.getMerchandiseFlavorId())) {
                    has = true;
                    remove = t;
                    break;
                }
            }

            if (has) {
                selectedTastes.remove(remove);
            }
        }
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        // Hides the keyboard when nothing has focus or when KeyboardUtils reports the touch should
        // close it; the event is still dispatched normally.
        if (getCurrentFocus() == null) {
            KeyboardUtils.hideSoftInput(etRemark);
        } else if (KeyboardUtils.isShouldHideKeyboard(getCurrentFocus(), ev)) {
            KeyboardUtils.hideSoftInput(etRemark);
        }
        return super.dispatchTouchEvent(ev);
    }
}
