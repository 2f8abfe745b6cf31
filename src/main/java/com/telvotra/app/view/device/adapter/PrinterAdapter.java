/*
 * Shows printers as a RecyclerView list of titled sections followed by a single footer row with an
 * add-printer button. The input printers are grouped by a display string for their type, then
 * flattened into header and content items held in mData. The footer is not stored and occupies the
 * extra last position. Clicks go to an OnItemClickListener, and isMainPos/isOpenPrinter decide
 * which buttons are visible or enabled when rows are bound.
 */
package com.telvotra.app.view.device.adapter;

import android.content.Context;
import android.support.v4.util.ArrayMap;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.telvotra.app.miniposlizi.R;
import com.telvotra.httpservice.model.response.device.Printer;

import java.util.ArrayList;
import java.util.List;

public class PrinterAdapter extends RecyclerView.Adapter {

    private Context mContext;

    /**
     * Holds only header and content items, in display order. Its size is one less than
     * getItemCount.
     */
    private List<PrinterItem> mData = new ArrayList<>();

    /**
     * Maps section codes to the titles that generateData looks for among the grouped keys.
     * ArrayMap keeps keys ordered by hash, and an Integer's hash is its value, so sections come
     * out as kitchen, label, assign.
     */
    private static ArrayMap<Integer, String> VALUE_PRINTER_LIST_TYPE = new ArrayMap<Integer, String>() {{
        put(PrintType.TYPE_PRINT_KITCHEN, "厨房打印机列表");
        put(PrintType.TYPE_PRINT_LABEL, "标签打印机列表");
        put(PrintType.TYPE_PRINT_ASSIGN, "配菜岗打印机列表");
    }};

    /**
     * Static and rebuilt by every constructor from that adapter's context, so the strings from the
     * most recently created adapter apply to all instances. It must be filled before generateData
     * runs, because groupPrinterList reads it.
     */
    private static ArrayMap<Printer.Type, String> PRINTER_TYPE = null;

    private boolean isMainPos;

    private boolean isOpenPrinter;

    public PrinterAdapter(Context context, List<Printer> data, boolean isMainPos, boolean isOpenPrinter) {
        this.mContext = context;
        this.isMainPos = isMainPos;
        this.isOpenPrinter = isOpenPrinter;
        PRINTER_TYPE = new ArrayMap<Printer.Type, String>() {{
            put(Printer.Type.KITCHEN, PrinterAdapter.this.mContext.getString(R.string.printer_list_kitchen));
            put(Printer.Type.TAG, PrinterAdapter.this.mContext.getString(R.string.printer_list_tag));
            put(Printer.Type.DISH, PrinterAdapter.this.mContext.getString(R.string.printer_list_dish));
        }};
        // With no printers, mData stays empty and only the footer row is shown.
        if (data == null || data.isEmpty()) {
            mData = new ArrayList<>();
        } else {
            mData.addAll(generateData(data));
        }
    }

    /**
     * Rebuilds the items without notifying the RecyclerView, so the caller must trigger a refresh
     * afterwards.
     */
    public void replaceData(List<Printer> data) {
        mData.clear();
        if (data != null && !data.isEmpty()) {
            mData.addAll(generateData(data));
        }
    }

    private OnItemClickListener listener;

    public void setOnItemClickListener(OnItemClickListener listener) {
        this.listener = listener;
    }

    /**
     * Affects only the footer's add button, which is enabled when this flag is true.
     */
    public void setOpenPrinter(boolean isOpenPrinter) {
        this.isOpenPrinter = isOpenPrinter;
        notifyDataSetChanged();
    }

