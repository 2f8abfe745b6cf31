/*
 * Renders one read-only row for a selected item: a name line with optional type markers, an
 * attribute line, a tag strip of the remark and tastes, and an optional delete icon. Views and the
 * span helper are created in onFinishInflate, so setData only works once the view has been
 * inflated from a layout. setData keeps the bound item, and the delete click hands that same item
 * to the registered OnGoodsDeletedListener.
 */
package com.telvotra.app.widget.goods;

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

/**
 * Row view inflated from XML; it fills its children itself in onFinishInflate rather than in a
 * constructor.
 */
public class SelectedGoodsItemView extends RelativeLayout implements View.OnClickListener {
    private ImageView ivDelete;
    private TagListLayout layoutTag;
    private TextView tvName;
    private TextView tvAttr;
    /**
     * Item last given to setData; the delete click reports this object, and it stays null until a
     * non-null item is bound.
     */
    private SelectedGoods goods;
    private OnGoodsDeletedListener onGoodsDeletedListener;
    private SpanTextViewHelper mSpanHelper;

    public void setOnGoodsDeletedListener(OnGoodsDeletedListener onGoodsDeletedListener) {
        this.onGoodsDeletedListener = onGoodsDeletedListener;
    }

    public SelectedGoodsItemView(Context context) {
        super(context);
    }

    public SelectedGoodsItemView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public SelectedGoodsItemView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();
        // One helper is reused for every bind, which is why setData clears it first.
        mSpanHelper = new SpanTextViewHelper();
        // attachToRoot is true, so the layout's views become children of this RelativeLayout and
        // root is this view itself.
        View root = LayoutInflater.from(getContext()).inflate(R.layout.layout_select_good, this, true);
        tvName = (TextView) root.findViewById(R.id.tv_goods_name);
        tvAttr = (TextView) root.findViewById(R.id.tv_attr);
        layoutTag = (TagListLayout) root.findViewById(R.id.layout_tag);
        ivDelete = (ImageView) root.findViewById(R.id.iv_delete_good);
        // Only the delete icon is wired here; onClick still checks the id before acting.
        ivDelete.setOnClickListener(this);
    }

    /**
     * A null item only replaces the stored reference: every view keeps whatever the previous bind
     * showed.
     */
    public void setData(SelectedGoods goods, boolean isShowDelete) {
        this.goods = goods;
        if (this.goods != null) {
            // Without this clear, a rebound row would append the new name after the previous
            // item's markers and name.
            mSpanHelper.clear();
            if (GoodEnum.StatusPack.PACK == goods.statusPack) {
                OrderInfoSettingUtil.addFoodType(mSpanHelper, getContext(), 3);
            }
            if (goods.isFee) {
                OrderInfoSettingUtil.addFoodType(mSpanHelper, getContext(), 4);
            }

            // Items with an empty goodsName fall back to tempName for display.
            mSpanHelper.append(TextUtils.isEmpty(goods.goodsName) ? goods.tempName : goods.goodsName);
            mSpanHelper.setColor(tvName.getContext().getResources().getColor(R.color.g2c2c2c));
            tvName.setText(mSpanHelper.build());
            tvAttr.setText(goods.getContentForShoppingCarView());
            ivDelete.setVisibility(isShowDelete ? View.VISIBLE : View.GONE);
            // Tags are rebuilt on each bind so rebinding does not duplicate them.
            layoutTag.removeAllTags();
            if (!TextUtils.isEmpty(goods.remark)) {
                // The remark tag uses id "0" and comes first; each taste tag follows, keyed by its
                // flavor id with the Taste attached as extend data.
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
        }
    }

    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.iv_delete_good) {
            if (onGoodsDeletedListener != null && goods != null) {
                onGoodsDeletedListener.deletedGoods(goods);
            }
        }
    }

    /**
     * Every call in this class passes false, so tags get the grey rounded background and white
     * text.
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

    public interface OnGoodsDeletedListener {
        void deletedGoods(SelectedGoods goods);
    }
}
