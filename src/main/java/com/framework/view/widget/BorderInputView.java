/*
 * Draws a row of fixed-size digit cells, as underlines or rectangles, and fills them one by one
 * from hardware key events or from calls to input and goBack. Entered characters sit in the inputs
 * array, indexed by cursorPosition. The constructor reads XML attributes in initAttribute, and
 * init then registers the key listener and gets the InputMethodManager. onMeasure derives the cell
 * size from the width, onSizeChanged derives the cipher text and cursor sizes from that cell size,
 * and onDraw paints borders, then the cursor, then the characters. add and delete are shared by
 * the key listener and the public methods, and they alone move the cursor, set isInputComplete and
 * fire listener callbacks.
 */
package com.framework.view.widget;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Rect;
import android.os.Bundle;
import android.os.Parcelable;
import android.support.annotation.Nullable;
import android.text.InputType;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.view.inputmethod.InputConnection;
import android.view.inputmethod.InputMethodManager;

import com.framework.R;
import com.framework.common.BaseApplication;
import com.framework.common.utils.ScreenUtil;

/**
 * 带边框的输入框（避免条件场景下使用自带键盘的Editview）
 * <pre>
 *     功能：
 * 1）横线样式 和 边框矩形样式:
 * 2）可设置：
 *      --边框类型：下划线 RECT
 *      --边框宽度，颜色
 *      --文字大小
 *      --字符间边距间距:inputPadding
 *      --输入最大长度：inputLength
 *--      光标颜色
 *--      是否密码显示
 * 3）可输入字符：数字
 * 4）输入，回退操作
 * 5）提供输入完成回调
 * </pre>
 */
public class BorderInputView extends View {

    /**
     * 输入框样式
     */
    private BorderStyleMode mode;

    /**
     * 画笔
     */
    private Paint mPaint;

    /**
     * 输入文字大小
     */
    private int inputTextSize = ScreenUtil.dp2px(BaseApplication.getInstance().getApplicationContext(), 40);

    /**
     * 输入文字颜色
     */
    private int inputTextColor;

    /**
     * 最大可输入长度
     */
    private int inputLength;

    /**
     * 内边距
     */
    private int inputPadding;

    /**
     * 密文模式
     */
    private boolean cipherEnable;


    /**
     * 伪密文 替代字符
     */
    private static String CIPHER_TEXT = "*";

    /**
     * 密文字大小：1/2倍
     */
    private int cipherTextSize;

    /**
     * 光标宽度
     */
    private int cursorWidth;

    /**
     * 光标高度
     */
    private int cursorHeight;

    /**
     * 光标颜色
     */
    private int cursorColor;

    /**
     * 光标闪动时间
     */
    private long cursorFlashTime;

    /**
     * 边框颜色
     */
    private int borderColor;

    /**
     * 边框线宽度
     */
    private int borderWidth;

    /**
     * 是否光标闪烁显示
     */
    private boolean isCursorShowing;

    /**
     * 是否光标出现
     */
    private boolean isCursorEnable;

    /**
     * 输入事件监听
     */
    private InputViewListener inputListener;

    /**
     * 输入控制器：显示键盘等
     */
    private InputMethodManager inputManager;

    /**
     * 满足条件的输入字符处理
     */
    private String[] inputs;

    /**
     * 是否输入完成
     */
    private boolean isInputComplete;

    /**
     * 当前光标位置：输入、回退操作进行改变
     */
    private int cursorPosition = 0;

    /**
     * 有内容时是否隐藏边框
     */
    private TextChangedEvent event;


    public BorderStyleMode getMode() {
        return mode;
    }

    /**
     * postInvalidate only schedules a redraw and may be called from any thread; it does not
     * request a new layout.
     */
    public void setMode(BorderStyleMode mode) {
        this.mode = mode;
        postInvalidate();
    }

    public void setInputListener(InputViewListener listener) {
        this.inputListener = listener;
    }

