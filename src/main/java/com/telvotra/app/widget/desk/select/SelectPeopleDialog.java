/*
 * Shows a dialog for choosing how many people sit at a ShopDesk, either by tapping one of twelve
 * preset tiles or by typing a number in the footer field. initView builds a four-column grid. Its
 * header holds the desk name and a skip link, and its footer holds the field and the cancel and
 * submit buttons. A tile tap clears the field and typed text clears the tile, so only one source
 * is active at a time, and submit is enabled while either one holds a value. On submit or skip the
 * dialog closes, the count is written into the ShopDesk as a string, and the desk is handed to
 * OnSelectedPeopleListener.
 */
package com.telvotra.app.widget.desk.select;

import android.content.Context;
import android.graphics.Paint;
import android.support.annotation.NonNull;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.framework.R;
import com.framework.common.utils.CompatUtil;
import com.framework.common.utils.KeyboardUtils;
import com.framework.common.utils.ScreenUtil;
import com.framework.common.utils.edit.EditTextUtil;
import com.framework.view.widget.BaseDialog;
import com.framework.view.widget.recyclerview.HorizontalDividerItemDecoration;
import com.framework.view.widget.recyclerview.VerticalDividerItemDecoration;
import com.telvotra.httpservice.model.custom.SelectPeople;
import com.telvotra.httpservice.model.response.desk.ShopDesk;

import java.util.ArrayList;
import java.util.List;

