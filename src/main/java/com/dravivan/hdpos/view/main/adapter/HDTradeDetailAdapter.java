/*
 * Renders a list of NewReportBean rows, each with an optional section heading, a name, a price
 * after a yuan sign and a count. The adapter holds the caller's list itself, and the add and
 * delete methods change that list and then redraw every row. ButterKnife binds each view holder
 * when it is created, and setData reads its row straight from the list by position.
 */
package com.dravivan.hdpos.view.main.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.telvotra.app.miniposlizi.R;
import com.telvotra.httpservice.model.response.report.NewReportBean;

import java.util.List;

public class HDTradeDetailAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    /**
     * The caller's list is kept without copying, so changes the caller makes also change what is
     * shown, but only appear after a notify call.
     */
    private List<NewReportBean> mNewReportList;
    private Context mContext;

    public HDTradeDetailAdapter(Context context, List<NewReportBean> newReportList) {
        mContext = context;
        mNewReportList = newReportList;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup viewGroup, int viewType) {
        View itemView = LayoutInflater.from(mContext).inflate(R.layout.adapter_item_trade_report, viewGroup, false);
        return new TradeViewHolder(itemView);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        TradeViewHolder mTradeViewHolder = (TradeViewHolder)holder;
        mTradeViewHolder.setData(position);
    }

    @Override
    public int getItemCount() {
        return mNewReportList.size();
    }

    /**
     * notifyDataSetChanged rebinds all rows, not just the appended range.
     */
    public void addDataAll(List<NewReportBean> data) {
        mNewReportList.addAll(data);
        notifyDataSetChanged();
    }

    public void addData(NewReportBean data){
        mNewReportList.add(data);
        notifyDataSetChanged();
    }

    public void deleteAll(){
        mNewReportList.clear();
        notifyDataSetChanged();
    }

    public class TradeViewHolder extends RecyclerView.ViewHolder {

        @BindView(R.id.tv_type)
        TextView type;
        @BindView(R.id.tv_name)
        TextView name;
        @BindView(R.id.tv_amount)
        TextView amount;
        @BindView(R.id.tv_num)
        TextView num;
        public TradeViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this,itemView);
        }

        /**
         * The heading is shown only when isShow is true. Type 0 then hides it again, and types 1
         * to 6 set one of six fixed summary headings: payments, refunds, actual income, other
         * income, discounts and reductions, and cancelled orders. Any other type leaves the
         * heading visible with whatever text the recycled view already held.
         */
        private void setData(int position) {
            NewReportBean mTradeRecording = mNewReportList.get(position);
            if (mTradeRecording.isShow()){
                type.setVisibility(View.VISIBLE);
                switch (mTradeRecording.getType()){
                    case 0:
                        type.setVisibility(View.GONE);
                        break;
                    case 1:
                        type.setVisibility(View.VISIBLE);
                        type.setText("收款汇总");
                        Log.i("info","执行了。。。。。"+mTradeRecording.getType()+mTradeRecording.getName());
                        break;
                    case 2:
                        type.setVisibility(View.VISIBLE);
                        type.setText("退款汇总");
                        break;
                    case 3:
                        type.setVisibility(View.VISIBLE);
                        type.setText("实际收入");
                        break;
                    case 4:
                        type.setVisibility(View.VISIBLE);
                        type.setText("其他收入");
                        break;
                    case 5:
                        type.setVisibility(View.VISIBLE);
                        type.setText("优惠和减免");
                        break;
                    case 6:
                        type.setVisibility(View.VISIBLE);
                        type.setText("取消订单汇总");
                        break;
                }
            }else {
                type.setVisibility(View.GONE);
            }

            name.setText(mTradeRecording.getName());
            // The total price is joined to a full-width yuan sign by string concatenation, so its
            // own string form follows the sign directly.
            amount.setText("￥" + mTradeRecording.getTotalPrice());
            num.setText(mTradeRecording.getTotalNum());

        }
    }

}
