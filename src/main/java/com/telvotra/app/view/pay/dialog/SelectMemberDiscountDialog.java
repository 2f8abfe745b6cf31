/*
 * Shows the logged-in member's name, level and balance above a list of discount types, lets the
 * user pick one, and reports either the choice or a logout request to a listener. The
 * four-argument constructor stores the member, the current discount and the list. initView then
 * finds the views and calls setViewData, which fills the header and builds MemberDiscountAdapter.
 * Tapping a row changes only the dialog's currentDiscount and redraws the checkboxes. The value
 * reaches the listener only when confirm is pressed, while cancel dismisses without reporting.
 */
package com.telvotra.app.view.pay.dialog;

import android.content.Context;
import android.graphics.Color;
import android.support.annotation.NonNull;
import android.support.v7.widget.DefaultItemAnimator;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.framework.common.utils.CompatUtil;
import com.framework.common.utils.DataUtil;
import com.framework.common.utils.ScreenUtil;
import com.framework.common.utils.StringFormat;
import com.framework.view.widget.BaseDialog;
import com.framework.view.widget.recyclerview.HorizontalDividerItemDecoration;
import com.telvotra.app.miniposlizi.R;
import com.telvotra.httpservice.constant.OrderConstant;
import com.telvotra.httpservice.model.response.member.MemberLoginInfo;
import com.telvotra.httpservice.model.response.order.DiscountType;

import java.util.ArrayList;
import java.util.List;

public class SelectMemberDiscountDialog extends BaseDialog implements View.OnClickListener {

    private MemberLoginInfo member;
    /**
     * Type node of the selected discount, compared against DiscountType.getDiscountSelected. An
     * empty value matches no row, so no checkbox is ticked.
     */
    private String currentDiscount;
    private List<DiscountType> discountTypes;

    private OnClickListener listener;

    private TextView tv_name;
    private TextView tv_logout;
    private TextView tv_grade;
    private TextView tv_balance;
    private RecyclerView rv_content;
    private Button btn_cancel;
    private Button btn_confirm;
    private MemberDiscountAdapter discountAdapter;

    public interface OnClickListener {

        void toggle();

        void discountChange(String discount);

    }

    /**
     * Leaves the member, discount and list null, so the header shows dashes and no list adapter is
     * set.
     */
    public SelectMemberDiscountDialog(@NonNull Context context) {
        super(context, true);
    }

    public SelectMemberDiscountDialog(@NonNull Context context, @NonNull MemberLoginInfo member, @NonNull String currentDiscount, @NonNull List<DiscountType> discountTypes) {
        super(context, true);
        this.member = member;
        this.currentDiscount = currentDiscount;
        this.discountTypes = discountTypes;
    }

    @Override
    protected int getWidth() {
        // Screen width minus 60; for example, a width of 720 gives a 660-wide dialog.
        return ScreenUtil.getScreenWidth(getContext()) - 60;
    }

    @Override
    protected int getContentView() {
        return R.layout.dialog_select_member_discount;
    }

    @Override
    protected void initView() {
        super.initView();

        init();
    }

    private void init() {

        tv_name = findViewById(R.id.tv_name);
        tv_logout = findViewById(R.id.tv_logout);
        tv_grade = findViewById(R.id.tv_grade);
        tv_balance = findViewById(R.id.tv_balance);
        rv_content = findViewById(R.id.rv_content);
        btn_cancel = findViewById(R.id.btn_cancel);
        btn_confirm = findViewById(R.id.btn_confirm);

        // 设置按钮监听事件
        tv_logout.setOnClickListener(this);
        btn_cancel.setOnClickListener(this);
        btn_confirm.setOnClickListener(this);

        setViewData(member, currentDiscount, discountTypes);

    }