    /**
     * In EXACTLY width mode onMeasure recomputes inputTextSize from the width, so a value set here
     * lasts only under wrap_content or unspecified widths, and only once a layout pass runs.
     */
    public void setInputTextSize(int mInputTextSize) {
        this.inputTextSize = mInputTextSize;
        postInvalidate();
    }


    /**
     * Any entered text is discarded and the cursor returns to the first cell; a negative length
     * gives an empty array, so nothing is drawn or stored.
     */
    public void setInputLength(int inputLength) {
        this.inputLength = inputLength;
        // 输入数组需与长度保持一致
        inputs = new String[Math.max(inputLength, 0)];
        isInputComplete = false;
        cursorPosition = 0;
        postInvalidate();
    }

    public void setCursorColor(int cursorColor) {
        this.cursorColor = cursorColor;
        postInvalidate();
    }

    public void setCursorEnable(boolean cursorEnable) {
        isCursorEnable = cursorEnable;
        postInvalidate();
    }

    public void setCipherEnable(boolean cipherEnable) {
        this.cipherEnable = cipherEnable;
        postInvalidate();
    }

    /**
     * With null attrs every attribute keeps its field default, so inputLength stays 0 and mode
     * stays null until the setters are called.
     */
    public BorderInputView(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        initAttribute(attrs);
    }


    /**
     * Concatenates the non-empty cells in index order, skipping nulls; for example
     * ["1","2",null,null] gives "12", and no input gives "".
     */
    public String getInputText() {
        StringBuilder stringBuffer = new StringBuilder();

        for (String input : inputs) {
            if (!TextUtils.isEmpty(input)) {
                stringBuffer.append(input);
            }
        }

        return stringBuffer.toString();
    }

    private void initAttribute(@Nullable AttributeSet attrs) {
        if (attrs != null) {
            // The TypedArray must be recycled after use, which happens once every attribute below
            // has been read.
            TypedArray typedArray = getContext().obtainStyledAttributes(attrs, R.styleable.BorderInputView);

            // Both a missing attribute and an unknown integer resolve to UNDERLINE through
            // formMode.
            mode = BorderStyleMode.formMode(typedArray.getInteger(R.styleable.BorderInputView_borderStyleMode, BorderStyleMode.UNDERLINE.getMode()));

            event = TextChangedEvent.formEvent(typedArray.getInteger(R.styleable.BorderInputView_inputChangeEvent, TextChangedEvent.NOTHING.getEvent()));

            // The fallback is the field's current value, which is 0 unless it was changed earlier.
            inputLength = typedArray.getInteger(R.styleable.BorderInputView_inputLength, inputLength);

            // Underline cells default to a 15dp gap so the lines stay apart, while rectangle cells
            // default to 0 so their borders touch.
            if (mode == BorderStyleMode.UNDERLINE) {//underline
                inputPadding = typedArray.getDimensionPixelSize(R.styleable.BorderInputView_inputPadding, ScreenUtil.dp2px(getContext(), 15));
            } else {//rect
                inputPadding = typedArray.getDimensionPixelSize(R.styleable.BorderInputView_inputPadding, 0);
            }

            cipherEnable = typedArray.getBoolean(R.styleable.BorderInputView_cipherEnable, false);

            cursorFlashTime = typedArray.getInteger(R.styleable.BorderInputView_cursorFlashTime, 500);

            // The cursor colour is read from the same borderColor attribute as the border, so both
            // default to black together.
            cursorColor = typedArray.getColor(R.styleable.BorderInputView_borderColor, Color.BLACK);

            isCursorEnable = typedArray.getBoolean(R.styleable.BorderInputView_isCursorEnable, true);

            borderColor = typedArray.getColor(R.styleable.BorderInputView_borderColor, Color.BLACK);

            borderWidth = typedArray.getDimensionPixelSize(R.styleable.BorderInputView_borderWidth, ScreenUtil.dp2px(getContext(), 1));


            typedArray.recycle();
        }

        // Runs whether or not attrs were given, so the array length always matches inputLength
        // after construction.
        inputs = new String[inputLength];

        init();
    }

