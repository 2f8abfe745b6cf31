/*
 * Displays the shop's advanced-service status from a ShopExpiredTime passed in the launching
 * intent. handleIntent reads that object under "key_obj", and initView dereferences it, so
 * handleIntent must run before initView. initView picks one of three displays: active with
 * remaining days and an end date, not yet active, or expired. The presenter is created on the
 * first setPresent call and reused afterwards.
 */
package com.telvotra.app.view.main;

import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.view.View;
import android.widget.ImageButton;
import android.widget.TextView;

import butterknife.BindView;

import com.framework.common.utils.DateUtil;
import com.framework.common.utils.StringFormat;
import com.ms.square.android.expandabletextview.ExpandableTextView;
import com.telvotra.app.BasePosActivity;
import com.telvotra.app.common.constants.Enum;
import com.telvotra.app.miniposlizi.R;
import com.telvotra.app.presenter.main.AdvancedFunctionPresenter;
import com.telvotra.app.presenter.main.IAdvancedFunctionContract;
import com.telvotra.httpservice.model.response.shop.ShopExpiredTime;

public class AdvancedFunctionActivity extends BasePosActivity<IAdvancedFunctionContract.Presenter, IAdvancedFunctionContract.View> {

    @BindView(R.id.tips_tv)
    TextView tipsTv;
    @BindView(R.id.tv_expiry_date)
    TextView tvExpiryDate;
    @BindView(R.id.tv_expiry_date_range)
    TextView tvExpiryDateRange;
    @BindView(R.id.expandable_text)
    TextView expandableText;
    @BindView(R.id.expand_collapse)
    ImageButton expandCollapse;
    @BindView(R.id.expand_text_view_introduction)
    ExpandableTextView expandTextViewIntroduction;

    /**
     * Cached so that repeated setPresent calls return the same AdvancedFunctionPresenter instance.
     */
    private IAdvancedFunctionContract.Presenter presenter;
    private ShopExpiredTime shopExpiredTime;

    @NonNull
    @Override
    protected IAdvancedFunctionContract.Presenter setPresent() {
        if (presenter == null) {
            presenter = new AdvancedFunctionPresenter(getViewPresent());
        }
        return presenter;
    }

    @NonNull
    @Override
    protected IAdvancedFunctionContract.View setViewPresent() {
        return null;
    }

    @Override
    protected int getContentViewID() {
        return R.layout.activity_advanced_function;
    }

    @Override
    protected void setUpToolbar() {
        super.setUpToolbar();
        getToolBarView().setBackPressed(this);
        getToolBarView().setTitleText(StringFormat.formatForRes(R.string.advanced_function_title));
    }

    @Override
    protected void handleIntent(Intent intent) {
        super.handleIntent(intent);
        // The extras must carry this Parcelable under "key_obj", because initView reads its fields
        // without a null check.
        shopExpiredTime = intent.getExtras().getParcelable("key_obj");
    }

    @Override
    protected void initView(Bundle savedInstanceState) {
        super.initView(savedInstanceState);
        expandTextViewIntroduction.setText(StringFormat.formatForRes(R.string.service_desc));
        // Both conditions must hold for a non-expired display: the status differs from TIME_OUT
        // and daysRemainning is zero or more. A TIME_OUT status or a count such as -1 both lead to
        // the expired text in the else branch.
        if (!Enum.ACTIVATED_STATUS.TIME_OUT.getValueStr().equals(shopExpiredTime.activatedStatus) && shopExpiredTime.daysRemainning >= 0) {
            String dayStr = String.valueOf(shopExpiredTime.daysRemainning);
            // Within the non-expired case, only ACTIVE shows days and an end date; any other
            // status string shows the not-active text.
            if (Enum.ACTIVATED_STATUS.ACTIVE.getValueStr().equals(shopExpiredTime.activatedStatus)){
                tipsTv.setText(StringFormat.formatForRes(R.string.available_date));
                tvExpiryDate.setText(String.valueOf(dayStr + StringFormat.formatForRes(R.string.day)));
                // expiredTime is a numeric string parsed as a long and passed to DateUtil with the
                // pattern yyyy-MM-dd. The line above joins the count and the unit, so
                // daysRemainning 30 shows "30" followed by the localized day word.
                tvExpiryDateRange.setText(String.valueOf(StringFormat.formatForRes(R.string.available_date_to) + DateUtil.getDate(Long.parseLong(shopExpiredTime.expiredTime), "yyyy-MM-dd")));
                tvExpiryDateRange.setVisibility(View.VISIBLE);
            }else {
                // The range line is hidden here and in the expired branch, so only the active
                // state shows an end date.
                tvExpiryDate.setText(StringFormat.formatForRes(R.string.no_active));
                tipsTv.setText("");
                tvExpiryDateRange.setVisibility(View.GONE);
            }
        } else {
            tvExpiryDate.setText(R.string.your_service_expired_tips);
            tipsTv.setText("");
            tvExpiryDateRange.setVisibility(View.GONE);
        }
    }

}
