/*
 * Shows one merchant member's profile. The launching intent supplies a member object, whose id is
 * used to ask the presenter for the full record, and getMemberInfoSuccess fills the views when
 * that record arrives. A shop discount setting is requested right after the member request; its
 * callback writes a static flag that setMemberInfo reads, so the level and discount rows follow
 * whatever the flag holds when the member data is shown. The remark is the one field edited here:
 * text comes back from a separate edit activity, btn_save sends it through the presenter, and
 * leaving with an unsaved change asks for confirmation.
 */
package com.telvotra.app.view.member;

import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.View;
import android.widget.Button;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.framework.common.BaseApplication;
import com.framework.common.utils.CompatUtil;
import com.framework.common.utils.DataUtil;
import com.framework.common.utils.DateUtil;
import com.framework.common.utils.TextViewUtil;
import com.framework.view.BaseActivity;
import com.framework.view.widget.HorizontalActionDialog;
import com.framework.view.widget.ToolBarView;
import com.telvotra.app.miniposlizi.R;
import com.telvotra.app.presenter.member.IMemberDetailContract;
import com.telvotra.app.presenter.member.impl.MemberDetailPresenter;
import com.telvotra.httpservice.cache.ShopSettingCache;
import com.telvotra.httpservice.constant.EnumMember;
import com.telvotra.httpservice.model.response.ListResponse;
import com.telvotra.httpservice.model.response.member.MemberAccountEntity;
import com.telvotra.httpservice.model.response.member.MemberConsumeFlowEntity;
import com.telvotra.httpservice.model.response.member.MemberDiscountSettingEntity;
import com.telvotra.httpservice.model.response.member.MemberRechargeRecordEntity;
import com.telvotra.httpservice.model.response.member.MerchantLabel;
import com.telvotra.httpservice.model.response.member.MerchantMemberInfo;
import com.telvotra.httpservice.model.response.member.PagingListResponse;

import java.util.List;

public class MemberDataActivity extends BaseActivity<IMemberDetailContract.Presenter, IMemberDetailContract.View> implements IMemberDetailContract.View {

    @BindView(R.id.tv_phone)
    TextView tvPhone;
    @BindView(R.id.tv_name)
    TextView tvName;
    @BindView(R.id.tv_gender)
    TextView tvGender;
    @BindView(R.id.tv_birthday)
    TextView tvBirthday;
    @BindView(R.id.tv_member_id)
    TextView tvMemberId;
    @BindView(R.id.tv_card_no)
    TextView tvCardNo;
    @BindView(R.id.tv_level)
    TextView tvLevel;
    @BindView(R.id.rl_enjoy_discount)
    RelativeLayout rlEnjoyDiscount;
    @BindView(R.id.tv_enjoy_discount)
    TextView tvEnjoyDiscount;
    @BindView(R.id.tv_register_time)
    TextView tvRegisterTime;
    @BindView(R.id.tv_register_shop)
    TextView tvRegisterShop;
    @BindView(R.id.tv_register_type)
    TextView tvRegisterType;
    @BindView(R.id.tv_sales_clerk)
    TextView tvSalesClerk;
    @BindView(R.id.tv_inviter_info)
    TextView tvInviterInfo;
    @BindView(R.id.tv_remark)
    TextView tvRemark;
    @BindView(R.id.btn_save)
    Button btnSave;
    @BindView(R.id.rl_level)
    RelativeLayout rlLevel;
    @BindView(R.id.rl_inviter_info)
    RelativeLayout rlInviterInfo;
    @BindView(R.id.rl_remark)
    RelativeLayout rlRemark;

    /**
     * Intent key for the Parcelable MerchantMemberInfo the caller passes in; handleIntent reads
     * it.
     */
    public static final String EXTRA_NAME_MEMBER_INFO = "memberInfo";
    /**
     * Intent key under which the inviter's member id is passed to MemberInfoActivity.
     */
    public static final String EXTRA_NAME_MEMBER_ID = "memberId";
    /**
     * Holds the intent copy first, then getMemberInfoSuccess replaces it with the server copy; it
     * is null if the intent had no such extra.
     */
    private MerchantMemberInfo memberInfoEntity;

    /**
     * Creates a blank MerchantMemberInfo when none is held, so callers such as init and the save
     * button never get null, though the id they send is then the blank object's.
     */
    public MerchantMemberInfo getMemberInfoEntity() {
        if (memberInfoEntity == null) {
            memberInfoEntity = new MerchantMemberInfo();
        }
        return memberInfoEntity;
    }

    @NonNull
    @Override
    protected IMemberDetailContract.Presenter setPresent() {
        return new MemberDetailPresenter(this);
    }

    @NonNull
    @Override
    protected IMemberDetailContract.View setViewPresent() {
        return this;
    }

    @Override
    protected int getContentViewID() {
        return R.layout.activity_member_data;
    }

