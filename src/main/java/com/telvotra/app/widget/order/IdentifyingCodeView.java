/*
 * Shows a six-digit code entry: a centered row of six bordered TextView boxes, with a full-size
 * transparent EditText laid over them that takes the input. Each change to the EditText's text is
 * moved into the boxes one character at a time, each going into the first empty box, and the
 * EditText is emptied again right away. The listener is called once for each character placed and
 * once for each box that onKeyDelete() clears. getTextContent() joins the boxes, so box order is
 * the code order. Focus does not open the soft keyboard.
 */
package com.telvotra.app.widget.order;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.text.Editable;
import android.text.InputType;
import android.text.TextWatcher;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.telvotra.app.miniposlizi.R;

/**
 * A row of six boxes for a verification code. Typing goes into an inner EditText (id {@code et});
 * each character typed there moves into the next free box, and the listener hears of it.
 * {@link #onKeyDelete()} takes back the last box.
 */
public class IdentifyingCodeView extends FrameLayout {

    /**
     * Sets the array size, the layout loop and the cap in afterTextChanged, so changing it changes
     * all three.
     */
    private static final int BOX_COUNT = 6;

    /**
     * Filled from the left with one character per box, and emptied from the right, so the filled
     * boxes always form a prefix; afterTextChanged relies on this when it uses
     * getTextContent().length() as the next free index.
     */
    private final TextView[] boxes = new TextView[BOX_COUNT];
    private EditText editText;
    private InputCompleteListener inputCompleteListener;

    public IdentifyingCodeView(Context context) {
        this(context, null);
    }

    public IdentifyingCodeView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public IdentifyingCodeView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init(context);
    }

    private void init(Context context) {
        LinearLayout row = new LinearLayout(context);
        row.setOrientation(LinearLayout.HORIZONTAL);
        // Square 40dp boxes with 6dp gaps, so the row is 6*40 + 5*6 = 270dp wide.
        int size = dp(40);
        int gap = dp(6);
        for (int i = 0; i < BOX_COUNT; i++) {
            TextView box = new TextView(context);
            box.setGravity(Gravity.CENTER);
            box.setTextColor(Color.parseColor("#2C2C2C"));
            box.setTextSize(TypedValue.COMPLEX_UNIT_SP, 20);
            GradientDrawable bg = new GradientDrawable();
            bg.setColor(Color.WHITE);
            bg.setStroke(dp(1), Color.parseColor("#CCCCCC"));
            bg.setCornerRadius(dp(2));
            box.setBackground(bg);
            LinearLayout.LayoutParams lp = new LinearLayout.LayoutParams(size, size);
            // The first box has no left margin, so the row is exactly six boxes plus five gaps.
            lp.leftMargin = i == 0 ? 0 : gap;
            row.addView(box, lp);
            boxes[i] = box;
        }
        addView(row, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT, Gravity.CENTER));

        editText = new EditText(context);
        editText.setId(R.id.et);
        editText.setBackground(null);
        // With no background, transparent text and no cursor, the EditText cannot be seen over the
        // boxes but still takes focus and input.
        editText.setTextColor(Color.TRANSPARENT);
        editText.setCursorVisible(false);
        editText.setInputType(InputType.TYPE_CLASS_NUMBER);
        editText.setShowSoftInputOnFocus(false);
        // Added after the row so it lies on top and gets the touches.
        addView(editText, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
        editText.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                // s.clear() below fires this watcher again with empty text; returning here ends
                // that second call.
                if (s.length() == 0) {
                    return;
                }
                // Copied before clearing, because s is the live buffer.
                String typed = s.toString();
                s.clear();
                for (int i = 0; i < typed.length(); i++) {
                    // Recomputed for each character. Example: the boxes hold "12" and "3456789"
                    // arrives; 3, 4, 5 and 6 go into boxes 2 to 5, then free is 6 and 7, 8 and 9
                    // are dropped.
                    int free = getTextContent().length();
                    if (free >= BOX_COUNT) {
                        break;
                    }
                    boxes[free].setText(String.valueOf(typed.charAt(i)));
                    // Fires for every character, not only when all six are filled; a caller that
                    // needs the whole code checks that getTextContent().length() equals BOX_COUNT.
                    if (inputCompleteListener != null) {
                        inputCompleteListener.inputComplete();
                    }
                }
            }
        });
    }

    /**
     * The characters in the boxes, in order.
     */
    public String getTextContent() {
        // An empty box adds nothing, so the length equals the number of filled boxes.
        StringBuilder builder = new StringBuilder();
        for (TextView box : boxes) {
            builder.append(box.getText());
        }
        return builder.toString();
    }

    /**
     * Empties the last filled box.
     */
    public void onKeyDelete() {
        // Scans from the right to find the last filled box; when every box is empty, nothing
        // changes and the listener is not called.
        for (int i = BOX_COUNT - 1; i >= 0; i--) {
            if (boxes[i].length() > 0) {
                boxes[i].setText("");
                if (inputCompleteListener != null) {
                    inputCompleteListener.deleteContent();
                }
                return;
            }
        }
    }

    /**
     * Does not call the listener; the EditText's setText("") reaches the watcher, which returns at
     * its empty check.
     */
    public void clearAllText() {
        for (TextView box : boxes) {
            box.setText("");
        }
        editText.setText("");
    }

    public void setInputCompleteListener(InputCompleteListener inputCompleteListener) {
        this.inputCompleteListener = inputCompleteListener;
    }

    /**
     * The int cast truncates the converted pixel value toward zero.
     */
    private int dp(int value) {
        return (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, value, getResources().getDisplayMetrics());
    }

    public interface InputCompleteListener {
        /**
         * Called after each character that enters a box.
         */
        void inputComplete();

        /**
         * Called after a box was emptied by {@link #onKeyDelete()}.
         */
        void deleteContent();
    }
}
