/*
 * Numeric keypad that builds a price from key taps and, after each accepted change, passes it
 * through DataUtil.yuan2Fen to an OnPriceChangeListener as a long. Clicks arrive in onPriceChange,
 * which sends digits, the point and delete to setNum. setNum keeps the running double
 * mCurrentPrice together with flags for whether decimals are being typed and which of the two
 * decimal places are filled. Only the two-argument constructor inflates the layout and binds the
 * keys; detach and attach unbind and rebind them. setmCurrentPrice lets a caller seed the value
 * and flags.
 */
package com.telvotra.app.view.pay.widget;

import android.content.Context;
import android.content.res.TypedArray;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.View;
import android.widget.Button;
import android.widget.FrameLayout;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import com.blankj.utilcode.util.ToastUtils;
import com.framework.common.utils.DataUtil;
import com.telvotra.app.miniposlizi.R;

public class CustomKeyboard extends FrameLayout {
    private Unbinder unbinder;
    private OnPriceChangeListener listener;
    /**
     * When false, digit and point keys are ignored, but delete and OK still work.
     */
    private boolean numberInputState = true;

    /**
     * True while keys fill the decimal places; the point key sets it only when allowDecimal is
     * true.
     */
    private boolean isDecimal = false;
    /**
     * These two flags mark which decimal places are still empty; they start true, and setNum
     * clears the first and then the second.
     */
    private boolean isFirstDecimalZero = true;
    private boolean isSecondDecimalZero = true;
    private boolean allowDecimal = true;
    @BindView(R.id.btn_ok)
    Button mCommitBtn;
    private double mCurrentPrice = 0;
    /**
     * Integer entry refuses any digit that would make the value reach or pass this limit.
     */
    private double max_price = 1000000;

    public boolean isNumberInputState() {
        return numberInputState;
    }

    public double getMax_price() {
        return max_price;
    }

    public void setNumberInputState(boolean numberInputState) {
        this.numberInputState = numberInputState;
    }

    public CustomKeyboard(@NonNull Context context) {
        super(context);
    }

    public CustomKeyboard(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        inflate(context, R.layout.layout_custom_keyboard, this);
        unbinder = ButterKnife.bind(this);
        TypedArray typedArray = context.obtainStyledAttributes(attrs, R.styleable.CustomKeyBoard);
        // Index 0 is the first attribute of the CustomKeyBoard styleable; a non-empty value
        // replaces the OK button text.
        String commit = typedArray.getString(0);
        if (!TextUtils.isEmpty(commit)) {
            mCommitBtn.setText(commit);
        }
        typedArray.recycle();
    }

    @OnClick({R.id.btn_1, R.id.btn_2, R.id.btn_3, R.id.btn_4, R.id.btn_5,
            R.id.btn_6, R.id.btn_7, R.id.btn_8, R.id.btn_9, R.id.btn_0,
            R.id.btn_00, R.id.btn_point, R.id.btn_delete, R.id.btn_ok})
    public void onPriceChange(View view) {
        switch (view.getId()) {
            case R.id.btn_1:
                if (numberInputState) {
                    setNum(1);
                }
                break;
            case R.id.btn_2:
                if (numberInputState) {
                    setNum(2);
                }
                break;
            case R.id.btn_3:
                if (numberInputState) {
                    setNum(3);
                }
                break;
            case R.id.btn_4:
                if (numberInputState) {
                    setNum(4);
                }
                break;
            case R.id.btn_5:
                if (numberInputState) {
                    setNum(5);
                }
                break;
            case R.id.btn_6:
                if (numberInputState) {
                    setNum(6);
                }
                break;
            case R.id.btn_7:
                if (numberInputState) {
                    setNum(7);
                }
                break;
            case R.id.btn_8:
                if (numberInputState) {
                    setNum(8);
                }
                break;
            case R.id.btn_9:
                if (numberInputState) {
                    setNum(9);
                }
                break;
            case R.id.btn_0:
                if (numberInputState) {
                    setNum(0);
                }
                break;
            case R.id.btn_00:
                if (numberInputState) {
                    // Two zero digits in a row; the listener is notified after each one.
                    setNum(0);
                    setNum(0);
                }
                break;
            case R.id.btn_point:
                if (numberInputState) {
                    isDecimal = allowDecimal;
                }
                break;
            case R.id.btn_delete:
                if (listener != null) {
                    listener.onDelete();
                }
                // Runs even when numberInputState is false, after the listener's onDelete.
                setNum(-1);
                break;
            case R.id.btn_ok:
                if (listener != null) {
                    listener.onCommit();
                }
                break;
            default:
                break;
        }
    }

