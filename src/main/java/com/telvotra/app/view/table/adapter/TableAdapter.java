/*
 * Renders one row per shop-area summary, each showing a styled area title and two nested grids:
 * desk counts by status and member counts by role. The child adapters are built ahead of binding,
 * one pair per summary in list order, and each row looks its pair up by layout position. The data
 * list and both child lists must therefore stay the same length and order, so the constructor and
 * setNewData rebuild them before the base adapter holds the data. Tapping a status cell opens the
 * detail screen with that area summary and flags the owning fragment with setCanReloadData(true).
 */
package com.telvotra.app.view.table.adapter;

import android.content.Context;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.framework.common.utils.IntentUtil;
import com.framework.common.utils.StringFormat;
import com.framework.common.utils.TextViewSpanValues;
import com.framework.common.utils.TextViewUtil;
import com.telvotra.app.miniposlizi.R;
import com.telvotra.app.view.table.TableDetailActivity;
import com.telvotra.app.view.table.TableFragment;
import com.telvotra.httpservice.constant.ShopEnum;
import com.telvotra.httpservice.model.response.desk.ShopAreaDesk;
import com.telvotra.httpservice.model.response.desk.ShopAreaSummary;

import java.util.ArrayList;
import java.util.List;

public class TableAdapter extends BaseQuickAdapter<ShopAreaSummary, BaseViewHolder> {

    /**
     * Fragment flagged with setCanReloadData(true) after every status-cell tap.
     */
    private TableFragment holdingFragment;

    /**
     * Entry i is the status adapter for summary i, read back in setTableStatus by layout position.
     */
    private List<TableStatusAdapter> tableStatusAdapters = new ArrayList<>();
    /**
     * Parallel to tableStatusAdapters: entry i is the member adapter for summary i.
     */
    private List<TableMemberAdapter> tableMemberAdapters = new ArrayList<>();

    public TableAdapter(@Nullable List<ShopAreaSummary> array, TableFragment fragment) {
        super(R.layout.adapter_item_table, array);
        this.holdingFragment = fragment;
        setTableStatusAdapters(array);
    }

    @Override
    public void setNewData(@Nullable List<ShopAreaSummary> data) {
        // Rebuilt before super.setNewData so the child lists already match the new data when rows
        // are bound again; a stale list could be shorter than the new data and fail the positional
        // get().
        setTableStatusAdapters(data);
        super.setNewData(data);
    }

    @Override
    protected void convert(BaseViewHolder helper, final ShopAreaSummary item) {

        if (item.getShopArea() != null) {
            String areaName = item.getShopArea().getAreaName();
            // Start of the grey, smaller span; the styled range runs from here to the end of the
            // formatted text, so for area name "Hall" it starts at index 4, and an empty name
            // styles the whole text.
            final int startChangePos;
            if (TextUtils.isEmpty(areaName)) {
                startChangePos = 0;
            } else {
                startChangePos = areaName.length();
            }
            // An empty desk total is shown as "-".
            setTableViewStyle(helper, R.id.tv_table_name, R.string.table_place,
                    startChangePos, areaName,
                    TextUtils.isEmpty(item.getShopArea().getDeskTotal()) ? "-" : item.getShopArea().getDeskTotal());
        }

        // Both child grids rely on the lists built in setTableStatusAdapters matching this row's
        // position.
        setTableStatus(helper, item);

        setTableMember(helper);
    }

    /**
     * 对说明样式做处理
     */
    private void setTableViewStyle(BaseViewHolder helper, int viewID, int formatStringResID, int startChangePos, Object... formatData) {
        TextView view = helper.getView(viewID);
        view.setText(StringFormat.formatForRes(formatStringResID, formatData));
        // The end is the full text length, so everything from startChangePos onward is restyled.
        setTextViewColorAndSize(view, startChangePos, view.getText().length());
    }

    private void setTextViewColorAndSize(TextView view, int startChangePos, int endChangePos) {

        // Span spec covering [start, end): text size from the px28 dimension and colour g999999.
        TextViewSpanValues tableSpanValues = TextViewUtil.getSpanValues(
                view.getContext().getResources().getDimensionPixelSize(R.dimen.px28),
                R.color.g999999, startChangePos, endChangePos);

        TextViewUtil.setColorAndSize(view, tableSpanValues);
    }

