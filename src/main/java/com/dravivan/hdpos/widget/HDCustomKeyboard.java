/*
 * Numeric keypad that builds an amount in mCurrentPrice key by key and reports it to an
 * OnPriceChangeListener. onPriceChange maps each clicked button either to a digit or code for
 * setNum (-1 delete, -2 clear) or passes cancel and confirm straight to the listener. setNum
 * shifts digits into the integer part. Once the point is pressed, it fills at most two decimal
 * places, tracked by isDecimal and two slot flags. Callers can preset the amount, the limit and
 * decimal support, and can choose whether digit keys respond.
 */
package com.dravivan.hdpos.widget;

import android.content.Context;
import android.content.res.TypedArray;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v7.widget.AppCompatImageButton;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.View;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.blankj.utilcode.util.ToastUtils;
import com.framework.common.utils.DataUtil;
import com.telvotra.app.miniposlizi.R;

/**
 * 自定义金额键盘
 */
public class HDCustomKeyboard extends FrameLayout {

    @BindView(R.id.btn_clear)
    Button mClearBtn;
    @BindView(R.id.btn_1)
    Button btn1;
    @BindView(R.id.btn_2)
    Button btn2;
    @BindView(R.id.btn_3)
    Button btn3;
    @BindView(R.id.btn_4)
    Button btn4;
    @BindView(R.id.btn_5)
    Button btn5;
    @BindView(R.id.btn_6)
    Button btn6;
    @BindView(R.id.btn_7)
    Button btn7;
    @BindView(R.id.btn_8)
    Button btn8;
    @BindView(R.id.btn_9)
    Button btn9;
    @BindView(R.id.btn_00)
    Button btn00;
    @BindView(R.id.btn_delete)
    AppCompatImageButton btnDelete;
    @BindView(R.id.btn_point)
    Button btnPoint;
    @BindView(R.id.btn_0)
    Button btn0;
    @BindView(R.id.btn_cancel)
    Button btnCancel;
    @BindView(R.id.btn_confirm)
    Button btnConfirm;
    @BindView(R.id.ll_bottom)
    LinearLayout ll_bottom;

    /**
     * While true, digit keys fill decimal places instead of extending the integer part. Deleting
     * with both places empty turns it off again.
     */
    private boolean isDecimal = false; // 有过小数点
    /**
     * True means the first decimal place is still empty. Typing 0 there also sets it false.
     */
    private boolean isFirstDecimalZero = true; // 第一位是不是0
    private boolean isSecondDecimalZero = true;
    private double mCurrentPrice = 0.0; // 单位： 元
    private OnPriceChangeListener listener;

    /**
     * Exclusive ceiling, checked only when a digit extends the integer part. Decimal digits are
     * never checked against it.
     */
    private double max_price = 1000000;// 最大值

    /**
     * When false, the digit, 00 and point keys are ignored. Delete, clear, cancel and confirm
     * still act.
     */
    private boolean numberInputState = true;

    /**
     * The point key copies this into isDecimal, so when it is false the point does nothing. It
     * also guards the first decimal digit.
     */
    private boolean allowDecimal = true;

    public HDCustomKeyboard(@NonNull Context context) {
        super(context);

    }

    public HDCustomKeyboard(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        inflate(context, R.layout.hd_view_custom_keyboard, this);
        ButterKnife.bind(this);
        // Indexes 1 and 2 of the CustomKeyBoard styleable supply the left and right button labels.
        // An empty or missing label hides that button, and if both are hidden, the bottom row is
        // hidden as well.
        TypedArray typedArray = context.obtainStyledAttributes(attrs, R.styleable.CustomKeyBoard);
        // 左、右按钮文字
        String leftBtnStr = typedArray.getString(1);
        String rightBtnStr = typedArray.getString(2);
        if (TextUtils.isEmpty(leftBtnStr)) {
            btnCancel.setVisibility(View.GONE);
        } else {
            btnCancel.setVisibility(View.VISIBLE);
            btnCancel.setText(leftBtnStr);
        }
        if (TextUtils.isEmpty(rightBtnStr)) {
            btnConfirm.setVisibility(View.GONE);
        } else {
            btnConfirm.setVisibility(View.VISIBLE);
            btnConfirm.setText(rightBtnStr);
        }
        if (btnCancel.getVisibility() == View.GONE && btnConfirm.getVisibility() == View.GONE) {
            ll_bottom.setVisibility(View.GONE);
        } else {
            ll_bottom.setVisibility(View.VISIBLE);
        }
        typedArray.recycle();
    }

    public boolean isNumberInputState() {
        return numberInputState;
    }

    public double getMax_price() {
        return max_price;
    }

    public void setNumberInputState(boolean numberInputState) {
        this.numberInputState = numberInputState;
    }

