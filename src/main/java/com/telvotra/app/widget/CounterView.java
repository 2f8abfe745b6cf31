/*
 * Shows an integer count between a reduce and an increase button, optionally clamped to a min–max
 * range. Every change, from a click, setCount or setCountRange, goes through innerSetCount, which
 * clamps when auto-fix is on, lets the listener veto, and only then stores the value, swaps the
 * button images and updates the text. The child views exist only once onFinishInflate has inflated
 * and attached them; before that, changes update fields alone.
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

public class CounterView extends FrameLayout implements View.OnClickListener {
    /**
     * Passed as the change source to suppress the listener; the listener itself only ever receives
     * -1, 0 or 1.
     */
    public static final int CHANGED_STATUS_NO_NOTIFICATION = 10086;
    public static final int CHANGED_STATUS_FROM_REDUCE = -1;
    public static final int CHANGED_STATIS_FROM_SET_COUNT = 0;
    public static final int CHANGED_STATUS_FROM_INCREASE = 1;

    /**
     * Slot indexes into mCounterDraws, in reduce-disable, reduce-enable, increase-disable,
     * increase-enable order.
     */
    static final int DRAWABLE_REDUCE_DISABLE = 0;
    static final int DRAWABLE_REDUCE_ENABLE = 1;
    static final int DRAWABLE_INCREASE_DISABLE = 2;
    static final int DRAWABLE_INCREASE_ENABLE = 3;

    private ImageView mIvReduce;
    private ImageView mIvIncrease;
    private TextView mTvCount;
    private View mContentView;

    private int mCount;
    private int mMinCount;
    private int mMaxCount;
    /**
     * When true, counts are clamped to the range and the buttons switch between enable and disable
     * images; when false, any count is stored and the enable images are always shown.
     */
    private boolean mIsAutoFixCount;
    private OnCountChangedListener mListener;

    //drawbale默认按照顺序: 减少的disable\enable,  增加的disable\enable
    private Drawable[] mCounterDraws;

    /**
     * No attributes reach init here, so min, max and count stay 0 and auto-fix stays off until
     * setCountRange or setIsAutoFixCount change them.
     */
    public CounterView(@NonNull Context context) {
        super(context);
        init(context, null);
        // Built in code, the view is not inflated, so its buttons and count are added here.
        onFinishInflate();
    }

    public CounterView(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        init(context, attrs);
    }

    public CounterView(@NonNull Context context, @Nullable AttributeSet attrs, @AttrRes int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init(context, attrs);
    }

    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();
        // Inflated with attachToRoot false and added last, after listeners, images and text are in
        // place.
        mContentView = LayoutInflater.from(getContext()).inflate(R.layout.layout_counter, this, false);
        mIvReduce = (ImageView) mContentView.findViewById(R.id.iv_counter_reduce);
        mIvIncrease = (ImageView) mContentView.findViewById(R.id.iv_counter_increase);
        mTvCount = (TextView) mContentView.findViewById(R.id.tv_counter_count);

        mIvIncrease.setOnClickListener(this);
        mIvReduce.setOnClickListener(this);

        checkCountDrawbleStatus();
        // Pushes the count from init into the text; this runs through innerSetCount with status 0,
        // so a listener already set is notified and may veto it.
        setCount(mCount);

        addView(mContentView);
    }

    private void init(Context context, AttributeSet attr) {
        mCounterDraws = new Drawable[4];
        if (attr != null) {
            TypedArray ta = context.obtainStyledAttributes(attr, R.styleable.CounterView);
            mMinCount = ta.getInt(R.styleable.CounterView_set_min_count, 0);
            mMaxCount = ta.getInt(R.styleable.CounterView_set_max_count, Integer.MAX_VALUE);
            // The default count is the minimum. Example: min 5, max 3 and count 10 with auto-fix:
            // max is raised to 5 below and the count is clamped to 5.
            mCount = ta.getInt(R.styleable.CounterView_set_count, mMinCount);
            mIsAutoFixCount = ta.getBoolean(R.styleable.CounterView_set_fix_count, true);

            if (mMinCount > mMaxCount) mMaxCount = mMinCount;  //让最大值不小于最小值
            if (mIsAutoFixCount) mCount = fixCount(mCount);

            // An absent attribute stores null, which checkCountDrawbleStatus skips, leaving the
            // layout's own image.
            Drawable draw = ta.getDrawable(R.styleable.CounterView_set_reduce_disable);
            saveDrawble(DRAWABLE_REDUCE_DISABLE, draw);

            draw = ta.getDrawable(R.styleable.CounterView_set_reduce_enable);
            saveDrawble(DRAWABLE_REDUCE_ENABLE, draw);

            draw = ta.getDrawable(R.styleable.CounterView_set_increase_disable);
            saveDrawble(DRAWABLE_INCREASE_DISABLE, draw);

            draw = ta.getDrawable(R.styleable.CounterView_set_increase_enable);
            saveDrawble(DRAWABLE_INCREASE_ENABLE, draw);

            ta.recycle();
        }
    }

    public TextView getCountText() {
        return mTvCount;
    }

    public ImageView getReduceImage() {
        return mIvReduce;
    }

    public ImageView getIncreaseImage() {
        return mIvIncrease;
    }

    /**
     * Does not re-clamp the current count or refresh the images; the setting takes effect on the
     * next change.
     */
    public CounterView setIsAutoFixCount(boolean isAutoFix) {
        this.mIsAutoFixCount = isAutoFix;
        return this;
    }

    public CounterView setOnCountChangedListener(OnCountChangedListener listener) {
        this.mListener = listener;
        return this;
    }

    public CounterView setCount(int count) {
        innerSetCount(count, CHANGED_STATIS_FROM_SET_COUNT);
        return this;
    }

    public CounterView setCountWithoutNotification(int count) {
        innerSetCount(count, CHANGED_STATUS_NO_NOTIFICATION);
        return this;
    }

    public int getCount() {
        return mCount;
    }

    public int getMinCount() {
        return mMinCount;
    }

    public int getMaxCount() {
        return mMaxCount;
    }

    //min大于max时返回false, 否则设置范围并返回true
    public boolean setCountRange(int min, int max) {
        // A valid range re-clamps the count when auto-fix is on and re-applies it through
        // setCount, so the listener is notified with status 0 even if the value is unchanged.
        // Example: count 8, setCountRange(2, 5) stores 5; setCountRange(6, 3) returns false and
        // changes nothing.
        boolean tempResult = false;
        if (min <= max) {
            mMinCount = min;
            mMaxCount = max;
            if (mIsAutoFixCount) mCount = fixCount(mCount);
            setCount(mCount);
            tempResult = true;
        }

        return tempResult;
    }

    public CounterView setReduceDisableDrawable(@DrawableRes int res) {
        saveDrawble(DRAWABLE_REDUCE_DISABLE, res);
        checkCountDrawbleStatus();
        return this;
    }

    public CounterView setReduceEnableDrawble(@DrawableRes int res) {
        saveDrawble(DRAWABLE_REDUCE_ENABLE, res);
        checkCountDrawbleStatus();
        return this;
    }

    public CounterView setIncreaseDisableDrawable(@DrawableRes int res) {
        saveDrawble(DRAWABLE_INCREASE_DISABLE, res);
        checkCountDrawbleStatus();
        return this;
    }

    public CounterView setIncreaseEnableDrawable(@DrawableRes int res) {
        saveDrawble(DRAWABLE_INCREASE_ENABLE, res);
        checkCountDrawbleStatus();
        return this;
    }

    private void checkCountDrawbleStatus() {
        // Swaps an image only when its slot is filled and differs by reference from the current
        // one. Example with auto-fix, min 0, max 10: count 0 shows reduce-disable and
        // increase-enable; count 10 shows reduce-enable and increase-disable.
        if (mIvReduce != null) {
            if (!mIsAutoFixCount) {
                //不算不自动矫正,都是可用的状态; //仅仅设置过可用的状态,所以只需要判断[DRAWABLE_REDUCE_ENABLE]
                if (mCounterDraws[DRAWABLE_REDUCE_ENABLE] != null && mIvReduce.getDrawable() != mCounterDraws[DRAWABLE_REDUCE_ENABLE]) {
                    mIvReduce.setImageDrawable(mCounterDraws[DRAWABLE_REDUCE_ENABLE]);
                }
            } else {
                if (mCount > mMinCount) {
                    //减少的按钮可用
                    if (mCounterDraws[DRAWABLE_REDUCE_ENABLE] != null && mIvReduce.getDrawable() != mCounterDraws[DRAWABLE_REDUCE_ENABLE]) {
                        mIvReduce.setImageDrawable(mCounterDraws[DRAWABLE_REDUCE_ENABLE]);
                    }
                } else {
                    //减少的按钮不可用
                    if (mCounterDraws[DRAWABLE_REDUCE_DISABLE] != null && mIvReduce.getDrawable() != mCounterDraws[DRAWABLE_REDUCE_DISABLE]) {
                        mIvReduce.setImageDrawable(mCounterDraws[DRAWABLE_REDUCE_DISABLE]);
                    }
                }
            }
        }

        if (mIvIncrease != null) {
            if (!mIsAutoFixCount) {
                //不算不自动矫正,都是可用的状态; //仅仅设置过可用的状态,所以只需要判断[DRAWABLE_INCREASE_ENABLE]
                if (mCounterDraws[DRAWABLE_INCREASE_ENABLE] != null && mIvIncrease.getDrawable() != mCounterDraws[DRAWABLE_INCREASE_ENABLE]) {
                    mIvIncrease.setImageDrawable(mCounterDraws[DRAWABLE_INCREASE_ENABLE]);
                }
            } else {
                if (mCount < mMaxCount) {
                    //增加的按钮可用
                    if (mCounterDraws[DRAWABLE_INCREASE_ENABLE] != null && mIvIncrease.getDrawable() != mCounterDraws[DRAWABLE_INCREASE_ENABLE]) {
                        mIvIncrease.setImageDrawable(mCounterDraws[DRAWABLE_INCREASE_ENABLE]);
                    }
                } else {
                    //增加的按钮不可用
                    if (mCounterDraws[DRAWABLE_INCREASE_DISABLE] != null && mIvIncrease.getDrawable() != mCounterDraws[DRAWABLE_INCREASE_DISABLE]) {
                        mIvIncrease.setImageDrawable(mCounterDraws[DRAWABLE_INCREASE_DISABLE]);
                    }
                }
            }
        }
    }

    /**
     * Clamps to the range: with min 1 and max 9, 0 becomes 1, 12 becomes 9 and 5 stays 5.
     */
    private int fixCount(int count) {
        int tempResult = count;
        if (count < mMinCount) {
            tempResult = mMinCount;
        } else if (count > mMaxCount) {
            tempResult = mMaxCount;
        }

        return tempResult;
    }

    private void saveDrawble(int indext, @DrawableRes int res) {
        // Bounds are set to the intrinsic size before storing; init fills the same slots from XML
        // drawables.
        Drawable draw = getContext().getResources().getDrawable(res);
        draw.setBounds(0, 0, draw.getIntrinsicWidth(), draw.getIntrinsicHeight());
        saveDrawble(indext, draw);
    }

    private void saveDrawble(int indext, Drawable draw) {
        mCounterDraws[indext] = draw;
    }

    /**
     * @param count         改变后的总数
     * @param changedStatus 改变的来源; 为{@link #CHANGED_STATUS_NO_NOTIFICATION}时不通知
     * @return 监听器是否拦截了本次改变
     */
    private boolean notifyCountChanged(int count, int changedStatus) {
        // True only when a listener exists, the source is not CHANGED_STATUS_NO_NOTIFICATION and
        // the listener itself returns true.
        return this.mListener != null && changedStatus != CHANGED_STATUS_NO_NOTIFICATION ? this.mListener.onCountChanged(this, changedStatus, count) : false;
    }

    private void innerSetCount(int count, int changedStatus) {
        int mCount = this.mCount;
        int tempResult = count;
        // Out-of-range values are clamped only with auto-fix on; otherwise they are stored as
        // given.
        if (count < mMinCount || count > mMaxCount) {
            if (mIsAutoFixCount) tempResult = fixCount(count);
        }

        // The listener sees the clamped value before it is stored, so getCount still returns the
        // old value inside the callback. Example: min 0, max 5, count 5, an increase click gives
        // 6, clamped to 5, and the listener receives 5 with status 1.
        boolean interceptCountChange = notifyCountChanged(tempResult, changedStatus);

        // A veto leaves the count, the images and the text unchanged.
        if (!interceptCountChange) {
            this.mCount = tempResult;

            checkCountDrawbleStatus();

            // Null before onFinishInflate, when only the field is updated.
            if (mTvCount != null) {
                mTvCount.setText(String.valueOf(this.mCount));
            }
        }

    }

    @Override
    public void onClick(View v) {
        int count = this.mCount;
        // A click on any other view passes the count unchanged with status 0.
        int changedStatus = CHANGED_STATIS_FROM_SET_COUNT;
        if (v == mIvReduce) {
            changedStatus = CHANGED_STATUS_FROM_REDUCE;
            count -= 1;
        } else if (v == mIvIncrease) {
            changedStatus = CHANGED_STATUS_FROM_INCREASE;
            count += 1;
        }

        innerSetCount(count, changedStatus);
    }

    public interface OnCountChangedListener {
        /**
         * @param counterView   发生改变的计数器
         * @param changedStatus -1: 减少; 0: 设置总数; 1: 增加
         * @param count         改变后的总数
         * @return 返回true: 中断默认改变数量; false: 默认改变
         */
        boolean onCountChanged(CounterView counterView, int changedStatus, int count);
    }
}
