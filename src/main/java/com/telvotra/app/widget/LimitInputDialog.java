/*
 * Shows a centred dialog with a title, optional top and bottom tips, a length-limited text field
 * and two buttons, all configured through the nested Builder. The Builder collects every setting
 * and its build method passes itself to the Builder constructor, which copies the values into
 * fields. initView then pushes them into the inflated views, falling back to string and colour
 * resources when a text is empty or a colour is 0. Confirm dismisses, hands the field text to the
 * listener and then clears the field; cancel clears the field and dismisses. show and dismiss also
 * open and close the soft keyboard.
 */
package com.telvotra.app.widget;

import android.app.Dialog;
import android.content.Context;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.InputMethodManager;
import android.widget.Button;
import android.widget.TextView;

import com.framework.common.utils.KeyboardUtils;
import com.framework.common.utils.ScreenUtil;
import com.framework.view.widget.BaseDialog;
import com.telvotra.app.miniposlizi.R;

import java.util.Timer;
import java.util.TimerTask;

public class LimitInputDialog extends BaseDialog {

	/**
	 * Stays null until initView finds it, which is why setInputText checks it before writing.
	 */
	private LimitInputNumberOfCharEditText et_input;
	private TextView tv_title, tv_top_tips, tv_buttom_tips;
	private Button tv_cancel;
	private Button tv_sure;
	/**
	 * A value of 0 means unset, and initView then picks a resource colour instead.
	 */
	private int leftButtonColor, rightButtonColor, titleColor, tipsColor;
	private int inputType;
	private int limitCharLen;
	private String title, hint;
	private String topTips, bottomTips;
	private String leftButtonText, rightButtonText;
	private String inputText;
	private OnClickButtonListener onClickButtonListener;
	public static final int TYPE_SINGLE_ROW = 8193;
	public static final int TYPE_MULTI_ROW = 8194;
	private int type;
	private boolean isAutoShow = false;

	public interface OnClickButtonListener {
		void confirm(Dialog dialog, String string);
	}

	/**
	 * Leaves every setting at its Java default (null texts, 0 colours, a limit of 0), unlike the
	 * Builder path.
	 */
	protected LimitInputDialog(Context context, boolean autoShow) {
		super(context, autoShow);
	}

	/**
	 * Copies every Builder setting; super always receives true for autoShow, while the Builder's
	 * own isAutoShow flag is acted on in build.
	 */
	public LimitInputDialog(Builder builder) {
		super(builder.context, true);
		limitCharLen = builder.limitCharLen;
		inputType = builder.inputType;
		onClickButtonListener = builder.onClickButtonListener;
		leftButtonColor = builder.leftButtonColor;
		rightButtonColor = builder.rightButtonColor;
		titleColor = builder.titleColor;
		tipsColor = builder.tipsColor;
		bottomTips = builder.bottomTips;
		title = builder.title;
		topTips = builder.topTips;
		leftButtonText = builder.leftButtonText;
		rightButtonText = builder.rightButtonText;
		hint = builder.hint;
		type = builder.type;
		inputText = builder.inputText;
	}

	@Override
	protected int getContentView() {
		return R.layout.dialog_singleline_input;
	}

	@Override
	protected int getWidth() {
		// Screen width minus the px120 dimension; for example, a 1080 px screen with px120
		// resolving to 120 px gives a 960 px wide dialog.
		return ScreenUtil.getScreenWidth(getContext()) - getContext().getResources().getDimensionPixelOffset(R.dimen.px120);
	}

	@Override
	protected int getHeight() {
		return ViewGroup.LayoutParams.WRAP_CONTENT;
	}

	@Override
	protected int getGravity() {
		return Gravity.CENTER;
	}

