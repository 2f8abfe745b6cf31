/*
 * Renders categories as rows whose background marks the selected category and whose icon marks the
 * quick-menu category or, when the shop is not single, branch-specific categories. Selection lives
 * in each Category's isSelect flag: setSelected moves it and redraws every row, and
 * getSelectCategory reads it back.
 */
package com.telvotra.app.view.ordermeal.adapter;

import android.support.annotation.Nullable;
import android.text.TextUtils;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.framework.common.utils.TextViewUtil;
import com.telvotra.app.miniposlizi.R;
import com.telvotra.httpservice.constant.GoodEnum;
import com.telvotra.httpservice.constant.sharedPre.SharedPreUtil;
import com.telvotra.httpservice.model.response.goods.Category;

import java.util.List;

public class ClassificationAdapter extends BaseQuickAdapter<Category, BaseViewHolder> {

    public ClassificationAdapter(@Nullable List<Category> data) {
        super(R.layout.adapter_item_classification, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, Category item) {
        helper.setText(R.id.tv_classification, item.name);
        // The background is set on every bind because rows are recycled: the ffffff color when
        // selected, e7e7ee otherwise.
        helper.itemView.setBackgroundResource(item.isSelect ? R.color.ffffff : com.framework.R.color.e7e7ee);

        // The quick-menu check comes first, so a quick-menu category that is also branch-specific
        // shows only the quick icon. The else branch clears any icon left from a recycled row.
        if (TextUtils.equals(item.code, GoodEnum.MenuCategory.QUICK_MENU.getType())) {
            TextViewUtil.setDrawable((TextView) helper.getView(R.id.tv_classification), R.mipmap.icon_diandanindex_quick, 0);
        } else if (TextUtils.equals(item.categoryType, GoodEnum.TypeCategory.BRANCH_SELF.getType()) &&
                !SharedPreUtil.isSingleShop()) {
            TextViewUtil.setDrawable((TextView) helper.getView(R.id.tv_classification), R.mipmap.icon_diandanindex_shop, 0);
        } else {
            TextViewUtil.clearDrawable((TextView) helper.getView(R.id.tv_classification));
        }
    }

    public void setSelected(int index) {
        if (index < 0 || index >= getData().size()) {
            return;
        }

        // Only the first selected entry is cleared, which relies on at most one being selected. An
        // out-of-range index has already returned above with nothing changed.
        for (Category c : getData()) {
            if (c.isSelect) {
                c.isSelect = false;
                break;
            }
        }

        getData().get(index).isSelect = true;
        notifyDataSetChanged();
    }

    /**
     * Returns null when no category is selected.
     */
    public Category getSelectCategory() {
        for (Category c : getData()) {
            if (c.isSelect) {
                return c;
            }
        }

        return null;
    }
}
