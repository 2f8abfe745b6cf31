/*
 * Shows one selected goods entry of an order as a list row: a name line with type markers, an
 * attribute line, an optional delete icon and a row of tags for the remark and the tastes.
 * onFinishInflate inflates the layout into this view and looks up the child views, and setData and
 * onClick both depend on it having run first. setData keeps the goods it was given, and a tap on
 * the delete icon passes that same object to the registered OnGoodsDeletedListener.
 */
package com.dravivan.hdpos.widget.HDOrderMeal;

import android.content.Context;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.telvotra.app.common.helper.SpanTextViewHelper;
import com.telvotra.app.common.utils.OrderInfoSettingUtil;
import com.telvotra.app.miniposlizi.R;
import com.telvotra.app.widget.flowlayout.TagConfig;
import com.telvotra.app.widget.flowlayout.TagListLayout;
import com.telvotra.httpservice.constant.GoodEnum;
import com.telvotra.httpservice.model.custom.shoppingcar.SelectedGoods;
import com.telvotra.httpservice.model.response.goods.Taste;

public class HDSelectedGoodsItemView extends RelativeLayout implements View.OnClickListener {

    private TextView tvName;
    private TextView tvAttr;
    private TagListLayout layoutTag;
    private ImageView ivDelete;
    /**
     * One helper is reused for every bind, which is why setData clears it before building the name
     * text.
     */
    private SpanTextViewHelper mSpanHelper;

    /**
     * Last value given to setData, which may be null; the delete click does nothing while it is
     * null.
     */
    private SelectedGoods goods;

   private OnGoodsDeletedListener onGoodsDeletedListener;

    public void setOnGoodsDeletedListener(OnGoodsDeletedListener onGoodsDeletedListener) {
        this.onGoodsDeletedListener = onGoodsDeletedListener;
    }

    public HDSelectedGoodsItemView(Context context) {
        super(context);
    }

    public HDSelectedGoodsItemView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public HDSelectedGoodsItemView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();
        mSpanHelper = new SpanTextViewHelper();
        // attachToRoot is true, so the layout's views become children of this RelativeLayout and
        // the lookups below search this view.
        View rootView = LayoutInflater.from(getContext()).inflate(R.layout.hd_item_layout_select_good, this, true);
        tvName = (TextView) rootView.findViewById(R.id.tv_goods_name);
        tvAttr = (TextView) rootView.findViewById(R.id.tv_attr);
        layoutTag = (TagListLayout) rootView.findViewById(R.id.layout_tag);
        ivDelete = (ImageView) rootView.findViewById(R.id.iv_delete_good);
        ivDelete.setOnClickListener(this);
    }


    /**
     * isDelete only controls the delete icon's visibility. When goods is null, the field is
     * cleared but the child views keep whatever the previous bind put there.
     */
    public void setData(SelectedGoods goods, boolean isDelete) {
        this.goods = goods;
        if (goods != null) {
            // Without this clear, markers and names from an earlier bind of a reused row would
            // pile up in front of the new name.
            mSpanHelper.clear();
            // Type code 3 is added when the item is packed and code 4 when isFee is set; when both
            // hold, both are added in that order, before the name.
            if (GoodEnum.StatusPack.PACK == goods.statusPack) {
                OrderInfoSettingUtil.addFoodType(mSpanHelper, getContext(), 3);
            }
            if (goods.isFee) {
                OrderInfoSettingUtil.addFoodType(mSpanHelper, getContext(), 4);
            }
            // Falls back to tempName when goodsName is null or empty.
            mSpanHelper.append(TextUtils.isEmpty(goods.goodsName) ? goods.tempName : goods.goodsName);
            mSpanHelper.setColor(tvName.getContext().getResources().getColor(R.color.g2c2c2c));
            tvName.setText(mSpanHelper.build());
            tvAttr.setText(goods.getContentForShoppingCarView());
            ivDelete.setVisibility(isDelete ? View.VISIBLE : View.GONE);
            // Old tags are removed first, so rebinding replaces the tag row instead of appending
            // to it.
            layoutTag.removeAllTags();
            if (!TextUtils.isEmpty(goods.remark)) {
                // The remark tag uses the fixed key "0" and has no extend data, unlike the taste
                // tags below.
                TagConfig<Taste> config = new TagConfig<Taste>("0", goods.remark);
                config.setBackgroundResID(getSkuBackground(false));
                config.setTextResID(getSkuTextColor(false));
                config.setTextSize(getSkuTextSize());
                layoutTag.addTagConfig(config, false, 14, 10);
            }
            if (goods.tastes != null && !goods.tastes.isEmpty()) {
                for (Taste item : goods.tastes) {
                    // Each taste tag is keyed by its flavor id and carries the Taste object as
                    // extend data.
                    TagConfig<Taste> config = new TagConfig<Taste>(item.getMerchandiseFlavorId(), item.getTheFlavor());
                    config.setExtendData(item);
                    config.setBackgroundResID(getSkuBackground(false));
                    config.setTextResID(getSkuTextColor(false));
                    config.setTextSize(getSkuTextSize());
                    layoutTag.addTagConfig(config, false, 14, 10);
                }
            }
        }
    }


    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.iv_delete_good:
                if (onGoodsDeletedListener != null && goods != null) {
                    onGoodsDeletedListener.deletedGoods(goods);
                }
                break;
        }
    }


    /**
     * Every call in this class passes false, so the tags always get the false-branch background
     * and white text.
     */
    private int getSkuBackground(boolean enable) {
        return enable ? R.drawable.shape_corners_4_stroke_x2_solid_white : R.drawable.shape_corners_2_solid_cccccc;
    }

    private int getSkuTextColor(boolean enable) {
        return enable ? android.R.color.black : android.R.color.white;
    }

    private int getSkuTextSize() {
        return 14;
    }

    public interface OnGoodsDeletedListener {
        void deletedGoods(SelectedGoods goods);
    }
}
