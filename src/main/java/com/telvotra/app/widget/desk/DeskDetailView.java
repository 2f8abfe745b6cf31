/*
 * A vertical table tile that inflates its own layout and hands each desk to the RoundDeskView
 * inside it. The child views are created in onFinishInflate, which Android calls only after
 * inflating this view from XML, so the setters work only on an instance that came from a layout
 * file.
 */
package com.telvotra.app.widget.desk;

import android.content.Context;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.telvotra.app.miniposlizi.R;
import com.telvotra.httpservice.model.response.desk.ShopDesk;

/**
 * 桌位view
 */

public class DeskDetailView extends LinearLayout {


    private RoundDeskView roundDeskView;
    private TextView tvExtraInfo;

    public DeskDetailView(Context context) {
        this(context, null);
    }

    public DeskDetailView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public DeskDetailView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();
        setOrientation(VERTICAL);
        // Attaches the layout to this view itself, so its children become direct children of this
        // LinearLayout.
        View root = LayoutInflater.from(getContext()).inflate(R.layout.layout_desk_detail, this, true);
        findViewById(root);
    }

    private void findViewById(View root) {
        roundDeskView = root.findViewById(R.id.round_desk_view);
        tvExtraInfo = root.findViewById(R.id.tv_extra_info);
    }

    public void setData(ShopDesk data) {
        roundDeskView.setData(data);
    }

    /**
     * Passes the desk to the round view's selection-mode display rather than the normal one.
     */
    public void setDataForSelect(ShopDesk data) {
        roundDeskView.setDataForSelect(data);
    }

    /**
     * A null or empty string hides the view entirely instead of showing blank text.
     */
    private void setTextAndVisible(TextView view, String data) {
        if (!TextUtils.isEmpty(data)) {
            view.setText(data);
            view.setVisibility(View.VISIBLE);
        } else {
            view.setVisibility(View.GONE);
        }
    }
}
