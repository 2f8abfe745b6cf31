/*
 * An EditText that filters emoji out and keeps its text at most maxCount characters, tracking how
 * many it holds. Both attribute constructors read the limit from limit_max_count, defaulting to
 * Integer.MAX_VALUE, and then install a watcher that forwards each callback to
 * FilterEmojiTextWatcher before truncating; the context-only constructor installs neither. When
 * disabled, the view ignores touches.
 */
package com.telvotra.app.widget;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.res.TypedArray;
import android.support.v7.widget.AppCompatEditText;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.util.AttributeSet;
import android.view.MotionEvent;

import com.telvotra.app.FilterEmojiTextWatcher;
import com.telvotra.app.miniposlizi.R;

public class LimitInputNumberOfCharEditText extends AppCompatEditText {

	// 最大输入字符的数量
	private int maxCount = 2000;

	// 当前已输入字符的数量
	private int getCount;

	private FilterEmojiTextWatcher filterEmojiTextWatcher;

	public LimitInputNumberOfCharEditText(Context context) {
		super(context);
	}

	public LimitInputNumberOfCharEditText(Context context, AttributeSet attrs) {
		super(context, attrs);

		initMaxLenth(context, attrs);
	}

	public LimitInputNumberOfCharEditText(Context context, AttributeSet attrs,
			int defStyleAttr) {
		super(context, attrs, defStyleAttr);

		initMaxLenth(context, attrs);
	}

	private void initMaxLenth(Context context, AttributeSet attrs) {
		TypedArray localTypedArray = context.obtainStyledAttributes(attrs,
				R.styleable.LimitInputNumberOfCharEditText);
		// Replaces the 2000 field default; without the attribute the length is effectively
		// unlimited.
		maxCount = localTypedArray.getInt(R.styleable.LimitInputNumberOfCharEditText_limit_max_count, Integer.MAX_VALUE);
		localTypedArray.recycle();
		init();
	}


	private void init() {
		//过滤表情
		filterEmojiTextWatcher = new FilterEmojiTextWatcher(getContext(),this);

		TextWatcher textWatcher = new TextWatcher() {
			// Guards against re-entry: setText inside afterTextChanged fires the watcher again,
			// and this flag makes that nested call return right after the emoji filter runs.
			private boolean isChanged = false;
			int textStart, textCount;
			String beChangeText;

			@Override
			public void beforeTextChanged(CharSequence s, int start, int count,
					int after) {
				filterEmojiTextWatcher.beforeTextChanged(s,start,count,after);
				beChangeText = s.toString();
			}

			@Override
			public void onTextChanged(CharSequence charSequence, int start,
					int before, int count) {
				filterEmojiTextWatcher.onTextChanged(charSequence,start,before,count);
				textStart = start;
				textCount = count;
			}

			@Override
			public void afterTextChanged(Editable s) {
				filterEmojiTextWatcher.afterTextChanged(s);
				if (isChanged) {
					return;
				}

				String value = s.toString();

				isChanged = true;
				if (!TextUtils.isEmpty(value)) {
					// For example, with maxCount 5, text growing to "abcdefg" is cut to "abcde",
					// the cursor goes to the end and getCount becomes 5.
					if (value.length() > maxCount) {
						getCount = maxCount;
						setText(value.substring(0, maxCount));
						setSelection(getText().length());
					} else {
						getCount = value.length();
					}
				} else {
					getCount = 0;
				}

				isChanged = false;
			}
		};

		this.addTextChangedListener(textWatcher);
	}

	public int getMaxCount() {
		return maxCount;
	}

	/**
	 * 最大可输入文字输入量默认2000
	 */
	public void setMaxCount(int maxCount) {
		// Checked only on the next text change, so existing longer text stays until it is edited
		// again.
		this.maxCount = maxCount;
	}

	public int getCount() {
		return getCount;
	}

	@SuppressLint("ClickableViewAccessibility")
	@Override
	public boolean onTouchEvent(MotionEvent event) {
		if (isEnabled()) {
			return super.onTouchEvent(event);
		} else {
			// While disabled, parents may intercept the gesture again and the touch is reported as
			// unhandled.
			getParent().requestDisallowInterceptTouchEvent(false);
			return false;
		}
	}

}