    @Override
    protected void setUpToolbar() {
        super.setUpToolbar();
        getToolBarView().setBackPressed(this);
        getToolBarView().setTitleText(getString(R.string.member_data));
        // Routes the toolbar back button through back() so it gets the same unsaved-remark check
        // as the hardware back key.
        getToolBarView().setOnLeftClickListener(new ToolBarView.OnBarLeftClickListener() {
            @Override
            public void onLeftClick(View v) {
                back();
            }
        });
    }

    @Override
    protected void initView(Bundle savedInstanceState) {
        super.initView(savedInstanceState);
        init();
    }

    @Override
    protected void handleIntent(Intent intent) {
        super.handleIntent(intent);
        // getParcelableExtra gives null when the extra is absent; getMemberInfoEntity covers that
        // case.
        memberInfoEntity = intent.getParcelableExtra(EXTRA_NAME_MEMBER_INFO);

    }

    /**
     * The member request is sent before the discount setting is requested; both results arrive
     * through callbacks, so their order of arrival is not fixed by this method.
     */
    public void init() {
        getPresenter().getMemberInfo(String.valueOf(getMemberInfoEntity().getMerchantMemberId()));
        initViewData();
        initListener();
    }

    //是否启用会员等级
    public static boolean openMemberLevel = false;

    /**
     * Sets the static openMemberLevel to true only when the shop's discount type matches the
     * member-level type, and to false for any other type. Because the field is static, a value
     * from an earlier screen stays in effect until this callback runs.
     */
    public void initViewData() {
        ShopSettingCache.getInstance().getMemberDiscount(new ShopSettingCache.MemberDiscountSettingListener() {
            @Override
            public void operationSuccess(MemberDiscountSettingEntity memberDiscountSetting) {
                // Calling equals on the enum's value means a missing type on the setting simply
                // counts as not level-based.
                if (EnumMember.MEMBER_DISCOUNT_TYPE.MEMBER_LEVEL_DISCOUNT.getMemberDiscountType().equals(memberDiscountSetting.getMemberDiscountTypeEnum())) {
                    openMemberLevel = true;
                } else {
                    openMemberLevel = false;
                }
            }

            @Override
            public void operationFail() {
                BaseApplication.showLongToast(R.string.get_member_discount_fail);
                // Without the discount setting the level rows cannot be decided, so the screen is
                // closed after the toast.
                finish();
            }
        });
    }


    public void initListener() {

    }

