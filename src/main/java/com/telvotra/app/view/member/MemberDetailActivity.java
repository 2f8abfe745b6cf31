/*
 * Shows one member's profile and account figures above four tabbed pages: consumption records,
 * recharge records, credit records and labels. The intent supplies either a full member object or
 * only an id. Once the shop's member-discount setting arrives, init() fills the header (directly
 * or through the presenter), builds the tabs and pager, and asks the presenter for account totals.
 * The results come back through setMemberInfo, getMemberInfoSuccess and getMemberAccountSuccess.
 * The tab strip and the pager mirror each other's selection, and each page is told to show() when
 * it becomes current.
 */
package com.telvotra.app.view.member;

import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.design.widget.AppBarLayout;
import android.support.design.widget.CollapsingToolbarLayout;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentPagerAdapter;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;

import com.flyco.tablayout.CommonTabLayout;
import com.flyco.tablayout.listener.CustomTabEntity;
import com.flyco.tablayout.listener.OnTabSelectListener;
import com.framework.common.utils.CompatUtil;
import com.framework.common.utils.DataUtil;
import com.framework.common.utils.DateUtil;
import com.framework.common.utils.TextViewUtil;
import com.framework.view.BaseActivity;
import com.framework.view.widget.ToolBarView;
import com.telvotra.app.BaseApp;
import com.telvotra.app.miniposlizi.R;
import com.telvotra.app.presenter.member.IMemberDetailContract;
import com.telvotra.app.presenter.member.impl.MemberDetailPresenter;
import com.telvotra.app.view.member.fragment.MemberLabelFragment;
import com.telvotra.app.view.member.fragment.MemberRecordFragment;
import com.telvotra.app.widget.TagModel;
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

import java.util.ArrayList;
import java.util.List;

/**
 * 会员详情 的页面
 */

public class MemberDetailActivity extends BaseActivity<IMemberDetailContract.Presenter, IMemberDetailContract.View> implements OnTabSelectListener, IMemberDetailContract.View {


    @BindView(R.id.toolbar_content)
    Toolbar toolbar;
    @BindView(R.id.rl_member_data)
    RelativeLayout rlMemberData;
    @BindView(R.id.tv_name)
    TextView tvName;
    @BindView(R.id.tv_phone)
    TextView tvPhone;
    @BindView(R.id.tv_level)
    TextView tvLevel;
    @BindView(R.id.tv_level_logo)
    TextView tvLevelLogo;
    @BindView(R.id.tv_birthday)
    TextView tvBirthday;
    @BindView(R.id.ll_level)
    LinearLayout llLevel;
    @BindView(R.id.tv_balance)
    TextView tvBalance;
    @BindView(R.id.tv_monetary)
    TextView tvMonetary;
    @BindView(R.id.tv_cumulative_score)
    TextView tvCumulativeScore;
    @BindView(R.id.tv_recharge_count)
    TextView tvRechargeCount;
    @BindView(R.id.tv_consume_count)
    TextView tvConsumeCount;
    @BindView(R.id.tv_remaining_points)
    TextView tvRemainingPoints;
    @BindView(R.id.tv_used_integral)
    TextView tvUsedIntegral;
    @BindView(R.id.tv_discount)
    TextView tvDiscount;
    @BindView(R.id.app_bar)
    AppBarLayout appBar;
    @BindView(R.id.collapsing_toolbar)
    CollapsingToolbarLayout collapsingToolbar;
    @BindView(R.id.tl_member)
    CommonTabLayout tlMember;
    @BindView(R.id.vp_content)
    ViewPager vpContent;

    /**
     * Tab entries in the same order as fragmentList, so a tab index is also a pager index.
     */
    private ArrayList<CustomTabEntity> mTitles = new ArrayList<>();
    /**
     * Pages in tab order: the consumption, recharge and credit record pages, then the label page
     * at index 3. The initial switch and onPageSelected cast by this position.
     */
    private List<Fragment> fragmentList = new ArrayList<>();

