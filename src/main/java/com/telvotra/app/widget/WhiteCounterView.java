/*
 * An integer counter with reduce and increase image buttons around a count TextView, kept within a
 * range and reported to an OnCountChangedListener. init reads the range, start count, auto-fix
 * flag and four button images from XML, and onFinishInflate inflates the layout, wires the clicks
 * and shows the count. Clicks, setCount and setCountRange all go through innerSetCount. It clamps
 * the value when auto-fix is on and lets the listener veto it; only then does it store the value,
 * refresh the button images and update the text. checkCountDrawbleStatus swaps the button images
 * using the mCounterDraws slots.
 */
package com.telvotra.app.widget;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.drawable.Drawable;
import android.support.annotation.AttrRes;
import android.support.annotation.DrawableRes;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import com.telvotra.app.miniposlizi.R;

public class WhiteCounterView extends FrameLayout implements View.OnClickListener {
    /**
     * Indexes into mCounterDraws; these four values are the flags that saveDrawble expects.
     */
    static final int DRAWABLE_REDUCE_DISABLE = 0;
    static final int DRAWABLE_REDUCE_ENABLE = 1;
    static final int DRAWABLE_INCREASE_DISABLE = 2;
    static final int DRAWABLE_INCREASE_ENABLE = 3;
    public static final int CHANGED_STATUS_FROM_REDUCE = -1;
    public static final int CHANGED_STATUS_FROM_INCREASE = 1;
    public static final int CHANGED_STATIS_FROM_SET_COUNT = 0;
    /**
     * Status that notifyCountChanged checks for, so it is never passed on to the listener.
     */
    public static final int CHANGED_STATUS_NO_NOTIFICATION = 10086;
    private ImageView mIvReduce, mIvIncrease;
    private TextView mTvCount;
    private View mContentView;
    /**
     * Four slots indexed by the DRAWABLE_ constants; a slot left null keeps whatever image the
     * button already has.
     */
    private Drawable[] mCounterDraws;
    private int mMinCount;
    private int mMaxCount;
    private int mCount;
    /**
     * Controls clamping to min..max and the enabled/disabled images; it defaults to true from
     * attributes but stays false when the view is built without attributes.
     */
    private boolean mIsAutoFixCount;
    private OnCountChangedListener mListener;
    public interface OnCountChangedListener{
            /**
             * 无论是增加还是减少数值，最后都调用这个方法返回结果，由setCountWithoutNotification设置时不会调用
             * @param view   调用视图
             * @param changedStatus  改变状态 对应 CHANGED_STATUS_FROM_REDUCE（-1），CHANGED_STATUS_FROM_INCREASE（1），CHANGED_STATIS_FROM_SET_COUNT（0）
             * @param count  当前值
             * @return true为不改变当前显示数值，false为改变显示数值
             */
            boolean onCountChanged(WhiteCounterView view, int changedStatus, int count);
        }

    public WhiteCounterView(@NonNull Context context) {
        super(context);
        // Without attributes, min, max and count all start at 0.
        init(context, null);
        // Built in code, the view is not inflated, so its buttons and count are added here.
        onFinishInflate();
    }

    public WhiteCounterView(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        init(context, attrs);
    }

    public WhiteCounterView(@NonNull Context context, @Nullable AttributeSet attrs, @AttrRes int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init(context, attrs);
    }

    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();
        // Inflated without attaching and added last, after the child views are looked up and
        // wired.
        mContentView = LayoutInflater.from(getContext()).inflate(R.layout.layout_white_counter, this, false);
        mIvReduce = (ImageView)mContentView.findViewById(R.id.iv_counter_reduce);
        mIvIncrease = (ImageView)mContentView.findViewById(R.id.iv_counter_increase);
        mTvCount = (TextView)mContentView.findViewById(R.id.tv_counter_count);

        mIvIncrease.setOnClickListener(this);
        mIvReduce.setOnClickListener(this);

        // The views exist only from here on, so images and text are refreshed now; setCount
        // reports status 0 if a listener is already set.
        checkCountDrawbleStatus();
        setCount(mCount);

