/*
 * Collects a new member's phone, name, gender, birthday, inviter phone and remark, and hands the
 * save to an AddMemberPresenter through the IAddMemberContract view getters. Gender and birthday
 * come from picker dialogs that write into their text views. The remark is edited in
 * CommonEditActivity and comes back through onActivityResult under REQUEST_CODE_REMARK. Text
 * watchers on the phone, name, birthday and gender views rerun setBtnEnabled, which ties the save
 * button to the phone field. The presenter reports back through addMemberSuccess, which closes the
 * screen with RESULT_OK only on code "1".
 */
package com.telvotra.app.view.member;

import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.text.Editable;
import android.text.InputFilter;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;

import com.bigkoo.pickerview.OptionsPickerView;
import com.bigkoo.pickerview.TimePickerView;
import com.framework.common.utils.StringFormat;
import com.framework.common.utils.TextViewUtil;
import com.telvotra.app.BasePosActivity;
import com.telvotra.app.common.utils.NameLengthFilter;
import com.telvotra.app.miniposlizi.R;
import com.telvotra.app.presenter.member.IAddMemberContract;
import com.telvotra.app.presenter.member.impl.AddMemberPresenter;
import com.telvotra.app.view.member.dialog.NormalCustomDialog;
import com.telvotra.app.widget.OptionsPickerViewBuilder;
import com.telvotra.app.widget.TimePickerViewBuilder;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.List;

public class AddMemberActivity extends BasePosActivity<IAddMemberContract.Presenter, IAddMemberContract.View> implements IAddMemberContract.View,View.OnClickListener,TextWatcher {

    @BindView(R.id.et_member_phone)
    EditText etMemberPhone;
    @BindView(R.id.et_member_name)
    EditText etMemberName;
    @BindView(R.id.tv_member_sex)
    TextView tvMemberSex;
    @BindView(R.id.tv_member_bth)
    TextView tvMemberBth;
    @BindView(R.id.et_member_inviter)
    EditText etMemberInviter;
    @BindView(R.id.btn_member_save)
    Button btnMemberSave;
    @BindView(R.id.rl_remark)
    RelativeLayout rl_remark;
    @BindView(R.id.tv_remark)
    TextView tvRemark = null;

    /**
     * Created lazily by setPresent and cached, so repeated calls return the same presenter
     * instance.
     */
    private IAddMemberContract.Presenter presenter;

    private TimePickerView pvTime;
    private OptionsPickerView pvOptions;

    /**
     * Request code passed to startActivityForResult for the remark editor and matched in
     * onActivityResult; results for any other code are ignored there.
     */
    public static final int REQUEST_CODE_REMARK = 0x1001;

    @Override
    @NonNull
    protected IAddMemberContract.Presenter setPresent() {
        if (null == presenter) {
            presenter = new AddMemberPresenter(getViewPresent());
        }
        return presenter;
    }

    @Override
    @NonNull
    protected IAddMemberContract.View setViewPresent() {
        return this;
    }

    @Override
    protected int getContentViewID() {
        return R.layout.activity_add_member;
    }

    @Override
    protected void setUpToolbar() {
        super.setUpToolbar();
        getToolBarView().setBackPressed(this);
        getToolBarView().setTitleText(StringFormat.formatForRes(R.string.member_center_add_member_title));
    }

    @Override
    public void onBackPressed() {
        // Leaves without asking only when phone, name, gender, birthday and inviter are all empty;
        // the remark text is not part of this check. Otherwise a confirmation dialog appears,
        // where cancel does nothing and confirm finishes the activity.
        if (TextUtils.isEmpty(getInputMemberMobile()) && TextUtils.isEmpty(getInputName()) && TextUtils.isEmpty(getInputSex())
                && TextUtils.isEmpty(getInputBth()) &&TextUtils.isEmpty(getInputInviterMobile())) {
            super.onBackPressed();
            return;
        }
        final NormalCustomDialog dialog = new NormalCustomDialog(this, true);
        dialog.setTitle("提示");
        dialog.setMessage("当前数据没有保存，确认退出吗？");
        dialog.setDialogListener(new NormalCustomDialog.DialogListener() {
            @Override
            public void onCancel() {
            }

            @Override
            public void onConfirm() {
                AddMemberActivity.this.finish();
            }
        });
        dialog.show();
    }

    @Override
    protected void initView(Bundle savedInstanceState) {
        super.initView(savedInstanceState);
        tvMemberBth.setOnClickListener(this);
        tvMemberSex.setOnClickListener(this);
        btnMemberSave.setOnClickListener(this);
        rl_remark.setOnClickListener(this);

        // Name input passes through NameLengthFilter with 12 as its argument.
        InputFilter[] filters = {new NameLengthFilter(12)};
        etMemberName.setFilters(filters);

        initTimePicker();
        initGenderSelectPicker();

        // Each of these four views calls afterTextChanged, so any typed edit or picker selection
        // re-evaluates the save button; the inviter field has no watcher.
        etMemberPhone.addTextChangedListener(this);
        etMemberName.addTextChangedListener(this);
        tvMemberBth.addTextChangedListener(this);
        tvMemberSex.addTextChangedListener(this);
    }

