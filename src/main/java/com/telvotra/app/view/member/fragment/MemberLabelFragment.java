/*
 * Manages one member's labels on the member detail screen: the member's own labels in
 * flForTheLabel and all of the shop's labels in flAnOptionalLabel. show asks the presenter for the
 * member labels. getMemberLabelSuccess rebuilds the member list with a trailing "add" entry,
 * renders it and requests the shop labels; that callback renders the optional labels and disables
 * those the member already has. Taps call the presenter to create, delete or attach a label, and
 * the matching success callbacks update memberLabelList, shopLabelList and the views.
 * shopLabelTvList mirrors shopLabelList index for index, so a label's TextView can be found by its
 * position.
 */
package com.telvotra.app.view.member.fragment;

import android.app.Dialog;
import android.support.v4.content.ContextCompat;
import android.text.InputType;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;

import com.framework.common.BaseApplication;
import com.framework.view.BaseFragment;
import com.telvotra.app.miniposlizi.R;
import com.telvotra.app.presenter.member.IMemberDetailContract;
import com.telvotra.app.widget.LimitInputDialog;
import com.telvotra.app.widget.flowlayout.FlowLayout;
import com.telvotra.httpservice.model.response.ListResponse;
import com.telvotra.httpservice.model.response.member.MemberAccountEntity;
import com.telvotra.httpservice.model.response.member.MemberConsumeFlowEntity;
import com.telvotra.httpservice.model.response.member.MemberRechargeRecordEntity;
import com.telvotra.httpservice.model.response.member.MerchantLabel;
import com.telvotra.httpservice.model.response.member.MerchantMemberInfo;
import com.telvotra.httpservice.model.response.member.PagingListResponse;

import java.util.ArrayList;
import java.util.List;

/**
 * 会员详情中的标签
 */
public class MemberLabelFragment extends BaseFragment<IMemberDetailContract.Presenter, IMemberDetailContract.View> implements IMemberDetailContract.View {
    @BindView(R.id.fl_for_the_label)
    FlowLayout flForTheLabel;
    @BindView(R.id.fl_an_optional_tag)
    FlowLayout flAnOptionalLabel;
    /** 店铺的标签列表 */
    private ArrayList<MerchantLabel> shopLabelList = new ArrayList<>();
    /** 店铺的标签对应的TextView */
    private ArrayList<TextView> shopLabelTvList = new ArrayList<>();
    /** 会员的标签列表 */
    private ArrayList<MerchantLabel> memberLabelList = new ArrayList<>();
    /** 设置名称的dialog */
    private LimitInputDialog inputNameDialog;
    /** 该会员的id */
    private String merchantMemberId;

    @Override
    protected int getLayoutID() {
        return R.layout.fragment_member_label;
    }

    @Override
    public IMemberDetailContract.View getViewPresent() {
        return this;
    }

    public String getMemberId() {
        return merchantMemberId;
    }

    public void setMemberId(String merchantMemberId) {
        this.merchantMemberId = merchantMemberId;
    }

    /**
     * merchantMemberId must be a decimal number string, because adding or attaching a label
     * converts it with Long.valueOf, which throws NumberFormatException otherwise.
     */
    public static MemberLabelFragment newInstance(IMemberDetailContract.Presenter present, String merchantMemberId) {
        MemberLabelFragment contentFragment = new MemberLabelFragment();
        contentFragment.setPresenter(present);
        contentFragment.setMemberId(merchantMemberId);
        return contentFragment;
    }

    /**
     * 为会员添加的标签页
     */
    private void initForTheLabelView() {
        //移除所有view
        flForTheLabel.removeAllViews();

        //流式加入
        if (null != memberLabelList && memberLabelList.size() > 0) {
            // Views are added in list order at position i, so the "add" entry, kept last by
            // getMemberLabelSuccess, becomes the last view.
            for (int i = 0; i < memberLabelList.size(); i++) {
                addForTheLabelView(memberLabelList.get(i), i);
            }
        }

    }

