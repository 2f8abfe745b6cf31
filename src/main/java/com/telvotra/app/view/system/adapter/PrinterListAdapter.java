/*
 * Lists printers in a RecyclerView, one row per DeviceReceive, showing its serial text and a check
 * box. Tick state is kept in mChecked keyed by adapter position rather than in the views, so a
 * recycled row shows the stored state again when it is rebound. A click on a row's box records the
 * new state and reports the device and position to IPrinterListener, and clearCheckedExcept lets
 * the caller drop the stored ticks of the other rows.
 */
package com.telvotra.app.view.system.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.util.Log;
import android.util.SparseBooleanArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.telvotra.app.miniposlizi.R;
import com.telvotra.httpservice.model.response.device.DeviceReceive;

import java.util.List;

public class PrinterListAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    private Context context;
    private List<DeviceReceive> printerList;
    private IPrinterListener listener;
    private int mCurrentPosition = 0;
    /**
     * Positions that have no entry read as false, so a row never clicked shows unticked.
     */
    private SparseBooleanArray mChecked = new SparseBooleanArray();

    public PrinterListAdapter(Context context, List<DeviceReceive> list, IPrinterListener listener) {
        this.context = context;
        this.printerList = list;
        this.listener = listener;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View itemView = LayoutInflater.from(context).inflate(R.layout.adapter_printer_item, parent, false);
        return new PrinterViewHolder(itemView);
    }

    /**
     * Rows are bound in the payloads overload below, which RecyclerView calls instead of this one.
     */
    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {

    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, final int position, List<Object> payloads) {
        super.onBindViewHolder(holder, position, payloads);

        Log.i("info", "-------------" + payloads.isEmpty());

        PrinterViewHolder viewHolder = (PrinterViewHolder) holder;
        // A row is fully bound only when there are no payloads; a partial update with payloads
        // leaves it as it was drawn.
        if (payloads.isEmpty()) {
            viewHolder.setData(position);
            // The listener captures the position of this bind and keeps it until the row is bound
            // again.
            viewHolder.itemView.findViewById(R.id.cb_printer_selected).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Stores the state the click has already put on the box, then notifies the
                    // listener; e.g. ticking row 1 stores 1 → true and passes printerList.get(1).
                    mChecked.put(position, ((CheckBox) v).isChecked());
                    if (listener != null) {
                        listener.onPrinterSelected(printerList.get(position), position);
                    }
                }
            });

            Log.i("info", "**************");
        } else {
            Log.i("info", "################");
        }

    }

    /**
     * Keeps the stored tick of position only, so rows bound later show every other printer
     * unticked.
     */
    public void clearCheckedExcept(int position) {
        boolean checked = mChecked.get(position);
        mChecked.clear();
        mChecked.put(position, checked);
    }

    @Override
    public int getItemCount() {
        // The row count follows the list given to the constructor; the adapter keeps that
        // reference, so changes to the list show only after the caller notifies the adapter.
        return printerList.size();
    }

    class PrinterViewHolder extends RecyclerView.ViewHolder {

        @BindView(R.id.tv_printer_name)
        TextView mName;

        @BindView(R.id.cb_printer_selected)
        CheckBox mSelected;

        public PrinterViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }

        public void setData(int position) {
            if (printerList == null) return;
            mName.setText(printerList.get(position).getSnNum());
            // Reads the stored tick for this position, so a recycled view does not keep the
            // previous row's state.
            mSelected.setChecked(mChecked.get(position));
        }
    }

    public interface IPrinterListener {

        void onPrinterSelected(DeviceReceive device, int position);
    }
}
