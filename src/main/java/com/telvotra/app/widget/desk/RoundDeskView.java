/*
 * Binds a ShopDesk to a rounded desk tile built from an inflated layout. Its child views are
 * looked up only in onFinishInflate, so setData or setDataForSelect must be called after
 * inflation. setData drives the normal floor tile: it picks text color and background from the
 * used status, then fills the seat and people count, member badge, dine time and service-call
 * text. setDataForSelect reuses the same views for a picker look with fixed colors. dispatchDraw
 * wraps child drawing with the IRoundView proxy, which draws the four corners over the children.
 */
package com.telvotra.app.widget.desk;

import android.content.Context;
import android.graphics.Canvas;
import android.support.annotation.ColorRes;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.framework.common.utils.CompatUtil;
import com.framework.common.utils.DateUtil;
import com.framework.common.utils.LayoutMatchUtils;
import com.framework.common.utils.ScreenUtil;
import com.framework.common.utils.StringFormat;
import com.framework.common.utils.TextViewUtil;
import com.framework.view.widget.roundview.IRoundView;
import com.framework.view.widget.roundview.RoundViewProxy;
import com.telvotra.app.miniposlizi.R;
import com.telvotra.httpservice.cache.ShopSettingCache;
import com.telvotra.httpservice.constant.ShopEnum;
import com.telvotra.httpservice.model.response.desk.ShopDesk;

public class RoundDeskView extends RelativeLayout {
  /**
   * Holds the corner-rounding state; it is configured from the XML attributes in the constructor
   * and used on every draw.
   */
  IRoundView roundView = new RoundViewProxy();
  /**
   * 桌位
   */
  private RelativeLayout rlDeskDetail;
  private TextView tvDeskName;
  private TextView tvStatus;
  private TextView tvDescription;
  private TextView tvMemberLevel;
  private TextView tvMemberCount;
  private TextView tvMergeDeskFlag;

  public RoundDeskView(Context context) {
    this(context, null);
  }

  public RoundDeskView(Context context, AttributeSet attrs) {
    this(context, attrs, 0);
  }

  public RoundDeskView(Context context, AttributeSet attrs, int defStyleAttr) {
    super(context, attrs, defStyleAttr);
    // Attributes are read before initPaint so the paint can be set up from them.
    roundView.attributeSet(context, attrs);
    roundView.initPaint();
  }

  @Override
  protected void onFinishInflate() {
    super.onFinishInflate();
    // Inflates with attachToRoot true, so the layout's views become children of this view and can
    // be found from the returned root.
    View root = LayoutInflater.from(getContext()).inflate(R.layout.layout_round_desk_view, this, true);
    findViewById(root);
  }

  private void findViewById(View root) {
    rlDeskDetail = (RelativeLayout) root.findViewById(R.id.rl_desk_detail);
    tvDeskName = (TextView) root.findViewById(R.id.tv_desk_name);
    tvStatus = (TextView) root.findViewById(R.id.tv_status);
    tvDescription = (TextView) root.findViewById(R.id.tv_description);
    tvMemberLevel = (TextView) root.findViewById(R.id.tv_member_level);
    tvMemberCount = (TextView) root.findViewById(R.id.tv_member_count);
    tvMergeDeskFlag = (TextView) root.findViewById(R.id.tv_merge_desk_flag);
  }

