/*
 * Shows a centred dialog where the user picks a party size from a five-column grid of 1 to 10, or
 * types a number, and reports the choice to a listener on skip, confirm or cancel. The grid choice
 * lives in selectedMemberCount as a string. Tapping a cell clears the text field, and any edit of
 * the text field resets the grid choice to "-1", so only one input is active at a time. The
 * adapter reads selectedMemberCount in convert to mark the chosen cell, so each change is followed
 * by notifyDataSetChanged.
 */
package com.dravivan.hdpos.view.desk.dialog;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Paint;
import android.support.annotation.Nullable;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.Gravity;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.framework.common.BaseApplication;
import com.framework.common.utils.CompatUtil;
import com.framework.view.widget.BaseDialog;
import com.framework.view.widget.recyclerview.HorizontalDividerItemDecoration;
import com.framework.view.widget.recyclerview.VerticalDividerItemDecoration;
import com.telvotra.app.miniposlizi.R;

import java.util.ArrayList;
import java.util.List;

public class DeskSelectMemberDialog extends BaseDialog {

    @BindView(R.id.rv_member_select)
    RecyclerView rvMemberSelect;
    @BindView(R.id.tv_skip)
    TextView tvSkip;
    @BindView(R.id.tv_confirm)
    TextView tvConfirm;
    @BindView(R.id.tv_cancel)
    TextView tvCancel;
    @BindView(R.id.ll_dialog_operation)
    LinearLayout llDialogOperation;
    @BindView(R.id.et_input)
    EditText etInput;
    /**
     * "-1" means no grid cell is chosen: it equals none of the labels "1" to "10" and fails the
     * greater-than-zero check on confirm.
     */
    private String selectedMemberCount = "-1";
    private DeskMemberSelectListener deskMemberSelectListener;
    InternalAdapter internalAdapter;

    public DeskSelectMemberDialog(Context context, DeskMemberSelectListener deskMemberSelectListener) {
        super(context);
        this.deskMemberSelectListener = deskMemberSelectListener;
    }

    @Override
    protected int getGravity() {
        return Gravity.CENTER;
    }

    @Override
    protected int getContentView() {
        return R.layout.hd_dialog_desk_select_member;
    }

    @Override
    protected void initView() {
        super.initView();
        // Must run before any bound field is used below, since they stay null until binding.
        ButterKnife.bind(this, rootView);
        List<String> data = new ArrayList<>();
        // The loop stops before 11, so the labels are "1" through "10", two rows of five.
        for (int i = 1; i < 11; i++) {
            data.add("" + i);
        }
        internalAdapter = new InternalAdapter(data);
        rvMemberSelect.setLayoutManager(new GridLayoutManager(getContext(), 5));
        Paint hPaint = new Paint();
        hPaint.setStrokeWidth(32f);
        // A transparent colour means these dividers draw no visible line.
        hPaint.setColor(CompatUtil.getColor(getContext(), android.R.color.transparent));
        rvMemberSelect.addItemDecoration(new HorizontalDividerItemDecoration.Builder(getContext())
                .paint(hPaint).build());
        Paint vPaint = new Paint();
        vPaint.setStrokeWidth(24f);
        vPaint.setColor(CompatUtil.getColor(getContext(), android.R.color.transparent));
        rvMemberSelect.addItemDecoration(new VerticalDividerItemDecoration.Builder(getContext())
                .paint(vPaint).build());
        rvMemberSelect.setAdapter(internalAdapter);

        internalAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                // setText("") fires afterTextChanged, which resets selectedMemberCount to "-1", so
                // the tapped value has to be assigned after it, as the next lines do; reversing
                // the order would lose the tap.
                if (etInput.hasFocus()) {
                    etInput.clearFocus();
                }
                etInput.setText("");
                selectedMemberCount = (String) adapter.getData().get(position);
                adapter.notifyDataSetChanged();
            }
        });

        etInput.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                // Any edit, including the clear done by a grid tap, drops the grid choice, so
                // confirm then relies on the typed text.
                selectedMemberCount = "-1";
                internalAdapter.notifyDataSetChanged();
            }
        });

    }

    @OnClick({R.id.tv_cancel, R.id.tv_skip, R.id.tv_confirm})
    public void onViewClick(View v) {
        switch (v.getId()) {
            case R.id.tv_skip:
                // Skip and cancel call the listener only when one was given, then dismiss either
                // way.
                if (deskMemberSelectListener != null) {
                    deskMemberSelectListener.onSkip(this);
                }
                dismiss();
                break;
            case R.id.tv_confirm:
                // Typed text takes priority over the grid: "4" sends "4", while "0" is turned into
                // -1 and sent as "-1".
                if (!TextUtils.isEmpty(etInput.getText().toString())) {
                    int selectedNum = Integer.parseInt(etInput.getText().toString());
                    if (selectedNum == 0) {
                        selectedNum = -1;
                    }
                    if (deskMemberSelectListener != null) {
                        deskMemberSelectListener.onConfirm(this, String.valueOf(selectedNum));
                    }
                } else {
                    // With no text, only a grid choice above zero is sent, such as "3". With "-1",
                    // a toast is shown and this break skips dismiss, so the dialog stays open.
                    if (Integer.valueOf(selectedMemberCount) > 0) {
                        if (deskMemberSelectListener != null) {
                            deskMemberSelectListener.onConfirm(this, selectedMemberCount);
                        }
                    } else {
                        BaseApplication.showShortToast("请选择人数，或者跳过。");
                        break;
                    }
                }
                dismiss();
                break;
            case R.id.tv_cancel:
                if (deskMemberSelectListener != null) {
                    deskMemberSelectListener.onCancel(this);
                }
                dismiss();
                break;
            default:
                break;
        }
    }

    /**
     * Adapter over the count labels using the row layout; its rows are ViewHolder instances, so
     * convert can reach the bound TextView.
     */
    public class InternalAdapter extends BaseQuickAdapter<String, InternalAdapter.ViewHolder> {

        public InternalAdapter(@Nullable List<String> data) {
            super(R.layout.hd_item_desk_member_select, data);
        }

        @Override
        protected void convert(ViewHolder helper, String item) {
            helper.tvMemberCount.setText(item);
            // A cell is selected only when its label equals selectedMemberCount. Since the labels
            // are unique, at most one cell is selected, and none when the value is "-1".
            if (TextUtils.equals(item, selectedMemberCount)) {
                helper.tvMemberCount.setSelected(true);
            } else {
                helper.tvMemberCount.setSelected(false);
            }
        }

        class ViewHolder extends BaseViewHolder {
            @BindView(R.id.tv_member_count)
            TextView tvMemberCount;

            public ViewHolder(View view) {
                super(view);
                ButterKnife.bind(this, view);
            }
        }
    }

    /**
     * Each callback receives this dialog, which dismisses itself right after onCancel, onSkip or
     * onConfirm; onConfirm gets the count as a decimal string.
     */
    public interface DeskMemberSelectListener {
        void onCancel(Dialog dialog);

        void onSkip(Dialog dialog);

        void onConfirm(Dialog dialog, String selectedMemberCount);
    }


}