    @Override
    public int getItemViewType(int position) {
        // The position just past mData is the footer. It returns 3, the same value as TYPE_FOOTER.
        // For example, with 3 items, positions 0 to 2 use each item's own type and position 3 is
        // the footer.
        return position == mData.size() ? 3 : mData.get(position).getType();
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        RecyclerView.ViewHolder holder;
        if (viewType == PrinterItem.TYPE_FOOTER) {
            View view = LayoutInflater.from(mContext).inflate(R.layout.adapter_item_printer_footer, parent, false);
            holder = new FooterHolder(view);
        } else if (viewType == PrinterItem.TYPE_HEAD) {
            View view = LayoutInflater.from(mContext).inflate(R.layout.adapter_item_printer_header, parent, false);
            holder = new HeaderHolder(view);
        } else {
            View view = LayoutInflater.from(mContext).inflate(R.layout.adapter_item_printer_content, parent, false);
            holder = new ContentHolder(view);
        }
        return holder;
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        // Switches on the holder's view type, which getItemViewType took from the item at this
        // position, so the casts below match the item class.
        switch (holder.getItemViewType()) {
            case PrinterItem.TYPE_HEAD:
                HeaderHolder headerHolder = (HeaderHolder) holder;
                headerHolder.header.setText(((PrinterItemHead) mData.get(position)).getHeadText());
                break;
            case PrinterItem.TYPE_CONTENT: {
                ContentHolder contentHolder = (ContentHolder) holder;
                final PrinterItemContent entity = (PrinterItemContent) mData.get(position);
                contentHolder.name.setText(entity.getPrinterModel().getName());
                // On the main POS the test button is hidden and the arrow is shown; otherwise the
                // reverse.
                contentHolder.test.setVisibility(isMainPos ? View.GONE : View.VISIBLE);
                // Listeners are set again on every bind and capture this entity, so a recycled
                // holder reports its current printer. The test button passes isTestPrint true and
                // the row passes false.
                contentHolder.test.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        if (listener != null) {
                            listener.onItemClick(entity.getPrinterModel(), true);
                        }
                    }
                });
                contentHolder.item.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        if (listener != null) {
                            listener.onItemClick(entity.getPrinterModel(), false);
                        }
                    }
                });
                if (isMainPos) {
                    contentHolder.right.setVisibility(View.VISIBLE);
                } else {
                    contentHolder.right.setVisibility(View.GONE);
                }
            }
            break;
            case PrinterItem.TYPE_FOOTER: {
                FooterHolder footerHolder = (FooterHolder) holder;
                // The footer button is visible only on the main POS and is clickable only while
                // isOpenPrinter is true.
                footerHolder.tvAddPrinter.setVisibility(isMainPos ? View.VISIBLE : View.GONE);
                footerHolder.tvAddPrinter.setEnabled(isOpenPrinter);
                footerHolder.tvAddPrinter.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        if (listener != null) {
                            listener.onAdd();
                        }
                    }
                });
            }
            break;
            default:
                break;
        }
    }

    @Override
    public int getItemCount() {
        // The extra one is the footer, which exists even when there are no printers.
        return mData.size() + 1;
    }

    /**
     * Walks the section titles in map order and emits a header followed by that group's printers,
     * keeping input order within each group. For example, kitchen A, tag B and kitchen C become:
     * kitchen header, A, C, label header, B. A group whose display string equals none of the
     * titles is dropped entirely.
     */
    private List<PrinterItem> generateData(List<Printer> data) {
        List<PrinterItem> result = new ArrayList<>();
        ArrayMap<String, ArrayList<Printer>> tempPrinterMap = groupPrinterList(data);
        for (Integer type : VALUE_PRINTER_LIST_TYPE.keySet()) {
            String head = VALUE_PRINTER_LIST_TYPE.get(type);
            if (tempPrinterMap.containsKey(head)) {
                PrinterItemHead itemHead = new PrinterItemHead();
                itemHead.setHeadText(head);
                result.add(itemHead);
                for (Printer p : tempPrinterMap.get(head)) {
                    PrinterItemContent content = new PrinterItemContent();
                    content.setPrinterModel(p);
                    result.add(content);
                }
            }
        }
        return result;
    }

    /**
     * Groups printers under the string PRINTER_TYPE gives for their type. A type missing from
     * PRINTER_TYPE is grouped under a null key, which matches no section title.
     */
    private ArrayMap<String, ArrayList<Printer>> groupPrinterList(List<Printer> list) {
        ArrayMap<String, ArrayList<Printer>> tempPrinterMap = new ArrayMap<>();
        for (Printer printer : list) {
            Printer.Type type = printer.getEnumType();
            if (tempPrinterMap.containsKey(PRINTER_TYPE.get(type))) {
                tempPrinterMap.get(PRINTER_TYPE.get(type)).add(printer);
            } else {
                final ArrayList<Printer> printerGroupList = new ArrayList<>();
                printerGroupList.add(printer);
                tempPrinterMap.put(PRINTER_TYPE.get(type), printerGroupList);
            }
        }
        return tempPrinterMap;
    }

    /**
     * isTestPrint is true for the test button and false for a click on the row itself. onAdd comes
     * only from the footer.
     */
    public interface OnItemClickListener {
        void onItemClick(Printer printer, boolean isTestPrint);

        void onAdd();
    }

    static class ContentHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.tv_printer_name)
        TextView name;
        @BindView(R.id.tv_printer_device_test)
        TextView test;
        @BindView(R.id.im_right_arrow_main_pos_device)
        View right;
        @BindView(R.id.printer_device)
        View item;

        ContentHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }
    }

    static class HeaderHolder extends RecyclerView.ViewHolder {

        @BindView(R.id.tv_header)
        TextView header;

        HeaderHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }
    }

    static class FooterHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.tv_printer_add)
        TextView tvAddPrinter;

        FooterHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }
    }

    /**
     * These codes double as RecyclerView view types. TYPE_FOOTER has no item class because the
     * footer is implied by position.
     */
    interface PrinterItem {

        int TYPE_HEAD = 1;
        int TYPE_CONTENT = 2;
        int TYPE_FOOTER = 3;

        int getType();
    }

    private static class PrinterItemHead implements PrinterItem {

        private String headText;

        String getHeadText() {
            return headText;
        }

        void setHeadText(String headText) {
            this.headText = headText;
        }

        @Override
        public int getType() {
            return TYPE_HEAD;
        }
    }

    private static class PrinterItemContent implements PrinterItem {
        private Printer printerModel;

        Printer getPrinterModel() {
            return printerModel;
        }

        void setPrinterModel(Printer printerModel) {
            this.printerModel = printerModel;
        }

        @Override
        public int getType() {
            return TYPE_CONTENT;
        }
    }

    /**
     * Its codes serve only as keys in VALUE_PRINTER_LIST_TYPE, whose iteration order follows them.
     */
    private class PrintType {

        static final int TYPE_PRINT_KITCHEN = 1000;
        static final int TYPE_PRINT_LABEL = 1001;
        static final int TYPE_PRINT_ASSIGN = 1002;

    }

    /**
     * Updates the connect status of every content item whose device id matches, sets CONNECTED or
     * NONE, then refreshes the whole list.
     */
    public void setPrinterConnectedState(int deviceId, boolean connected) {
        for (PrinterItem item : mData) {
            if (item.getType() == PrinterItem.TYPE_CONTENT) {
                PrinterItemContent entity = (PrinterItemContent) item;
                if (entity.printerModel.getDeviceId() == deviceId) {
                    entity.printerModel.setConectStatus(connected ? Printer.ConnectStatus.CONNECTED.getName() : Printer.ConnectStatus.NONE.getName());
                }
            }
        }
        notifyDataSetChanged();
    }
}
