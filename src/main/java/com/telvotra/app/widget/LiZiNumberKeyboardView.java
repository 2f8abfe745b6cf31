/*
 * Shows an on-screen numeric keypad and writes each key press into a TextView registered with
 * setInputTv. The keypad layout is chosen from mKeyboardType when the view is built, and every key
 * goes through onClick. onClick lets handleValue edit the target text under the current content
 * type, integer-digit limit and decimal-place limit. It then notifies the delete or input listener
 * if one is set; the point key notifies neither, and OK only notifies mOnNumberKeyboardListener.
 * Target, content type and limits are read again on each key press, and after each edit the cursor
 * of an EditText target is moved to the end.
 */
package com.telvotra.app.widget;

import android.content.Context;
import android.content.res.TypedArray;
import android.support.annotation.IdRes;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.util.Log;
import android.view.View;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.telvotra.app.miniposlizi.R;

public class LiZiNumberKeyboardView extends FrameLayout implements View.OnClickListener {

    /**
     * 数字0
     */
    private static final int INPUT_TYPE_NUM_0 = 1000;
    /**
     * 数字00
     */
    private static final int INPUT_TYPE_NUM_00 = 1010;
    /**
     * 数字1
     */
    private static final int INPUT_TYPE_NUM_1 = 1001;
    /**
     * 数字2
     */
    private static final int INPUT_TYPE_NUM_2 = 1002;
    /**
     * 数字3
     */
    private static final int INPUT_TYPE_NUM_3 = 1003;
    /**
     * 数字4
     */
    private static final int INPUT_TYPE_NUM_4 = 1004;
    /**
     * 数字5
     */
    private static final int INPUT_TYPE_NUM_5 = 1005;
    /**
     * 数字6
     */
    private static final int INPUT_TYPE_NUM_6 = 1006;
    /**
     * 数字7
     */
    private static final int INPUT_TYPE_NUM_7 = 1007;
    /**
     * 数字8
     */
    private static final int INPUT_TYPE_NUM_8 = 1008;
    /**
     * 数字9
     */
    private static final int INPUT_TYPE_NUM_9 = 1009;
    /**
     * 点.
     */
    private static final int INPUT_TYPE_NUM_POINT = 1011;
    /**
     * 删除
     */
    private static final int INPUT_TYPE_NUM_DEL = 1012;

    private static final int INPUT_TYPE_NUM_BACK = 1013;

    private static final int INPUT_TYPE_NUM_OK = 1014;

    /**
     * Target of every edit; while null, key presses change no text but listeners are still called.
     */
    private TextView mInputTv;
    /**
     * 自定义类型，区分文本 手机号 数字
     */
    private int mContentType = CONTENT_TYPE_DECIMAL_NUMBER;
    /**
     * 自定义类型，小数点后面位数
     */
    private int mDecimalNum = 2;
    /**
     * Largest number of integer digits accepted by the two number types before a point is typed;
     * with 6, "123456" takes no further digit but still takes a point.
     */
    private int mNumRange = 6;
    /**
     * 自定义类型，区分文本 手机号 数字
     */
    public static final int CONTENT_TYPE_MOBILE = 1;
    /**
     * Decimal numbers limit integer digits and decimal places and allow one point. Normal numbers
     * limit integer digits and ignore the point. The other three skip both limits; only
     * CONTENT_TYPE_CONTENT accepts points, and only the two content types keep a leading zero.
     */
    public static final int CONTENT_TYPE_DECIMAL_NUMBER = 2;
    public static final int CONTENT_TYPE_NORMAL_NUMBER = 3;
    public static final int CONTENT_TYPE_NUMBER_CONTENT = 4;
    public static final int CONTENT_TYPE_CONTENT = 5;

    /**
     * Values of the lizi_keyboard_type attribute; each selects one layout in init, and only
     * KEYBOARD_TYPE_CASHIER wires the 00 and OK keys.
     */
    public class KeyboardType {
        public static final int KEYBOARD_TYPE_NUMBER = 5000;
        public static final int KEYBOARD_TYPE_NUMBER_HD = 5001;
        public static final int KEYBOARD_TYPE_CASHIER = 5002;
        public static final int KEYBOARD_TYPE_CASHIER_HD = 5003;

    }

    /**
     * Read from XML only by the two-argument constructor; the other constructors keep
     * KEYBOARD_TYPE_NUMBER.
     */
    private int mKeyboardType = KeyboardType.KEYBOARD_TYPE_NUMBER;

