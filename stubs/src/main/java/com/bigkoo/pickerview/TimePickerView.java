// Stand-in for TimePickerView of Android-PickerView (com.bigkoo.pickerview), which no registry serves: a picker
// with a wheel for each shown field of year, month, day, hour, minute and second; submit hands the picked time to
// an OnTimeSelectListener (fields without a wheel keep the value of the date set, else of now).
package com.bigkoo.pickerview;

import android.content.Context;
import android.view.View;
import android.widget.NumberPicker;

import java.util.Calendar;
import java.util.Date;

public class TimePickerView extends BasePickerView {

    public interface OnTimeSelectListener {
        void onTimeSelect(Date date, View v);
    }

    public static class Builder extends PickerBuilder<Builder> {
        private final OnTimeSelectListener listener;
        private boolean[] type = {true, true, true, false, false, false};
        private String[] labels = {"年", "月", "日", "时", "分", "秒"};
        private boolean cyclic = false;

        public Builder(Context context, OnTimeSelectListener listener) {
            super(context);
            this.listener = listener;
        }

        /** Which of year, month, day, hour, minute and second get a wheel. */
        public Builder setType(boolean[] type) {
            this.type = type;
            return this;
        }

        public Builder setLabel(String year, String month, String day, String hours, String mins, String seconds) {
            this.labels = new String[]{year, month, day, hours, mins, seconds};
            return this;
        }

        public Builder isCyclic(boolean cyclic) {
            this.cyclic = cyclic;
            return this;
        }

        public Builder setContentSize(int size) {
            contentSize = size;
            return this;
        }

        public TimePickerView build() {
            return new TimePickerView(this);
        }
    }

    private static final int[] FIELDS = {Calendar.YEAR, Calendar.MONTH, Calendar.DAY_OF_MONTH,
            Calendar.HOUR_OF_DAY, Calendar.MINUTE, Calendar.SECOND};

    private final Builder timeBuilder;
    private final NumberPicker[] wheels = new NumberPicker[6];
    private final Calendar calendar = Calendar.getInstance();

    public TimePickerView(Builder builder) {
        super(builder);
        this.timeBuilder = builder;
        for (int i = 0; i < 6; i++) {
            if (i < builder.type.length && builder.type[i]) {
                final String label = builder.labels[i] == null ? "" : builder.labels[i];
                NumberPicker wheel = addWheel();
                if (builder.centerLabel) {
                    addCenterLabel(label);
                } else {
                    wheel.setFormatter(new NumberPicker.Formatter() {
                        @Override
                        public String format(int value) {
                            return (value < 10 ? "0" + value : String.valueOf(value)) + label;
                        }
                    });
                }
                wheel.setOnValueChangedListener(new NumberPicker.OnValueChangeListener() {
                    @Override
                    public void onValueChange(NumberPicker picker, int oldVal, int newVal) {
                        readWheels();
                        updateDayRange();
                    }
                });
                wheels[i] = wheel;
            }
        }
        setDate(Calendar.getInstance());
    }

    /** Shows this time on the wheels. */
    public void setDate(Calendar date) {
        calendar.setTimeInMillis(date.getTimeInMillis());
        setRange(0, 1900, 2100);
        setRange(1, 1, 12);
        setRange(3, 0, 23);
        setRange(4, 0, 59);
        setRange(5, 0, 59);
        updateDayRange();
        for (int i = 0; i < 6; i++) {
            if (wheels[i] != null) {
                wheels[i].setValue(fieldValue(i));
            }
        }
    }

    private int fieldValue(int index) {
        int value = calendar.get(FIELDS[index]);
        return index == 1 ? value + 1 : value;
    }

    private void setRange(int index, int min, int max) {
        NumberPicker wheel = wheels[index];
        if (wheel == null) {
            return;
        }
        wheel.setMinValue(min);
        wheel.setMaxValue(max);
        wheel.setWrapSelectorWheel(timeBuilder == null || timeBuilder.cyclic);
    }

    private void updateDayRange() {
        setRange(2, 1, calendar.getActualMaximum(Calendar.DAY_OF_MONTH));
        if (timeBuilder != null && !timeBuilder.cyclic) {
            for (NumberPicker wheel : wheels) {
                if (wheel != null) {
                    wheel.setWrapSelectorWheel(false);
                }
            }
        }
    }

    /** Copies the wheels' values into the calendar, keeping the day within the picked month. */
    private void readWheels() {
        for (int i = 0; i < 6; i++) {
            if (wheels[i] == null) {
                continue;
            }
            int value = wheels[i].getValue();
            if (i == 2) {
                continue;
            }
            if (i == 1) {
                int day = calendar.get(Calendar.DAY_OF_MONTH);
                calendar.set(Calendar.DAY_OF_MONTH, 1);
                calendar.set(Calendar.MONTH, value - 1);
                calendar.set(Calendar.DAY_OF_MONTH, Math.min(day, calendar.getActualMaximum(Calendar.DAY_OF_MONTH)));
            } else if (i == 0) {
                int day = calendar.get(Calendar.DAY_OF_MONTH);
                calendar.set(Calendar.DAY_OF_MONTH, 1);
                calendar.set(Calendar.YEAR, value);
                calendar.set(Calendar.DAY_OF_MONTH, Math.min(day, calendar.getActualMaximum(Calendar.DAY_OF_MONTH)));
            } else {
                calendar.set(FIELDS[i], value);
            }
        }
        if (wheels[2] != null) {
            calendar.set(Calendar.DAY_OF_MONTH, Math.min(wheels[2].getValue(), calendar.getActualMaximum(Calendar.DAY_OF_MONTH)));
        }
    }

    @Override
    protected void onSubmit(View v) {
        readWheels();
        if (!isShown(5)) {
            calendar.set(Calendar.MILLISECOND, 0);
        }
        if (timeBuilder.listener != null) {
            timeBuilder.listener.onTimeSelect(calendar.getTime(), v);
        }
    }

    private boolean isShown(int index) {
        return wheels[index] != null;
    }
}
