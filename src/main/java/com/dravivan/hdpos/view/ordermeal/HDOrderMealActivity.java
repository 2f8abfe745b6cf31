/*
 * Plain activity that only inflates the order meal layout; it keeps no state and wires no views or
 * presenter.
 */
package com.dravivan.hdpos.view.ordermeal;

import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;

import com.telvotra.app.miniposlizi.R;

public class HDOrderMealActivity extends AppCompatActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.hd_activity_order_meal);
    }
}