    private void setTableStatus(BaseViewHolder helper, final ShopAreaSummary item) {

        Context context = helper.itemView.getContext();

        RecyclerView recyclerView = (RecyclerView) helper.getView(R.id.rv_table_status);

        // This is the adapter built for the summary at this position when the data was last set.
        TableStatusAdapter tableStatusAdapter = tableStatusAdapters.get(helper.getLayoutPosition());

        // Replaced on every bind so the listener captures the summary currently shown in this row.
        tableStatusAdapter.setOnItemClickListener(new OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                Bundle bundle = new Bundle();
                bundle.putParcelable("key_obj", item);
                // Passes 0 when the area or its desk total is missing.
                bundle.putInt("key_desk_all", item.getShopArea() != null && !TextUtils.isEmpty(item.getShopArea().getDeskTotal()) ? Integer.valueOf(item.getShopArea().getDeskTotal()) : 0);
                // Index into the filtered status list, which excludes merge-desk entries.
                bundle.putInt("key_position", position);
                IntentUtil.startActivityWithBundle(mContext, TableDetailActivity.class, bundle, false);
                holdingFragment.setCanReloadData(true);
            }
        });

        int itemCount;

        itemCount = tableStatusAdapter.getItemCount();

        // GridLayoutManager rejects a span count below 1, so an empty list still gets one column.
        if (itemCount == 0) itemCount = 1;

        // One column per status so every cell sits in a single row; three statuses give three
        // columns.
        GridLayoutManager manager = new GridLayoutManager(context, itemCount);

        recyclerView.setLayoutManager(manager);

        recyclerView.setAdapter(tableStatusAdapter);
    }


    private void setTableMember(BaseViewHolder helper) {

        Context context = helper.itemView.getContext();

        RecyclerView recyclerView = (RecyclerView) helper.getView(R.id.rv_table_member);

        // Same positional lookup as in setTableStatus, from the parallel member list.
        TableMemberAdapter tableMemberAdapter = tableMemberAdapters.get(helper.getLayoutPosition());

        int itemCount;

        itemCount = tableMemberAdapter.getItemCount();

        // Same guard against a zero span count as for the status grid.
        if (itemCount == 0) itemCount = 1;

        GridLayoutManager manager = new GridLayoutManager(context, itemCount);

        recyclerView.setLayoutManager(manager);

        recyclerView.setAdapter(tableMemberAdapter);

    }

    /**
     * Both lists are rebuilt from scratch; a null input leaves both empty, so no row can be bound
     * for it.
     */
    private void setTableStatusAdapters(List<ShopAreaSummary> array) {
        if (!tableStatusAdapters.isEmpty()) {
            tableStatusAdapters.clear();
        }
        if (!tableMemberAdapters.isEmpty()) {
            tableMemberAdapters.clear();
        }
        if (array != null) {
            for (int i = 0; i < array.size(); i++) {
                List<ShopAreaDesk> areas = new ArrayList<>();
                // Copied so the removals below leave the summary's own desk list untouched; a
                // summary without a desk-status list gives an empty one.
                if (array.get(i).getShopAreaDesk() != null) {
                    areas.addAll(array.get(i).getShopAreaDesk());
                }
                // Drops merge-desk entries; j-- re-checks the element that shifted into slot j, so
                // with merge entries at 1 and 2, removing slot 1 moves the second to 1 and the
                // loop visits 1 again.
                for (int j = 0; j < areas.size(); j++) {
                    if (TextUtils.equals(areas.get(j).getUsedStatus(), ShopEnum.TableExtraStatus.MERGE_DESK.getType())) {
                        areas.remove(j);
                        j--;
                    }
                }
                TableStatusAdapter tableStatusAdapter = new TableStatusAdapter(areas);
                tableStatusAdapters.add(tableStatusAdapter);
                // The member list is passed through as-is and may be null.
                tableMemberAdapters.add(new TableMemberAdapter(array.get(i).getShopAreaMember()));
            }
        }
    }
}
