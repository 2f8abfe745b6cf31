/*
 * Lets the user pick a print copy count from one to five and hands it back to the caller. The
 * starting count arrives as an int extra under RESULT, or two if it is absent, and select
 * highlights the matching option. Each click calls select again, and pressing back returns the
 * last chosen count under the same key with RESULT_OK.
 */
package com.telvotra.app.view.device;

import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.framework.common.utils.StringFormat;
import com.framework.presenter.IBasePresenter;
import com.framework.presenter.IBaseView;
import com.telvotra.app.BasePosActivity;
import com.telvotra.app.miniposlizi.R;

public class PrinterSettingActivity extends BasePosActivity {
    /**
     * Shared key for both the incoming starting count and the returned chosen count.
     */
    public final static String RESULT = "print_num_setting_result";
    @BindView(R.id.tv_printSettings_one)
    TextView tv_one;
    @BindView(R.id.tv_printSettings_two)
    TextView tv_two;
    @BindView(R.id.tv_printSettings_three)
    TextView tv_three;
    @BindView(R.id.tv_printSettings_four)
    TextView tv_four;
    @BindView(R.id.tv_printSettings_five)
    TextView tv_five;
    /**
     * Last chosen count. It starts at zero, so the first select call with any value from one to
     * five passes the change check and draws the highlight.
     */
    private int current;

    @Override
    @NonNull
    protected IBasePresenter setPresent() {
        return null;
    }

    @Override
    @NonNull
    protected IBaseView setViewPresent() {
        return null;
    }

    @Override
    protected int getContentViewID() {
        return R.layout.activity_print_settings;
    }

    @Override
    protected void setUpToolbar() {
        super.setUpToolbar();
        getToolBarView().setTitleText(StringFormat.formatForRes(R.string.pos_print_setting_title));
        getToolBarView().setBackPressed(this);
    }

    @Override
    public void onBackPressed() {
        // The launching intent is reused, so any other extras it carried go back along with the
        // count.
        Intent intent = getIntent();
        intent.putExtra(RESULT, current);
        setResult(RESULT_OK, intent);
        finish();
    }

    @Override
    protected void initView(Bundle savedInstanceState) {
        super.initView(savedInstanceState);
        // This local shadows the field; the field is set only inside select.
        int current = getIntent().getIntExtra(RESULT, 2);
        select(current);
    }

    @OnClick({R.id.tv_printSettings_one, R.id.tv_printSettings_two, R.id.tv_printSettings_three, R.id.tv_printSettings_four,
            R.id.tv_printSettings_five})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.tv_printSettings_one:
                select(1);
                break;
            case R.id.tv_printSettings_two:
                select(2);
                break;
            case R.id.tv_printSettings_three:
                select(3);
                break;
            case R.id.tv_printSettings_four:
                select(4);
                break;
            case R.id.tv_printSettings_five:
                select(5);
                break;
        }
    }

    //改变打印份数
    private void select(int current) {
        // Clicking the option already chosen does nothing. Otherwise every option is cleared and
        // only the matching one is marked, so a value outside one to five is stored and returned
        // with nothing highlighted.
        if (this.current != current) {
            this.current = current;
            tv_one.setSelected(false);
            tv_two.setSelected(false);
            tv_three.setSelected(false);
            tv_four.setSelected(false);
            tv_five.setSelected(false);
            switch (current) {
                case 1:
                    tv_one.setSelected(true);
                    break;
                case 2:
                    tv_two.setSelected(true);
                    break;
                case 3:
                    tv_three.setSelected(true);
                    break;
                case 4:
                    tv_four.setSelected(true);
                    break;
                case 5:
                    tv_five.setSelected(true);
                    break;
            }
        }
    }
}
