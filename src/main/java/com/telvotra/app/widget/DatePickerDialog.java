/*
 * Bottom-anchored dialog for picking a date and an hour:minute time, shown as two tappable labels
 * above a calendar and a pair of number wheels. initView binds the views, selects the construction
 * date in the calendar, sets the wheels to the current time and opens on the date page. Tapping a
 * label swaps between the calendar and the wheels. The calendar and wheel callbacks update the
 * selectedDate, hour and minute fields and rewrite the labels. The submit button passes the two
 * label strings to the listener and closes the dialog; a decorator disables days after
 * DateUtil.dayEnd of the current date, and the bindings are released when the dialog detaches.
 */
package com.telvotra.app.widget;

import android.content.Context;
import android.graphics.Paint;
import android.graphics.drawable.ColorDrawable;
import android.support.annotation.NonNull;
import android.support.v4.content.ContextCompat;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.NumberPicker;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import cn.qqtheme.framework.util.DateUtils;

import com.framework.common.utils.CompatUtil;
import com.framework.common.utils.DateUtil;
import com.framework.common.utils.ScreenUtil;
import com.framework.view.widget.BaseDialog;
import com.prolificinteractive.materialcalendarview.CalendarDay;
import com.prolificinteractive.materialcalendarview.DayViewDecorator;
import com.prolificinteractive.materialcalendarview.DayViewFacade;
import com.prolificinteractive.materialcalendarview.MaterialCalendarView;
import com.prolificinteractive.materialcalendarview.OnDateSelectedListener;
import com.telvotra.app.miniposlizi.R;

import java.lang.reflect.Field;
import java.util.Calendar;
import java.util.Date;

public class DatePickerDialog extends BaseDialog implements OnDateSelectedListener, NumberPicker.OnValueChangeListener {
    @BindView(R.id.tv_selected_date)
    TextView tvSelectedDate;
    @BindView(R.id.tv_selected_time)
    TextView tvSelectedTime;
    @BindView(R.id.calendarView)
    MaterialCalendarView calendarView;
    @BindView(R.id.picker_hour)
    NumberPicker pickerHour;
    @BindView(R.id.picker_minute)
    NumberPicker pickerMinute;
    @BindView(R.id.layout_time)
    LinearLayout layoutTime;

    private Unbinder unbinder;
    /**
     * Holds the moment of construction. The calendar selects its day, and the label shows it until
     * the user picks another day.
     */
    private Date selectedDate = new Date();
    /**
     * Kept in step with the wheels. It is 0 only until initNumPicker loads the current time.
     */
    private int hour = 0;
    private int minute = 0;

    private OnDatePickerListener onDatePickerListener;

    public DatePickerDialog(Context context) {
        super(context, R.style.BottomDialog, true, true);
    }

    public DatePickerDialog(Context context, OnDatePickerListener onDatePickerListener) {
        this(context);
        this.onDatePickerListener = onDatePickerListener;
    }

    public void setOnDatePickerListener(OnDatePickerListener onDatePickerListener) {
        this.onDatePickerListener = onDatePickerListener;
    }

    @Override
    protected int getWidth() {
        return ViewGroup.LayoutParams.MATCH_PARENT;
    }

    @Override
    protected int getHeight() {
        return ViewGroup.LayoutParams.WRAP_CONTENT;
    }

    @Override
    protected int getContentView() {
        return R.layout.dialog_date_picker;
    }

    @Override
    protected int getGravity() {
        return Gravity.BOTTOM;
    }

    @Override
    protected void initView() {
        super.initView();
        // Binding must come before the init calls because they use the bound views. It also sets
        // unbinder, which onDetachedFromWindow needs.
        unbinder = ButterKnife.bind(this);
        initCalendarView();
        initNumPicker();
        // Opens on the date page.
        focusChange(true);
    }