    private OnNumberKeyboardListener mOnNumberKeyboardListener;
    private OnKeyboardDeleteListener onKeyboardDeleteListener;
    private OnKeyboardInputListener onKeyboardInputListener;

    /**
     * 数字键盘删除点击监听器
     */
    public interface OnKeyboardDeleteListener {
        void delete();
    }

    /**
     * 数字键盘点击监听器
     */
    public interface OnKeyboardInputListener {
        void input(String num);
    }

    /**
     * 数字键盘确定点击监听器
     */
    public interface OnNumberKeyboardListener {
        void onOk();
    }

    public LiZiNumberKeyboardView(Context context) {
        super(context);
        init();
    }

    public LiZiNumberKeyboardView(Context context, AttributeSet attrs) {
        super(context, attrs);
        // The type must be read before init, because init chooses the layout from it.
        TypedArray ta = context.obtainStyledAttributes(attrs, R.styleable.lizi_kb);
        if (null != ta) {
            mKeyboardType = ta.getInteger(R.styleable.lizi_kb_lizi_keyboard_type, KeyboardType.KEYBOARD_TYPE_NUMBER);
            ta.recycle();
        }
        init();
    }

    public LiZiNumberKeyboardView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init();
    }

    private void init() {
        // An unknown type logs and returns before initView, leaving the view empty and without key
        // listeners.
        switch (mKeyboardType) {
            case KeyboardType.KEYBOARD_TYPE_NUMBER:
                inflate(getContext(), R.layout.view_lizi_number_keyboard, this);
                break;
            case KeyboardType.KEYBOARD_TYPE_NUMBER_HD:
                inflate(getContext(), R.layout.hd_view_lizi_number_keyboard, this);
                break;
            case KeyboardType.KEYBOARD_TYPE_CASHIER:
                inflate(getContext(), R.layout.view_lizi_cashier_keyboard, this);
                break;
            case KeyboardType.KEYBOARD_TYPE_CASHIER_HD:
                inflate(getContext(), R.layout.hd_include_numeric_keypad, this);
                break;
            default:
                Log.e("LiZiNumberKeyboardView", "LiZiNumberKeyboardView init failed, not found res id");
                return;
        }

        initView();


    }

    private void initView() {
        // Every layout inflated by init must contain these ids, since each lookup is used
        // directly; all key clicks come back to onClick.
        $(R.id.btn_1).setOnClickListener(this);
        $(R.id.btn_2).setOnClickListener(this);
        $(R.id.btn_3).setOnClickListener(this);
        $(R.id.btn_4).setOnClickListener(this);
        $(R.id.btn_5).setOnClickListener(this);
        $(R.id.btn_6).setOnClickListener(this);
        $(R.id.btn_7).setOnClickListener(this);
        $(R.id.btn_8).setOnClickListener(this);
        $(R.id.btn_9).setOnClickListener(this);
        $(R.id.btn_point).setOnClickListener(this);
        $(R.id.btn_0).setOnClickListener(this);

        $(R.id.btn_delete).setOnClickListener(this);

        // Only the cashier layout gets its OK label set and enabled and its 00 and OK keys
        // connected to onClick.
        if (KeyboardType.KEYBOARD_TYPE_CASHIER == mKeyboardType) {
            TextView btn_ok = $(R.id.btn_ok);
            btn_ok.setText(getResources().getString(R.string.ok));
            btn_ok.setEnabled(true);
            $(R.id.btn_00).setOnClickListener(this);
            $(R.id.btn_ok).setOnClickListener(this);
        }
    }

    /**
     * Unchecked cast to the caller's expected type, so a mismatch shows up as ClassCastException
     * at the assignment.
     */
    protected <T extends View> T $(@IdRes int id) {
        return (T) super.findViewById(id);
    }


    /**
     * 根据不同的输入类型，把数值set到mInputTv
     *
     * @param inputType
     */
    private void handleValue(int inputType) {
        // With no target the edit is skipped; editSetSelection below then does nothing, because
        // null is not an EditText.
        if (mInputTv != null) {
            String inputContent = mInputTv.getText().toString();
            // Delete edits the text here and then falls through. The checks below use the text
            // from before deletion, and the switch has no delete case, so they only decide when
            // the cursor move happens.
            if (inputType == INPUT_TYPE_NUM_DEL) {
                //如果文本中只剩下一位，删除后为空
                if (inputContent.length() <= 1) {
                    // Emptying also resets the hint by content type: "0.0" for decimal numbers,
                    // "0" for normal numbers and blank for the rest.
                    switch (mContentType) {
                        case CONTENT_TYPE_MOBILE:
                        case CONTENT_TYPE_CONTENT:
                        case CONTENT_TYPE_NUMBER_CONTENT:
                            mInputTv.setHint("");
                            break;
                        case CONTENT_TYPE_DECIMAL_NUMBER:
                            mInputTv.setHint("0.0");
                            break;
                        case CONTENT_TYPE_NORMAL_NUMBER:
                            mInputTv.setHint("0");
                            break;
                    }
                    mInputTv.setText("");
                } else {
                    mInputTv.setText(inputContent.substring(0, inputContent.length() - 1));
                }
            }
            // The integer-digit limit applies only while no point is present; with mNumRange 6,
            // "123456" rejects a digit but lets the point key through.
            if (mContentType == CONTENT_TYPE_NORMAL_NUMBER || mContentType == CONTENT_TYPE_DECIMAL_NUMBER) {
                if (!checkNumRange(inputContent, inputType)) {
                    editSetSelection(mInputTv);
                    return;
                }
            }
            // Once the fraction has mDecimalNum digits every key is rejected; with 2, "12.34"
            // accepts nothing while "12.3" still takes one digit.
            if (mContentType == CONTENT_TYPE_DECIMAL_NUMBER) {
                if (!checkDecimalNum(inputContent)) {
                    editSetSelection(mInputTv);
                    return;
                }
            }
            switch (inputType) {
                case INPUT_TYPE_NUM_1:
                    // A lone "0" is replaced instead of extended, so "0" then 5 gives "5"; the two
                    // content types keep it and give "05". Digits 2 to 9 follow the same rule.
                    mInputTv.setText((TextUtils.equals(inputContent, "0") && mContentType != CONTENT_TYPE_NUMBER_CONTENT && mContentType != CONTENT_TYPE_CONTENT ? "" : inputContent)
                            + "1");
                    break;
                case INPUT_TYPE_NUM_2:
                    mInputTv.setText((TextUtils.equals(inputContent, "0") && mContentType != CONTENT_TYPE_NUMBER_CONTENT && mContentType != CONTENT_TYPE_CONTENT ? "" : inputContent)
                            + "2");
                    break;
                case INPUT_TYPE_NUM_3:
                    mInputTv.setText((TextUtils.equals(inputContent, "0") && mContentType != CONTENT_TYPE_NUMBER_CONTENT && mContentType != CONTENT_TYPE_CONTENT ? "" : inputContent)
                            + "3");
                    break;
                case INPUT_TYPE_NUM_4:
                    mInputTv.setText((TextUtils.equals(inputContent, "0") && mContentType != CONTENT_TYPE_NUMBER_CONTENT && mContentType != CONTENT_TYPE_CONTENT ? "" : inputContent)
                            + "4");
                    break;
                case INPUT_TYPE_NUM_5:
                    mInputTv.setText((TextUtils.equals(inputContent, "0") && mContentType != CONTENT_TYPE_NUMBER_CONTENT && mContentType != CONTENT_TYPE_CONTENT ? "" : inputContent)
                            + "5");
                    break;
                case INPUT_TYPE_NUM_6:
                    mInputTv.setText((TextUtils.equals(inputContent, "0") && mContentType != CONTENT_TYPE_NUMBER_CONTENT && mContentType != CONTENT_TYPE_CONTENT ? "" : inputContent)
                            + "6");
                    break;
                case INPUT_TYPE_NUM_7:
                    mInputTv.setText((TextUtils.equals(inputContent, "0") && mContentType != CONTENT_TYPE_NUMBER_CONTENT && mContentType != CONTENT_TYPE_CONTENT ? "" : inputContent)
                            + "7");
                    break;
                case INPUT_TYPE_NUM_8:
                    mInputTv.setText((TextUtils.equals(inputContent, "0") && mContentType != CONTENT_TYPE_NUMBER_CONTENT && mContentType != CONTENT_TYPE_CONTENT ? "" : inputContent)
                            + "8");
                    break;
                case INPUT_TYPE_NUM_9:
                    mInputTv.setText((TextUtils.equals(inputContent, "0") && mContentType != CONTENT_TYPE_NUMBER_CONTENT && mContentType != CONTENT_TYPE_CONTENT ? "" : inputContent)
                            + "9");
                    break;
                case INPUT_TYPE_NUM_0:
                    switch (mContentType) {
                        case CONTENT_TYPE_MOBILE:
                        case CONTENT_TYPE_CONTENT:
                        case CONTENT_TYPE_NUMBER_CONTENT:
                            mInputTv.setText(inputContent + "0");
                            break;
                        case CONTENT_TYPE_DECIMAL_NUMBER:
                        case CONTENT_TYPE_NORMAL_NUMBER:
                            // Unparsable text, including the empty string, leaves clearNum at 0.
                            double clearNum = 0.00;
                            try {
                                clearNum = Double.parseDouble(inputContent);
                            } catch (Exception e) {

                            }
                            // Zero or empty text without a point becomes exactly "0", so leading
                            // zeros never pile up; "0." still gets its zero as "0.0", and "12"
                            // gives "120".
                            if (clearNum <= 0 && !inputContent.contains(".")) {
                                mInputTv.setText("0");
                            } else {
                                mInputTv.setText(inputContent + "0");
                            }
                            break;
                    }
                    break;
                //00添加
                case INPUT_TYPE_NUM_00:
                    switch (mContentType) {
                        case CONTENT_TYPE_MOBILE:
                        case CONTENT_TYPE_CONTENT:
                        case CONTENT_TYPE_NUMBER_CONTENT:
                            mInputTv.setText(inputContent + "00");
                            break;
                        case CONTENT_TYPE_DECIMAL_NUMBER:
                        case CONTENT_TYPE_NORMAL_NUMBER:
                            double clearNum = 0.00;
                            try {
                                clearNum = Double.parseDouble(inputContent);
                            } catch (Exception e) {

                            }
                            if (clearNum <= 0 && !inputContent.contains(".")) {
                                mInputTv.setText("0");
                            } else {
                                // left is the room still free: decimal places remaining after a
                                // point, otherwise integer digits up to mNumRange. The checks
                                // above keep it at least 1, and at exactly 1 only one zero is
                                // added. With limits 6 and 2, "12345" becomes "123450", "1234"
                                // becomes "123400", "1.2" becomes "1.20" and "1." becomes "1.00".
                                int left = inputContent.contains(".")
                                        ? (mContentType == CONTENT_TYPE_DECIMAL_NUMBER ? mDecimalNum - (inputContent.length() - inputContent.indexOf('.') - 1) : 2)
                                        : mNumRange - inputContent.length();
                                mInputTv.setText(inputContent + (left == 1 ? "0" : "00"));
                            }
                            break;
                    }
                    break;
                case INPUT_TYPE_NUM_POINT:
                    switch (mContentType) {
                        // Decimal numbers get at most one point and never a leading one: "" stays
                        // "", and "12" becomes "12.".
                        case CONTENT_TYPE_DECIMAL_NUMBER:
                            if (!inputContent.contains(".")) {//如果没有输入小数点，则可以继续输入
                                if (inputContent.length() > 0) {//如果有输入数字，则可以输入小数点
                                    mInputTv.setText(inputContent + ".");
                                }
                            }
                            break;
                        // Content text takes a point after any non-empty text, so repeated points
                        // are allowed.
                        case CONTENT_TYPE_CONTENT:
                            if (inputContent.length() > 0) {//如果有输入数字，则可以输入小数点
                                mInputTv.setText(inputContent + ".");
                            }
                            break;
                        // Normal numbers ignore the point, and so do the mobile and number-content
                        // types, which have no case here.
                        case CONTENT_TYPE_NORMAL_NUMBER:

                            break;
                    }
                    break;
            }
        }
        // Runs after every key, including rejected ones, so the cursor ends up at the end of the
        // text.
        editSetSelection(mInputTv);

    }

    /**
     * Called only by the OK key, which is wired only on the cashier layout.
     */
    public void setOnNumberKeyboardListener(OnNumberKeyboardListener onNumberKeyboardListener) {
        mOnNumberKeyboardListener = onNumberKeyboardListener;
    }

    public void setOnKeyboardDeleteListener(OnKeyboardDeleteListener onKeyboardDeleteListener) {
        this.onKeyboardDeleteListener = onKeyboardDeleteListener;
    }

    public void setOnKeyboardInputListener(OnKeyboardInputListener onKeyboardInputListener) {
        this.onKeyboardInputListener = onKeyboardInputListener;
    }

    public void setInputTv(TextView textView, int type) {
        // Sets the target and content type together; both apply from the next key press.
        mInputTv = textView;
        mContentType = type;
    }

    public void setContentType(int type) {
        mContentType = type;
    }

    public void setDecimalNum(int num) {
        // Neither limit setter validates its value; the new value is used from the next key press.
        mDecimalNum = num;
    }

    public void setNumRange(int num) {
        mNumRange = num;
    }

    /**
     * 检查小数点位数
     *
     * @param inputContent
     * @return true 表示可以保存，false表示小数点过长
     */
    private boolean checkDecimalNum(String inputContent) {
        // split drops trailing empty strings, so "12." yields one part and passes, while "12.34"
        // yields two parts and fails once the fraction length reaches mDecimalNum.
        String[] strings = inputContent.split("\\.");
        if (inputContent.contains(".") && strings.length >= 2 && strings[1].length() >= mDecimalNum) {
            return false;
        } else {
            return true;
        }
    }

    /**
     * 检查整数位范围
     *
     * @param inputContent
     * @return true 表示可以输入，false表示大于最大范围
     */
    public boolean checkNumRange(String inputContent, int inputType) {
        // Blocks only when there is no point, the length has reached mNumRange and the key is not
        // the point; any text with a point passes.
        if (!inputContent.contains(".") && inputContent.length() >= mNumRange && inputType != INPUT_TYPE_NUM_POINT) {
            return false;
        } else {
            return true;
        }
    }

    /**
     * 编辑框选中最后一位
     *
     * @param editText
     */
    public void editSetSelection(final TextView editText) {
        // Only an EditText has a cursor to move. The move is posted to the view's message queue,
        // so it runs after the current click has been handled.
        if (editText instanceof EditText) {
            editText.post(new Runnable() {
                @Override
                public void run() {
                    ((EditText) editText).setSelection(editText.getText().toString().length());
                }
            });
        }
    }

    @Override
    public void onClick(View v) {
        // Each key edits the text first and then notifies its listener, so a listener reading the
        // target sees the new text. Listeners are called even when the edit was rejected or there
        // is no target.
        switch (v.getId()) {
            case R.id.btn_delete:
                handleValue(INPUT_TYPE_NUM_DEL);
                if (onKeyboardDeleteListener != null) {
                    onKeyboardDeleteListener.delete();
                }
                break;
            case R.id.btn_0:
                handleValue(INPUT_TYPE_NUM_0);
                if (onKeyboardInputListener != null) {
                    onKeyboardInputListener.input("0");
                }
                break;
            case R.id.btn_00:
                handleValue(INPUT_TYPE_NUM_00);
                if (onKeyboardInputListener != null) {
                    onKeyboardInputListener.input("00");
                }
                break;
            case R.id.btn_1:
                handleValue(INPUT_TYPE_NUM_1);
                if (onKeyboardInputListener != null) {
                    onKeyboardInputListener.input("1");
                }
                break;
            case R.id.btn_2:
                handleValue(INPUT_TYPE_NUM_2);
                if (onKeyboardInputListener != null) {
                    onKeyboardInputListener.input("2");
                }
                break;
            case R.id.btn_3:
                handleValue(INPUT_TYPE_NUM_3);
                if (onKeyboardInputListener != null) {
                    onKeyboardInputListener.input("3");
                }
                break;
            case R.id.btn_4:
                handleValue(INPUT_TYPE_NUM_4);
                if (onKeyboardInputListener != null) {
                    onKeyboardInputListener.input("4");
                }
                break;
            case R.id.btn_5:
                handleValue(INPUT_TYPE_NUM_5);
                if (onKeyboardInputListener != null) {
                    onKeyboardInputListener.input("5");
                }
                break;
            case R.id.btn_6:
                handleValue(INPUT_TYPE_NUM_6);
                if (onKeyboardInputListener != null) {
                    onKeyboardInputListener.input("6");
                }
                break;
            case R.id.btn_7:
                handleValue(INPUT_TYPE_NUM_7);
                if (onKeyboardInputListener != null) {
                    onKeyboardInputListener.input("7");
                }
                break;
            case R.id.btn_8:
                handleValue(INPUT_TYPE_NUM_8);
                if (onKeyboardInputListener != null) {
                    onKeyboardInputListener.input("8");
                }
                break;
            case R.id.btn_9:
                handleValue(INPUT_TYPE_NUM_9);
                if (onKeyboardInputListener != null) {
                    onKeyboardInputListener.input("9");
                }
                break;
            case R.id.btn_point:
                // The point key edits the text but notifies no listener.
                handleValue(INPUT_TYPE_NUM_POINT);
                if (onKeyboardInputListener != null) {
                }
                break;
            case R.id.btn_ok:
                // OK leaves the text unchanged and only notifies the listener.
                if (mOnNumberKeyboardListener != null) {
                    mOnNumberKeyboardListener.onOk();
                }
                break;
        }
    }
}
