/*
 * Wraps an inflated layout of a number EditText and a unit TextView, and reports values to an
 * OnCountChangedListener instead of storing them. The constructors read the range, the check flag
 * and the unit from XML attributes, and onFinishInflate builds the child views, so the views exist
 * only after inflation. Values reach the listener from setCount, from setCountRange and from the
 * EditText losing focus, which parses its text. With the check enabled, values outside min..max
 * are still shown but are not reported. Gaining focus reports onFocus, and a drawable click at
 * position 5 on the unit text resets the text.
 */
package com.telvotra.app.widget;

import android.content.Context;
import android.content.res.TypedArray;
import android.support.annotation.AttrRes;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.telvotra.app.common.helper.DrawableClickListener;
import com.telvotra.app.miniposlizi.R;

public class SuffixEditView extends FrameLayout implements DrawableClickListener.OnViewDrawableClickListener, View.OnFocusChangeListener {

    private EditText mEtCount;
    private TextView mTvUnit;
    /**
     * Inclusive lower and upper bounds, read from attributes with defaults 0 and 1000, and left at
     * 0 when the view is built without attributes.
     */
    private float mMinCount;
    private float mMaxCount;
    private View mContentView;
    private String mUnit;

    /**
     * When true, setCount skips the listener for values outside min..max; it defaults to false.
     */
    private boolean mIsEnableCountCheck;

    private OnCountChangedListener mListener;
    public SuffixEditView(@NonNull Context context) {
        super(context);
        init(context, null);
    }

    public SuffixEditView(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        init(context, attrs);
    }

    public SuffixEditView(@NonNull Context context, @Nullable AttributeSet attrs, @AttrRes int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init(context, attrs);
    }

    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();
        // Inflated with attachToRoot false and added at the end, after the unit text and the
        // listeners are set up.
        mContentView = LayoutInflater.from(getContext()).inflate(R.layout.layout_suffix_edittext, this, false);
        mEtCount = (EditText)mContentView.findViewById(R.id.et_suffix_edit_count);
        mTvUnit = (TextView)mContentView.findViewById(R.id.tv_suffix_edit_unit);
        DrawableClickListener listener = new DrawableClickListener(this);
        mTvUnit.setOnTouchListener(listener);
        mEtCount.setOnFocusChangeListener(this);
        // Applies the unit read in init, which could not be shown earlier because the TextView did
        // not exist yet; a null unit leaves the layout's own text.
        setUnit(mUnit);
        addView(mContentView);
    }

    private void init(Context context, AttributeSet attr){
        if(attr != null){
            TypedArray ta = context.obtainStyledAttributes(attr, R.styleable.SuffixEditView);
            mMinCount = ta.getFloat(R.styleable.SuffixEditView_sev_min, 0);
            mMaxCount = ta.getFloat(R.styleable.SuffixEditView_sev_max, 1000);
            mIsEnableCountCheck = ta.getBoolean(R.styleable.SuffixEditView_sev_check_enable, false);
            mUnit = ta.getString(R.styleable.SuffixEditView_sev_unit);

            // Keeps min <= max, so min 10 with max 5 becomes a 10..10 range.
            if(mMinCount > mMaxCount){
                mMaxCount = mMinCount;
            }
            ta.recycle();
        }
    }

    public SuffixEditView setOnCountChangedListener(OnCountChangedListener listener) {
        mListener = listener;
        return this;
    }

    public SuffixEditView setUnit(String unit){
        // Null is ignored, so the previous unit stays. Before inflation only the field is set, and
        // onFinishInflate shows it later.
        if(unit != null){
            mUnit = unit;
            if(mTvUnit != null) {
                mTvUnit.setText(unit);
            }
        }
        return this;
    }

    public SuffixEditView setIsEnableCountCheck(boolean isEnable){
        mIsEnableCountCheck = isEnable;
        return this;
    }

    public EditText getInputText(){
        return mEtCount;
    }

    public String getUnit(){
        return mUnit;
    }

    public float getCount(){
        // Empty text counts as 0; any other text is parsed as a float.
        return mEtCount.getText().toString().length() > 0 ? Float.parseFloat(mEtCount.getText().toString()) : 0;
    }

    public float getMinCount(){
        return mMinCount;
    }

    public float getMaxCount(){
        return mMaxCount;
    }

    public SuffixEditView setCount(float count) {
        // The listener is told only when checking is off or the value is in range, but the text
        // below is set either way, in float form, so 5 shows as "5.0".
        if(!mIsEnableCountCheck || isCountValid(count)){
            innerSetCount(count);
        }
        if(mEtCount != null){
            mEtCount.setText(String.valueOf(count));
        }
        return this;
    }

    public boolean setCountRange(float min, float max, float count){
        boolean result = false;
        // A min above max is rejected without any change, and the method returns false.
        if(min <= max){
            mMinCount = min;
            mMaxCount = max;
            // With the check on, the listener first gets the clamped value, and setCount then
            // reports the raw count again only if it is in range. For 0..10 and count 15 the
            // listener receives 10 once while the text shows "15.0"; for count 5 it receives 5
            // twice.
            if(mIsEnableCountCheck) {
                fixCount(count);
            }
            setCount(count);
            result = true;
        }
        return result;
    }

    private void fixCount(float count){
        if(count < mMinCount){
            innerSetCount(mMinCount);
        }
        else if(count > mMaxCount){
            innerSetCount(mMaxCount);
        }
        else{
            innerSetCount(count);
        }
    }

    private boolean isCountValid(float count){
        return count >= mMinCount && count <= mMaxCount;
    }

    /**
     * Only forwards to the listener; the EditText text is the only place the value is kept.
     */
    private void innerSetCount(float count){
        if(mListener != null){
            mListener.onCountChanged(this, count);
        }
    }

    @Override
    public void onClick(View view, int position) {
        // 位置5的图标被点击时数值清零
        if(position == 5){
            // The text is set directly, so the listener hears of the zero only when the field next
            // loses focus and the text is parsed.
            mEtCount.setText("0");
        }
    }

    @Override
    public void onFocusChange(View v, boolean hasFocus) {
        if(!hasFocus){
            String countStr = mEtCount.getText().toString();
            // An empty field is treated as 0 and goes through setCount like any typed value.
            if(countStr.length() <= 0){
                countStr = "0";
            }
            try {
                float count = Float.parseFloat(countStr);
                setCount(count);
            } catch (Exception ex){
                ex.printStackTrace();
                if(mListener != null){
                    mListener.onCountError(this, 0);
                }
            }
        }
        else{
            if(mListener != null){
                mListener.onFocus(this);
            }
        }
    }

    public interface OnCountChangedListener{
        void onCountChanged(SuffixEditView view, float count);

        void onCountError(SuffixEditView view, float count);

        void onFocus(SuffixEditView view);
    }
}
