// Stand-in for OptionsPickerView of Android-PickerView (com.bigkoo.pickerview), which no registry serves: a
// picker with one wheel over a list of options; submit hands the picked index to an OnOptionsSelectListener.
package com.bigkoo.pickerview;

import android.content.Context;
import android.view.View;
import android.widget.NumberPicker;

import java.util.List;

public class OptionsPickerView<T> extends BasePickerView {

    public interface OnOptionsSelectListener {
        void onOptionsSelect(int options1, int option2, int options3, View v);
    }

    public static class Builder extends PickerBuilder<Builder> {
        private final OnOptionsSelectListener listener;
        private boolean linkage = true;
        private boolean cyclic1;
        private int option1;
        private int option2;
        private int option3;

        public Builder(Context context, OnOptionsSelectListener listener) {
            super(context);
            this.listener = listener;
        }

        public Builder setContentTextSize(int size) {
            contentSize = size;
            return this;
        }

        /** Whether the later wheels follow the first one (only one wheel is used here). */
        public Builder setLinkage(boolean linkage) {
            this.linkage = linkage;
            return this;
        }

        public Builder setCyclic(boolean cyclic1, boolean cyclic2, boolean cyclic3) {
            this.cyclic1 = cyclic1;
            return this;
        }

        /** The indexes picked when the options are set. */
        public Builder setSelectOptions(int option1, int option2, int option3) {
            this.option1 = option1;
            this.option2 = option2;
            this.option3 = option3;
            return this;
        }

        public <T> OptionsPickerView<T> build() {
            return new OptionsPickerView<>(this);
        }
    }

    private final Builder optionsBuilder;
    private final NumberPicker wheel;

    public OptionsPickerView(Builder builder) {
        super(builder);
        this.optionsBuilder = builder;
        this.wheel = addWheel();
        setPicker(null);
    }

    /** Puts these options on the wheel, each shown by its toString(), and picks the builder's first index. */
    public void setPicker(List<T> options1Items) {
        String[] texts;
        if (options1Items == null || options1Items.isEmpty()) {
            texts = new String[]{""};
        } else {
            texts = new String[options1Items.size()];
            for (int i = 0; i < texts.length; i++) {
                texts[i] = String.valueOf(options1Items.get(i));
            }
        }
        wheel.setDisplayedValues(null);
        wheel.setMinValue(0);
        wheel.setMaxValue(texts.length - 1);
        wheel.setDisplayedValues(texts);
        wheel.setWrapSelectorWheel(optionsBuilder.cyclic1);
        wheel.setValue(Math.max(0, Math.min(optionsBuilder.option1, texts.length - 1)));
    }

    @Override
    protected void onSubmit(View v) {
        if (optionsBuilder.listener != null) {
            optionsBuilder.listener.onOptionsSelect(wheel.getValue(), 0, 0, v);
        }
    }
}