    @Override
    public void addMemberSuccess(String code, String errmsg) {
        // The message is shown for every outcome. Only code "1" sets RESULT_OK for the caller and
        // closes the screen; any other code leaves the form open for correction.
        showTips(errmsg);
        if (!TextUtils.equals("1", code)) {
            return;
        }
        // 添加会员成功
        Intent intent = new Intent();
        setResult(RESULT_OK, intent);
        finish();
    }

    @Override
    public String getInputMemberMobile() {
        return etMemberPhone.getText().toString();
    }

    @Override
    public String getInputName() {
        return etMemberName.getText().toString();
    }

    @Override
    public String getInputSex() {
        return tvMemberSex.getText().toString();
    }

    @Override
    public String getInputBth() {
        return tvMemberBth.getText().toString();
    }

    @Override
    public String getInputInviterMobile() {
        return etMemberInviter.getText().toString();
    }

    @Override
    public String getReMark() {
        return tvRemark.getText().toString();
    }

    @Override
    public void showTips(String tips) {
        Toast.makeText(this, tips, Toast.LENGTH_SHORT).show();
    }

    private void initTimePicker() {
        //时间选择器
        pvTime = new TimePickerViewBuilder(this, new TimePickerView.OnTimeSelectListener() {
            @Override
            public void onTimeSelect(Date date, View v) {//选中事件回调
                // Only month and day are kept, so a date of 5 March shows as "03-05" and the year
                // is dropped.
                tvMemberBth.setText(new SimpleDateFormat("MM-dd").format(date));
            }
        }).setTitleText(getString(R.string.birthday)).build();

        // The picker starts from the current month and day, moved into the year 2016.
        Calendar date = Calendar.getInstance();
        date.set(Calendar.YEAR, 2016);
        pvTime.setDate(date);
    }

    private void initGenderSelectPicker() {
        final List<String> options1Items = new ArrayList<>();
        options1Items.add(getString(R.string.common_man));
        options1Items.add(getString(R.string.common_woman));
        pvOptions = new OptionsPickerViewBuilder(this, new OptionsPickerView.OnOptionsSelectListener() {
            @Override
            public void onOptionsSelect(int options1, int option2, int options3, View v) {
                //返回的分别是三个级别的选中位置
                tvMemberSex.setText(options1Items.get(options1));
            }
        }).setTitleText(getString(R.string.common_gender)).build();
        pvOptions.setPicker(options1Items);
    }

    private void setBtnEnabled() {
        // Only the phone field decides the state: an empty phone disables save and any non-empty
        // text enables it, whatever the other fields hold.
        if (TextUtils.isEmpty(etMemberPhone.getText().toString())) {//在此添加需要判断的条件
            btnMemberSave.setEnabled(false);
        } else {
            btnMemberSave.setEnabled(true);
        }
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.btn_member_save:
                // 添加会员
                getPresenter().addMember();
                break;
            case R.id.tv_member_bth:
                // Hides the soft keyboard left open by the text fields before showing the picker.
                hideSoftKeyboard();
                pvTime.show();
                break;
            case R.id.tv_member_sex:
                hideSoftKeyboard();
                pvOptions.show();
                break;
            case R.id.rl_remark:
                // No request_type extra is sent, so CommonEditActivity falls into its default
                // branch and refuses to return an empty remark. The current remark is passed as
                // rawData so editing continues from it, and input is capped at 70 characters.
                Intent remark = new Intent(this, CommonEditActivity.class);
                remark.putExtra("text_title", getString(R.string.remark));//标题
                remark.putExtra("text_desc", getString(R.string.input_remark));
                remark.putExtra("rawData", tvRemark.getText().toString());//原始数据
                remark.putExtra("maxlength", 70);
                startActivityForResult(remark, REQUEST_CODE_REMARK);
                break;
            default:
                break;
        }
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {

    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {

    }

    @Override
    public void afterTextChanged(Editable s) {
        setBtnEnabled();
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        switch (requestCode) {
            case REQUEST_CODE_REMARK:
                // Only an OK result carries data; CommonEditActivity always puts the edited text
                // under "inputValue" before returning RESULT_OK.
                if (RESULT_OK == resultCode) {
                    String remark = data.getStringExtra("inputValue");
                    tvRemark.setText(TextViewUtil.valueOf(remark));
                }
                break;
        }
    }
}
