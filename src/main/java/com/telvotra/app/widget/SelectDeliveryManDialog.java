/*
 * A dialog that lists delivery people in a RecyclerView, letting the user pick one or ask to add a
 * new one. Tapping a row passes that person's name and mobile number to the select listener and
 * closes the dialog. The confirm button calls the add listener and closes the dialog, and cancel
 * only closes it. The list comes from setData, which fills the adapter created in initView.
 */
package com.telvotra.app.widget;

import android.content.Context;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.framework.common.utils.ScreenUtil;
import com.framework.view.widget.BaseDialog;
import com.telvotra.app.miniposlizi.R;
import com.telvotra.httpservice.model.response.takeout.DeliveryMan;

import java.util.List;

public class SelectDeliveryManDialog extends BaseDialog implements View.OnClickListener {
    private RecyclerView rvDelivery;
    private OnSelectDeliveryManListener selectDeliveryManListener;
    private OnAddDeliveryManListener addDeliveryManListener;
    private DeliveryManAdapter adapter;

    public SelectDeliveryManDialog(Context context) {
        super(context, true);
    }

    public void setSelectDeliveryManListener(OnSelectDeliveryManListener selectDeliveryManListener) {
        this.selectDeliveryManListener = selectDeliveryManListener;
    }

    public void setAddDeliveryManListener(OnAddDeliveryManListener addDeliveryManListener) {
        this.addDeliveryManListener = addDeliveryManListener;
    }

    @Override
    protected int getWidth() {
        return ScreenUtil.getScreenWidth(getContext()) - 60;
    }

    @Override
    protected int getContentView() {
        return R.layout.dialog_select_delivery_man;
    }

    @Override
    protected void initView() {
        super.initView();
        Button btnCancel = findViewById(R.id.btn_cancel);
        Button btnSure = findViewById(R.id.btn_sure);
        rvDelivery = findViewById(R.id.rv_delivery_content);
        btnCancel.setOnClickListener(this);
        btnSure.setOnClickListener(this);

        adapter = new DeliveryManAdapter();
        // Tells the RecyclerView that adapter changes do not alter its own size, so data updates
        // do not force a relayout of the list container.
        rvDelivery.setHasFixedSize(true);
        rvDelivery.setLayoutManager(new LinearLayoutManager(getContext()));
        rvDelivery.setNestedScrollingEnabled(false);
        rvDelivery.setAdapter(adapter);

        adapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter mAdapter, View view, int position) {
                // position indexes the adapter's current data list; adapter is the same object
                // that arrives as mAdapter.
                DeliveryMan deliveryMan = adapter.getData().get(position);
                // Without a select listener the tap does nothing and the dialog stays open.
                if (selectDeliveryManListener != null) {
                    selectDeliveryManListener.onSelect(deliveryMan.getDeliveryManName(), deliveryMan.getMobile());
                    dismiss();
                }
            }
        });
    }

    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.btn_cancel) {
            dismiss();
        } else if (v.getId() == R.id.btn_sure) {
            // As with row taps, the dialog closes only when an add listener is set.
            if (addDeliveryManListener != null) {
                addDeliveryManListener.onClick();
                dismiss();
            }
        }
    }

    @Override
    public void show() {
        if (!isShowing()) {
            super.show();
        }
    }


    /**
     * Replaces the whole list; initView must have run first, since the adapter is created there.
     */
    public void setData(List<DeliveryMan> deliveryMen) {
        adapter.setNewData(deliveryMen);
    }

    public interface OnSelectDeliveryManListener {
        void onSelect(String name, String phone);
    }

    public interface OnAddDeliveryManListener {
        void onClick();
    }

    public class DeliveryManAdapter extends BaseQuickAdapter<DeliveryMan, BaseViewHolder> {
        public DeliveryManAdapter() {
            super(R.layout.adapter_item_select_delivery_man);
        }

        @Override
        protected void convert(BaseViewHolder helper, DeliveryMan item) {
            TextView tvName = helper.getView(R.id.tv_name);
            TextView tvPhone = helper.getView(R.id.tv_phone);
            // "1".equals keeps a null flag from throwing; only the value "1" makes the tv_normal
            // label visible.
            helper.setVisible(R.id.tv_normal, "1".equals(item.getIsDefult()));
            tvName.setText(item.getDeliveryManName());
            tvPhone.setText(item.getMobile());
        }
    }
}
