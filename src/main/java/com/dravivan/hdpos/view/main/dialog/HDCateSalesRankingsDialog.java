/*
 * Dialog that lists the fixed counts 10 through 80 in steps of 10 and reports the tapped count to
 * a listener before closing. initView, called by the BaseDialog base, builds the list after the
 * base setup. A click reads the count from the adapter, passes it to the listener if one is set,
 * and then dismisses the dialog either way.
 */
package com.dravivan.hdpos.view.main.dialog;

import android.content.Context;
import android.support.v7.widget.DefaultItemAnimator;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.framework.view.widget.BaseDialog;
import com.framework.view.widget.recyclerview.HorizontalDividerItemDecoration;
import com.dravivan.hdpos.view.main.adapter.HDSalesRankingsListAdapter;
import com.telvotra.app.miniposlizi.R;

import java.util.ArrayList;
import java.util.List;

public class HDCateSalesRankingsDialog extends BaseDialog implements BaseQuickAdapter.OnItemClickListener {

    private HDSalesRankingsListAdapter adapter;
    private RecyclerView rv_content;

    private OnClickListener listener;

    public HDCateSalesRankingsDialog(Context context) {
        super(context,true);
        // Tapping outside the dialog closes it.
        setCanceledOnTouchOutside(true);
    }

    @Override
    protected int getWidth() {
        return (int) getContext().getResources().getDimension(R.dimen.px280);
    }

    @Override
    protected int getContentView() {
        return R.layout.hd_dialog_cate_sales_rankings;
    }

    @Override
    protected void initView() {
        // The base setup runs before this dialog's own views are looked up.
        super.initView();
        init();
    }

    private void init(){
        rv_content = (RecyclerView) findViewById(R.id.rv_content);

        List<Integer> list = new ArrayList<>();
        list.add(10);
        list.add(20);
        list.add(30);
        list.add(40);
        list.add(50);
        list.add(60);
        list.add(70);
        list.add(80);
        adapter = new HDSalesRankingsListAdapter(list);
        adapter.setOnItemClickListener(this);
        // A fixed size lets RecyclerView skip re-measuring itself when items change. The
        // decoration draws a light grey divider, px1 high, between rows.
        rv_content.setHasFixedSize(true);
        rv_content.setLayoutManager(new LinearLayoutManager(getContext()));
        rv_content.setItemAnimator(new DefaultItemAnimator());
        rv_content.addItemDecoration(new HorizontalDividerItemDecoration.Builder(getContext()).color(0xFFDDDDDD).sizeResId(R.dimen.px1).build());
        rv_content.setAdapter(adapter);

    }

    @Override
    public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
        Integer categoryCount = (Integer) adapter.getItem(position);
        if (listener != null){
            // A null item falls back to 10, the first count in the list.
            listener.onClick(categoryCount == null? 10:categoryCount);
        }
        // Dismiss runs even with no listener, so a tap always closes the dialog.
        dismiss();
    }

    public OnClickListener getListener() {
        return listener;
    }

    public void setListener(OnClickListener listener) {
        this.listener = listener;
    }

    public interface OnClickListener{
        void onClick(int count);
    }
}
