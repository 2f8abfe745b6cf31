/*
 * Shows three tappable discount options and paints each one checked or unchecked from a shared map
 * of selection flags keyed by the three DISCOUNT_WAY constants. Taps never change that map:
 * onClick only reports which option was hit to the listener, and the owner must call
 * setSelectState to mark it, which stores the flag and repaints all three through updateView. The
 * constructor inflates the layout, seeds every flag to false and then paints, so the view starts
 * with nothing selected and the member option hidden.
 */
package com.dravivan.hdpos.view.cashier.dialog;

import android.content.Context;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.util.AttributeSet;
import android.view.View;
import android.widget.LinearLayout;

import com.framework.common.utils.CompatUtil;
import com.telvotra.app.miniposlizi.R;

import java.util.HashMap;
import java.util.Map;

public class DiscountWaySelectView extends LinearLayout implements View.OnClickListener {
    public static final int DISCOUNT_WAY_MEMBER = 1;
    public static final int DISCOUNT_WAY_WIPING_ZERO = 2;
    public static final int DISCOUNT_WAY_CUSTOM_REMISSION = 3;
    private LinearLayout ll_member;
    private LinearLayout ll_wiping_zero;
    private LinearLayout ll_custom_remission;

    /**
     * Keys are the DISCOUNT_WAY constants, and initView seeds all three, so lookups for them find
     * a value.
     */
    private Map<Integer, Boolean> selectStatMap;

    /**
     * Returns the live map, so flags written through it show up only after the next updateView
     * call.
     */
    public Map<Integer, Boolean> getSelectStateMap() {
        return selectStatMap;
    }

    public boolean getSelectState(int discountWay){
        if (selectStatMap == null){
            return false;
        }
        // Only the three seeded keys work here, because any other key gives null and unboxing null
        // to boolean throws.
        return selectStatMap.get(discountWay);
    }

    public void setSelectState(int discountWay, boolean selectStat) {
        if (selectStatMap == null){
            selectStatMap = new HashMap<>();
        }
        selectStatMap.put(discountWay,selectStat);
        updateView();
    }

    public DiscountWaySelectView(@NonNull Context context) {
        this(context, null);
    }

    public DiscountWaySelectView(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        inflate(context, R.layout.view_discount_way_select,this);
        initView();
        initListener();
        updateView();
    }

    private void initView(){
        ll_member = (LinearLayout) findViewById(R.id.ll_member);
        ll_wiping_zero = (LinearLayout) findViewById(R.id.ll_wiping_zero);
        ll_custom_remission = (LinearLayout) findViewById(R.id.ll_custom_remission);
        // The member option is hidden but still takes its space, so the other two keep their
        // positions.
        ll_member.setVisibility(View.INVISIBLE);
        selectStatMap = new HashMap<>();
        selectStatMap.put(DISCOUNT_WAY_MEMBER,false);
        selectStatMap.put(DISCOUNT_WAY_WIPING_ZERO,false);
        selectStatMap.put(DISCOUNT_WAY_CUSTOM_REMISSION,false);
    }

    public void updateView(){
        // Each option gets the check-box drawable when its flag is true and the plain white
        // rounded shape otherwise. For example, after setSelectState(DISCOUNT_WAY_WIPING_ZERO,
        // true) the wiping-zero option turns checked while the other two keep their own flags.
        if (getSelectState(DISCOUNT_WAY_MEMBER)) {
            ll_member.setBackground(CompatUtil.getDrawable(getContext(),R.drawable.vector_icon_common_divboxcheck));
        } else{
            ll_member.setBackground(CompatUtil.getDrawable(getContext(),R.drawable.shape_corners_px4_solid_ffffff));
        }
        if (getSelectState(DISCOUNT_WAY_WIPING_ZERO)){
            ll_wiping_zero.setBackground(CompatUtil.getDrawable(getContext(),R.drawable.vector_icon_common_divboxcheck));
        }else{
            ll_wiping_zero.setBackground(CompatUtil.getDrawable(getContext(),R.drawable.shape_corners_px4_solid_ffffff));
        }
        if (getSelectState(DISCOUNT_WAY_CUSTOM_REMISSION)){
            ll_custom_remission.setBackground(CompatUtil.getDrawable(getContext(),R.drawable.vector_icon_common_divboxcheck));
        }else{
            ll_custom_remission.setBackground(CompatUtil.getDrawable(getContext(),R.drawable.shape_corners_px4_solid_ffffff));
        }
    }

    private void initListener(){
        ll_member.setOnClickListener(this);
        ll_wiping_zero.setOnClickListener(this);
        ll_custom_remission.setOnClickListener(this);
    }


    @Override
    public void onClick(View v) {
        // Maps the clicked view id to its constant, and without a listener the tap has no effect
        // at all.
        switch (v.getId()){
            case R.id.ll_member:
                if (discountWaySelectListener != null){
                    discountWaySelectListener.onClick(DISCOUNT_WAY_MEMBER);
                }
                break;
            case R.id.ll_wiping_zero:
                if (discountWaySelectListener != null){
                    discountWaySelectListener.onClick(DISCOUNT_WAY_WIPING_ZERO);
                }
                break;
            case R.id.ll_custom_remission:
                if (discountWaySelectListener != null){
                    discountWaySelectListener.onClick(DISCOUNT_WAY_CUSTOM_REMISSION);
                }
                break;
        }
    }

    public interface DiscountWaySelectListener{
        void onClick(int discountWay);
    }

    private DiscountWaySelectListener discountWaySelectListener;

    public void setDiscountWaySelectListener(DiscountWaySelectListener discountWaySelectListener) {
        this.discountWaySelectListener = discountWaySelectListener;
    }
}
