/*
 * Lists ShopCashiersBean.ListBean entries, each showing a staff name, a start-to-end time range
 * and a total amount, and hands a tapped entry to an IHandoverHistoryListener. Only the
 * tv_enter_staff_detail view in each row gets the click handler, not the whole row. The list
 * passed in is shared with the caller and changed in place by addDataAll and deleteAll, each
 * followed by a full refresh.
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

import com.framework.common.utils.DateUtil;
import com.telvotra.app.miniposlizi.R;
import com.telvotra.httpservice.model.response.report.ShopCashiersBean;

import java.text.DecimalFormat;
import java.util.List;

public class HDHandOverHistoryAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    private Context mContext;
    private List<ShopCashiersBean.ListBean> mListBeans;
    private IHandoverHistoryListener mListener;

    public HDHandOverHistoryAdapter(Context context, List<ShopCashiersBean.ListBean> beans
            , IHandoverHistoryListener listener) {
        mContext = context;
        mListBeans = beans;
        mListener = listener;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View mView = LayoutInflater.from(mContext).inflate(R.layout.hd_adapter_handover_history_item, parent, false);
        return new HandoverHistoryViewHolder(mView);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, final int position) {
        HandoverHistoryViewHolder viewHolder = (HandoverHistoryViewHolder) holder;
        viewHolder.setData(position);
        // Taps elsewhere in the row are not handled here; each bind replaces the listener set for
        // the row's previous position.
        viewHolder.itemView.findViewById(R.id.tv_enter_staff_detail).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mListener.onHandoverHistoryOnClick(mListBeans.get(position));
            }
        });
    }

    @Override
    public int getItemCount() {
        return mListBeans.size();
    }

    public void addDataAll(List<ShopCashiersBean.ListBean> beans) {
        mListBeans.addAll(beans);
        notifyDataSetChanged();
    }

    public void deleteAll() {
        // Clears the caller's list as well, since the adapter holds the same instance.
        mListBeans.clear();
        notifyDataSetChanged();
    }

    public class HandoverHistoryViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.tv_staff)
        TextView staff;
        @BindView(R.id.tv_cashier_time)
        TextView time;
        @BindView(R.id.tv_trade_collect)
        TextView tradeCollect;
        @BindView(R.id.tv_enter_staff_detail)
        TextView staffDetail;

        public HandoverHistoryViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }

        public void setData(int position) {
            ShopCashiersBean.ListBean bean = mListBeans.get(position);
            staff.setText(bean.getStaffName());
            // Both times go through DateUtil.getStringTime and are joined with a hyphen, giving
            // start-end in one TextView.
            time.setText(DateUtil.getStringTime(bean.getStartTime())+"-"+DateUtil.getStringTime(bean.getEndTime()));
            // getTotalAmount is an int scaled by 0.01 before display, so an amount of 12345 shows
            // as ￥123.45.
            tradeCollect.setText("￥"+computer(bean.getTotalAmount(),0.01f));
        }

        // Scales the amount by 0.01 and formats it with two decimals
        public String computer(int origin,float grade) {
            // The 0.00 pattern always prints two decimals and at least one integer digit: 5 gives
            // 0.05 and 100 gives 1.00.
            DecimalFormat df = new DecimalFormat("0.00");
            return df.format(origin * 0.01);
        }
    }

    public interface IHandoverHistoryListener {
        void onHandoverHistoryOnClick(ShopCashiersBean.ListBean listBean);
    }

}
