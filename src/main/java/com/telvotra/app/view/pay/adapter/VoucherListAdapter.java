/*
 * Keeps a list of vouchers that it shares with callers and binds each one to a row whose counter
 * is set up without firing a listener. The list is replaced only through refresh, and a null list
 * in the constructor or in refresh becomes an empty one.
 */
package com.telvotra.app.view.pay.adapter;

import android.content.Context;
import android.support.annotation.NonNull;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.framework.common.utils.DataUtil;
import com.telvotra.app.miniposlizi.R;
import com.telvotra.app.widget.CounterView;
import com.telvotra.httpservice.model.response.marketing.VoucherInfo;

import java.util.ArrayList;
import java.util.List;

/**
 * The vouchers added to a payment, one row each with its title, code, face price and a counter for
 * how many of it are used (between its minimum and maximum count). Each count change is written to
 * the voucher and reported to the listener.
 */
public class VoucherListAdapter extends RecyclerView.Adapter<VoucherListAdapter.ViewHolder> {

    private final Context context;
    /**
     * Stored as given, so changes a caller makes to this list, or to the VoucherInfo objects in
     * it, show in the rows after the next bind.
     */
    private List<VoucherInfo> datas;
    private VoucherNumChangeListener numChangeListener;

    public VoucherListAdapter(Context context, List<VoucherInfo> datas) {
        this.context = context;
        this.datas = datas == null ? new ArrayList<VoucherInfo>() : datas;
    }

    public void setNumChangeListener(VoucherNumChangeListener numChangeListener) {
        this.numChangeListener = numChangeListener;
    }

    public List<VoucherInfo> getDatas() {
        return datas;
    }

    /**
     * Replaces the list rather than merging into it, and redraws every row.
     */
    public void refresh(List<VoucherInfo> datas) {
        this.datas = datas == null ? new ArrayList<VoucherInfo>() : datas;
        notifyDataSetChanged();
    }

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return new ViewHolder(LayoutInflater.from(context).inflate(R.layout.item_voucher_list, parent, false));
    }

    @Override
    public void onBindViewHolder(@NonNull ViewHolder holder, int position) {
        final VoucherInfo info = datas.get(position);
        holder.tvTitle.setText(info.getTitle());
        holder.tvCode.setText(info.getCouponCode());
        holder.tvPrice.setText(context.getString(R.string.pay_positive_format, DataUtil.fen2YuanToString(info.getFacePrice())));
        // Removes the previous row's listener first, so a change caused by the range or count set
        // below cannot reach the listener of the voucher this recycled holder showed before.
        holder.counter.setOnCountChangedListener(null);
        // Min and max are put in order before use, so a voucher with min 5 and max 2 gets the
        // range 2 to 5.
        holder.counter.setCountRange(Math.min(info.getMinCount(), info.getMaxCount()), Math.max(info.getMinCount(), info.getMaxCount()));
        holder.counter.setCountWithoutNotification(info.getUseCount());
        holder.counter.setOnCountChangedListener(new CounterView.OnCountChangedListener() {
            @Override
            public boolean onCountChanged(CounterView counterView, int changedStatus, int count) {
                // info is captured at bind time and updated in place, so getDatas returns the list
                // with the new count already in it.
                info.setUseCount(count);
                // With no listener set, only the voucher is updated; with one, the whole list is
                // passed, not just the changed item.
                if (numChangeListener != null) {
                    numChangeListener.numChange(datas);
                }
                return false;
            }
        });
    }

    @Override
    public int getItemCount() {
        return datas.size();
    }

    static class ViewHolder extends RecyclerView.ViewHolder {
        TextView tvTitle;
        TextView tvCode;
        TextView tvPrice;
        CounterView counter;

        ViewHolder(View itemView) {
            super(itemView);
            tvTitle = itemView.findViewById(R.id.tv_voucher_title);
            tvCode = itemView.findViewById(R.id.tv_voucher_code);
            tvPrice = itemView.findViewById(R.id.tv_voucher_price);
            counter = itemView.findViewById(R.id.counter_voucher_count);
        }
    }

    public interface VoucherNumChangeListener {
        void numChange(List<VoucherInfo> voucherList);
    }
}
