// Generated code from Butter Knife. Do not modify!
package com.telvotra.app.view.member;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;
import butterknife.Unbinder;
import butterknife.internal.Utils;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.telvotra.app.miniposlizi.R;
import java.lang.IllegalStateException;
import java.lang.Override;

/**
 * Fills the record count label, refresh layout and list fields of the activity and nulls them in
 * unbind; each instance is good for a single unbind.
 */
public class MemberReportCollectActivity_ViewBinding implements Unbinder {
  private MemberReportCollectActivity target;

  @UiThread
  public MemberReportCollectActivity_ViewBinding(MemberReportCollectActivity target) {
    // Looks under the window's decor view, so the content view must already be set.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public MemberReportCollectActivity_ViewBinding(MemberReportCollectActivity target, View source) {
    this.target = target;

    // Each lookup throws at once if its id is missing or its view is of another class, naming the
    // field in the message.
    target.tvRecordNum = Utils.findRequiredViewAsType(source, R.id.tv_record_num, "field 'tvRecordNum'", TextView.class);
    target.smartRefreshLayout = Utils.findRequiredViewAsType(source, R.id.smart_refresh_layout, "field 'smartRefreshLayout'", SmartRefreshLayout.class);
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recycler_view, "field 'recyclerView'", RecyclerView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    MemberReportCollectActivity target = this.target;
    // A null target means unbind already ran; calling it again throws rather than passing
    // silently.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvRecordNum = null;
    target.smartRefreshLayout = null;
    target.recyclerView = null;
  }
}
