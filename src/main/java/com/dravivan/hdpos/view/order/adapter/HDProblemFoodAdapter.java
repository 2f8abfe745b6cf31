/*
 * Shows a multi-select list of refund-reason items. Each row has a check icon, a goods name and a
 * text field for describing the problem with that dish. Tapping the icon or the name toggles the
 * row's selection in the base adapter and redraws only that row. convert then shows the red check
 * and the visible input for selected rows, and a gray circle with the input hidden for the rest.
 * Text typed into the field is written back into the bound item through a per-row watcher, so the
 * data list itself holds what the user entered.
 */
package com.dravivan.hdpos.view.order.adapter;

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

/**
 * 描述：退菜列表问题菜可输入列表
 */
public class HDProblemFoodAdapter extends BaseMultiSelectedAdapter<OrderRefundReasonItem,HDProblemFoodAdapter.ViewHolder> implements View.OnClickListener {

    /**
     * Index 0 is the selected icon and index 1 the unselected one; convert picks between them by
     * the row's selection state.
     */
    private Drawable[] mIconDraws = new Drawable[2];

    public HDProblemFoodAdapter(Context context) {
        super(R.layout.hd_item_problem_food);
        mIconDraws[0] =context.getResources().getDrawable(R.mipmap.ic_check_red_tp_circle_red);
        mIconDraws[1] =context.getResources().getDrawable(R.mipmap.ic_tp_circle_gray);
    }


    @Override
    protected void convert(ViewHolder helper, OrderRefundReasonItem item) {
      // The position is stored as a tag on both clickable views, so the single shared onClick can
      // tell which row was tapped.
      final   int adapterPosition = helper.getAdapterPosition();
        helper.etProblem.setHint(R.string.hint_refund_order_input_food_problem_desc);
        helper.ivSelectedInputSelected.setTag(adapterPosition);
        helper.tvName.setTag(adapterPosition);
        helper.ivSelectedInputSelected.setOnClickListener(this);
        helper.tvName.setOnClickListener(this);


        // A recycled holder still carries the previous row's watcher in the field's tag. Detaching
        // it first stops setText below from writing this row's text into the old item, and stops
        // typing from updating two items.
        if(helper.etProblem.getTag() instanceof TextWatcher){
            helper.etProblem.removeTextChangedListener((TextWatcher) helper.etProblem.getTag());
        }

        if (item != null) {
            helper.tvName.setText(item.getGoodsName());
            helper.etProblem.setText(item.getOrderGoodsProblem());
        }


        TextWatcher textWatcher = new TextWatcher() {

            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {

                if(TextUtils.isEmpty(s.toString())){
                    item.setOrderGoodsProblem("");
                }else {
                    item.setOrderGoodsProblem(s.toString());
                }
            }
        };
        helper.etProblem.addTextChangedListener(textWatcher);
        // The watcher is kept in the tag so the next convert on this holder can find and detach
        // it.
        helper.etProblem.setTag(textWatcher);

        if(isItemSelected(adapterPosition)){
            helper.ivSelectedInputSelected.setImageDrawable(mIconDraws[0]);
            helper.etProblem.setVisibility(View.VISIBLE);
        }
        else {
            helper.ivSelectedInputSelected.setImageDrawable(mIconDraws[1]);
            helper.etProblem.setVisibility(View.GONE);
        }
    }

    @Override
    public void onClick(View v) {
        // Reads back the position stored in convert. Toggling it and then notifying that one
        // position reruns convert for it, which swaps the icon and the input's visibility.
        int index= (int) v.getTag();
        if(isItemSelected(index)) {
            unselectedItem(index);
        }
        else  {
            selectedItem(index);
        }
        notifyItemChanged(index);
    }


    /**
     * The fields are package-visible so the generated binding class can assign them.
     */
    class ViewHolder extends BaseViewHolder {
        @BindView(R.id.iv_selected_input_selected)
        ImageView ivSelectedInputSelected;
        @BindView(R.id.tv_selected_input_desc)
        TextView  tvName;
        @BindView(R.id.et_selected_input_input)
        EditText etProblem;

        ViewHolder(View view) {
            super(view);
            ButterKnife.bind(this, view);
        }
    }
}
