/*
 * Lists cashiers as rows with a name and a checkbox and keeps a single selection. Tapping a row or
 * its checkbox clears every item's checked flag, checks the tapped item, redraws all rows and
 * notifies the listener. The checked state lives on the CashierBean objects in the caller's list,
 * which is stored by reference, so setData redraws each checkbox from those flags on every bind.
 */
package com.telvotra.app.view.report.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.telvotra.app.miniposlizi.R;
import com.telvotra.httpservice.model.response.report.CashierBean;

import java.util.List;

public class CashierAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    private Context mContext;
    private List<CashierBean> mCashierBeans;
    /**
     * Called on every tap, so it must be non-null.
     */
    private ICashierListener mListener;


    public CashierAdapter(Context context, List<CashierBean> cashierBeans, ICashierListener listener) {
        mContext = context;
        mCashierBeans = cashierBeans;
        mListener = listener;

    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View root = LayoutInflater.from(mContext).inflate(R.layout.adapter_cashier_item, parent, false);
        return new CashierViewHolder(root);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, final int position) {
        CashierViewHolder viewHolder = (CashierViewHolder) holder;
        viewHolder.setData(position);
        // A new listener is attached on each bind, so a recycled holder acts for the position it
        // was last bound to.
        viewHolder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                for (CashierBean cashierBean : mCashierBeans) {
                    cashierBean.setChecked(false);
                }
                mCashierBeans.get(position).setChecked(true);
                // A full refresh is needed because the previously checked row is not tracked. For
                // example, moving the selection from 0 to 2 must redraw both rows.
                notifyDataSetChanged();
                // The listener runs after the flags change, so the bean it receives already
                // reports checked as true.
                mListener.onCashierSelected(mCashierBeans.get(position), position);
            }
        });
        //CheckBox点击
        viewHolder.itemView.findViewById(R.id.cb_select_cashier).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                for (CashierBean cashierBean : mCashierBeans) {
                    cashierBean.setChecked(false);
                }
                mCashierBeans.get(position).setChecked(true);
                notifyDataSetChanged();
                mListener.onCashierSelected(mCashierBeans.get(position), position);
            }
        });

    }

    @Override
    public int getItemCount() {
        return mCashierBeans.size();
    }

    public class CashierViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.tv_office)
        TextView cashier;
        @BindView(R.id.cb_select_cashier)
        CheckBox mCheckBox;


        public CashierViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }

        /**
         * Reads from the outer adapter's list, so the position must be within mCashierBeans.
         */
        public void setData(int postion) {
            CashierBean cashierBean = mCashierBeans.get(postion);
            cashier.setText(cashierBean.getFullName());
            if (cashierBean.isChecked()) {
                mCheckBox.setChecked(true);
            } else {
                mCheckBox.setChecked(false);
            }
        }
    }

    public interface ICashierListener {
        void onCashierSelected(CashierBean cashierBean, int position);
    }
}