    /**
     * 初始化基础配置：画笔、接收输入等初始化
     */
    private void init() {
        // The view must take focus to receive key events through its OnKeyListener, and drawCursor
        // only paints while the view has focus.
        setFocusableInTouchMode(true);
        setOnKeyListener(new BorderInputViewKeyListener());
        // Kept for onWindowFocusChanged, which hides the soft keyboard.
        inputManager = (InputMethodManager) getContext().getSystemService(Context.INPUT_METHOD_SERVICE);
        mPaint = new Paint();
        mPaint.setAntiAlias(true);

    }


    /**
     * The height mode is ignored and the height is always one cell, so cells are square. EXACTLY:
     * width 600, padding 15, length 6 gives (600-75)/6 = 87 after integer division. AT_MOST falls
     * through to UNSPECIFIED: cells 120, padding 15, length 6 give 120*6+15*5 = 795. View padding
     * is not added to either width.
     */
    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {//输入框

        int widthMode = MeasureSpec.getMode(widthMeasureSpec);

        int width = 0;
        switch (widthMode) {
            case MeasureSpec.EXACTLY://match_parent
                width = MeasureSpec.getSize(widthMeasureSpec);
                inputTextSize = (width - inputPadding * (inputLength - 1)) / inputLength;
                break;

            case MeasureSpec.AT_MOST://wrap_content

            case MeasureSpec.UNSPECIFIED://
                width = inputTextSize * inputLength + inputPadding * (inputLength - 1);
                break;
        }

        setMeasuredDimension(width, inputTextSize);
    }

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {//字符
        super.onSizeChanged(w, h, oldw, oldh);

        // These sizes are refreshed only on a size change, which follows measurement, so they
        // track the inputTextSize that onMeasure just set.
        cipherTextSize = inputTextSize / 2;

        cursorWidth = ScreenUtil.dp2px(getContext(), 2);

        cursorHeight = inputTextSize / 2;
    }

    @Override
    protected void onDraw(Canvas canvas) {
        // The characters are drawn last so they are painted over the border and the cursor.
        super.onDraw(canvas);

        if (mode == BorderStyleMode.UNDERLINE) {
            drawUnderLine(canvas, mPaint);
        } else {
            drawRect(canvas, mPaint);
        }

        drawCursor(canvas, mPaint);

        drawCipherText(canvas, mPaint);
    }




    /**
     * 画边框线
     */
    private void drawUnderLine(Canvas canvas, Paint paint) {
        // In FILL style the stroke width sets the thickness of each underline.
        paint.setColor(borderColor);
        paint.setStrokeWidth(borderWidth);
        paint.setStyle(Paint.Style.FILL);

        for (int i = 0; i < inputLength; i++) {

            // With HIDE_BORDER_IF_HAD_TEXT a cell gets its line only while it is empty.
            if (event == TextChangedEvent.HIDE_BORDER_IF_HAD_TEXT) {
                if (inputs != null && TextUtils.isEmpty(inputs[i])) {
                    drawLine(canvas, i);
                }
            } else {
                drawLine(canvas, i);
            }
        }
    }

    /**
     * 画线
     */
    private void drawLine(Canvas canvas, int i) {
        // Cell i starts at paddingLeft + (size + padding) * i, and the line runs along the cell
        // bottom; for size 87, padding 15 and i = 2 it spans x 204 to 291 at y = paddingTop + 87.
        canvas.drawLine(getPaddingLeft() + (inputTextSize + inputPadding) * i, getPaddingTop() + inputTextSize, getPaddingLeft() + (inputTextSize + inputPadding) * i + inputTextSize, getPaddingTop() + inputTextSize, mPaint);
    }

