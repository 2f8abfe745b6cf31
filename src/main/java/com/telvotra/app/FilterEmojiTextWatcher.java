/*
 * A TextWatcher that rebuilds the text after each edit without the code points isEmoji flags. It
 * puts the result back with the cursor moved to match and shows a short toast.
 */
package com.telvotra.app;

import android.content.Context;
import android.text.Editable;
import android.text.TextWatcher;
import android.widget.EditText;
import android.widget.Toast;

/**
 * Removes emoji (characters outside the Basic Multilingual Plane, dingbats and pictographs)
 * from what is typed or pasted into the edit text, and says so in a toast.
 */
public class FilterEmojiTextWatcher implements TextWatcher {

    private final Context context;
    private final EditText editText;
    /**
     * True only while afterTextChanged is replacing the text, so the nested callback that setText
     * fires returns at once instead of filtering again.
     */
    private boolean filtering;

    public FilterEmojiTextWatcher(Context context, EditText editText) {
        this.context = context;
        this.editText = editText;
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {
    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
    }

    @Override
    public void afterTextChanged(Editable s) {
        if (filtering) {
            return;
        }
        String text = s.toString();
        StringBuilder kept = new StringBuilder(text.length());
        int i = 0;
        while (i < text.length()) {
            int cp = text.codePointAt(i);
            if (!isEmoji(cp)) {
                kept.appendCodePoint(cp);
            }
            i += Character.charCount(cp);
        }
        if (kept.length() != text.length()) {
            filtering = true;
            // The cursor moves back by the number of chars removed, clamped to the new text. For
            // "ab", a 2-char emoji and "c" with the cursor at 4, kept is "abc", so the cursor goes
            // to 2.
            int cursor = Math.max(0, Math.min(editText.getSelectionStart() - (text.length() - kept.length()), kept.length()));
            editText.setText(kept);
            editText.setSelection(cursor);
            filtering = false;
            Toast.makeText(context, "不支持输入表情符号", Toast.LENGTH_SHORT).show();
        }
    }

    private static boolean isEmoji(int cp) {
        // Any supplementary-plane code point counts, plus the 0x2600–0x27BF block, the variation
        // selectors and the zero width joiner.
        return cp > 0xFFFF || (cp >= 0x2600 && cp <= 0x27BF) || (cp >= 0xFE00 && cp <= 0xFE0F) || cp == 0x200D;
    }
}
