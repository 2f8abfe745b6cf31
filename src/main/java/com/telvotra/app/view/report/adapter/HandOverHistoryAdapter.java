/*
 * Lists ShopCashiersBean.ListBean entries as handover history rows. Each row shows the staff name,
 * a start–end time range and the total amount scaled by 0.01 to two decimals. A tap on a row
 * passes that row's bean to the IHandoverHistoryListener given to the constructor. The list is
 * kept by reference, so addDataAll and deleteAll change the caller's list and then refresh every
 * row.
 */
package com.telvotra.app.view.report.adapter;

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

public class HandOverHistoryAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    private Context mContext;
    /**
     * Backing list, shared with the caller. It must be non-null for getItemCount.
     */
    private List<ShopCashiersBean.ListBean> mListBeans;
    /**
     * Called on every row tap. It must be non-null, or the tap throws a NullPointerException.
     */
    private IHandoverHistoryListener mListener;

    public HandOverHistoryAdapter (Context context, List<ShopCashiersBean.ListBean> list,
                                   IHandoverHistoryListener listener) {
        mContext = context;
        mListBeans = list;
        mListener = listener;


    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder (ViewGroup parent, int viewType) {
        View itemView = LayoutInflater.from(mContext).inflate(R.layout.adapter_handover_history_item, parent, false);
        return new HandoverHistoryViewHolder(itemView);
    }

    @Override
    public void onBindViewHolder (RecyclerView.ViewHolder holder, final int position) {
        HandoverHistoryViewHolder viewHolder = (HandoverHistoryViewHolder) holder;
        viewHolder.setData(position);
        // A new click listener replaces the previous one on each bind. It reads mListBeans at the
        // position this row was bound with.
        viewHolder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick (View v) {
                mListener.onHandoverHistoryOnClick(mListBeans.get(position));
            }
        });

    }

    @Override
    public int getItemCount () {
        return mListBeans.size();
    }


    public class HandoverHistoryViewHolder extends RecyclerView.ViewHolder {

        @BindView (R.id.tv_cashier)
        TextView staff;
        @BindView (R.id.tv_time)
        TextView time;
        @BindView (R.id.tv_trade_collect)
        TextView tradeCollect;

        public HandoverHistoryViewHolder (View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }

        public void setData (int position) {
            ShopCashiersBean.ListBean bean = mListBeans.get(position);
            staff.setText("收银员：" + bean.getStaffName());
            // Both times are converted by DateUtil.getStringTime and joined with a dash into a
            // single range string.
            time.setText(DateUtil.getStringTime(bean.getStartTime()) + "—" + DateUtil.getStringTime(bean.getEndTime()));
            // The amount goes through computer, so an int total of 12345 shows as 123.45 after the
            // label.
            tradeCollect.setText("营业收入：" + computer(bean.getTotalAmount(), 0.01f));

        }

        public String computer (int origin, float grade) {
            DecimalFormat df = new DecimalFormat("0.00");
            // Multiplies origin by 0.01 in double arithmetic and formats it with pattern 0.00,
            // which gives at least one integer digit and exactly two decimals. For example, 0
            // becomes 0.00, 7 becomes 0.07 and 12345 becomes 123.45.
            return df.format(origin * 0.01);

        }


    }


    /**
     * Callback for row taps. It receives the bean that the tapped row was bound with.
     */
    public interface IHandoverHistoryListener {
        void onHandoverHistoryOnClick (ShopCashiersBean.ListBean listBean);
    }

    /**
     * Appends to the shared list, which also grows the caller's list, and rebinds all rows.
     */
    public void addDataAll (List<ShopCashiersBean.ListBean> beans) {
        mListBeans.addAll(beans);
        notifyDataSetChanged();
    }

    /**
     * Empties the shared list in place and refreshes, leaving zero rows.
     */
    public void deleteAll () {
        mListBeans.clear();
        notifyDataSetChanged();
    }
}
