/*
 * Lets staff spend a member's credit points. The presenter reads the member from the launching
 * intent and calls setViewData, the custom number keyboard writes into tvInputValue, and onOk
 * checks the entry before asking the presenter to exchange it. On success a dialog appears and the
 * local remaining credit is reduced. Leaving by back, or by the dialog closing, returns that
 * remaining figure to the caller under "newCredit" with RESULT_OK. Two overlapping edit fields
 * swap visibility so that a hint shows while the input is empty.
 */
package com.telvotra.app.view.member;

import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.support.annotation.NonNull;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;

import com.telvotra.app.BasePosActivity;
import com.telvotra.app.miniposlizi.R;
import com.telvotra.app.presenter.member.IMemberExchangeCreditContract;
import com.telvotra.app.presenter.member.impl.MemberExchangeCreditPresenter;
import com.telvotra.app.view.member.dialog.NormalCustomSuccessDialog;
import com.telvotra.app.widget.LiZiNumberKeyboardView;
import com.telvotra.app.widget.OnLiZiKeyboardViewEditTouchListener;
import com.telvotra.app.widget.OnLiZiKeyboardViewFunctionListener;

public class MemberExchangeCreditActivity extends BasePosActivity<IMemberExchangeCreditContract.Presenter, IMemberExchangeCreditContract.View> implements IMemberExchangeCreditContract.View, LiZiNumberKeyboardView.OnNumberKeyboardListener {

    @BindView(R.id.keyboard_view)
    LiZiNumberKeyboardView keyboardView;
    @BindView(R.id.tv_member_account)
    TextView tvMemberAccount;
    @BindView(R.id.tv_top_integral)
    TextView tvTopIntegral;
    @BindView(R.id.tv_input_value)
    EditText tvInputValue;
    @BindView(R.id.tv_input_hint_value)
    EditText tvInputHintValue;

    /**
     * Remaining points that are shown and handed back. Starts from setViewData and drops by
     * mExchangeCredit after each successful exchange.
     */
    private int credit;//还剩余的积分
    private long merchantMemberId;//获取会员的id
    private int mExchangeCredit;//兑换的积分
    /**
     * Created once in setPresent and reused afterwards; initView calls it directly, so setPresent
     * must have run first.
     */
    private IMemberExchangeCreditContract.Presenter presenter;

    @NonNull
    @Override
    protected IMemberExchangeCreditContract.Presenter setPresent() {
        if (presenter == null) {
            presenter = new MemberExchangeCreditPresenter(getViewPresent());
        }
        return presenter;
    }

    @NonNull
    @Override
    protected IMemberExchangeCreditContract.View setViewPresent() {
        return this;
    }


    @Override
    protected int getContentViewID() {
        return R.layout.activity_member_points_consume;
    }

    @Override
    protected void setUpToolbar() {
        super.setUpToolbar();
        getToolBarView().setBackPressed(this);
        getToolBarView().setTitleText("积分兑换");
    }

    @Override
    public void onBackPressed() {
        // Reuses the launching intent as the result, so its original extras go back together with
        // newCredit.
        Intent intent = getIntent();
        intent.putExtra("newCredit", credit);
        this.setResult(RESULT_OK, intent);
        finish();
    }

    @Override
    public void setViewData(long merchantMemberId, String mobile, int credit) {
        this.merchantMemberId = merchantMemberId;
        this.credit = credit;
        tvMemberAccount.setText(mobile);
        tvTopIntegral.setText(String.valueOf(credit));
    }


    @Override
    public void creditExchangeSuccess(String code, String msg) {
        final NormalCustomSuccessDialog dialog = new NormalCustomSuccessDialog(this, true);
        dialog.setCanceledOnTouchOutside(true);//点击外部可掉
        dialog.setOnCancelListener(new DialogInterface.OnCancelListener() {
            @Override
            public void onCancel(DialogInterface dialog) {
                Intent intent = getIntent();
                intent.putExtra("newCredit", credit);
                setResult(RESULT_OK, intent);
                finish();
            }
        });
        dialog.show();

        // This runs on the UI thread before any cancel callback can, so the newCredit returned on
        // cancel already has the points taken off, e.g. 500 minus 120 returns 380.
        credit = credit - mExchangeCredit;//剩余积分减去使用的积分
        // Cancelling after three seconds fires the same listener as a touch outside, so either way
        // the screen closes with the result.
        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                //调取代码关闭这个Dialog
                dialog.cancel();

            }
        }, 3 * 1000);

    }


    @Override
    protected void initView(Bundle savedInstanceState) {
        super.initView(savedInstanceState);

        // The hint field starts visible and the input stays hidden until something is typed.
        tvInputHintValue.setVisibility(View.VISIBLE);
        tvInputValue.setVisibility(View.INVISIBLE);
        keyboardView.setInputTv(tvInputValue, LiZiNumberKeyboardView.CONTENT_TYPE_NORMAL_NUMBER);
        keyboardView.setOnNumberKeyboardListener(this);

        // Both fields get the same kind of touch listener, whose showKeyboard callback is empty.
        tvInputValue.setOnTouchListener(new OnLiZiKeyboardViewEditTouchListener(new OnLiZiKeyboardViewFunctionListener() {
            @Override
            public void showKeyboard(EditText editText) {
            }

        }));

        tvInputHintValue.setOnTouchListener(new OnLiZiKeyboardViewEditTouchListener(new OnLiZiKeyboardViewFunctionListener() {
            @Override
            public void showKeyboard(EditText editText) {
            }
        }));

        tvInputValue.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                String value = s.toString();
                // Empty text brings the hint back; any text shows the real input instead.
                if (TextUtils.isEmpty(value)) {
                    tvInputValue.setVisibility(View.INVISIBLE);
                    tvInputHintValue.setVisibility(View.VISIBLE);
                } else {
                    tvInputValue.setVisibility(View.VISIBLE);
                    tvInputHintValue.setVisibility(View.INVISIBLE);
                }

            }
        });
        // The presenter loads the member data from the launching intent.
        presenter.getViewData(getIntent());
    }

    @Override
    public void onOk() {
        String inputValue = tvInputValue.getText().toString();
        // An empty or non-positive entry only shows a toast; e.g. 0 is rejected.
        if (TextUtils.isEmpty(inputValue)) {
            Toast.makeText(MemberExchangeCreditActivity.this, R.string.please_enter_consume_points, Toast.LENGTH_SHORT).show();
        } else {
            int inputConsumePoints = Integer.parseInt(inputValue);
            if (inputConsumePoints <= 0) {
                Toast.makeText(MemberExchangeCreditActivity.this, R.string.please_enter_consume_points, Toast.LENGTH_SHORT).show();
            } else {
                // Stored before the request so that creditExchangeSuccess can subtract it.
                mExchangeCredit = inputConsumePoints;
                // The request goes out whenever the member has any credit left; a balance of 0
                // only shows a toast.
                if (credit > 0) {
                    presenter.exchangeCredit(merchantMemberId, mExchangeCredit);
                } else {
                    Toast.makeText(MemberExchangeCreditActivity.this, R.string.the_credit_is_0_can_not_exchange, Toast.LENGTH_SHORT).show();
                }

            }
        }
    }
}