    @OnClick({R.id.tv_selected_date, R.id.tv_selected_time, R.id.tv_submit})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.tv_selected_date:
                focusChange(true);
                break;
            case R.id.tv_selected_time:
                focusChange(false);
                break;
            case R.id.tv_submit:
                if (onDatePickerListener != null) {
                    // Passes the displayed label text, so the values follow the formats of
                    // updateSelectedDate and updateSelectedTime. Without a listener, the dialog
                    // still closes.
                    onDatePickerListener.onDatePickerFinish(tvSelectedDate.getText().toString(), tvSelectedTime.getText().toString());
                }
                dismiss();
                break;
        }
    }

    /**
     * 初始化日历控件
     */
    private void initCalendarView() {
        // Hides the month title bar; with paging enabled, the user can still swipe between months.
        calendarView.setTopbarVisible(false);
        // Selects the day before the listener is attached, so this does not reach onDateSelected;
        // updateSelectedDate fills the label instead.
        calendarView.setDateSelected(selectedDate,true);
        calendarView.setPagingEnabled(true);
        calendarView.addDecorator(new DisableDateDecorator());
        calendarView.setOnDateChangedListener(this);
        updateSelectedDate();
    }

    /**
     * 初始化NumberPicker
     */
    private void initNumPicker() {
        //获取当前时间
        hour = Calendar.getInstance().get(Calendar.HOUR_OF_DAY);
        minute = Calendar.getInstance().get(Calendar.MINUTE);

        //设置时间
        setNumberPickerAttr(pickerHour, 0, 23, hour);
        setNumberPickerAttr(pickerMinute, 0, 59, minute);
        // The range is set first because NumberPicker clamps setValue to min..max.
        pickerHour.setValue(hour);
        pickerMinute.setValue(minute);
        // Fills the time label directly; setting the value from code does not trigger
        // onValueChange.
        updateSelectedTime();
    }

    /**
     * 设置NumberPicker的属性
     *
     * @param number
     * @param minValue
     * @param maxValue
     * @param currentValue
     */
    private void setNumberPickerAttr(NumberPicker number, int minValue, int maxValue, int currentValue){
        number.setMinValue(minValue);
        number.setMaxValue(maxValue);
        // Without wrapping, the hour wheel stops at 23 instead of rolling over to 0.
        number.setWrapSelectorWheel(false);
        number.setFocusable(false);
        number.setFocusableInTouchMode(false);
        // Blocking focus on the wheel's inner text field stops taps from opening it for typing, so
        // values change only by scrolling.
        number.setDescendantFocusability(ViewGroup.FOCUS_BLOCK_DESCENDANTS);
        // This dialog handles both wheels in onValueChange and tells them apart by reference.
        number.setOnValueChangedListener(this);
        setNumberPickerDividerColor(number);
    }

    /**
     * 设置NumberPicker分割线颜色
     * @param number
     */
    private void setNumberPickerDividerColor(NumberPicker number) {
        // The divider is a private NumberPicker field, so it is found by name through reflection.
        // If no field has that name nothing changes, and a failed set is printed and ignored.
        Field[] pickerFields = NumberPicker.class.getDeclaredFields();
        for (Field pf : pickerFields) {
            if (pf.getName().equals("mSelectionDivider")) {
                pf.setAccessible(true);
                try {
                    pf.set(number, new ColorDrawable(ContextCompat.getColor(getContext(), R.color.g2c2c2c)));
                } catch (Exception e) {
                    e.printStackTrace();
                }
                // Stops after the first field with a matching name.
                break;
            }
        }
    }

    /**
     * 设置NumberPicker字体颜色和大小
     * @param numberPicker
     * @param currentValue
     * @param selectedColor
     * @param unSelectedColor
     */
    private void setNumberPickerTextColor(NumberPicker numberPicker, int currentValue, int selectedColor, int unSelectedColor) {
        final int count = numberPicker.getChildCount();
        for (int i = 0; i < count; i++) {
            final View child = numberPicker.getChildAt(i);
            if (child instanceof EditText) {
                try {
                    Field selectorWheelPaintField = numberPicker.getClass().getDeclaredField("mSelectorWheelPaint");
                    selectorWheelPaintField.setAccessible(true);
                    ((Paint) selectorWheelPaintField.get(numberPicker)).setColor(selectedColor);
                    ((EditText) child).setTextColor(selectedColor);
                    ((EditText) child).setTextSize(TypedValue.COMPLEX_UNIT_DIP, ScreenUtil.px2dp(getContext(), 26));
                    numberPicker.invalidate();
                } catch (NoSuchFieldException e) {
                    e.printStackTrace();
                } catch (IllegalAccessException e) {
                    e.printStackTrace();
                } catch (IllegalArgumentException e) {
                    e.printStackTrace();
                }

            }
        }
    }

    /**
     * 更新选择的日期
     */
    private void updateSelectedDate() {
        tvSelectedDate.setText(DateUtils.formatDate(selectedDate, "yyyy年MM月dd日"));
    }

    /**
     * 更新选择的时间
     */
    private void updateSelectedTime() {
        // Pads both parts to two digits. Hour 7 with minute 5 gives "07:05"; hour 16 with minute
        // 30 gives "16:30".
        String hourStr = hour < 10 ? "0" + hour : String.valueOf(hour);
        String time = hourStr + ":" + (minute < 10 ? "0" + minute : String.valueOf(minute));
        tvSelectedTime.setText(time);
    }

    /**
     * 切换焦点
     *
     * @param isDate true 选择日期，false 选择时间
     */
    private void focusChange(boolean isDate) {
        // The active label gets the R.color.e03434 color and the other turns black; isDate true
        // highlights the date label.
        tvSelectedTime.setTextColor(CompatUtil.getColor(getContext(), isDate ? android.R.color.black : R.color.e03434));
        tvSelectedDate.setTextColor(CompatUtil.getColor(getContext(), !isDate ? android.R.color.black : R.color.e03434));
        // The calendar becomes INVISIBLE and keeps its layout space, while the time block becomes
        // GONE and takes no space.
        calendarView.setVisibility(isDate ? View.VISIBLE : View.INVISIBLE);
        layoutTime.setVisibility(isDate ? View.GONE : View.VISIBLE);
    }


    @Override
    public void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        // unbinder is set in initView, so this assumes initView has run. The binding throws if
        // unbind is called a second time.
        unbinder.unbind();
    }


    @Override
    public void onDateSelected(@NonNull MaterialCalendarView widget, @NonNull CalendarDay date, boolean selected) {
        // Reads the widget's current selection rather than the date argument.
        selectedDate = widget.getSelectedDate().getDate();
        updateSelectedDate();
    }

    @Override
    public void onValueChange(NumberPicker picker, int oldVal, int newVal) {
        // Both wheels share this callback, so the picker reference decides which field changes.
        if (picker == pickerHour) {
            hour = newVal;
        } else if (picker == pickerMinute) {
            minute = newVal;
        }
        updateSelectedTime();
    }


    /**
     * 监听器
     */
    public interface OnDatePickerListener {
        /**
         * 选择完成
         *
         * @param date 日期 2016年11月07日
         * @param time 时间 16:05
         */
        void onDatePickerFinish(String date, String time);
    }

    /**
     * desc 不能选择当日之后的日期
     */
    private static class DisableDateDecorator implements DayViewDecorator {
        @Override
        public boolean shouldDecorate(CalendarDay day) {
            // Creates a fresh Date on each check, so the cutoff follows the clock. A day is
            // disabled when its date lies after DateUtil.dayEnd of the current time.
            return day.getDate().after(DateUtil.dayEnd(new Date()));
        }

        @Override
        public void decorate(DayViewFacade view) {
            view.setDaysDisabled(true);
        }
    }
}