    /**
     * 画边框矩形
     */
    private void drawRect(Canvas canvas, Paint paint) {

        paint.setColor(borderColor);
        // A stroke width of 0 draws a hairline, one pixel wide at any scale.
        paint.setStrokeWidth(0f);
        paint.setStyle(Paint.Style.STROKE);

        Rect rect = null;

        for (int i = 0; i < inputLength; i++) {
            if (event == TextChangedEvent.HIDE_BORDER_IF_HAD_TEXT) {
                if (inputs != null && TextUtils.isEmpty(inputs[i])) {
                    drawRect(rect, canvas, paint, i);
                }
            } else {
                drawRect(rect, canvas, paint, i);
            }
        }
    }

    /**
     * 矩形
     */
    private void drawRect(Rect rect, Canvas canvas, Paint paint, int i) {
        // The rectangle covers the same horizontal span as the underline and the full cell height;
        // the rect argument is only a local reference and is replaced here.
        rect = new Rect(getPaddingLeft() + (inputTextSize + inputPadding) * i, getPaddingTop(),
                getPaddingLeft() + (inputTextSize + inputPadding) * i + inputTextSize, getPaddingTop() + inputTextSize);
        canvas.drawRect(rect, paint);
    }

    /**
     * 画光标
     */
    private void drawCursor(Canvas canvas, Paint paint) {
        // The cursor is a vertical line, half a cell tall, centred in the cell at cursorPosition.
        // It is hidden once input is complete, when cursorPosition equals inputLength and would
        // point past the last cell.
        paint.setColor(cursorColor);
        paint.setStrokeWidth(cursorWidth);
        paint.setStyle(Paint.Style.FILL);

        if (!isCursorShowing && isCursorEnable && !isInputComplete && hasFocus()) {
            canvas.drawLine(getPaddingLeft() + inputTextSize / 2 + ((inputTextSize + inputPadding) * cursorPosition),
                    getPaddingTop() + (inputTextSize - cursorHeight) / 2,
                    getPaddingLeft() + inputTextSize / 2 + ((inputTextSize + inputPadding) * cursorPosition),
                    getPaddingTop() + (inputTextSize + cursorHeight) / 2, paint);
        }
    }

    /**
     * 画密文字符
     */
    private void drawCipherText(Canvas canvas, Paint paint) {
        // Text is always gray and centred, so each x coordinate passed to drawText is the centre
        // of a cell.
        paint.setColor(Color.GRAY);
        paint.setTextSize(cipherTextSize);
        paint.setTextAlign(Paint.Align.CENTER);
        paint.setStyle(Paint.Style.FILL);

        Rect rect = new Rect();

        //获取显示的空间
        canvas.getClipBounds(rect);
        int cHeight = rect.height();
        //通过paint将字体的宽高设置到rect
        paint.getTextBounds(CIPHER_TEXT, 0, CIPHER_TEXT.length(), rect);

        //计算y:文本y显示的位置   总的高度/2 + 字体高度/2 - 字体的bottom
        float y = cHeight / 2f + rect.height() / 2f - rect.bottom;

        // Loops over the array length rather than inputLength, so it follows whatever array is
        // current, including one restored from saved state.
        for (int i = 0; i < inputs.length; i++) {
            if (!TextUtils.isEmpty(inputs[i])) {
                // In cipher mode every non-empty cell shows "*" instead of its character.
                if (cipherEnable) {//是否密文
                    canvas.drawText(CIPHER_TEXT,
                            getPaddingLeft() + inputTextSize / 2 + ((inputTextSize + inputPadding) * i), getPaddingTop() + y, mPaint);
                } else {
                    canvas.drawText(inputs[i],
                            getPaddingLeft() + inputTextSize / 2 + ((inputTextSize + inputPadding) * i), getPaddingTop() + y, mPaint);
                }

            }
        }
    }

    // --------------------------------------  键盘事件 --------------------------------------

    /**
     * 消费按下事件
     */
    @Override
    public boolean onTouchEvent(MotionEvent event) {
        // Returning true for ACTION_DOWN claims the gesture, so its later events reach this view
        // and are passed to super.onTouchEvent; nothing here requests focus or shows the keyboard.
        if (event.getAction() == MotionEvent.ACTION_DOWN) {
            return true;
        }

        return super.onTouchEvent(event);
    }

