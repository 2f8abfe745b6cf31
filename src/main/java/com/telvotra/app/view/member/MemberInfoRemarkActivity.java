/*
 * Lets the user edit one member's remark and save it through the presenter. initView reads the
 * member id and current remark from the launching intent and pre-fills the input. A text watcher
 * then keeps the length counter and the confirm button in step with the input, and the confirm
 * click sends the text to the presenter. On success the submitted text goes back to the caller as
 * an OK result under "key_string"; on failure a toast shows the message and the screen stays open
 * so the user can retry.
 */
package com.telvotra.app.view.member;

import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;

import com.telvotra.app.BasePosActivity;
import com.telvotra.app.miniposlizi.R;
import com.telvotra.app.presenter.member.IMemberInfoRemarkContract;
import com.telvotra.app.presenter.member.impl.MemberInfoRemarkPresenter;

public class MemberInfoRemarkActivity extends BasePosActivity<IMemberInfoRemarkContract.Presenter, IMemberInfoRemarkContract.View> implements IMemberInfoRemarkContract.View, View.OnClickListener {
    @BindView(R.id.et_input_text)
    EditText etInputText;
    @BindView(R.id.tv_input_length)
    TextView tvInputLength;
    @BindView(R.id.btn_remark_confirm)
    Button btnRemarkConfirm;
    private long merchantMemberId;
    private IMemberInfoRemarkContract.Presenter presenter;
    private String remark;
    /**
     * The text most recently submitted, kept so that addRemarkSuccess returns exactly what was
     * sent even if the input changed afterwards.
     */
    private String text;

    @NonNull
    @Override
    protected IMemberInfoRemarkContract.Presenter setPresent() {
        if (presenter == null) {
            presenter = new MemberInfoRemarkPresenter(getViewPresent());
        }
        return presenter;
    }

    @NonNull
    @Override
    protected IMemberInfoRemarkContract.View setViewPresent() {
        return this;
    }

    @Override
    protected int getContentViewID() {
        return R.layout.activity_member_remark;
    }

    @Override
    protected void initView(Bundle savedInstanceState) {
        super.initView(savedInstanceState);
        // Falls back to -1 when the caller sends no id, and that -1 is still passed to the
        // presenter on confirm.
        merchantMemberId = getIntent().getLongExtra("id", -1);
        remark = getIntent().getStringExtra("key_string");
        btnRemarkConfirm.setOnClickListener(this);
        // The pre-fill happens before the watcher is added, so it does not trigger the watcher,
        // and the confirm button keeps its layout state until the first edit.
        if (!TextUtils.isEmpty(remark)) {
            etInputText.setText(remark);
            tvInputLength.setText(String.valueOf(remark.length()));
        }
        etInputText.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                tvInputLength.setText(String.valueOf(s.length()));
                setBtnEnabled();
            }
        });
    }

    /**
     * Enables confirm only for non-empty input; clearing the field disables it again.
     */
    private void setBtnEnabled() {
        if (TextUtils.isEmpty(etInputText.getText().toString())) {
            btnRemarkConfirm.setEnabled(false);
        } else {
            btnRemarkConfirm.setEnabled(true);
        }
    }

    @Override
    protected void setUpToolbar() {
        super.setUpToolbar();
        getToolBarView().setBackPressed(this);
        getToolBarView().setTitleText("备注");
    }

    @Override
    public void addRemarkSuccess(String code, String msg) {
        // Reuses the launching intent as the result, so it also carries the id and the old remark,
        // which the next line overwrites with the new text.
        Intent intent = getIntent();
        intent.putExtra("key_string", text);
        setResult(RESULT_OK, intent);
        finish();
    }

    @Override
    public void addRemarkFail(String msg) {
        Toast.makeText(this, msg, Toast.LENGTH_SHORT).show();
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.btn_remark_confirm:
                text = etInputText.getText().toString();
                if (TextUtils.isEmpty(text)) {
                    Toast.makeText(this, "请输入备注内容", Toast.LENGTH_SHORT).show();
                } else {
                    // Reads the presenter field directly, so setPresent must have run before any
                    // click arrives.
                    presenter.addRemark(merchantMemberId, text);
                }
                break;
        }
    }
}