    // 计算当前价格
    private void setNum(int num) {
        if (isDecimal) { // 小数
            if (num != -1) { // 非退格按钮
                if (isFirstDecimalZero) { // 第一位小数为0
                    if (allowDecimal) {
                        // Example: with 12 entered, the point and then 5 give (120+5)/10 = 12.5. A
                        // following 3 gives (1250+3)/100 = 12.53. Any further digit is ignored
                        // because both flags are now false.
                        mCurrentPrice = (mCurrentPrice * 10 + num) / 10;
                        isFirstDecimalZero = false;
                    }
                } else if (isSecondDecimalZero) { // 第二位小数为0
                    mCurrentPrice = (mCurrentPrice * 100 + num) / 100;
                    isSecondDecimalZero = false;
                }
            } else { // 退格按钮
                // Backspace undoes the decimal places in reverse. From 12.53, floor(125.3)/10
                // gives 12.5, then floor gives 12, and the next backspace leaves decimal mode
                // without changing the value.
                if (isFirstDecimalZero && isSecondDecimalZero) { // 小数全为0
                    isDecimal = false;
                } else if (!isSecondDecimalZero) { // 第二位小数不为0
                    mCurrentPrice = (Math.floor(mCurrentPrice * 10)) / 10;
                    isSecondDecimalZero = true;
                } else { // 第一位小数不为0
                    mCurrentPrice = Math.floor(mCurrentPrice);
                    isFirstDecimalZero = true;
                }
            }
        } else { // 整数
            if (num != -1) {
                // Example with the default limit: 99999 followed by 9 gives 999999 and is
                // accepted. 999999 followed by 0 would be 9999990, so a toast is shown and the
                // method returns without notifying the listener.
                if ((mCurrentPrice * 10 + num) >= max_price) {
                    ToastUtils.showLong("您所输入的金额过大！");
                    return;
                }
                mCurrentPrice = mCurrentPrice * 10 + num;
            } else {
                // Backspace drops the last integer digit: 123 becomes 12, and 0 stays 0.
                mCurrentPrice = (int) (mCurrentPrice / 10);
            }
        }
        if (listener != null) {
            listener.onPriceChange(DataUtil.yuan2Fen(mCurrentPrice));//返回分
        }
    }

    public void setMax_price(double max_price) {
        this.max_price = max_price;
    }

    public void setAllowDecimal(boolean allowDecimal) {
        this.allowDecimal = allowDecimal;
    }

    /**
     * No second decimal digit counts as entered afterwards.
     */
    public void setmCurrentPrice(double currentPrice, boolean isFirstDecimalZero, boolean isDecimal) {
        mCurrentPrice = currentPrice;
        this.isFirstDecimalZero = isFirstDecimalZero;
        this.isSecondDecimalZero = true;
        this.isDecimal = isDecimal;
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        // Put back on the screen after a detach unbound the keys: bind them again.
        if (unbinder != null && mCommitBtn == null) {
            unbinder = ButterKnife.bind(this);
        }
    }

    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        // After this, mCommitBtn is null and key clicks no longer reach onPriceChange until the
        // keyboard is attached again. Built with the one-argument constructor, nothing was bound.
        if (unbinder != null) {
            unbinder.unbind();
        }
    }

    public void setOnPriceChangeListener(OnPriceChangeListener listener) {
        this.listener = listener;
    }

    public interface OnPriceChangeListener {
        void onPriceChange(long price);

        void onCommit();

        void onDelete();
    }
}