    /**
     * Intent keys: a parcelable member, a member id used when no member is passed, and the page to
     * open first (0 to 3).
     */
    public static final String EXTRA_NAME_MEMBER_INFO = "memberInfo";
    public static final String EXTRA_NAME_MEMBER_ID = "memberId";
    public static final String EXTRA_CURRENT_ITEM = "extra_current_item";
    private String memberId;
    /**
     * Null until it is passed in the intent or loaded by the presenter; the edit button does
     * nothing while it is null.
     */
    private MerchantMemberInfo memberInfoEntity;
    /**
     * Index of the page opened first, read from the intent with a default of 0.
     */
    private int currenItem;
    //当前优惠,会员等级，无有和特价
    private boolean isOpenMemberDiscount;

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
        return R.layout.activity_member_details;
    }

    @Override
    protected void setUpToolbar() {
        super.setUpToolbar();
        getToolBarView().setBackPressed(this);
        getToolBarView().setTitleText(getString(R.string.member_info));
        getToolBarView().setRightText(getString(R.string.common_edit));
        // Edit opens MemberDataActivity with the same member object, under the same extra key this
        // screen reads.
        getToolBarView().setOnRightClickListener(new ToolBarView.OnBarRightClickListener() {
            @Override
            public void onRightClick(View v) {
                //点击编辑
                if (memberInfoEntity != null) {
                    Intent intent = new Intent(MemberDetailActivity.this, MemberDataActivity.class);
                    intent.putExtra(EXTRA_NAME_MEMBER_INFO, memberInfoEntity);
                    startActivity(intent);
                }
            }
        });
    }

    @Override
    protected void handleIntent(Intent intent) {
        super.handleIntent(intent);
        // Either extra may be absent; a null member makes init() load it by memberId instead.
        memberInfoEntity = intent.getParcelableExtra(EXTRA_NAME_MEMBER_INFO);
        memberId = intent.getStringExtra(EXTRA_NAME_MEMBER_ID);
        currenItem = intent.getIntExtra(EXTRA_CURRENT_ITEM, 0);

    }

    @Override
    protected void initView(Bundle savedInstanceState) {
        super.initView(savedInstanceState);

        // The rest of setup waits for this setting because header visibility depends on it. If the
        // setting cannot be read, the screen shows a toast and closes.
        ShopSettingCache.getInstance().getMemberDiscount(new ShopSettingCache.MemberDiscountSettingListener() {
            @Override
            public void operationSuccess(MemberDiscountSettingEntity entity) {
                //优惠打折类型 字符串
                if (EnumMember.MEMBER_DISCOUNT_TYPE.MEMBER_LEVEL_DISCOUNT.getMemberDiscountType().equals(entity.getMemberDiscountTypeEnum())) {
                    isOpenMemberDiscount = true;
                } else {
                    isOpenMemberDiscount = false;
                }
                // a cached setting answers at once, inside onCreate: the pages and their show()
                // wait for the pager's first layout
                vpContent.post(() -> init());
            }

            @Override
            public void operationFail() {
                BaseApp.showLongToast(CompatUtil.getString(MemberDetailActivity.this, R.string.get_member_discount_fail));
                finish();
            }
        });
    }

    public void init() {

        // memberId must be settled here, before the pager and the account request below, because
        // both pass it on. When a member was passed, the id comes from its merchant member id,
        // e.g. 1024 becomes "1024".
        if (memberInfoEntity == null) {
            getPresenter().getMemberInfo(memberId);
        } else {
            memberId = String.valueOf(memberInfoEntity.getMerchantMemberId());
            setMemberInfo(memberInfoEntity);
        }
        initMemberInfoTab();
        initViewPager();
        initViewData();
        initListener();
    }


    private void initMemberInfoTab() {
        if (mTitles == null) {
            mTitles = new ArrayList<>();
        }
        // Clearing first keeps the strip at exactly these four entries.
        mTitles.clear();
        mTitles.add(new TagModel(getString(R.string.consume_record)));
        mTitles.add(new TagModel(getString(R.string.recharge_record)));
        mTitles.add(new TagModel(getString(R.string.integral_record)));
        mTitles.add(new TagModel(getString(R.string.combo_label)));
        tlMember.setTabData(mTitles);
    }

    private void initViewPager() {
        // Each page receives the shared presenter and memberId, so memberId has to be set before
        // this runs.
        fragmentList.add(MemberRecordFragment.newInstance(getPresenter(), MemberRecordFragment.RECORD_TYPE_CONSUME, memberId));
        fragmentList.add(MemberRecordFragment.newInstance(getPresenter(), MemberRecordFragment.RECORD_TYPE_RECHARGE, memberId));
        fragmentList.add(MemberRecordFragment.newInstance(getPresenter(), MemberRecordFragment.RECORD_TYPE_CREDIT, memberId));
        fragmentList.add(MemberLabelFragment.newInstance(getPresenter(), memberId));
        vpContent.setAdapter(new FragmentPagerAdapter(getSupportFragmentManager()) {
            @Override
            public android.support.v4.app.Fragment getItem(int position) {

                return fragmentList.get(position);
            }

            @Override
            public int getCount() {
                return fragmentList.size();
            }
        });
        // The page-change listener is attached only after this, so the first selection never
        // reaches onPageSelected; the switch below syncs the tab and calls show() itself. Case 0
        // leaves the tab strip as it is, and a value outside 0 to 3 matches no case, so no page is
        // shown.
        vpContent.setCurrentItem(currenItem);
        switch (currenItem) {
            case 0:
                ((MemberRecordFragment) fragmentList.get(0)).show();
                break;
            case 1:
                tlMember.setCurrentTab(1);
                ((MemberRecordFragment) fragmentList.get(1)).show();
                break;
            case 2:
                tlMember.setCurrentTab(2);
                ((MemberRecordFragment) fragmentList.get(2)).show();
                break;
            case 3:
                tlMember.setCurrentTab(3);
                ((MemberLabelFragment) fragmentList.get(3)).show();
                break;
        }
        // With four pages, any limit of three or more keeps every page alive, so swiping never
        // recreates one.
        vpContent.setOffscreenPageLimit(4);//缓存4个Fragment
        vpContent.setOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

            }

            @Override
            public void onPageSelected(int position) {
                // Keeps the tab strip on the swiped page and lets that page show(). Index 3 holds
                // the only label page; all others are record pages.
                tlMember.setCurrentTab(position);
                Fragment fragment = fragmentList.get(position);
                if (fragment instanceof MemberRecordFragment) {
                    ((MemberRecordFragment) fragment).show();
                } else {
                    ((MemberLabelFragment) fragment).show();
                }
            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }
        });
    }

    public void initViewData() {
        // Totals come back through getMemberAccountSuccess.
        getPresenter().getMemberAccount(memberId);
    }

    public void initListener() {
        tlMember.setOnTabSelectListener(this);
        appBar.addOnOffsetChangedListener(new AppBarLayout.OnOffsetChangedListener() {
            @Override
            public void onOffsetChanged(AppBarLayout appBarLayout, int verticalOffset) {
                // verticalOffset is 0 when the bar is fully expanded and negative as it collapses.
                // Any collapse (e.g. -1) hides level and discount; at 0 they return only when the
                // discount setting is on.
                if (-verticalOffset > 0) {
                    tvLevel.setVisibility(View.GONE);
                    tvDiscount.setVisibility(View.GONE);
                } else {
                    if (isOpenMemberDiscount) {
                        tvDiscount.setVisibility(View.VISIBLE);
                        tvLevel.setVisibility(View.VISIBLE);
                    } else {
                        tvDiscount.setVisibility(View.GONE);
                        tvLevel.setVisibility(View.GONE);
                    }
                }
            }
        });
    }


    @Override
    public void onTabSelect(int position) {
        // Moving the pager also fires onPageSelected, which sets the tab again and calls show() on
        // the page.
        tlMember.setCurrentTab(position);
        vpContent.setCurrentItem(position);
    }

    @Override
    public void onTabReselect(int position) {

    }

    /**
     * This and the callbacks below have empty bodies, so these results leave this screen
     * unchanged.
     */
    public void updateMemberRemarkSuccess(String remark) {

    }

    public void getMemberRechargeRecordsSuccess(ListResponse<MemberRechargeRecordEntity> datas) {

    }

    public void getMemberRechargeRecordsFinish() {

    }

    public void getMemberCreditRecordsSuccess(ListResponse<MemberRechargeRecordEntity> datas) {

    }

    public void getMemberCreditRecordsFinish() {

    }

    public void getMemberConsumeRecordsSuccess(PagingListResponse<MemberConsumeFlowEntity> datas) {

    }

    public void getMemberConsumeRecordsFinish() {

    }

    public void getShopMemberLabelSuccess(List<MerchantLabel> datas) {

    }

    public void getMemberLabelSuccess(List<MerchantLabel> datas) {

    }

    public void delMemberLabelSuccess(MerchantLabel data) {

    }

    public void attachMemberLabelSuccess(MerchantLabel data) {

    }

    public void addMemberLabelSuccess(MerchantLabel data) {

    }

    private String getSexName(int sex) {
        // 1 maps to Mr; every other value, including 0, maps to Ms.
        return 1 == sex ? CompatUtil.getString(this, R.string.Mr) : CompatUtil.getString(this, R.string.Ms);
    }

    @Override
    public void setMemberInfo(MerchantMemberInfo data) {
        if (data != null) {
            tvLevel.setText(TextViewUtil.valueOf(data.getLevelName()));
            // The title is appended straight after the name with no space between them.
            tvName.setText(TextViewUtil.valueOf(data.getRealName() + getSexName(data.getSex())));
            Drawable icLeft;
            // Same rule as getSexName: 1 gets the man icon, anything else gets the woman icon.
            if (1 == data.getSex()) {
                icLeft = getResources().getDrawable(R.mipmap.icon_man);
            } else {
                icLeft = getResources().getDrawable(R.mipmap.icon_woman);
            }
            //调用setCompoundDrawables时，必须调用Drawable.setBounds()方法,否则图片不显示
            icLeft.setBounds(0, 0, icLeft.getMinimumWidth(), icLeft.getMinimumHeight());
            tvName.setCompoundDrawables(null, null, icLeft, null);
            tvPhone.setText(TextViewUtil.valueOf(data.getMobile()));
            // The discount text is refreshed only when a level code exists; otherwise it keeps
            // whatever it held before.
            if (data.getLevelCode() != null) {
                tvDiscount.setText(getString(R.string.discount) + DataUtil.discountToString(data.getDiscount()));
            }
            if (isOpenMemberDiscount) {
                tvDiscount.setVisibility(View.VISIBLE);
                tvLevel.setVisibility(View.VISIBLE);
                // The level logo is written only when the discount setting is on.
                tvLevelLogo.setText(TextViewUtil.valueOf(data.getLevelCode()));
            } else {
                tvDiscount.setVisibility(View.GONE);
                tvLevel.setVisibility(View.GONE);
            }
            // The birth date is read with pattern MM-dd and written back with pattern MM月dd日.
            tvBirthday.setText(TextViewUtil.valueOf(DateUtil.getStringTime(DateUtil.getLongTime(data.getBirthDate(), "MM-dd"), "MM月dd日")));
        }
    }

    @Override
    public void getMemberAccountSuccess(MemberAccountEntity data) {
        if (data != null) {
            // Only the balance line gets a label prefix. Money amounts pass through
            // fen2YuanToString, while counts and credits pass through TextViewUtil.valueOf.
            tvBalance.setText(getString(R.string.balance) + DataUtil.fen2YuanToString(data.getCurrentAmount()));
            tvMonetary.setText(DataUtil.fen2YuanToString(data.getTotalCostAmount()));
            tvCumulativeScore.setText(TextViewUtil.valueOf(data.getTotalCredit()));
            tvRechargeCount.setText(TextViewUtil.valueOf(data.getRechargeTimes()));
            tvConsumeCount.setText(TextViewUtil.valueOf(data.getCostTimes()));
            tvRemainingPoints.setText(TextViewUtil.valueOf(data.getSurplusCredit()));
            tvUsedIntegral.setText(TextViewUtil.valueOf(data.getTotalUseCredit()));
        }
    }

    @Override
    public void getMemberInfoSuccess(MerchantMemberInfo infoEntity) {
        if (infoEntity != null) {
            // Kept so that the toolbar edit button can pass it on.
            memberInfoEntity = infoEntity;
            setMemberInfo(infoEntity);
        }

    }


}