public class SelectPeopleDialog extends BaseDialog implements
        BaseQuickAdapter.OnItemClickListener, View.OnClickListener, TextWatcher,
        SelectPeopleAdapter.NonSelectedListener {

    private ShopDesk shopDesk;
    private TextView tvDeskName;
    private EditText etNum;
    /**
     * The tile chosen in the grid. selectedPeople sets it and typing text nulls it, so placeOrder
     * then reads the field instead.
     */
    private SelectPeople selectPeople;
    private OnSelectedPeopleListener onSelectedPeopleListener;
    private SelectPeopleAdapter selectPeopleAdapter;
    private Button btnSubmit;

    public SelectPeopleDialog(Context context, ShopDesk shopDesk) {
        super(context, R.style.base_dialog, true);
        this.shopDesk = shopDesk;
    }

    public void setOnSelectedPeopleListener(OnSelectedPeopleListener onSelectedPeopleListener) {
        this.onSelectedPeopleListener = onSelectedPeopleListener;
    }

    @Override
    protected int getWidth() {
        // The dialog is 60 narrower than the screen width that ScreenUtil reports.
        return ScreenUtil.getScreenWidth(getContext()) - 60;
    }

    @Override
    protected int getContentView() {
        return com.telvotra.app.miniposlizi.R.layout.dialog_select_people;
    }

    @Override
    protected void initView() {
        super.initView();

        RecyclerView rvNum = findViewById(com.telvotra.app.miniposlizi.R.id.rv_select_people);
        GridLayoutManager layoutManager = new GridLayoutManager(getContext(), 4);
        rvNum.setLayoutManager(layoutManager);
        rvNum.setHasFixedSize(true);

        // A transparent paint with stroke width 30 makes both divider decorations act as spacing
        // between tiles rather than as visible lines.
        Paint paint = new Paint();
        paint.setStrokeWidth(30);
        paint.setColor(CompatUtil.getColor(getContext(), android.R.color.transparent));
        rvNum.addItemDecoration(new HorizontalDividerItemDecoration.Builder(getContext()).paint(paint).build());
        rvNum.addItemDecoration(new VerticalDividerItemDecoration.Builder(getContext()).paint(paint).build());
        // The tiles hold the counts 1 through 12, which fill three rows of four.
        List<SelectPeople> array = new ArrayList<>();
        for (int i = 1; i < 13; i++) {
            SelectPeople selectPeople = new SelectPeople();
            selectPeople.peopleNumber = i;
            array.add(selectPeople);
        }
        selectPeopleAdapter = new SelectPeopleAdapter(array);
        rvNum.setAdapter(selectPeopleAdapter);
        selectPeopleAdapter.setOnItemClickListener(this);

        // The header and footer are added to the adapter, so the adapter must exist before these
        // run. The footer step also assigns btnSubmit, which enableSubmitButton needs.
        setupTopView(rvNum);
        setupBottomView(rvNum);
    }

    private void setupTopView(RecyclerView rvNum) {
        View topView = LayoutInflater.from(getContext()).inflate(com.telvotra.app.miniposlizi.R.layout.dialog_select_people_top, rvNum, false);
        tvDeskName = topView.findViewById(com.telvotra.app.miniposlizi.R.id.tv_desk_name);
        TextView tvSkip = topView.findViewById(com.telvotra.app.miniposlizi.R.id.tv_skip);
        tvSkip.setOnClickListener(this);
        selectPeopleAdapter.addHeaderView(topView);
    }

    private void setupBottomView(RecyclerView rvNum) {
        View bottomView = LayoutInflater.from(getContext()).inflate(com.telvotra.app.miniposlizi.R.layout.dialog_select_people_bottom, rvNum, false);
        etNum = bottomView.findViewById(com.telvotra.app.miniposlizi.R.id.et_people);
        Button btnCancel = bottomView.findViewById(com.telvotra.app.miniposlizi.R.id.btn_cancel);
        btnSubmit = bottomView.findViewById(com.telvotra.app.miniposlizi.R.id.btn_sure);
        btnCancel.setOnClickListener(this);
        btnSubmit.setOnClickListener(this);
        // The field starts empty, so submit starts disabled until a tile is chosen or text is
        // typed.
        enableSubmitButton(!TextUtils.isEmpty(etNum.getText()));
        EditTextUtil.setNegativeIntegerRules(etNum, 3);
        etNum.addTextChangedListener(this);
        selectPeopleAdapter.setFooterView(bottomView);
    }

    /**
     * tvDeskName is assigned in setupTopView, so a non-null desk can be shown only after initView.
     * The desk is stored either way and later receives the count.
     */
    public void setData(ShopDesk shopDesk) {
        this.shopDesk = shopDesk;
        if (shopDesk != null) {
            tvDeskName.setText(shopDesk.getDeskName());
        }
    }

    @Override
    public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
        // The field loses focus and its text is cleared before the tile is selected. The
        // afterTextChanged call that setText triggers disables submit for the empty text, and
        // because it runs first, selectedPeople can then enable submit again.
        if (etNum.hasFocus()) {
            etNum.clearFocus();
        }
        etNum.setText("");
        selectPeopleAdapter.setSelectedPosition(position, this);
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {
    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
    }

    @Override
    public void afterTextChanged(Editable s) {
        // Any typed text drops the tile selection. The null listener means no callback fires, so
        // selectPeople is cleared here instead and placeOrder uses the typed number.
        if (!TextUtils.isEmpty(s)) {
            selectPeopleAdapter.setSelectedPosition(SelectPeopleAdapter.SELECTED_NONE, null);
            selectPeople = null;
        }

        // Submit follows the field: it is enabled for any text and disabled once the field is
        // empty.
        enableSubmitButton(!TextUtils.isEmpty(s));
    }

    @Override
    public void onClick(View v) {
        if (v.getId() == com.telvotra.app.miniposlizi.R.id.btn_cancel) {
            dismiss();
        } else if (v.getId() == com.telvotra.app.miniposlizi.R.id.btn_sure) {
            placeOrder();
        } else if (v.getId() == com.telvotra.app.miniposlizi.R.id.tv_skip) {
            // Skip sends 0, whatever the tile or the field holds.
            placeOrder(0);
        }
    }

    /**
     * Picks the count to send. A selected tile wins; otherwise a non-empty field is parsed, with 0
     * sent as -1; with neither, nothing happens. Examples: tile 4 sends 4, typed "15" sends 15,
     * and typed "0" sends -1.
     */
    private void placeOrder() {
        boolean successfully = true;
        int selectedNum = 0;
        if (selectPeople == null) {
            successfully = false;
            if (!TextUtils.isEmpty(etNum.getText())) {
                selectedNum = Integer.parseInt(etNum.getText().toString());
                if (selectedNum == 0) {
                    selectedNum = -1;
                }
                successfully = true;
            }
        } else {
            selectedNum = selectPeople.peopleNumber;
        }

        if (successfully) {
            placeOrder(selectedNum);
        }
    }

    /**
     * Closes the dialog first, then stores num on the desk as a string (0 becomes "0"), then
     * passes that same desk to the listener if one is set.
     */
    private void placeOrder(int num) {
        dismiss();
        shopDesk.setPeoples(String.valueOf(num));
        if (onSelectedPeopleListener != null) {
            onSelectedPeopleListener.peopleSelected(shopDesk);
        }
    }

    private void enableSubmitButton(boolean enable) {
        btnSubmit.setEnabled(enable);
        // The disabled state is also shown by drawing the button at half opacity.
        btnSubmit.setAlpha(enable ? 1f : .5f);
    }

    @Override
    public void selectedNone() {
        // The adapter calls this when a tile tap leaves nothing chosen.
        enableSubmitButton(false);
    }

    @Override
    public void selectedPeople(SelectPeople peopleSelected) {
        selectPeople = peopleSelected;
        enableSubmitButton(true);
    }

    @Override
    public void show() {
        if (getWindow() != null) {
            // Set before super.show() so that the window resizes to make room for the soft
            // keyboard.
            getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE);
        }
        super.show();
    }

    @Override
    public void dismiss() {
        // etNum is assigned only in initView, so this check covers a dismiss that runs before the
        // views exist.
        if (etNum != null) {
            etNum.clearFocus();
        }
        super.dismiss();
    }

    @Override
    public boolean dispatchTouchEvent(@NonNull MotionEvent ev) {
        // Hides the keyboard for the focused view when KeyboardUtils judges that this touch calls
        // for it. The event is always passed on.
        if (KeyboardUtils.isShouldHideKeyboard(getCurrentFocus(), ev)) {
            KeyboardUtils.hideSoftInput(getCurrentFocus());
        }
        return super.dispatchTouchEvent(ev);
    }

    /**
     * Receives the same ShopDesk the dialog holds, with the people count that placeOrder set.
     */
    public interface OnSelectedPeopleListener {
        /**
         * <h3>人数选中</h3>
         *
         * @param shopDesk {@link ShopDesk}
         */
        void peopleSelected(ShopDesk shopDesk);
    }
}