  /**
   * Each view's text, icon and visibility is set in every branch, because a tile can be rebound
   * with a different desk.
   */
  public void setData(ShopDesk data) {
    // The height of the detail area is recomputed from its width on each bind.
    rlDeskDetail.setLayoutParams(LayoutMatchUtils.setViewHeightByWidth(rlDeskDetail, 208));
    tvDeskName.setText(data.getDeskName());
    // Only a free desk, or a shop where the per-person fee setting is off, shows the plain seat
    // count; an empty seat number shows as "-".
    if (TextUtils.equals(data.getUsedStatus(), ShopEnum.TableStatus.FREE.getType()) || TextUtils.equals(data.getUsedStatus(), ShopEnum.TableStatus.FREE.getType()) || TextUtils.equals(data.getUsedStatus(), ShopEnum.TableStatus.FREE.getType()) || !ShopSettingCache.getInstance().isHasFeeByPeople()) {
      tvMemberCount.setText(StringFormat.formatForRes(R.string.member_count_of_desk, TextUtils.isEmpty(data.getSeatNum()) ? "-" : data.getSeatNum()));
    } else {
      // For other desks a positive people count is put in front: peoples "3" and seatNum "6" give
      // "3/6", while peoples "0" or empty gives just "6", and an empty seatNum becomes "0". A
      // non-numeric peoples makes Integer.valueOf throw NumberFormatException.
      String seatNum = TextUtils.isEmpty(data.getSeatNum()) ? "0" : data.getSeatNum();
      if (!TextUtils.isEmpty(data.getPeoples()) && Integer.valueOf(data.getPeoples()) > 0) {
        seatNum = data.getPeoples() + "/" + seatNum;
      }
      tvMemberCount.setText(StringFormat.formatForRes(R.string.member_count_of_desk, seatNum));
    }
    // SPECIAL shows only the icon, NORMAL shows the icon with the level text, and any other role
    // or a null role clears both.
    if (data.getMemberRole() != null) {
      if (TextUtils.equals(data.getMemberRole(), ShopEnum.TypeMember.SPECIAL.getType())) {
        TextViewUtil.setDrawable(tvMemberLevel, R.mipmap.ic_desk_special_vip, 0);
        tvMemberLevel.setText("");
      } else if (TextUtils.equals(data.getMemberRole(), ShopEnum.TypeMember.NORMAL.getType())) {
        TextViewUtil.setDrawable(tvMemberLevel, R.mipmap.ic_desk_regular_vip, 0);
        tvMemberLevel.setText(StringFormat.formatForRes(R.string.member_level, data.getMemberLevel()));
      } else {
        TextViewUtil.clearDrawable(tvMemberLevel);
        tvMemberLevel.setText("");
      }
    } else {
      TextViewUtil.clearDrawable(tvMemberLevel);
      tvMemberLevel.setText("");
    }

    // The status label and the background for a desk that is not free both come from the
    // ShopEnum.TableStatus lookups.
    int resString = ShopEnum.TableStatus.getStatusRes(data.getUsedStatus());
    int colorRes;
    int bgDrawable;

    // 空桌
    if (TextUtils.equals(data.getUsedStatus(), ShopEnum.TableStatus.FREE.getType())) {
      colorRes = R.color.g2c2c2c;
      bgDrawable = R.drawable.bg_white_corners_8_stroke_x2;
    } else {
      colorRes = android.R.color.white;
      bgDrawable = ShopEnum.TableStatus.getColorRes(data.getUsedStatus());
    }
    // 叫起
    if (TextUtils.equals(data.getUsedSubStatus(), ShopEnum.TableSubStatus.WAIT.getStatus())) {
      tvStatus.setText("叫起");
    } else {
      tvStatus.setText(CompatUtil.getString(getContext(), resString));
    }

    // Applied only after both values are chosen: a free desk gets dark text on a white stroked
    // card, any other desk gets white text on its status color.
    CompatUtil.setBackground(rlDeskDetail, bgDrawable);
    setTextColor(colorRes);

    // Dine time is shown only while the desk waits for payment and has a receive time; a recTime
    // of 0 counts as none.
    boolean dineTime = TextUtils.equals(data.getUsedStatus(), ShopEnum.TableStatus.WAIT_FOR_PAY.getType()) && data.getRecTime() != 0;
    if (dineTime) {
      String nowTime = DateUtil.getStringTime(System.currentTimeMillis());
      String recTime = DateUtil.getStringTime(data.getRecTime());
      // Both timestamps are passed in string form, and entries 1 and 2 of the returned array fill
      // the two slots of the dine-time string.
      Object[] timesObject = DateUtil.getDistanceTimes(recTime, nowTime);
      TextViewUtil.clearDrawable(tvDescription);
      tvDescription.setText(StringFormat.formatForRes(R.string.table_status_dine_time, timesObject[1], timesObject[2]));
      tvDescription.setVisibility(VISIBLE);
    }
    // For a desk that has called for service, the status is hidden and the description shows the
    // call words with an icon. Otherwise the description shows only the dine time.
    if (TextUtils.equals(data.getCallStatus(), ShopEnum.CallStatus.HAD_CALL.getStatus())) {
      TextViewUtil.setDrawable(tvDescription, R.mipmap.ic_desk_call, 2);
      tvDescription.setText(data.getCallServiceWords());
      tvStatus.setVisibility(GONE);
      tvDescription.setVisibility(VISIBLE);
    } else {
      tvStatus.setVisibility(VISIBLE);
      tvDescription.setVisibility(dineTime ? VISIBLE : GONE);
    }


    // The merge flag does not depend on the status.
    tvMergeDeskFlag.setVisibility(data.isMergeFlag() ? VISIBLE : GONE);
  }

