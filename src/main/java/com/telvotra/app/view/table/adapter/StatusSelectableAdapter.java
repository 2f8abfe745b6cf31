/*
 * Lists table-status filters as tiles, each with a count, a background colour and a selected tag,
 * and reports a newly chosen status to a listener. The first item of each new list becomes
 * currentSelectedItem. Tapping another item moves the isSelected flag from the current item to the
 * tapped one, redraws every row and then calls the listener. Taps do nothing while no listener is
 * set, and a tap on the current item is ignored.
 */
package com.telvotra.app.view.table.adapter;

import android.content.Context;
import android.support.annotation.Nullable;
import android.text.TextUtils;
import android.view.View;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.framework.common.utils.CompatUtil;
import com.framework.common.utils.StringFormat;
import com.telvotra.app.miniposlizi.R;
import com.telvotra.httpservice.constant.ShopEnum;
import com.telvotra.httpservice.model.response.desk.ShopAreaDesk;

import java.util.List;

public class StatusSelectableAdapter extends BaseQuickAdapter<ShopAreaDesk, BaseViewHolder> {

    // 当前选中
    private ShopAreaDesk currentSelectedItem;
    /**
     * While this is null, the click handler changes nothing.
     */
    private OnStatusSelectedListener onStatusSelectedListener;

    public void setOnStatusSelectedListener(OnStatusSelectedListener onStatusSelectedListener) {
        this.onStatusSelectedListener = onStatusSelectedListener;
    }

    public StatusSelectableAdapter(@Nullable List<ShopAreaDesk> data) {
        super(R.layout.adapter_item_table_status_selectable, data);
        // Only the reference is set here; each item's isSelected flag stays as it came, and that
        // flag alone drives the tag shown.
        if (data != null && !data.isEmpty()) {
            currentSelectedItem = data.get(0);
        }
    }

    @Override
    public void setNewData(@Nullable List<ShopAreaDesk> data) {
        super.setNewData(data);
        // A null or empty list keeps the previous currentSelectedItem.
        if (data != null && !data.isEmpty()) {
            currentSelectedItem = data.get(0);
        }
    }

    @Override
    protected void convert(BaseViewHolder helper, final ShopAreaDesk item) {
        Context context = helper.itemView.getContext();
        // A missing count is shown as "-" in the status text.
        final String deskTotal = TextUtils.isEmpty(item.getDeskTotal()) ? "-" : item.getDeskTotal();
        String status;
        // The merge-desk status takes its text resource from TableExtraStatus; every other status
        // looks its resource up in TableStatus.
        if (TextUtils.equals(item.getUsedStatus(), ShopEnum.TableExtraStatus.MERGE_DESK.getType())) {
            status = StringFormat.formatForRes(mContext,
                    ShopEnum.TableExtraStatus.MERGE_DESK.getStatusWithCountRes(),
                    deskTotal);
        } else {
            int statusString = ShopEnum.TableStatus.getStatusWithCountRes(item.getUsedStatus());
            status = StringFormat.formatForRes(mContext, statusString, deskTotal);
        }
        int bgColor;
        // FREE tiles are white. Merge-desk tiles and all other statuses take their colour from the
        // enums.
        if (TextUtils.equals(item.getUsedStatus(), ShopEnum.TableStatus.FREE.getType())) {
            bgColor = android.R.color.white;
        } else if (TextUtils.equals(item.getUsedStatus(), ShopEnum.TableExtraStatus.MERGE_DESK.getType())) {
            bgColor = ShopEnum.TableExtraStatus.MERGE_DESK.getColorRes();
        } else {
            bgColor = ShopEnum.TableStatus.getColorRes(item.getUsedStatus());
        }
        // ALL and FREE get the dark g2c2c2c text; every other status gets white text.
        if (TextUtils.equals(item.getUsedStatus(), ShopEnum.TableStatus.ALL.getType())
                || TextUtils.equals(item.getUsedStatus(), ShopEnum.TableStatus.FREE.getType())) {
            helper.setTextColor(R.id.tv_status, CompatUtil.getColor(context, R.color.g2c2c2c));
        } else {
            helper.setTextColor(R.id.tv_status, CompatUtil.getColor(context, android.R.color.white));
        }

        helper.setText(R.id.tv_status, status)
                .setBackgroundColor(R.id.rl_status, CompatUtil.getColor(context, bgColor))
                .setVisible(R.id.iv_selected_tag, item.isSelected);

        // The listener is set again on each bind so that it captures this row's item.
        helper.getView(R.id.rl_status).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Uses reference equality, so tapping the already selected item does nothing. The
                // flags are swapped before notifyDataSetChanged so the redraw shows the new tag,
                // and the listener is called last.
                if (null != onStatusSelectedListener && item != currentSelectedItem) {
                    item.isSelected = true;
                    currentSelectedItem.isSelected = false;
                    currentSelectedItem = item;
                    notifyDataSetChanged();
                    onStatusSelectedListener.onStatusSelected(item);
                }
            }
        });
    }

    /**
     * Called with the newly selected item only after the flags have been swapped and the rows
     * redrawn.
     */
    public interface OnStatusSelectedListener {
        public void onStatusSelected(ShopAreaDesk item);
    }
}
