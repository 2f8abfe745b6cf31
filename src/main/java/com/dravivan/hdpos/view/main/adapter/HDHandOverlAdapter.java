/*
 * Displays NewReportBean report rows in a RecyclerView with the same row layout as
 * HDHandOverDetailAdapter, showing an optional heading, the name, a yen-prefixed price and a
 * count. The caller's list is held and modified in place by addDataAll, addData and deleteAll,
 * each of which rebinds everything through notifyDataSetChanged. Headings exist for types 1 to 6;
 * type 0, any other type and beans whose isShow flag is false all hide the heading.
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

public class HDHandOverlAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    private Context mContext;
    private List<NewReportBean> mNewReportList;

    public HDHandOverlAdapter(Context context, List<NewReportBean> newReportList) {
        mContext = context;
        mNewReportList = newReportList;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Inflated without attaching so RecyclerView can place the row, while parent supplies the
        // layout parameters.
        View mView = LayoutInflater.from(mContext).inflate(R.layout.hd_adapter_item_handover_report, parent, false);
        return new TradeViewHolder(mView);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        TradeViewHolder viewHolder = (TradeViewHolder) holder;

        viewHolder.setData(position);
    }

    @Override
    public int getItemCount() {
        return mNewReportList.size();
    }

    public void addDataAll(List<NewReportBean> reportBeanList) {
        // Mutates the constructor's list, which the caller also holds.
        mNewReportList.addAll(reportBeanList);
        notifyDataSetChanged();
    }

    public void addData(NewReportBean newReportBean) {
        mNewReportList.add(newReportBean);
        notifyDataSetChanged();
    }

    public void deleteAll() {
        // Empties the shared list; getItemCount then returns 0 and nothing is bound until data is
        // added again.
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
            ButterKnife.bind(this, itemView);
        }

        private void setData(int position) {
            NewReportBean bean = mNewReportList.get(position);
            // Visibility is set on every path because holders are recycled: without the GONE cases
            // a row could keep the heading of the item it last showed.
            if (bean.isShow()) {
                type.setVisibility(View.VISIBLE);
                switch (bean.getType()) {
                    case 0:
                        type.setVisibility(View.GONE);
                        break;
                    case 1:
                        type.setVisibility(View.VISIBLE);
                        type.setText("收款汇总");
                        // Logs the type and name under the info tag each time a type-1 row is
                        // bound.
                        Log.i("info","执行了。。。。。"+bean.getType()+bean.getName());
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
                    default:
                        // Unknown types, including 7, hide the heading here, so a type-7 row shows
                        // no label in this adapter although HDHandOverDetailAdapter labels it.
                        type.setVisibility(View.GONE);
                        break;
                }
            } else {
                type.setVisibility(View.GONE);
            }
            name.setText(bean.getName());
            // getTotalPrice is concatenated as is after the full-width yen sign, so any formatting
            // comes from the bean.
            amount.setText("￥"+bean.getTotalPrice());
            num.setText(bean.getTotalNum());
        }
    }
}
