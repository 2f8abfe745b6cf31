/*
 * Shows one member's profile on a screen the user cannot edit directly, and lets the user change
 * the member's remark. handleIntent reads the member id. initView shows or hides the level and
 * discount rows based on the shop's discount setting. delayLoadData asks the presenter for the
 * member, and setViewData writes the result into the bound text views and keeps it in infoData.
 * The invite and remark rows open MemberInfoRemarkActivity with the stored remark, and an OK
 * result from it comes back in onActivityResult, which updates infoData and the shown remark
 * without reloading.
 */
package com.telvotra.app.view.member;

import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.text.TextUtils;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;

import com.framework.common.utils.DataUtil;
import com.framework.common.utils.DateUtil;
import com.telvotra.app.BasePosActivity;
import com.telvotra.app.miniposlizi.R;
import com.telvotra.app.presenter.member.IMemberInfoContract;
import com.telvotra.app.presenter.member.impl.MemberInfoPresenter;
import com.telvotra.httpservice.cache.ShopSettingCache;
import com.telvotra.httpservice.constant.EnumMember;
import com.telvotra.httpservice.model.response.member.MemberDiscountSettingEntity;
import com.telvotra.httpservice.model.response.member.MerchantMemberInfo;

public class MemberInfoActivity extends BasePosActivity<IMemberInfoContract.Presenter, IMemberInfoContract.View> implements IMemberInfoContract.View, View.OnClickListener {
    /**
     * Request code for the remark editor; onActivityResult ignores results that carry any other
     * code.
     */
    private static final int REQUEST_ADD_REMARK_CODE = 0x001;
    @BindView(R.id.tv_member_info_mobile)
    TextView tvMemberInfoMobile;
    @BindView(R.id.tv_member_info_name)
    TextView tvMemberInfoName;
    @BindView(R.id.tv_member_info_gender)
    TextView tvMemberInfoGender;
    @BindView(R.id.tv_member_info_bth)
    TextView tvMemberInfoBth;
    @BindView(R.id.tv_member_info_id)
    TextView tvMemberInfoId;
    @BindView(R.id.tv_member_info_level)
    TextView tvMemberInfoLevel;
    @BindView(R.id.tv_member_info_discount)
    TextView tvMemberInfoDiscount;
    @BindView(R.id.tv_member_info_register_time)
    TextView tvMemberInfoRegisterTime;
    @BindView(R.id.tv_member_info_register_shop)
    TextView tvMemberInfoRegisterShop;
    @BindView(R.id.tv_member_info_register_way)
    TextView tvMemberInfoRegisterWay;
    @BindView(R.id.tv_member_info_waiter)
    TextView tvMemberInfoWaiter;
    @BindView(R.id.tv_member_info_inviter)
    TextView tvMemberInfoInviter;
    @BindView(R.id.tv_member_info_remark)
    TextView tvMemberInfoRemark;
    @BindView(R.id.rl_invite_btn)
    RelativeLayout rlInviteBtn;
    @BindView(R.id.rl_remark_btn)
    RelativeLayout rlRemarkBtn;
    @BindView(R.id.rl_level_layout)
    RelativeLayout rlLevelLayout;
    @BindView(R.id.rl_discount_layout)
    RelativeLayout rlDiscountLayout;
    /**
     * Remark as displayed, which may be shortened to 11 characters plus an ellipsis; the full text
     * stays in infoData.
     */
    private String remark;
    private int merchantMemberId;
    /**
     * Last member data shown, null until setViewData runs; the id and full remark sent to the
     * remark editor come from here.
     */
    private MerchantMemberInfo infoData;
    private IMemberInfoContract.Presenter presenter;

    @NonNull
    @Override
    protected IMemberInfoContract.Presenter setPresent() {
        // Created on the first call only, so every later call returns the same presenter instance.
        if (presenter == null) {
            presenter = new MemberInfoPresenter(getViewPresent());
        }
        return presenter;
    }

    @NonNull
    @Override
    protected IMemberInfoContract.View setViewPresent() {
        return this;
    }

    @Override
    protected int getContentViewID() {
        return R.layout.activity_member_info;
    }

    @Override
    protected void setUpToolbar() {
        super.setUpToolbar();
        getToolBarView().setBackPressed(this);
        getToolBarView().setTitleText("会员资料");
    }

    @Override
    protected void handleIntent(Intent intent) {
        super.handleIntent(intent);
        // The member data screen sends the inviter's member id as a long under its "memberId" key.
        // Falls back to -1 when the extra is missing, and that -1 is still passed to the presenter.
        merchantMemberId = (int) getIntent().getLongExtra(MemberDataActivity.EXTRA_NAME_MEMBER_ID, -1);
    }

