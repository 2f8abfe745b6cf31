package com.telvotra.app.view.device.adapter;

import android.content.Context;
import android.support.annotation.NonNull;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.framework.common.utils.CompatUtil;
import com.telvotra.app.miniposlizi.R;
import com.telvotra.app.view.device.DeviceListActivity;
import com.telvotra.httpservice.model.response.device.DeviceReceive;

import java.util.List;

/**
 * 收银设备列表：TYPE_SET_MAIN_POS 时单选主收银机（初始选中当前主收银机），TYPE_SHOW_POS_STATUS 时只显示在线状态。
 */
public class DeviceListAdapter extends RecyclerView.Adapter<DeviceListAdapter.ViewHolder> {

    public interface OnItemClickListener {
        void onItemClick(String sn, long id);
    }

    private final Context context;
    private final List<DeviceReceive> data;
    private final int type;
    private String selectedSn;
    private OnItemClickListener onItemClickListener;

    public DeviceListAdapter(Context context, List<DeviceReceive> data, int type, String mainSn) {
        this.context = context;
        this.data = data;
        this.type = type;
        this.selectedSn = mainSn;
    }

    public void setOnItemClickListener(OnItemClickListener onItemClickListener) {
        this.onItemClickListener = onItemClickListener;
    }

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return new ViewHolder(LayoutInflater.from(context).inflate(R.layout.item_device_list, parent, false));
    }

    @Override
    public void onBindViewHolder(@NonNull ViewHolder holder, int position) {
        final DeviceReceive item = data.get(position);
        holder.tvSn.setText(item.getSnNum());
        if (item.getIsOnline() == 1) {
            holder.tvState.setText(R.string.printer_has_connect);
            holder.tvState.setTextColor(CompatUtil.getColor(context, R.color.e03434));
        } else {
            holder.tvState.setText(R.string.offline);
            holder.tvState.setTextColor(CompatUtil.getColor(context, R.color.g999999));
        }
        if (type == DeviceListActivity.TYPE_SET_MAIN_POS) {
            holder.ivCheck.setVisibility(View.VISIBLE);
            holder.ivCheck.setSelected(!TextUtils.isEmpty(selectedSn) && selectedSn.equals(item.getSnNum()));
            holder.itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    selectedSn = item.getSnNum();
                    notifyDataSetChanged();
                    if (onItemClickListener != null) {
                        onItemClickListener.onItemClick(item.getSnNum(), item.getEquipmentId());
                    }
                }
            });
        } else {
            holder.ivCheck.setVisibility(View.GONE);
            holder.itemView.setOnClickListener(null);
        }
    }

    @Override
    public int getItemCount() {
        return data == null ? 0 : data.size();
    }

    static class ViewHolder extends RecyclerView.ViewHolder {
        TextView tvSn;
        TextView tvState;
        ImageView ivCheck;

        ViewHolder(View view) {
            super(view);
            tvSn = view.findViewById(R.id.tv_sn);
            tvState = view.findViewById(R.id.tv_state);
            ivCheck = view.findViewById(R.id.iv_check);
        }
    }
}
