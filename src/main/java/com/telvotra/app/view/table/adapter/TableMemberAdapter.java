/*
 * Binds one text cell per member-role summary: the role selects a format string and the offset
 * where grey colouring starts, and the member total fills the string, shown as "-" when empty.
 * Roles outside the three known types fall back to the non-member text.
 */
package com.telvotra.app.view.table.adapter;

import android.support.annotation.Nullable;
import android.text.TextUtils;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.framework.common.utils.StringFormat;
import com.framework.common.utils.TextViewUtil;
import com.telvotra.app.miniposlizi.R;
import com.telvotra.httpservice.constant.ShopEnum;
import com.telvotra.httpservice.model.response.desk.ShopAreaMember;

import java.util.List;

class TableMemberAdapter extends BaseQuickAdapter<ShopAreaMember, BaseViewHolder> {

    TableMemberAdapter(@Nullable List<ShopAreaMember> data) {
        super(R.layout.adapter_item_table_member, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, ShopAreaMember shopAreaMember) {
        int memberTypeRes;
        // A fixed character offset into the formatted text, paired with each role's string
        // resource; for NORMAL it is 2, so grey runs from the third character to the end, and it
        // must change whenever that resource's leading text changes.
        int changeColorPos;
        ShopEnum.TypeMember type = ShopEnum.TypeMember.getType(shopAreaMember.getMemberRole());
        if (type == ShopEnum.TypeMember.NON) {
            memberTypeRes = R.string.item_non_member;
            changeColorPos = 3;
        } else if (type == ShopEnum.TypeMember.NORMAL) {
            memberTypeRes = R.string.item_normal_member;
            changeColorPos = 2;
        } else if (type == ShopEnum.TypeMember.SPECIAL) {
            memberTypeRes = R.string.item_special_member;
            changeColorPos = 4;
        } else {
            memberTypeRes = R.string.item_non_member;
            changeColorPos = 3;
        }
        setMemberViewStyle(helper, R.id.tv_member, memberTypeRes, changeColorPos, TextUtils.isEmpty(shopAreaMember.getMemberTotal()) ? "-" : shopAreaMember.getMemberTotal());
    }

    /**
     * 对说明样式做处理
     */
    private void setMemberViewStyle(BaseViewHolder helper, int viewID, int formatStringResID, int startChangePos, Object... formatData) {
        TextView view = helper.getView(viewID);
        view.setText(StringFormat.formatForRes(formatStringResID, formatData));
        // Grey runs to the full text length.
        setTextViewViewColor(view, startChangePos, view.getText().length());
    }

    private void setTextViewViewColor(TextView view, int startChangePos, int endChangePos) {

        TextViewUtil.setColor(view, startChangePos, endChangePos, R.color.g999999);
    }
}
