/*
 * Screen for managing cash registers; on creation it only inflates the activity_cashier_store
 * layout.
 */
package com.telvotra.app.view.store;

import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.RecyclerView;

import com.telvotra.app.miniposlizi.R;
import com.telvotra.app.view.store.adapter.OtherCashierAdapter;
import com.telvotra.httpservice.model.response.device.Printer;

import java.util.List;

/**
 * 收银机管理
 */
public class CashierActivity extends AppCompatActivity {


    private RecyclerView mCashierRec;
    OtherCashierAdapter mCashierAdapter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_cashier_store);

    }

    /**
     * Builds an OtherCashierAdapter over the given printers; a null list is accepted, since the
     * adapter's constructor takes a nullable list.
     */
    public void initView(RecyclerView recyclerView, OtherCashierAdapter adapterCashier,List<Printer> printers) {
        adapterCashier = new OtherCashierAdapter(printers);

    }




}