    /**
     * Stores its arguments back into the fields that confirm and the row-click handler read, so
     * those handlers work on the data shown here.
     */
    private void setViewData(MemberLoginInfo member, String currentDiscount, List<DiscountType> discountTypes) {
        this.member = member;
        this.currentDiscount = currentDiscount;
        this.discountTypes = discountTypes;
        // 会员信息
        if (member != null) {
            tv_name.setText(getContext().getString(R.string.member_mobile_name, String.valueOf(member.mobile), member.realName + getSexName(member.sex)));
            tv_grade.setText(getContext().getString(R.string.level2, member.levelName));
            // The balance is passed through fen2YuanToString, so currentAmount is treated as fen
            // and displayed in yuan.
            tv_balance.setText(getContext().getString(R.string.member_info_balance, DataUtil.fen2YuanToString(member.currentAmount)));
        } else {
            // With no member, every header line keeps its format but shows a dash in place of each
            // value.
            tv_name.setText(getContext().getString(R.string.member_mobile_name, "-", "-"));
            tv_grade.setText(getContext().getString(R.string.level2, "-"));
            tv_balance.setText(getContext().getString(R.string.member_info_balance, "-"));
        }

        // 选项适配器
        if (discountTypes != null && !discountTypes.isEmpty()) {
            // The member's own discount rate is turned into text only for the member-level row
            // label; with no member, that label gets an empty string.
            discountAdapter = new MemberDiscountAdapter(discountTypes, currentDiscount, member != null ? DataUtil.discountToString(member.discount) : "");
            discountAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
                @Override
                public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                    // position indexes the same list given to the adapter, so the tapped row maps
                    // to its DiscountType. The whole list is redrawn so that the previously ticked
                    // box clears.
                    SelectMemberDiscountDialog.this.currentDiscount = SelectMemberDiscountDialog.this.discountTypes.get(position).getDiscountSelected();
                    discountAdapter.setCurrentDiscount(SelectMemberDiscountDialog.this.currentDiscount);
                    discountAdapter.notifyDataSetChanged();
                }
            });
            rv_content.setAdapter(discountAdapter);
            rv_content.setHasFixedSize(true);
            rv_content.setLayoutManager(new LinearLayoutManager(getContext()));
            rv_content.setItemAnimator(new DefaultItemAnimator());
            // Transparent dividers of px40 height serve only as spacing between rows.
            rv_content.addItemDecoration(new HorizontalDividerItemDecoration.Builder(getContext()).color(Color.TRANSPARENT).sizeResId(R.dimen.px40).build());
        }
    }

    public String getSexName(int sex) {
        // Only 1 maps to Mr; any other value, including 0 or an unknown code, maps to Ms.
        return 1 == sex ? StringFormat.formatForRes(R.string.Mr) : CompatUtil.getString(getContext(), R.string.Ms);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.btn_cancel:
                dismiss();
                break;
            // Reports currentDiscount as last tapped, or the initial value if no row was tapped.
            case R.id.btn_confirm:
                if (listener != null) {
                    listener.discountChange(currentDiscount);
                }
                dismiss();
                break;
            // Logout reports toggle and closes; the dialog itself leaves the member data as it is.
            case R.id.tv_logout:
                if (listener != null) {
                    listener.toggle();
                }
                dismiss();
                break;
            default:
                break;
        }
    }

    public void setDialogListener(OnClickListener listener) {
        this.listener = listener;
    }

    /**
     * Renders each DiscountType as a row with a checkbox, a label chosen by type node and its
     * benefit amount. The ticked row is set from outside through setCurrentDiscount, followed by a
     * redraw.
     */
    public static class MemberDiscountAdapter extends BaseQuickAdapter<DiscountType, BaseViewHolder> {

        private List<DiscountType> list = new ArrayList<>();
        private String currentDiscount;
        private String memberDiscount;

        public MemberDiscountAdapter(List<DiscountType> data, String currentDiscount, String memberDiscount) {
            super(R.layout.item_member_discount, data);
            if (data != null && !data.isEmpty()) {
                list.addAll(data);
            }
            this.currentDiscount = currentDiscount;
            this.memberDiscount = memberDiscount;
        }

        public String getCurrentDiscount() {
            return currentDiscount;
        }

        public void setCurrentDiscount(String currentDiscount) {
            this.currentDiscount = currentDiscount;
        }

        @Override
        protected void convert(BaseViewHolder helper, DiscountType item) {
            // Bargain detail views are always hidden in this list, whatever the discount type.
            helper.getView(R.id.tv_bargain_name).setVisibility(View.GONE);
            helper.getView(R.id.tv_bargain_price).setVisibility(View.GONE);

            CheckBox cb_selected = helper.getView(R.id.cb_selected);
            // A row is ticked only when its type node equals currentDiscount; if several rows
            // share that type node, all of them are ticked.
            if (!TextUtils.isEmpty(currentDiscount) && currentDiscount.equals(item.getDiscountSelected())) {
                cb_selected.setChecked(true);
            } else {
                cb_selected.setChecked(false);
            }

            // The label depends on the type node. Single and full bargain share one label, and the
            // member-level label puts the memberDiscount text into pay_vip_discount_format.
            if (OrderConstant.ENUM_DISCOUNT_TYPE_NODE.FULL_CUT.getTypeNode().equals(item.getDiscountSelected())) {
                helper.setText(R.id.tv_name, R.string.full_order);
            } else if (OrderConstant.ENUM_DISCOUNT_TYPE_NODE.MEMBER_LEVEL.getTypeNode().equals(item.getDiscountSelected())) {
                helper.setText(R.id.tv_name, mContext.getString(R.string.pay_vip_discount_format, memberDiscount));
            } else if (OrderConstant.ENUM_DISCOUNT_TYPE_NODE.MEMBER_PRICE.getTypeNode().equals(item.getDiscountSelected())) {
                helper.setText(R.id.tv_name, R.string.member_price);
            } else if (OrderConstant.ENUM_DISCOUNT_TYPE_NODE.TIME_DISCOUNT.getTypeNode().equals(item.getDiscountSelected())) {
                helper.setText(R.id.tv_name, R.string.time_discount);
            } else if (OrderConstant.ENUM_DISCOUNT_TYPE_NODE.SINGLE_BARGAIN.getTypeNode().equals(item.getDiscountSelected())
                    || OrderConstant.ENUM_DISCOUNT_TYPE_NODE.FULL_BARGAIN.getTypeNode().equals(item.getDiscountSelected())) {
                helper.setText(R.id.tv_name, R.string.bargain_discounts);
            }

            // Every row shows its benefitAmount, treated as fen, as a negative yuan value; for
            // example, 500 fen is shown as a 5-yuan reduction.
            helper.setText(R.id.tv_price, mContext.getString(R.string.pay_negative_format, DataUtil.fen2YuanToString(item.getBenefitAmount())));
        }
    }

}