    /**
     * 失去窗口焦点时隐藏软键盘
     */
    @Override
    public void onWindowFocusChanged(boolean hasWindowFocus) {

        super.onWindowFocusChanged(hasWindowFocus);
        // The soft keyboard is hidden whenever the window loses focus, using this view's window
        // token.
        if (!hasWindowFocus) {
            inputManager.hideSoftInputFromWindow(getWindowToken(), 0);
        }
    }

    /**
     * 当窗体附加到window
     */
    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
    }

    @Override
    protected void onDetachedFromWindow() {
        // Input state is cleared, so the view starts empty when it is attached again; no redraw is
        // requested while it is detached.
        super.onDetachedFromWindow();
        inputs = new String[inputLength];
        isInputComplete = false;
        cursorPosition = 0;
    }

    @Override
    public InputConnection onCreateInputConnection(EditorInfo outAttrs) {
        // Asks for a numeric input type; the connection itself comes from View's implementation.
        outAttrs.inputType = InputType.TYPE_CLASS_NUMBER;
        return super.onCreateInputConnection(outAttrs);
    }

    /**
     * 保存当前view状态，当屏幕锁屏等
     */
    @Override
    protected Parcelable onSaveInstanceState() {
        // Stores the parent state, the cell contents and the cursor under three keys, which
        // onRestoreInstanceState reads back by the same names.
        Bundle bundle = new Bundle();
        bundle.putParcelable("superState", super.onSaveInstanceState());
        bundle.putStringArray("inputs", inputs);
        bundle.putInt("cursorPosition", cursorPosition);

        return bundle;
    }

    @Override
    protected void onRestoreInstanceState(Parcelable state) {
        // A Bundle is unwrapped so that super receives only the parent state it saved; any other
        // state is passed through unchanged.
        if (state instanceof Bundle) {
            Bundle bundle = (Bundle) state;
            inputs = bundle.getStringArray("inputs");
            cursorPosition = bundle.getInt("cursorPosition");
            state = bundle.getParcelable("superState");
        }

        super.onRestoreInstanceState(state);
    }


    /**
     * Enter直接输出事件回调
     */
    public void inputComplete() {
        // Gives the listener the same call as the Enter key, with the current text and the
        // completion flag.
        if (inputListener != null) {
            inputListener.keyEnterPress(getInputText(), isInputComplete);
        }
    }


    /**
     * 输入界面---外界调用
     */
    public void input(String newText) {
        // Ignored once every cell is filled. add returns null when nothing was stored, in which
        // case inputChanged is skipped; newText is stored as given, so a longer string still
        // occupies one cell.
        String text;

        if (!isInputComplete) {
            text = add(newText);

            if (inputListener != null && !TextUtils.isEmpty(text)) {
                inputListener.inputChanged(text);
            }

            postInvalidate();
        }
    }

    /**
     * 删除界面---外界调用
     */
    public void goBack() {
        String text;

        // Does nothing while the first cell is empty, meaning no input. inputChanged receives the
        // removed character, not the remaining text.
        if (!TextUtils.isEmpty(inputs[0])) {
            text = delete();

            if (inputListener != null && !TextUtils.isEmpty(text)) {
                inputListener.inputChanged(text);
            }

            postInvalidate();
        }
    }


    /**
     * 删除操作:返回被删除的字符
     */
    private String delete() {

        // With the cursor after a filled cell, that cell is cleared and the cursor steps back; for
        // cells "1","2" and cursor 2 it clears index 1, leaves the cursor at 1 and returns "2". At
        // position 0, cell 0 is cleared in place. Clearing isInputComplete allows input again and
        // brings back the cursor.
        String text = null;
        if (cursorPosition > 0) {
            text = inputs[cursorPosition - 1];//保存被删除值
            inputs[cursorPosition - 1] = null;
            cursorPosition--;
        } else if (cursorPosition == 0) {
            text = inputs[cursorPosition];//保存被删除值
            inputs[cursorPosition] = null;
        }
        isInputComplete = false;
        return text;
    }


    /**
     * 添加操作:返回输入的字符
     */
    private String add(String newText) {
        // Stores at the cursor and advances it. When the last cell fills, inputCompleted fires
        // here, before the caller fires inputChanged. When the cells are already full, null is
        // returned and nothing changes.
        String text = null;

        if (cursorPosition < inputLength) {
            text = newText;//保存输入值
            inputs[cursorPosition] = newText;
            cursorPosition++;

            if (cursorPosition == inputLength) {
                isInputComplete = true;
                if (inputListener != null) {
                    inputListener.inputCompleted();
                }
            }
        }
        return text;
    }

    /**
     * 键盘按键处理：删除、数字输入、Enter
     */
    private class BorderInputViewKeyListener implements OnKeyListener {

        /**
         * Only ACTION_DOWN is handled. Delete, digit and Enter keys are always consumed, even when
         * nothing changes, and all other keys return false so they propagate.
         */
        @Override
        public boolean onKey(View v, int keyCode, KeyEvent event) {
            String text;
            final int action = event.getAction();
            if (action == KeyEvent.ACTION_DOWN) {
                if (keyCode == KeyEvent.KEYCODE_DEL) {
                    if (TextUtils.isEmpty(inputs[0])) {
                        return true;
                    }

                    text = delete();

                    if (inputListener != null && !TextUtils.isEmpty(text)) {
                        inputListener.inputChanged(text);
                    }

                    postInvalidate();

                    return true;
                }

                if (keyCode >= KeyEvent.KEYCODE_0 && keyCode <= KeyEvent.KEYCODE_9) {
                    if (!isInputComplete) {
                        // Digit keycodes are consecutive, so KEYCODE_7 - KEYCODE_0 = 7 becomes the
                        // string "7".
                        text = add((keyCode - KeyEvent.KEYCODE_0) + "");

                        if (inputListener != null && !TextUtils.isEmpty(text)) {
                            inputListener.inputChanged(text);
                        }

                        postInvalidate();
                    }

                    return true;
                }

                // Enter reports the current text whether or not every cell is filled.
                if (keyCode == KeyEvent.KEYCODE_ENTER) {
                    if (inputListener != null) {
                        inputListener.keyEnterPress(getInputText(), isInputComplete);
                    }

                    return true;
                }
            }
            return false;
        }
    }


    /**
     * 输入界面监听：控制器
     */
    public interface InputViewListener {

        /**
         * 输入内容
         */
        void inputChanged(String text);

        /**
         * 输入完成
         */
        void inputCompleted();

        /**
         * 按下Enter键
         */
        void keyEnterPress(String text, boolean isInputComplete);
    }


    /**
     * 边框类型
     */
    public enum BorderStyleMode {
        UNDERLINE(0),//下划线
        RECT(1);//矩形

        private int mode;

        BorderStyleMode(int mode) {
            this.mode = mode;
        }

        public int getMode() {
            return mode;
        }

        /**
         * Linear search over the constants; any unmatched integer gives UNDERLINE.
         */
        static BorderStyleMode formMode(int mode) {
            for (BorderStyleMode borderStyleMode : BorderStyleMode.values()) {
                if (mode == borderStyleMode.mode) {
                    return borderStyleMode;
                }
            }

            return UNDERLINE;
        }
    }

    /**
     * 输入内容变化时的边框效果
     */
    public enum TextChangedEvent {
        NOTHING(0),//无特效
        HIDE_BORDER_IF_HAD_TEXT(1);//有内容时隐藏边框

        private int event;

        TextChangedEvent(int event) {
            this.event = event;
        }

        public int getEvent() {
            return event;
        }

        /**
         * Linear search over the constants; any unmatched integer gives NOTHING.
         */
        static TextChangedEvent formEvent(int event) {
            for (TextChangedEvent borderStyleMode : TextChangedEvent.values()) {
                if (event == borderStyleMode.event) {
                    return borderStyleMode;
                }
            }

            return NOTHING;
        }
    }
}