    /**
     * 添加单个会员标签，"add" 项为添加按钮
     */
    private void addForTheLabelView(final MerchantLabel merchantLabel, final int position) {
        if (merchantLabel != null) {
            //加入Item
            View view = LayoutInflater.from(getActivity()).inflate(R.layout.textview_for_the_label, flForTheLabel, false);
            TextView tv = (TextView) view.findViewById(R.id.tv_content);
            // The "add" entry is drawn as "+" with a stroke background instead of a label name.
            if (isAdd(merchantLabel.getLabelId())) {
                tv.setText("+");
                tv.setBackgroundDrawable(ContextCompat.
                                                                    getDrawable(getActivity(),
                                                                                                                 R.drawable.selector_corners_stroke_1px_ebebeb_white));
            } else {
                tv.setText(merchantLabel.getLabelName());
            }
            tv.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    //判断是添加标签还是删除标签
                    if (isAdd(merchantLabel.getLabelId())) {
                        // The size includes the "add" entry. With 19 real labels (size 20) one
                        // more may be added, and with 20 real labels (size 21) the limit toast is
                        // shown instead; attaching uses the same check.
                        if (memberLabelList.size() < 21) {
                            // The input dialog is built once and reused; its listener reads the
                            // list fields on each confirm, so it checks against the current lists.
                            if (inputNameDialog == null) {
                                inputNameDialog = new LimitInputDialog.Builder(getActivity())
                                        .setType(InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_FLAG_CAP_WORDS)
                                        .setBottomTips(getString(R.string.label_max_input_hint))
                                        .setLimitCharLen(12)
                                        .setHint(getString(R.string.please_input_label_name))
                                        .setTitle(getString(R.string.new_label_name))
                                        .setOnClickButtonListener(new LimitInputDialog.OnClickButtonListener() {
                                            @Override
                                            public void confirm(Dialog dialog, String name) {
                                                if (!TextUtils.isEmpty(name)) {
                                                    // A name equal to one already on the member, or to
                                                    // any shop label, is rejected with a toast. Only a
                                                    // new name is sent to the presenter, and the views
                                                    // change later in addMemberLabelSuccess.
                                                    if (haveBeenAddedToName(name, memberLabelList)) {
                                                        BaseApplication.showLongToast(getString(R.string.label_name_same_tips));
                                                    } else if (haveBeenAddedToName(name, shopLabelList)) {
                                                        BaseApplication.showLongToast(getString(R.string.label_name_same_to_shop_tips));
                                                    } else {
                                                        MerchantLabel merchantLabel = new MerchantLabel();
                                                        merchantLabel.setLabelName(name);
                                                        merchantLabel.setMerchantMemberId(Long.valueOf(merchantMemberId));
                                                        getPresent().addMemberLabel(MemberLabelFragment.this, merchantLabel);
                                                    }
                                                } else {
                                                    if (TextUtils.isEmpty(name)) {
                                                        BaseApplication.showLongToast(getString(R.string.please_input_label_name));
                                                    }
                                                }
                                            }
                                        })
                                        .build();
                            }
                            // Clears text left over from the previous opening.
                            inputNameDialog.setInputText("");
                            inputNameDialog.show();
                        } else {
                            BaseApplication.showLongToast(R.string.label_beyond_tips);
                        }

                    } else {
                        // Tapping an existing member label deletes it right away; the list and
                        // views change only in delMemberLabelSuccess.
                        getPresent().delMemberLabel(MemberLabelFragment.this, merchantLabel);
                    }
                }
            });
            // position is the index inside flForTheLabel, so 0 puts the view first.
            flForTheLabel.addView(view, position);
        }

    }

    /**
     * 添加可选的标签
     */
    private void initAnOptionalLabelView() {
        //移除所有view
        flAnOptionalLabel.removeAllViews();
        // Cleared together with the views, so shopLabelTvList is rebuilt in step with
        // shopLabelList.
        shopLabelTvList.clear();
        //流式加入
        if (null != shopLabelList && shopLabelList.size() > 0) {
            for (int i = 0; i < shopLabelList.size(); i++) {
                addAnOptionalLabelView(shopLabelList.get(i), i);
            }
        }
    }

    /**
     * 添加单个可选标签，会员已有的标签不可点击
     */
    private void addAnOptionalLabelView(final MerchantLabel merchantLabel, final int position) {
        if (merchantLabel != null) {
            //加入Item
            View view = LayoutInflater.from(getActivity()).inflate(R.layout.textview_an_optional_label, flAnOptionalLabel, false);
            TextView tv = (TextView) view.findViewById(R.id.tv_content);
            // A label already on the member is disabled, and a disabled TextView does not fire its
            // click listener, so it cannot be attached again from here.
            if (haveBeenAddedToId(String.valueOf(merchantLabel.getLabelId()), memberLabelList)) {
                tv.setEnabled(false);
            } else {
                tv.setEnabled(true);
            }


            tv.setText(merchantLabel.getLabelName());
            tv.setOnClickListener(new View.OnClickListener() {
                public void onClick(View view) {
                    if (memberLabelList.size() < 21) {
                        // The member id is set on the shop list's own MerchantLabel object, which
                        // is then sent to the presenter.
                        merchantLabel.setMerchantMemberId(Long.valueOf(merchantMemberId));
                        getPresent().attachMemberLabel(MemberLabelFragment.this, merchantLabel);
                    } else {
                        BaseApplication.showLongToast(R.string.label_beyond_tips);
                    }
                }
            });
            flAnOptionalLabel.addView(view, position);
            //把tv缓存到list里方便操作
            shopLabelTvList.add(position, tv);
        }
    }


    /**
     * 判断是否是添加按钮
     */
    private boolean isAdd(String merchantLabelId) {
        return "add".equals(merchantLabelId);
    }

    private boolean haveBeenAddedToId(String arrayItem, ArrayList<MerchantLabel> array) {
        // Returns true at the first label whose id equals arrayItem; a null or empty list gives
        // false.
        boolean isAdded = false;
        if (array == null || array.size() == 0) {
            return isAdded;
        }
        for (int i = 0; i < array.size(); i++) {
            if (arrayItem.equals(array.get(i).getLabelId())) {
                isAdded = true;
                break;
            }
        }
        return isAdded;
    }

    private boolean haveBeenAddedToName(String arrayItem, ArrayList<MerchantLabel> array) {
        // Same search by name; the match is exact and case-sensitive, so "VIP" and "vip" count as
        // different names.
        boolean isAdded = false;
        if (array == null || array.size() == 0) {
            return isAdded;
        }
        for (int i = 0; i < array.size(); i++) {
            if (arrayItem.equals(array.get(i).getLabelName())) {
                isAdded = true;
                break;
            }
        }

        return isAdded;
    }

    /** 根据id获取label在数组中的索引 */
    private int getIndexToId(String item, ArrayList<MerchantLabel> array) {
        // Stays -1 when no label has that id; callers check index >= 0 before touching
        // shopLabelTvList.
        int index = -1;
        for (int i = 0; i < array.size(); i++) {
            if (item.equals(array.get(i).getLabelId())) {
                index = i;
                break;
            }
        }

        return index;
    }


    /**
     * 获取数据
     */
    public void show() {
        // Member labels are fetched only while no shop labels are loaded, so once shop labels
        // arrive, later calls do nothing. If the shop list came back empty, each call fetches
        // again.
        if (shopLabelList.size() == 0) {
            getPresent().getMemberLabel(this, merchantMemberId);
        }

    }


    @Override
    public void getMemberLabelSuccess(List<MerchantLabel> datas) {
        memberLabelList.clear();
        if (null != datas && datas.size() > 0) {
            memberLabelList.addAll(datas);
        }
        //末尾加入添加按钮
        memberLabelList.add(memberLabelList.size(), new MerchantLabel("add"));
        // The list is cleared first, so a repeated callback does not duplicate labels, and "add"
        // goes after the server labels so it is drawn last. Shop labels are requested only after
        // this render, so their enabled state can be checked against memberLabelList.
        initForTheLabelView();

        //获取店铺全部的标签列表
        getPresent().getShopMemberLabel(this);
    }

    @Override
    public void getShopMemberLabelSuccess(List<MerchantLabel> datas) {
        // Null or empty data leaves the previous shop list and its views as they were.
        if (datas != null && datas.size() != 0) {
            shopLabelList.clear();
            shopLabelList.addAll(datas);

            initAnOptionalLabelView();
        }
    }

    /**
     * This callback and the other contract callbacks below are unused by the label tab and left
     * empty.
     */
    @Override
    public void getMemberInfoSuccess(MerchantMemberInfo infoEntity) {
    }

    @Override
    public void setMemberInfo(MerchantMemberInfo data) {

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
    public void updateMemberRemarkSuccess(String remark) {

    }


    @Override
    public void delMemberLabelSuccess(MerchantLabel delMemberLabel) {
        // remove drops the first entry equal to the deleted label by MerchantLabel.equals; the
        // member flow is then rebuilt, because the positions of the remaining views shift.
        memberLabelList.remove(delMemberLabel);
        initForTheLabelView();

        int index = getIndexToId(delMemberLabel.getLabelId(), shopLabelList);
        if (index >= 0) {
            // Re-enables the matching shop label so it can be attached again.
            shopLabelTvList.get(index).setEnabled(true);
        }

    }

    @Override
    public void attachMemberLabelSuccess(MerchantLabel attachMemberLabel) {
        // Inserting at 0 in both the list and the flow keeps them aligned and leaves "add" last;
        // the matching shop label is then disabled.
        memberLabelList.add(0, attachMemberLabel);
        addForTheLabelView(attachMemberLabel, 0);

        int index = getIndexToId(attachMemberLabel.getLabelId(), shopLabelList);
        if (index >= 0) {
            shopLabelTvList.get(index).setEnabled(false);
        }
    }

    /**
     * The new label goes first in both lists, and the optional flow is rebuilt rather than
     * inserted into. That rebuilds shopLabelTvList too and reruns the enabled check for every shop
     * label against the updated memberLabelList.
     */
    @Override
    public void addMemberLabelSuccess(MerchantLabel addMemberLabel) {
        //将新标签添加到会员标签里
        memberLabelList.add(0, addMemberLabel);
        //初始化会员标签
        addForTheLabelView(addMemberLabel, 0);
        //将新标签加到所有标签
        shopLabelList.add(0, addMemberLabel);
        //初始化所有标签
        initAnOptionalLabelView();
    }
}
