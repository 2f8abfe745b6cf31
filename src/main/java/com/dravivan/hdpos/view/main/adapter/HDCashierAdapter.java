/*
 * Shows cashiers in a RecyclerView, one row per CashierBean, each displaying the bean's full name,
 * and passes a tapped row's bean and position to an ICashierListener. The constructor keeps the
 * caller's list itself, and getItemCount and every bind read from it directly.
 */
package com.dravivan.hdpos.view.main.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.telvotra.app.miniposlizi.R;
import com.telvotra.httpservice.model.response.report.CashierBean;

import java.util.List;

public class HDCashierAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    private Context mContext;
    private List<CashierBean> mCashierBeans;
    private ICashierListener mListener;

    public HDCashierAdapter(Context context, List<CashierBean> list, ICashierListener listener) {
        mContext = context;
        mCashierBeans = list;
        mListener = listener;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Inflates with attachToRoot false so RecyclerView attaches the row itself, while parent
        // still supplies the layout parameters.
        View mView = LayoutInflater.from(mContext).inflate(R.layout.hd_adapter_cashier_item, parent, false);
        return new CashierViewHolder(mView);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, final int position) {
        CashierViewHolder viewHolder = (CashierViewHolder) holder;
        viewHolder.setData(position);
        // Each bind replaces the row's listener, so a recycled row reports the bean at the
        // position it was last bound to.
        viewHolder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mListener.onCashierSelected(mCashierBeans.get(position),position);
            }
        });
    }

    @Override
    public int getItemCount() {
        return mCashierBeans.size();
    }

    public class CashierViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.tv_cashier)
        TextView cashier;
        public CashierViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this,itemView);
        }

        /**
         * Reads from the outer adapter's list, which is why the holder is an inner, non-static
         * class.
         */
        public void setData(int postion) {
            String fullName = mCashierBeans.get(postion).getFullName();
            cashier.setText(fullName);
        }
    }

    public interface ICashierListener{
        void onCashierSelected(CashierBean bean,int position);
    }

}
