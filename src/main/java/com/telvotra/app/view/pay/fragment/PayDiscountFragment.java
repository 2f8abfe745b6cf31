/*
 * Shows three discount options (wiping zero, custom remission and member) and reports taps on them
 * to a PayDiscountClickListener. The member label can be set before or after the view exists.
 * setMemberText stores the text and applies it only if tvMember is bound, and initView applies the
 * stored text once the view is built. Null or empty text falls back to the R.string.member label.
 */
package com.telvotra.app.view.pay.fragment;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.framework.presenter.IBasePresenter;
import com.framework.presenter.IBaseView;
import com.framework.view.BaseFragment;
import com.telvotra.app.miniposlizi.R;

public class PayDiscountFragment extends BaseFragment<IBasePresenter,IBaseView> implements IBaseView {


    @BindView(R.id.tv_wiping_zero)
    TextView tvWipingZero;
    @BindView(R.id.tv_custom_remission)
    TextView tvCustomRemission;
    @BindView(R.id.tv_member)
    TextView tvMember;

    private PayDiscountClickListener clickListener;
    /**
     * Kept so that text set before initView still reaches the label once it exists.
     */
    private String memberText;

    public void setClickListener(PayDiscountClickListener clickListener) {
        this.clickListener = clickListener;
    }

    @Override
    protected int getLayoutID() {
        return R.layout.fragment_pay_discount;
    }

    @Override protected void initView(View view, Bundle saveInstanceState) {
        super.initView(view, saveInstanceState);
        // Uses the same fallback as setMemberText, so either call order gives the same label.
        if (TextUtils.isEmpty(memberText)){
            tvMember.setText(R.string.member);
        }else {
            tvMember.setText(memberText);
        }
    }

    @OnClick({R.id.tv_wiping_zero, R.id.tv_custom_remission, R.id.tv_member})
    public void onViewClicked(View view) {
        // Each tap is silently dropped while no click listener has been set.
        switch (view.getId()) {
            case R.id.tv_wiping_zero:
                if (clickListener != null) {
                    clickListener.clickWipingZero();
                }
                break;
            case R.id.tv_custom_remission:
                if (clickListener != null) {
                    clickListener.clickCustomRemission();
                }
                break;
            case R.id.tv_member:
                if (clickListener != null) {
                    clickListener.clickMember();
                }
                break;
            default:
                break;
        }
    }



    public void setMemberText(String memberText) {
        this.memberText = memberText;
        // Before initView tvMember is null; the stored value is applied there instead.
        if (tvMember!=null){
            if (TextUtils.isEmpty(this.memberText)){
                tvMember.setText(R.string.member);
            }else {
                tvMember.setText(memberText);
            }
        }
    }

    @Override public void setMenuVisibility(boolean menuVisible) {
        super.setMenuVisibility(menuVisible);
    }

    public interface PayDiscountClickListener {
        void clickWipingZero();

        void clickCustomRemission();

        void clickMember();

    }
}