    @OnClick({R.id.rl_inviter_info, R.id.rl_remark, R.id.btn_save})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.rl_inviter_info:
                // The inviter screen opens only when an introducer mobile is present; it receives
                // the introducer's member id, not the mobile.
                if (memberInfoEntity != null && !TextUtils.isEmpty(memberInfoEntity.getIntroducerMobile())) {
                    Intent intent = new Intent(this, MemberInfoActivity.class);
                    intent.putExtra(EXTRA_NAME_MEMBER_ID, memberInfoEntity.getIntroducerMemberId());
                    startActivity(intent);
                } else {
                    BaseApplication.showLongToast(getString(R.string.no_inviter_tips));
                }
                break;
            case R.id.rl_remark:
                // The edit screen starts from the text currently shown, not the stored remark, and
                // is limited to 70 characters; its result comes back as "inputValue" in
                // onActivityResult.
                Intent intent = new Intent(this, CommonEditActivity.class);
                intent.putExtra("text_title", getString(R.string.remark));
                intent.putExtra("text_desc", getString(R.string.input_remark));
                intent.putExtra("rawData", tvRemark.getText().toString());
                intent.putExtra("maxlength", 70);
                startActivityForResult(intent, REQUEST_CODE_REMARK);
                break;
            case R.id.btn_save:
                // Saves the shown text, which may include an edit not yet confirmed against the
                // stored remark; updateMemberRemarkSuccess then stores it and leaves.
                getPresenter().updateMemberRemark(String.valueOf(getMemberInfoEntity().getMerchantMemberId()), TextViewUtil.valueOf(tvRemark.getText().toString()));
                break;
        }
    }

    /**
     * Ties the remark edit launched in onViewClicked to its branch in onActivityResult.
     */
    public static final int REQUEST_CODE_REMARK = 0x1001;

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        switch (requestCode) {
            case REQUEST_CODE_REMARK:
                if (RESULT_OK == resultCode) {
                    // Only an OK result changes the shown text, and nothing is saved yet; back()
                    // will treat the new text as an unsaved change until btn_save succeeds.
                    tvRemark.setText(TextViewUtil.valueOf(data.getStringExtra("inputValue")));
                }
                break;
            default:
                break;
        }
    }

    private void back() {
        // Asks for confirmation whenever the shown text differs from the stored remark as it
        // would be displayed, including when the stored remark is empty.
        if (memberInfoEntity != null
                && !tvRemark.getText().toString().equals(String.valueOf(TextViewUtil.valueOf(memberInfoEntity.getRemark())))) {
            // Confirming leaves and discards the edited remark; cancelling keeps the screen open.
            new HorizontalActionDialog(this)
                    .setDialogTitle(R.string.common_tip)
                    .setDialogMessage(R.string.exit_tips)
                    .setNegative(R.string.dialog_action_cancel)
                    .setPositive(R.string.dialog_action_confirm)
                    .setOnDialogClickListener(new HorizontalActionDialog.OnDialogClickListener() {
                        @Override
                        public boolean onPositive(HorizontalActionDialog dialog) {
                            onBackPressed();
                            return false;
                        }

                        @Override
                        public boolean onNegative(HorizontalActionDialog dialog) {
                            return false;
                        }
                    })
                    .show();
        } else {
            // Also reached when no member object is held at all, so nothing is compared in that
            // case.
            onBackPressed();
        }
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // The back key goes through back() for the unsaved-remark check, and super is skipped so
        // the default back handling does not also close the screen.
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            back();
            return false;
        }
        return super.onKeyDown(keyCode, event);
    }

    @Override
    public void setMemberInfo(MerchantMemberInfo data) {
        // A null record leaves every view as it was.
        if (data != null) {
            tvPhone.setText(TextViewUtil.valueOf(data.getMobile()));
            tvName.setText(TextViewUtil.valueOf(data.getRealName()));
            // A sex value of 1 shows the man label; any other value, including 0, shows the woman
            // label.
            tvGender.setText(1 == data.getSex() ? getString(R.string.common_man) : getString(R.string.common_woman));
            // The stored birth date is read with the pattern MM-dd and written out with the
            // pattern MM月dd日, so a value of 03-15 would show as 03月15日.
            tvBirthday.setText(TextViewUtil.valueOf(DateUtil.getStringTime(DateUtil.getLongTime(data.getBirthDate(),"MM-dd"),"MM月dd日")));
            tvMemberId.setText(TextViewUtil.valueOf(data.getMerchantMemberId()));
            tvCardNo.setText(TextViewUtil.valueOf(data.getMemberNum()));

            //判断是否启用了会员等级
            if (openMemberLevel) {
                // Level and discount rows are filled and shown only while openMemberLevel is true;
                // otherwise they are hidden with GONE so they take no space.
                tvLevel.setText(TextViewUtil.valueOf(data.getLevelName()));
                tvEnjoyDiscount.setText(TextViewUtil.valueOf(DataUtil.discountToString(data.getDiscount())));
                rlEnjoyDiscount.setVisibility(View.VISIBLE);
                rlLevel.setVisibility(View.VISIBLE);
            } else {
                rlEnjoyDiscount.setVisibility(View.GONE);
                rlLevel.setVisibility(View.GONE);
            }

            // The register date is written with the pattern yyyy年MM月dd日 HH:mm.
            tvRegisterTime.setText(TextViewUtil.valueOf(DateUtil.getStringTime(data.getRegisterDate(), "yyyy年MM月dd日 HH:mm")));
            tvRegisterShop.setText(TextViewUtil.valueOf(data.getSourceShopName()));
            // A source type of exactly 21100 shows the waiter-register label; every other value
            // shows the user-register label.
            tvRegisterType.setText(21100 == data.getSourceType() ?
                    CompatUtil.getString(this, R.string.waiter_register) : CompatUtil.getString(this, R.string.user_register));
            tvSalesClerk.setText(TextViewUtil.valueOf(data.getWaiterName()));
            tvInviterInfo.setText(TextViewUtil.valueOf(data.getIntroducerMobile()));
            // Uses the same TextViewUtil.valueOf transform that back() applies to the stored
            // remark, so an unedited remark compares equal and leaves without a prompt.
            tvRemark.setText(TextViewUtil.valueOf(data.getRemark()));
        }
    }

    @Override
    public void getMemberAccountSuccess(MemberAccountEntity data) {

    }

    @Override
    public void getMemberRechargeRecordsSuccess(ListResponse<MemberRechargeRecordEntity> data) {

    }

    @Override
    public void getMemberRechargeRecordsFinish() {

    }

    @Override
    public void getMemberCreditRecordsSuccess(ListResponse<MemberRechargeRecordEntity> data) {

    }

    @Override
    public void getMemberCreditRecordsFinish() {

    }

    @Override
    public void getMemberConsumeRecordsSuccess(PagingListResponse<MemberConsumeFlowEntity> data) {

    }

    @Override
    public void getMemberConsumeRecordsFinish() {

    }

    @Override
    public void getShopMemberLabelSuccess(List<MerchantLabel> datas) {

    }

    @Override
    public void getMemberLabelSuccess(List<MerchantLabel> datas) {

    }

    @Override
    public void delMemberLabelSuccess(MerchantLabel label) {

    }

    @Override
    public void attachMemberLabelSuccess(MerchantLabel label) {

    }

    @Override
    public void addMemberLabelSuccess(MerchantLabel label) {

    }

    @Override
    public void getMemberInfoSuccess(MerchantMemberInfo infoEntity) {
        // Replacing the intent copy means later saves, the inviter click and back()'s comparison
        // all use the server record.
        memberInfoEntity = infoEntity;
        setMemberInfo(memberInfoEntity);
    }

    @Override
    public void updateMemberRemarkSuccess(String remark) {
        // Storing the saved remark keeps the held record in step with the screen; the screen then
        // closes directly without passing through back().
        memberInfoEntity.setRemark(remark);
        onBackPressed();
    }
}
