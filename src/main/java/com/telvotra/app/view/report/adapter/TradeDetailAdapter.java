/*
 * Shows NewReportBean rows for the trade detail report, inflating each from the trade report item
 * layout. TradeViewHolder.setData fills a row from the bean at its position and can show a section
 * header for types 1 to 6. The list is the caller's own object, not a copy. addDataAll, addData
 * and deleteAll change it directly and then rebind every row through notifyDataSetChanged.
 */
package com.telvotra.app.view.report.adapter;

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

public class TradeDetailAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    private Context mContext;
    /**
     * Shared with the caller. It must not be null, since size() and get() are called on it without
     * a check.
     */
    private List<NewReportBean> mNewReportList;


    public TradeDetailAdapter (Context mContext, List<NewReportBean> mNewReportList) {
        this.mContext = mContext;
        this.mNewReportList = mNewReportList;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder (ViewGroup parent, int viewType) {
        // Uses a different row layout from the handover adapters. That layout must still contain
        // the tv_type, tv_name, tv_amount and tv_num views the holder requires.
        View itemView = LayoutInflater.from(mContext).inflate(R.layout.hd_adapter_item_trade_report, parent, false);
        return new TradeViewHolder(itemView);
    }

    @Override
    public void onBindViewHolder (RecyclerView.ViewHolder holder, int position) {
        // Every holder comes from onCreateViewHolder, which only builds TradeViewHolder, so this
        // cast holds.
        TradeViewHolder viewHolder = (TradeViewHolder) holder;
        viewHolder.setData(position);
    }

    @Override
    public int getItemCount () {
        return mNewReportList.size();
    }

    public class TradeViewHolder extends RecyclerView.ViewHolder {

        @BindView (R.id.tv_type)
        TextView type;
        @BindView (R.id.tv_name)
        TextView name;
        @BindView (R.id.tv_amount)
        TextView amount;
        @BindView (R.id.tv_num)
        TextView num;

        public TradeViewHolder (View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }

        private void setData (int position) {
            NewReportBean bean = mNewReportList.get(position);
            // The header label shows when isShow() is true and the type is 1 to 6. Type 0 hides
            // it. Any other value leaves it visible with the text the reused view last held.
            if (bean.isShow()) {//显示headerView
                type.setVisibility(View.VISIBLE);
                switch (bean.getType()) {
                    case 0://没有head
                        type.setVisibility(View.GONE);
                        break;
                    case 1://收款汇总

                        type.setVisibility(View.VISIBLE);
                        type.setText("收款汇总");
                        // Info-level log under the tag "info" for every type-1 header row bound.
                        // The type and name are appended with no separator between them.
                        Log.i("info","执行了。。。。。"+bean.getType()+bean.getName());

                        break;
                    case 2://退款汇总
                        type.setVisibility(View.VISIBLE);
                        type.setText("退款汇总");
                        break;
                    case 3://实际收入
                        type.setVisibility(View.VISIBLE);
                        type.setText("实际收入");
                        break;
                    case 4://其他收入
                        type.setVisibility(View.VISIBLE);
                        type.setText("其他收入");
                        break;
                    case 5://优惠金额
                        type.setVisibility(View.VISIBLE);
                        type.setText("优惠和减免");
                        break;
                    case 6://取消
                        type.setVisibility(View.VISIBLE);
                        type.setText("取消订单汇总");
                        break;
                    default:
                        break;
                }
            } else {
                // Hiding the label here keeps a reused holder from showing a header left over from
                // an earlier row.
                type.setVisibility(View.GONE);
            }
            name.setText(bean.getName());
            // The price is concatenated after the currency sign without any formatting in this
            // class.
            amount.setText("￥" + bean.getTotalPrice());
            num.setText(bean.getTotalNum());

        }
    }

    /**
     * The caller's list grows as well, being the same object. Every row is then rebound.
     */
    public void addDataAll (List<NewReportBean> reportBeanList) {
        mNewReportList.addAll(reportBeanList);
        notifyDataSetChanged();
    }

    /**
     * Appends one bean and refreshes the entire list rather than a single inserted position.
     */
    public void addData (NewReportBean newReportBean) {
        mNewReportList.add(newReportBean);
        notifyDataSetChanged();
    }


    /**
     * Clears the shared list itself, emptying the caller's reference too. getItemCount returns 0
     * after the refresh.
     */
    public void deleteAll () {
        mNewReportList.clear();
        notifyDataSetChanged();
    }
}