  /**
   * Picker look: the desk name moves into tvStatus, tvMemberLevel shows the status label in green,
   * and the background is always the white stroked card. setData restores the text colors but not
   * tvDeskName's visibility or the text sizes changed here.
   */
  public void setDataForSelect(ShopDesk data) {
    rlDeskDetail.setLayoutParams(LayoutMatchUtils.setViewHeightByWidth(rlDeskDetail, 208));
    tvDeskName.setVisibility(GONE);
    tvStatus.setText(data.getDeskName());
    tvStatus.setTextColor(CompatUtil.getColor(getContext(), R.color.g2c2c2c));
    // The px dimension is converted to dp and applied in DIP units, so the shown size matches the
    // dimension resource.
    tvStatus.setTextSize(TypedValue.COMPLEX_UNIT_DIP, ScreenUtil.px2dp(getContext(), getContext().getResources().getDimension(R.dimen.px30)));
    // Same seat formatting as setData, except the per-person fee setting is not consulted.
    if (TextUtils.equals(data.getUsedStatus(), ShopEnum.TableStatus.FREE.getType()) || TextUtils.equals(data.getUsedStatus(), ShopEnum.TableStatus.FREE.getType()) || TextUtils.equals(data.getUsedStatus(), ShopEnum.TableStatus.FREE.getType())) {
      tvMemberCount.setText(StringFormat.formatForRes(R.string.member_count_of_desk, TextUtils.isEmpty(data.getSeatNum()) ? "-" : data.getSeatNum()));
    } else {
      String seatNum = TextUtils.isEmpty(data.getSeatNum()) ? "0" : data.getSeatNum();
      if (!TextUtils.isEmpty(data.getPeoples()) && Integer.valueOf(data.getPeoples()) > 0) {
        seatNum = data.getPeoples() + "/" + seatNum;
      }
      tvMemberCount.setText(StringFormat.formatForRes(R.string.member_count_of_desk, seatNum));
    }
    tvMemberCount.setTextColor(CompatUtil.getColor(getContext(), R.color.g999999));

    int resString = ShopEnum.TableStatus.getStatusRes(data.getUsedStatus());
    tvMemberLevel.setText(CompatUtil.getString(getContext(), resString));
    tvMemberLevel.setTextColor(CompatUtil.getColor(getContext(), R.color.g339900));
    tvMemberLevel.setTextSize(TypedValue.COMPLEX_UNIT_DIP, ScreenUtil.px2dp(getContext(), getContext().getResources().getDimension(R.dimen.px24)));

    CompatUtil.setBackground(rlDeskDetail, R.drawable.bg_white_corners_8_stroke_x2);

    boolean dineTime = TextUtils.equals(data.getUsedStatus(), ShopEnum.TableStatus.WAIT_FOR_PAY.getType()) && data.getRecTime() != 0;
    if (dineTime) {
      String nowTime = DateUtil.getStringTime(System.currentTimeMillis());
      String recTime = DateUtil.getStringTime(data.getRecTime());
      Object[] timesObject = DateUtil.getDistanceTimes(recTime, nowTime);
      TextViewUtil.clearDrawable(tvDescription);
      tvDescription.setText(StringFormat.formatForRes(R.string.table_status_dine_time, timesObject[1], timesObject[2]));
      tvDescription.setVisibility(VISIBLE);
    }
    // A call hides tvStatus, which here also hides the desk name it carries.
    if (TextUtils.equals(data.getCallStatus(), ShopEnum.CallStatus.HAD_CALL.getStatus())) {
      TextViewUtil.setDrawable(tvDescription, R.mipmap.ic_desk_call, 2);
      tvDescription.setText(data.getCallServiceWords());
      tvStatus.setVisibility(GONE);
      tvDescription.setVisibility(VISIBLE);
    } else {
      tvStatus.setVisibility(VISIBLE);
      tvDescription.setVisibility(dineTime ? VISIBLE : GONE);
    }

  }


  /**
   * Applies one color to the five text views; the merge flag keeps its own color.
   */
  private void setTextColor(@ColorRes int colorRes) {
    tvDeskName.setTextColor(CompatUtil.getColor(getContext(), colorRes));
    tvStatus.setTextColor(CompatUtil.getColor(getContext(), colorRes));
    tvDescription.setTextColor(CompatUtil.getColor(getContext(), colorRes));
    tvMemberLevel.setTextColor(CompatUtil.getColor(getContext(), colorRes));
    tvMemberCount.setTextColor(CompatUtil.getColor(getContext(), colorRes));
  }

  @Override
  protected void dispatchDraw(Canvas canvas) {
    // Prepare runs before the children draw and end runs last, with the corners drawn in between
    // so they cover the children's corners.
    roundView.prepareDispatchDraw(canvas);
    super.dispatchDraw(canvas);
    roundView.drawTopLeft(canvas);
    roundView.drawTopRight(getWidth(), canvas);
    roundView.drawBottomLeft(getHeight(), canvas);
    roundView.drawBottomRight(getWidth(), getHeight(), canvas);
    roundView.endDispatchDraw(canvas);
  }
}