    @Override
    protected void initView(Bundle savedInstanceState) {
        super.initView(savedInstanceState);
        // The level and discount rows are shown only when the shop's member discount type is the
        // member-level discount; any other type, or a failed lookup, hides both rows.
        ShopSettingCache.getInstance().getMemberDiscount(new ShopSettingCache.MemberDiscountSettingListener() {
            @Override
            public void operationSuccess(MemberDiscountSettingEntity memberDiscountSetting) {
                if (EnumMember.MEMBER_DISCOUNT_TYPE.MEMBER_LEVEL_DISCOUNT.getMemberDiscountType().equals(memberDiscountSetting.getMemberDiscountTypeEnum())) {
                    rlLevelLayout.setVisibility(View.VISIBLE);
                    rlDiscountLayout.setVisibility(View.VISIBLE);
                } else {
                    rlLevelLayout.setVisibility(View.GONE);
                    rlDiscountLayout.setVisibility(View.GONE);
                }
            }

            @Override
            public void operationFail() {
                rlLevelLayout.setVisibility(View.GONE);
                rlDiscountLayout.setVisibility(View.GONE);
            }
        });
        rlInviteBtn.setOnClickListener(this);
        rlRemarkBtn.setOnClickListener(this);
    }

    @Override
    protected void delayLoadData() {
        super.delayLoadData();
        // The loaded member reaches the screen through setViewData, the view method of the same
        // contract.
        getPresenter().getMemberInfoData(merchantMemberId);
    }

    @Override
    public void setViewData(MerchantMemberInfo infoData) {
        this.infoData = infoData;
        tvMemberInfoMobile.setText(infoData.getMobile());
        tvMemberInfoName.setText(infoData.getRealName());
        // Sex 1 shows the male label; any other value, including 0 or an unknown code, shows the
        // female label.
        tvMemberInfoGender.setText((infoData.getSex() == 1 ? "男" : "女"));
        tvMemberInfoBth.setText(infoData.getBirthDate());
        tvMemberInfoId.setText(String.valueOf(infoData.getMemberId()));
        tvMemberInfoLevel.setText(infoData.getLevelName());
        tvMemberInfoDiscount.setText(DataUtil.discountToString(infoData.getDiscount()) + "折");
        // Formats the register date as a four-digit year, two-digit month and day, each followed
        // by its Chinese unit character, then 24-hour hours and minutes.
        tvMemberInfoRegisterTime.setText(DateUtil.getStringTime(infoData.getRegisterDate(), "yyyy年MM月dd日 HH:mm"));
        tvMemberInfoRegisterShop.setText(infoData.getSourceShopName());
        // Source type 21100 shows the waiter-registration label; every other value shows the
        // user-registration label.
        tvMemberInfoRegisterWay.setText((infoData.getSourceType() == 21100 ? "服务员登记" : "用户注册"));
        tvMemberInfoWaiter.setText(infoData.getWaiterName());
        tvMemberInfoInviter.setText(infoData.getIntroducerMobile());
        remark = infoData.getRemark();
        // Remarks longer than 12 characters are cut to their first 11 plus "...". A 20-character
        // remark shows 11 characters and the ellipsis, while a 12-character remark is shown whole.
        if (remark != null && remark.length() > 12) {
            remark = String.valueOf(remark.substring(0, 11) + "...");
        }
        tvMemberInfoRemark.setText(remark);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Only an OK result for the remark request is handled; a cancelled editor leaves the shown
        // remark as it was.
        if (resultCode == RESULT_OK && requestCode == REQUEST_ADD_REMARK_CODE) {
            // The editor returns the saved text under the same "key_string" key that was used to
            // send it the old remark.
            remark = data.getStringExtra("key_string");
            // An empty or missing returned text leaves both infoData and the shown remark
            // unchanged.
            if (!TextUtils.isEmpty(remark)) {
                // The full text is stored before it is shortened, so reopening the editor shows
                // the whole remark.
                infoData.setRemark(remark);
                if (remark.length() > 12) {
                    remark = String.valueOf(remark.substring(0, 11) + "...");
                }
                tvMemberInfoRemark.setText(remark);
            }
        }
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.rl_invite_btn:
            case R.id.rl_remark_btn:
                Intent intent = new Intent(this, MemberInfoRemarkActivity.class);
                // infoData is set only by setViewData, so this handler does nothing until the member
                // data has loaded.
                if (infoData == null) {
                    break;
                }
                // The editor gets the merchant member id from the loaded data, not the
                // merchantMemberId read from the intent, along with the full remark.
                intent.putExtra("id", infoData.getMerchantMemberId());
                intent.putExtra("key_string", infoData.getRemark());
                startActivityForResult(intent, REQUEST_ADD_REMARK_CODE);
                break;
        }
    }
}
