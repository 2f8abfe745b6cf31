/*
 * Lists refund-reason items, each with a selection icon, the goods name and a problem text box.
 * Tapping the icon or the name toggles the row's selection through the base multi-select adapter,
 * and only selected rows show the text box. Text typed into the box is written straight into the
 * item's problem field, so the item list holds the user's input.
 */
package com.telvotra.app.view.orderdetail.adapter;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.chad.library.adapter.base.BaseViewHolder;
import com.telvotra.app.BaseMultiSelectedAdapter;
import com.telvotra.app.miniposlizi.R;
import com.telvotra.httpservice.model.response.order.OrderRefundReasonItem;

public class FoodProblemAdapter extends
    BaseMultiSelectedAdapter<OrderRefundReasonItem, FoodProblemAdapter.ViewHolder> implements View.OnClickListener {
    /**
     * Index 0 is the checked icon and index 1 the unchecked icon, both loaded once in the
     * constructor.
     */
    private Drawable[] mIconDraws = new Drawable[2];

    public FoodProblemAdapter(Context context) {
        super(R.layout.layout_selected_input);
        mIconDraws[0]
            = context.getResources().getDrawable(R.mipmap.ic_check_red_tp_circle_red);
        mIconDraws[1] = context.getResources().getDrawable(R.mipmap.ic_tp_circle_gray);
    }

    @Override
    protected void convert(ViewHolder helper, final OrderRefundReasonItem item) {
        final int position = helper.getAdapterPosition();
        helper.etProblem.setHint(R.string.hint_refund_order_input_food_problem_desc);

        // The row position is stored as the view tag so the single shared onClick can tell which
        // row was tapped.
        helper.ivSelectedInputSelected.setTag(position);
        helper.tvName.setTag(position);
        helper.ivSelectedInputSelected.setOnClickListener(this);
        helper.tvName.setOnClickListener(this);
        // Rows are recycled, so the watcher left by the previous binding is kept in the EditText
        // tag and removed before setText; otherwise setText would copy this item's text into the
        // old item.
        if (helper.etProblem.getTag() instanceof TextWatcher) {
            helper.etProblem.removeTextChangedListener((TextWatcher) helper.etProblem.getTag());
        }
        if (item != null) {
            helper.tvName.setText(item.getGoodsName());
            helper.etProblem.setText(item.getOrderGoodsProblem());
        }
        final TextWatcher watcher = new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence
                                              charSequence, int i, int i1, int i2) {

            }

            @Override
            public void onTextChanged(CharSequence
                                          charSequence, int i, int i1, int i2) {

            }

            @Override
            public void afterTextChanged(Editable
                                             editable) {
                // Empty input is stored as an empty string.
                if (TextUtils.isEmpty(editable.toString())) {
                    item.setOrderGoodsProblem("");
                } else {
                    item.setOrderGoodsProblem(editable.toString());
                }
            }
        };
        helper.etProblem.addTextChangedListener(watcher);
        helper.etProblem.setTag(watcher);
        // The text box is shown only for selected rows, with the icon matching the selection
        // state.
        if (isItemSelected(position)) {
            helper.ivSelectedInputSelected.setImageDrawable(mIconDraws[0]);
            helper.etProblem.setVisibility(View.VISIBLE);
        } else {
            helper.ivSelectedInputSelected.setImageDrawable(mIconDraws[1]);
            helper.etProblem.setVisibility(View.GONE);
        }
    }

    @Override
    public void onClick(View view) {
        // The position comes from the tag set in convert; notifyItemChanged then rebinds that row
        // so its icon and text box follow the new state.
        int position = (int) view.getTag();
        if (isItemSelected(position)) {
            unselectedItem(position);
        } else {
            selectedItem(position);
        }
        notifyItemChanged(position);
    }


    class ViewHolder extends BaseViewHolder {
        @BindView(R.id.iv_selected_input_selected)
        ImageView ivSelectedInputSelected;
        @BindView(R.id.tv_selected_input_desc)
        TextView tvName;
        @BindView(R.id.et_selected_input_input)
        EditText etProblem;

        ViewHolder(View view) {
            super(view);
            ButterKnife.bind(this, view);
        }
    }
}
