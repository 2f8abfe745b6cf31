/*
 * Lists member point-redemption records, each row showing the member's mobile number, the creation
 * time as minute-precision text and the credited points as a deduction.
 */
package com.telvotra.app.view.member.adapter;

import android.support.annotation.Nullable;
import android.view.Gravity;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.telvotra.app.miniposlizi.R;
import com.telvotra.httpservice.model.response.member.MemberFlowRecordsEntity;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.List;

public class MemberPointsRecordListAdapter extends BaseQuickAdapter<MemberFlowRecordsEntity, MemberPointsRecordListAdapter.ViewHolder> {
  public MemberPointsRecordListAdapter(@Nullable List<MemberFlowRecordsEntity> data) {
    super(R.layout.view_item_member_point_record_list, data);
  }

  @Override
  protected void convert(ViewHolder helper, MemberFlowRecordsEntity item) {
    helper.tvMember.setText(item.getMobile());
    // Gravity is set on every bind, so a recycled row always starts its mobile text aligned to the
    // start edge.
    helper.tvMember.setGravity(Gravity.START);
    // A new formatter per row, using the default locale and time zone; createTime is taken as
    // epoch milliseconds.
    SimpleDateFormat df = new SimpleDateFormat("yyyy-MM-dd HH:mm");
    String nowDate = df.format(new Date(item.getCreateTime()));
    helper.tvExchangeTime.setText(String.valueOf(nowDate));
    // The points always get a leading "-", so an obtainCredit of 30 displays as "-30".
    helper.tvExchangePoints.setText("-" + item.getObtainCredit());
  }

  class ViewHolder extends BaseViewHolder {


    @BindView(R.id.tv_member)
    TextView tvMember;
    @BindView(R.id.tv_exchange_time)
    TextView tvExchangeTime;
    @BindView(R.id.tv_exchange_points)
    TextView tvExchangePoints;
    @BindView(R.id.ly_root)
    LinearLayout lyRoot;

    public ViewHolder(View view) {
      super(view);
      ButterKnife.bind(this, view);
    }
  }
}
