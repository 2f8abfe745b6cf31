/*
 * Edits a single piece of text passed in by the caller and returns it as the "inputValue" extra
 * with RESULT_OK. handleIntent reads the title, description, starting text, length limit and
 * request type from the intent. init then fills the views from them and installs a watcher that
 * keeps the character counter and the length limit in step. Saving goes through doSave, where
 * request_type decides whether empty text is accepted. AddMemberActivity uses it for the member
 * remark with a limit of 70.
 */
package com.telvotra.app.view.member;

import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.text.Editable;
import android.text.InputFilter;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.KeyEvent;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.BindView;

import com.framework.common.BaseApplication;
import com.framework.common.utils.KeyboardUtils;
import com.framework.presenter.BasePresentRx;
import com.framework.presenter.IBasePresenter;
import com.framework.presenter.IBaseView;
import com.framework.view.BaseActivity;
import com.telvotra.app.FilterEmojiTextWatcher;
import com.telvotra.app.miniposlizi.R;

public class CommonEditActivity extends BaseActivity<IBasePresenter, IBaseView> implements IBaseView, View.OnClickListener {

    @BindView(R.id.et_clsname)
    EditText et_clsname;
    @BindView(R.id.tv_save)
    TextView tv_save;
    @BindView(R.id.tv_count)
    TextView tv_count;
    @BindView(R.id.tv_desc)
    TextView tv_desc;

    /**
     * Default cap of 20 characters, replaced by the "maxlength" extra in handleIntent; it drives
     * the input filter, the truncation in the watcher and the counter.
     */
    private int maxLength = 20;

    private String title;
    private String desc;
    private String rawData;

    private int inputCount; // 输入的字数

    /**
     * 请求类型code
     */
    public int requestTypeCode;
    /**
     * These three request types share one save branch that returns the text even when it is empty;
     * any other value, including the default 0, requires non-empty input.
     */
    public static final int REQUEST_TYPE_ARBITRARILY = 0x2002;
    public static final int REQUEST_TYPE_ALIAS = 0x2003;
    public static final int REQUEST_TYPE_DESC = 0x2004;

    @Override
    @NonNull
    protected IBasePresenter setPresent() {
        return new BasePresentRx(this);
    }

    @Override
    @NonNull
    protected IBaseView setViewPresent() {
        return this;
    }

    @Override
    protected int getContentViewID() {
        return R.layout.activity_editoradd_classify;
    }

    @Override
    protected void handleIntent(Intent intent) {
        super.handleIntent(intent);
        title = intent.getStringExtra("text_title");
        desc = intent.getStringExtra("text_desc");
        rawData = intent.getStringExtra("rawData");
        // Missing extras leave title, desc and rawData null and the limit at 20.
        maxLength = getIntent().getIntExtra("maxlength", 20);
        requestTypeCode = this.getIntent().getIntExtra("request_type", 0);
    }

    @Override
    protected void setUpToolbar() {
        super.setUpToolbar();
        getToolBarView().setBackPressed(this);
        getToolBarView().setTitleText(title);
    }

    @Override
    protected void initView(Bundle savedInstanceState) {
        super.initView(savedInstanceState);
        init();
    }

    private void init() {
        et_clsname.setText(rawData);
        // The cursor is moved to the end only when there is starting text to place it after.
        if (!TextUtils.isEmpty(rawData)) {
            et_clsname.setSelection(et_clsname.length());
        }
        // Computed here because the text is set before the watcher exists; for rawData "abc" and a
        // limit of 70 it shows "3/70".
        tv_count.setText("" + (TextUtils.isEmpty(et_clsname.getText()) ? "0" : (String.valueOf(et_clsname.getText().toString().length()))) + "/" + maxLength);
        tv_desc.setText(desc);

        // Assigned before the watcher below is attached, since every callback of that watcher
        // forwards to it first.
        filterEmojiTextWatcher = new FilterEmojiTextWatcher(this, et_clsname);

        InputFilter[] filters = {new InputFilter.LengthFilter(maxLength)};
        et_clsname.setFilters(filters);
        et_clsname.addTextChangedListener(new TextWatcher() {
            private boolean isChanged = false;
            String beChangeText;
            int textStart;
            int textCount;

            @Override
            public void beforeTextChanged(CharSequence s, int start,
                                          int count, int after) {
                filterEmojiTextWatcher.beforeTextChanged(s, start, count, after);
                beChangeText = s.toString();
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before,
                                      int count) {
                filterEmojiTextWatcher.onTextChanged(s, start, before, count);
                textStart = start;
                textCount = count;
            }

            @Override
            public void afterTextChanged(Editable s) {
                filterEmojiTextWatcher.afterTextChanged(s);
                // Truncating with setText re-enters this watcher; the flag makes that nested call
                // return right after the emoji watcher runs, so the counter is set once by the
                // outer call.
                if (isChanged) {
                    return;
                }
                String editable = s.toString();
                isChanged = true;
                if (!TextUtils.isEmpty(editable)) {
                    // With a limit of 20, a 25-character text is cut to its first 20 characters
                    // and the counter reads "20/20".
                    if (editable.length() > maxLength) {
                        inputCount = maxLength;
                        et_clsname.setText(editable.substring(0, maxLength));
                    } else {
                        inputCount = editable.length();
                    }
                } else {
                    inputCount = 0;
                }
                tv_count.setText(inputCount + "/" + maxLength);
                isChanged = false;
            }
        });
        tv_save.setOnClickListener(this);
        // 点击键盘上的回车键
        et_clsname.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                // An Enter key event is consumed, so pressing Enter does nothing here; other
                // actions, including those with a null event, fall through to default handling.
                if (event != null && event.getKeyCode() == KeyEvent.KEYCODE_ENTER) {
                    return true;
                }
                return false;
            }
        });

    }

    private FilterEmojiTextWatcher filterEmojiTextWatcher;

    @Override
    public void onClick(View v) {
        if (v.getId() == tv_save.getId()) {
            doSave();
        }
    }

    private void doSave() {
        switch (requestTypeCode) {
            case REQUEST_TYPE_ALIAS:
            case REQUEST_TYPE_ARBITRARILY:
            case REQUEST_TYPE_DESC:
                // Hides the keyboard before finishing and hands the text back without checking
                // whether it is empty.
                KeyboardUtils.hideSoftInput(this);
                Intent intent = new Intent();
                intent.putExtra("inputValue", et_clsname.getText().toString());
                setResult(RESULT_OK, intent);
                finish();
                break;
            // Requests without a listed type, such as the remark editor, must be non-empty; an
            // empty field shows a long toast and keeps the screen open.
            default:
                // 校验
                if (TextUtils.isEmpty(et_clsname.getText().toString())) {
                    BaseApplication.showLongToast(getString(R.string.please_input));
                    return;
                }
                KeyboardUtils.hideSoftInput(this);
                intent = new Intent();
                intent.putExtra("inputValue", et_clsname.getText().toString());
                setResult(RESULT_OK, intent);
                finish();
                break;

        }

    }

}