        addView(mContentView);
    }

    private void init(Context context, AttributeSet attr){
        mCounterDraws = new Drawable[4];
        if(attr != null) {
            TypedArray ta = context.obtainStyledAttributes(attr, R.styleable.CounterView);
            // Raw indexes into the CounterView attribute array, so they must stay in step with
            // that array's order; max defaults to Integer.MAX_VALUE and count defaults to min.
            mMinCount = ta.getInt(5, 0);
            mMaxCount = ta.getInt(4, Integer.MAX_VALUE);
            mCount = ta.getInt(1, mMinCount);
            mIsAutoFixCount = ta.getBoolean(0, true);

            // Raises max before clamping, so the start count lands inside a valid range: min 3,
            // max 1 and count 7 become 3..3 with count 3.
            if(mMinCount > mMaxCount){
                mMaxCount = mMinCount;
            }
            if(mIsAutoFixCount){
                mCount = fixCount(mCount);
            }

            // TypedArray.getDrawable returns null for an unset attribute, which leaves that slot
            // empty.
            Drawable draw = ta.getDrawable(6);
            saveDrawble(DRAWABLE_REDUCE_DISABLE, draw);
            draw = ta.getDrawable(7);
            saveDrawble(DRAWABLE_REDUCE_ENABLE, draw);
            draw = ta.getDrawable(2);
            saveDrawble(DRAWABLE_INCREASE_DISABLE, draw);
            draw = ta.getDrawable(3);
            saveDrawble(DRAWABLE_INCREASE_ENABLE, draw);

            ta.recycle();
        }
    }

    public TextView getCountText(){
        return mTvCount;
    }

    public ImageView getReduceImage(){
        return mIvReduce;
    }

    public ImageView getIncreaseImage(){
        return mIvIncrease;
    }

    /**
     * @param isAutoFix
     * 标识是否自动检查增加减少区间，即是否当增加或者减少后超出规定范围时得到的值是否为当前的min或者max
     */
    public WhiteCounterView setIsAutoFixCount(boolean isAutoFix){
        // Only stored; the button images follow the new flag on the next count change or drawable
        // setter.
        mIsAutoFixCount = isAutoFix;
        return this;
    }

    /**
     * 监听增加，或者设值
     */
    public WhiteCounterView setOnCountChangedListener(OnCountChangedListener listener){
        mListener = listener;
        return this;
    }

    public WhiteCounterView setCount(int count) {
        innerSetCount(count, CHANGED_STATIS_FROM_SET_COUNT);
        return this;
    }

    /**
     * 设置值，调用这个方法不会回调mListener
     */
    public WhiteCounterView setCountWithoutNotification(int count){
        innerSetCount(count, CHANGED_STATUS_NO_NOTIFICATION);
        return this;
    }

    public int getCount(){
        return mCount;
    }

    public int getMinCount(){
        return mMinCount;
    }

    public int getMaxCount(){
        return mMaxCount;
    }

    public boolean setCountRange(int min, int max){
        boolean result = false;
        // A min above max is rejected with no change. Otherwise the stored count is clamped when
        // auto-fix is on and re-applied through setCount with status 0; for range 1..3 and count 5
        // the listener is offered 3.
        if(min <= max){
            mMinCount = min;
            mMaxCount = max;
            if(mIsAutoFixCount) {
                mCount = fixCount(mCount);
            }
            setCount(mCount);
            result = true;
        }
        return result;
    }

    public WhiteCounterView setReduceDisableDrawable(@DrawableRes int res){
        // Each drawable setter loads the resource and refreshes both buttons at once.
        saveDrawble(DRAWABLE_REDUCE_DISABLE, res);
        checkCountDrawbleStatus();
        return this;
    }

    public WhiteCounterView setReduceEnableDrawble(@DrawableRes int res){
        saveDrawble(DRAWABLE_REDUCE_ENABLE, res);
        checkCountDrawbleStatus();
        return this;
    }

    public WhiteCounterView setIncreaseDisableDrawable(@DrawableRes int res){
        saveDrawble(DRAWABLE_INCREASE_DISABLE, res);
        checkCountDrawbleStatus();
        return this;
    }

    public WhiteCounterView setIncreaseEnableDrawable(@DrawableRes int res){
        saveDrawble(DRAWABLE_INCREASE_ENABLE, res);
        checkCountDrawbleStatus();
        return this;
    }

    /**
     * A null drawable leaves its image as it is, and the identity check skips setting the same
     * drawable again. With auto-fix on, reduce is enabled while the count is above min, and
     * increase while it is below max. For min 0, max 5, count 0, reduce shows disabled and
     * increase enabled; whenever min equals max, both show disabled.
     */
    private void checkCountDrawbleStatus(){
        if(mIvReduce != null){
            // Without auto-fix no range applies to the images, so only the enabled image is used.
            if(!mIsAutoFixCount){
                if(mCounterDraws[DRAWABLE_REDUCE_ENABLE] != null && mIvReduce.getDrawable() != mCounterDraws[DRAWABLE_REDUCE_ENABLE]) {
                    mIvReduce.setImageDrawable(mCounterDraws[DRAWABLE_REDUCE_ENABLE]);
                }
            }
            else if(mCount > mMinCount){
                if(mCounterDraws[DRAWABLE_REDUCE_ENABLE] != null && mIvReduce.getDrawable() != mCounterDraws[DRAWABLE_REDUCE_ENABLE]) {
                    mIvReduce.setImageDrawable(mCounterDraws[DRAWABLE_REDUCE_ENABLE]);
                }
            }
            else{
                if(mCounterDraws[DRAWABLE_REDUCE_DISABLE] != null && mIvReduce.getDrawable() != mCounterDraws[DRAWABLE_REDUCE_DISABLE]) {
                    mIvReduce.setImageDrawable(mCounterDraws[DRAWABLE_REDUCE_DISABLE]);
                }
            }
        }
        if(mIvIncrease != null){
            if(!mIsAutoFixCount){
                if(mCounterDraws[DRAWABLE_INCREASE_ENABLE] != null && mIvIncrease.getDrawable() != mCounterDraws[DRAWABLE_INCREASE_ENABLE]) {
                    mIvIncrease.setImageDrawable(mCounterDraws[DRAWABLE_INCREASE_ENABLE]);
                }
            }
            else if(mCount < mMaxCount){
                if(mCounterDraws[DRAWABLE_INCREASE_ENABLE] != null && mIvIncrease.getDrawable() != mCounterDraws[DRAWABLE_INCREASE_ENABLE]) {
                    mIvIncrease.setImageDrawable(mCounterDraws[DRAWABLE_INCREASE_ENABLE]);
                }
            }
            else{
                if(mCounterDraws[DRAWABLE_INCREASE_DISABLE] != null && mIvIncrease.getDrawable() != mCounterDraws[DRAWABLE_INCREASE_DISABLE]) {
                    mIvIncrease.setImageDrawable(mCounterDraws[DRAWABLE_INCREASE_DISABLE]);
                }
            }
        }
    }

    /**
     * 修正值，保证min<=count<=max
     */
    private int fixCount(int count){
        if(count < mMinCount){
            count = mMinCount;
        }
        else if(count > mMaxCount){
            count = mMaxCount;
        }
        return count;
    }

    /**
     * 保存drawable
     */
    private void saveDrawble(int flag, @DrawableRes int res){
        // Bounds are set to the intrinsic size before the drawable is stored.
        Drawable drawable = getContext().getResources().getDrawable(res);
        drawable.setBounds(0, 0, drawable.getIntrinsicWidth(), drawable.getIntrinsicHeight());
        saveDrawble(flag, drawable);
    }

    private void saveDrawble(int flag, Drawable draw){
        mCounterDraws[flag] = draw;
    }

    /**
     * 回调通知，调用mListener.onCountChanged，状态为CHANGED_STATUS_NO_NOTIFICATION时不回调
     * @param count 即将更新的值
     * @param changedStatus 更新类型
     * @return 返回mListener的最终结果，在innerSetCount中用来判断是否更改mCount
     */
    private boolean notifyCountChanged(int count, int changedStatus){
        // Yields false when there is no listener or notification is suppressed, so innerSetCount
        // then applies the value.
        return mListener != null && changedStatus != CHANGED_STATUS_NO_NOTIFICATION ? mListener.onCountChanged(this, changedStatus, count): false;
    }

    /**
     * 重新设值
     * @param changedStatus 状态
     */
    private void innerSetCount(int count, int changedStatus){
        int oriCount = mCount;
        int tempResult;
        // Out-of-range values are clamped only when auto-fix is on; otherwise they pass through as
        // given.
        if(count < mMinCount || count > mMaxCount){
            if(mIsAutoFixCount){
                tempResult = fixCount(count);
            }
            else{
                tempResult = count;
            }
        }
        else{
            tempResult = count;
        }
        // The listener sees the value before it is stored, and returning true leaves mCount, the
        // images and the text unchanged. For range 0..5 at count 5, an increase click offers 5
        // with status 1 and re-applies it.
        if(!notifyCountChanged(tempResult, changedStatus)){
            mCount = tempResult;
            checkCountDrawbleStatus();
            if(mTvCount != null){
                mTvCount.setText(String.valueOf(mCount));
            }
        }
    }

    @Override
    public void onClick(View v) {
        int count = mCount;
        // A click on any other view re-applies the current count with status 0.
        int changedStatus = CHANGED_STATIS_FROM_SET_COUNT;
        if(v == mIvReduce){
            // No bound check here, because innerSetCount does the clamping: reducing from min 0
            // offers 0 with auto-fix and -1 without.
            count--;
            changedStatus = CHANGED_STATUS_FROM_REDUCE;
        }
        else if(v == mIvIncrease){
            count++;
            changedStatus = CHANGED_STATUS_FROM_INCREASE;
        }
        innerSetCount(count, changedStatus);
    }
}