    @OnClick({R.id.btn_0, R.id.btn_1, R.id.btn_2, R.id.btn_3, R.id.btn_4, R.id.btn_5, R.id.btn_6, R.id.btn_7, R.id.btn_8, R.id.btn_9, R.id.btn_cancel, R.id.btn_00, R.id.btn_confirm, R.id.btn_clear, R.id.btn_point, R.id.btn_delete})
    public void onPriceChange(View view) {
        switch (view.getId()) {
            case R.id.btn_0:
                if (numberInputState) {
                    setNum(0);
                }
                break;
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
            // Enters two zeros in sequence. For example, 5 becomes 50 and then 500, and the second
            // call can still be refused by the max_price check.
            case R.id.btn_00:
                if (numberInputState) {
                    setNum(0);
                    setNum(0);
                }
                break;
            case R.id.btn_delete:
                setNum(-1);
                break;
            case R.id.btn_point:
                if (numberInputState) {
                    isDecimal = allowDecimal;
                }
                break;
            case R.id.btn_clear:
                setNum(-2);
                break;
            case R.id.btn_cancel:
                if (listener != null) {
                    listener.onCancel();
                }
                break;
            case R.id.btn_confirm:
                if (listener != null) {
                    listener.onCommit();
                }
                break;
        }
    }

    /**
     * 输入规则：先输入整数，遇到小数点后就不进位了，而是在小数点后面填充，最多两位小数
     * -1表示删除， -2表示清零
     */
    private void setNum(int num) {
        // Unlike the public clear method, this path notifies the listener, here with zero.
        if (-2 == num) {
            mCurrentPrice = 0.00;
            isDecimal = false;
            isSecondDecimalZero = true;
            isFirstDecimalZero = true;
        } else {
            // After the point, the first digit fills tenths and the second fills hundredths. Any
            // later digit is ignored, and none of these are checked against max_price.
            if (isDecimal) {
                if (num != -1) {
                    // 已经有小数点了
                    if (isFirstDecimalZero) {
                        //小数点后的第一位置
                        if(allowDecimal){
                            // Assumes the amount is whole at this point. For example, 12 and digit
                            // 5 give (120 + 5) / 10 = 12.5.
                            mCurrentPrice = (mCurrentPrice * 10 + num) / 10;
                            isFirstDecimalZero = false; // 即从小数点开始往后第一位已经非0
                        }
                    } else {
                        // For example, 12.5 and digit 3 give (1250 + 3) / 100 = 12.53. When both
                        // slots are filled, the digit is dropped, but the listener is still called
                        // below.
                        if (isSecondDecimalZero) {
                            //小数点后的第二位置
                            mCurrentPrice = (mCurrentPrice * 100 + num) / 100;
                            isSecondDecimalZero = false; //即从小数点开始往后第二位非0
                        }
                    }
                } else {
                    // Delete removes the last decimal digit filled. With none filled, it only
                    // leaves decimal mode, so the next digit extends the integer part again.
                    if (isFirstDecimalZero && isSecondDecimalZero) {
                        isDecimal = false;
                    } else if (!isSecondDecimalZero) {
                        // Drops the hundredths: floor(12.53 * 10) / 10 = 12.5.
                        mCurrentPrice = Math.floor(mCurrentPrice * 10) / 10;
                        isSecondDecimalZero = true;
                    } else {
                        // Drops the tenths: floor(12.5) = 12.
                        mCurrentPrice = Math.floor(mCurrentPrice);
                        isFirstDecimalZero = true;
                    }
                }
            } else {
                if (num != -1) {
                    // With the default limit, 99999 and 9 give 999999, which is accepted. 100000
                    // and 0 give 1000000, which is refused with a toast, and the method returns
                    // without notifying the listener.
                    if (mCurrentPrice * 10 + num >= max_price) {
                        ToastUtils.showLong("您所输入的金额过大！");
                        return;
                    }
                    mCurrentPrice = mCurrentPrice * 10 + num;
                } else {
                    // Integer delete drops the last digit: (int)(123 / 10) = 12.
                    mCurrentPrice = (int) (mCurrentPrice / 10);
                }
            }
        }


        // The listener gets the amount converted by DataUtil.yuan2Fen as a long after every key
        // that reaches here, including ones where an extra decimal digit was ignored.
        if (listener != null) {
            listener.onPriceChange(DataUtil.yuan2Fen(mCurrentPrice));
        }
    }

    public void setMax_price(double max_price) {
        this.max_price = max_price;
    }

    public void setAllowDecimal(boolean allowDecimal) {
        this.allowDecimal = allowDecimal;
    }

    public void setmCurrentPrice(double mCurrentPrice) {
        this.mCurrentPrice = mCurrentPrice;
    }

    /**
     * No second decimal digit counts as entered afterwards.
     */
    public void setmCurrentPrice(double mCurrentPrice, boolean isFirstDecimalZero, boolean isDecimal) {
        // Lets a caller resume editing a preset amount. Passing 12.5 with isDecimal true and
        // isFirstDecimalZero false makes the next digit fill the hundredths.
        this.mCurrentPrice = mCurrentPrice;
        this.isFirstDecimalZero = isFirstDecimalZero;
        this.isSecondDecimalZero = true;
        this.isDecimal = isDecimal;
    }

    /**
     * Resets the same state as the clear key but does not notify the listener.
     */
    public void clear() {
        mCurrentPrice = 0.0;
        isDecimal = false;
        isSecondDecimalZero = true;
        isFirstDecimalZero = true;
    }


    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();
    }

    public void setOnPriceChangeListener(OnPriceChangeListener listener) {
        this.listener = listener;
    }


    public interface OnPriceChangeListener {
        void onPriceChange(long price);

        void onCancel();

        void onCommit();
    }
}
