/*
 * Connects DatePickerDialog's annotated fields and its click method to the views. The constructor
 * looks up each id under a root view, casts it and stores it in the dialog, then sets click
 * listeners that call onViewClicked. It keeps references to the three clickable views so that
 * unbind can remove their listeners and null every bound field. After unbind, the binding cannot
 * be used again.
 */
package com.telvotra.app.widget;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.NumberPicker;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.prolificinteractive.materialcalendarview.MaterialCalendarView;
import com.telvotra.app.miniposlizi.R;

public class DatePickerDialog_ViewBinding implements Unbinder {
  private DatePickerDialog target;

  /**
   * Clickable views, kept only so unbind can clear their listeners.
   */
  private View view2131297865;

  private View view2131297868;

  private View view2131297900;

  @UiThread
  public DatePickerDialog_ViewBinding(DatePickerDialog target) {
    // Uses the dialog window's decor view as the search root. The dialog's content must already be
    // in that window, or the lookups fail.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public DatePickerDialog_ViewBinding(final DatePickerDialog target, View source) {
    this.target = target;

    View view;
    // findRequiredView fails when the id is missing; the text names the field and method in that
    // error.
    view = Utils.findRequiredView(source, R.id.tv_selected_date, "field 'tvSelectedDate' and method 'onViewClicked'");
    target.tvSelectedDate = Utils.castView(view, R.id.tv_selected_date, "field 'tvSelectedDate'", TextView.class);
    view2131297865 = view;
    // DebouncingOnClickListener filters out rapid repeated clicks before doClick reaches
    // onViewClicked.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_selected_time, "field 'tvSelectedTime' and method 'onViewClicked'");
    target.tvSelectedTime = Utils.castView(view, R.id.tv_selected_time, "field 'tvSelectedTime'", TextView.class);
    view2131297868 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.calendarView = Utils.findRequiredViewAsType(source, R.id.calendarView, "field 'calendarView'", MaterialCalendarView.class);
    target.pickerHour = Utils.findRequiredViewAsType(source, R.id.picker_hour, "field 'pickerHour'", NumberPicker.class);
    target.pickerMinute = Utils.findRequiredViewAsType(source, R.id.picker_minute, "field 'pickerMinute'", NumberPicker.class);
    target.layoutTime = Utils.findRequiredViewAsType(source, R.id.layout_time, "field 'layoutTime'", LinearLayout.class);
    // tv_submit gets only a click handler, with no bound field.
    view = Utils.findRequiredView(source, R.id.tv_submit, "method 'onViewClicked'");
    view2131297900 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    DatePickerDialog target = this.target;
    // target is nulled on the first unbind, so a second unbind throws here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvSelectedDate = null;
    target.tvSelectedTime = null;
    target.calendarView = null;
    target.pickerHour = null;
    target.pickerMinute = null;
    target.layoutTime = null;

    // Clearing the listeners drops the references these views hold to the dialog through the click
    // handlers.
    view2131297865.setOnClickListener(null);
    view2131297865 = null;
    view2131297868.setOnClickListener(null);
    view2131297868 = null;
    view2131297900.setOnClickListener(null);
    view2131297900 = null;
  }
}