	@Override
	protected void initView() {
		super.initView();
		tv_title = (TextView) findViewById(R.id.tv_title);
		tv_top_tips = (TextView) findViewById(R.id.tv_top_tips);
		tv_buttom_tips = (TextView) findViewById(R.id.tv_tips);
		et_input = findViewById(R.id.et_input);
		tv_cancel = (Button) findViewById(R.id.tv_cancel);
		tv_sure = (Button) findViewById(R.id.tv_sure);

		tv_title.setText(title);
		// Null or empty tips are set to GONE so they take no space in the layout.
		tv_top_tips.setVisibility(TextUtils.isEmpty(topTips) ? View.GONE : View.VISIBLE);
		tv_top_tips.setText(topTips);
		tv_buttom_tips.setVisibility(TextUtils.isEmpty(bottomTips) ? View.GONE : View.VISIBLE);
		tv_buttom_tips.setText(bottomTips);
		// Empty button texts fall back to the localized cancel and confirm strings.
		tv_cancel.setText(TextUtils.isEmpty(leftButtonText) ? getContext().getResources().getString(R.string.dialog_action_cancel) : leftButtonText);
		tv_sure.setText(TextUtils.isEmpty(rightButtonText) ? getContext().getResources().getString(R.string.dialog_action_confirm) : rightButtonText);

		// 颜色设置
		tv_title.setTextColor(titleColor == 0 ? getContext().getResources().getColor(R.color.g2c2c2c) : titleColor);
		// As with the title, 0 selects the resource default; both tip views share the single
		// tipsColor.
		tv_top_tips.setTextColor(tipsColor == 0 ? getContext().getResources().getColor(R.color.g999999) : tipsColor);
		tv_buttom_tips.setTextColor(tipsColor == 0 ? getContext().getResources().getColor(R.color.g999999) : tipsColor);
		tv_cancel.setTextColor(leftButtonColor == 0 ? getContext().getResources().getColor(R.color.g2c2c2c) : leftButtonColor);
		tv_sure.setTextColor(rightButtonColor == 0 ? getContext().getResources().getColor(R.color.e03434) : rightButtonColor);

		et_input.setHint(hint);
		// The limit is set before the preset text, so the field's watcher can cut an over-long
		// inputText down to limitCharLen.
		et_input.setMaxCount(limitCharLen);
		et_input.setInputType(inputType);
		et_input.setText(inputText);
		// Puts the cursor after any preset text; skipped when the field is empty.
		if (!TextUtils.isEmpty(et_input.getText().toString())) {
			et_input.setSelection(et_input.getText().toString().length());
		}

		//处理弹起键盘
		final Timer timer = new Timer();
		// After 500 ms the keyboard is requested from a Timer background thread; the task cancels
		// its own timer first, so that thread ends after this single run.
		timer.schedule(new TimerTask() {
			@Override
			public void run() {
				timer.cancel();
				InputMethodManager inputManager = (InputMethodManager) et_input.getContext().getSystemService(Context.INPUT_METHOD_SERVICE);
				inputManager.showSoftInput(et_input, 0);
			}
		}, 500);

		tv_cancel.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				// Clearing before dismiss means a reopened dialog starts empty instead of keeping
				// the abandoned input.
				et_input.setText(null);
				dismiss();
			}
		});
		tv_sure.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				// Dismisses before calling the listener, and the text is cleared only after the
				// callback, so the listener still receives what was typed.
				if (isShowing()) {
					dismiss();
				}
				if (onClickButtonListener != null) {
					onClickButtonListener.confirm(LimitInputDialog.this, et_input.getText().toString());
				}
				et_input.setText(null);
			}
		});
	}

	/**
	 * Kept in the field for initView when the views don't exist yet, otherwise written to the
	 * input straight away.
	 */
	public void setInputText(String inputText) {
		this.inputText = inputText;
		if (et_input != null) {
			et_input.setText(inputText);
		}
	}

	public void setStockInputType() {
	}

	public LimitInputNumberOfCharEditText getEt_input() {
		return et_input;
	}

	@Override
	public void show() {
		super.show();
		// Requests the keyboard here as well as through the delayed request in initView.
		KeyboardUtils.showSoftInput(et_input);
	}

	@Override
	public void dismiss() {
		super.dismiss();
		KeyboardUtils.hideSoftInput(et_input);
	}

	/**
	 * Defaults are no length limit (Integer.MAX_VALUE), colours of 0 meaning resource defaults,
	 * the single-row type and no automatic show.
	 */
	public static class Builder {
		private Context context;
		private String inputText;
		private int limitCharLen = Integer.MAX_VALUE;
		private int inputType = 0x00000001;
		private OnClickButtonListener onClickButtonListener;
		private int leftButtonColor = 0;
		private int rightButtonColor = 0;
		private int titleColor = 0;
		private int tipsColor = 0;
		private String title;
		private String topTips;
		private String bottomTips;
		private String leftButtonText;
		private String rightButtonText;
		private String hint;
		private int type = TYPE_SINGLE_ROW;
		private boolean isAutoShow = false;

		public Builder(Context context) {
			this.context = context;
		}

		public Builder setIsAutoShow(boolean isAutoShow) {
			this.isAutoShow = isAutoShow;
			return this;
		}

		public Builder setType(int type) {
			this.type = type;
			return this;
		}

		public Builder setInputText(String inputText) {
			this.inputText = inputText;
			return this;
		}

		public Builder setLimitCharLen(int limitCharLen) {
			this.limitCharLen = limitCharLen;
			return this;
		}

		public Builder setInputType(int inputType) {
			this.inputType = inputType;
			return this;
		}

		public Builder setOnClickButtonListener(OnClickButtonListener onClickButtonListener) {
			this.onClickButtonListener = onClickButtonListener;
			return this;
		}

		public Builder setLeftButtonColor(int leftButtonColor) {
			this.leftButtonColor = leftButtonColor;
			return this;
		}

		public Builder setRightButtonColor(int rightButtonColor) {
			this.rightButtonColor = rightButtonColor;
			return this;
		}

		public Builder setTitleColor(int titleColor) {
			this.titleColor = titleColor;
			return this;
		}

		public Builder setTitle(String title) {
			this.title = title;
			return this;
		}

		public Builder setTopTips(String topTips) {
			this.topTips = topTips;
			return this;
		}

		public Builder setBottomTips(String bottomTips) {
			this.bottomTips = bottomTips;
			return this;
		}

		public Builder setTipsColor(int tipsColor) {
			this.tipsColor = tipsColor;
			return this;
		}

		public Builder setLeftButtonText(String leftButtonText) {
			this.leftButtonText = leftButtonText;
			return this;
		}

		public Builder setRightButtonText(String rightButtonText) {
			this.rightButtonText = rightButtonText;
			return this;
		}

		public Builder setHint(String hint) {
			this.hint = hint;
			return this;
		}

		/**
		 * Shows the dialog before returning only when setIsAutoShow(true) was called; otherwise
		 * the caller has to call show.
		 */
		public LimitInputDialog build() {
			LimitInputDialog limitInputInputDialog = new LimitInputDialog(this);
			if (isAutoShow) {
				limitInputInputDialog.show();
			}
			return limitInputInputDialog;
		}
	}
}
