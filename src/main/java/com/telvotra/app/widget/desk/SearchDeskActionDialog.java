/*
 * Shows a prompt for a searched desk with a single action button whose label and effect follow the
 * desk's state. setViewStyle and ActionClickListener test the same order: a pending service call
 * first, then the WAIT sub-status, then the used status, so the button text matches the presenter
 * call it makes. initView binds the views once, and setData can be called again to point the open
 * dialog at another desk. Each presenter call receives the dialog itself as its first argument.
 */
package com.telvotra.app.widget.desk;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import com.framework.common.utils.ScreenUtil;
import com.framework.common.utils.StringFormat;
import com.framework.view.widget.BaseDialog;
import com.telvotra.app.miniposlizi.R;
import com.telvotra.app.presenter.table.ITableDetailContract;
import com.telvotra.httpservice.constant.ShopEnum;
import com.telvotra.httpservice.model.response.desk.ShopDesk;

public class SearchDeskActionDialog extends BaseDialog {


  private TextView tvMessage;
  private Button btnCancel;
  private Button btnAction;
  private ITableDetailContract.Presenter presenter;
  private ShopDesk deskDetail;
  private ActionClickListener actionClickListener;

  /**
   * The desk is only stored here; views are bound later in initView.
   */
  public SearchDeskActionDialog(Context context, ITableDetailContract.Presenter presenter, ShopDesk deskDetail) {
    super(context, true, true);
    this.presenter = presenter;
    this.deskDetail = deskDetail;

  }

  @Override
  protected int getWidth() {
    // The width is the screen width from ScreenUtil minus 60.
    return ScreenUtil.getScreenWidth(getContext()) - 60;
  }

  @Override
  protected int getContentView() {
    return (R.layout.dialog_search_desk_action);
  }

  @Override
  protected void initView() {
    super.initView();
    findViewByIds();
    setOnClickListener();
    // setData must come after findViewByIds because it writes to btnAction and the message views.
    setData(deskDetail);
  }

  public void setData(ShopDesk deskDetail) {
    this.deskDetail = deskDetail;
    // The first call creates the shared listener and attaches it, replacing the one set in
    // setOnClickListener. Later calls only point it at the new desk, so no new listener is made.
    if (actionClickListener == null) {
      actionClickListener = new ActionClickListener(presenter, deskDetail);
      btnAction.setOnClickListener(actionClickListener);
    } else {
      actionClickListener.setData(deskDetail);
    }
    setViewStyle(deskDetail);
  }

  private void findViewByIds() {
    tvMessage = (TextView) findViewById(R.id.tv_message);
    btnCancel = (Button) findViewById(R.id.btn_cancel);
    btnAction = (Button) findViewById(R.id.btn_action);
  }

  private void setOnClickListener() {
    btnCancel.setOnClickListener(new View.OnClickListener() {
      @Override
      public void onClick(View v) {
        SearchDeskActionDialog.this.dismiss();
      }
    });
    btnAction.setOnClickListener(new ActionClickListener(presenter,deskDetail));
  }

  /**
   * A FREE desk or an unknown status reaches default and leaves the texts and cancel visibility as
   * they were.
   */
  private void setViewStyle(ShopDesk deskDetail) {
    if (TextUtils.equals(deskDetail.getCallStatus(), ShopEnum.CallStatus.HAD_CALL.getStatus())) {
      tvMessage.setText(StringFormat.formatForRes(R.string.desk_action_calling_msg));
      btnAction.setText(StringFormat.formatForRes(R.string.desk_action_place_order_continue));
      btnCancel.setText(StringFormat.formatForRes(R.string.desk_action_wait));
      btnCancel.setVisibility(View.VISIBLE);
    } else if (TextUtils.equals(deskDetail.getUsedSubStatus(), ShopEnum.TableSubStatus.WAIT.getStatus())) {
      tvMessage.setText(StringFormat.formatForRes(R.string.desk_action_wait_pay_msg));
      btnAction.setText(StringFormat.formatForRes(R.string.desk_action_add_food_2));
      btnCancel.setText(StringFormat.formatForRes(R.string.desk_action_wait));
      btnCancel.setVisibility(View.VISIBLE);
    } else {
      switch (ShopEnum.TableStatus.getStatus(deskDetail.getUsedStatus())) {
        case WAIT_REC:
          tvMessage.setText(StringFormat.formatForRes(R.string.desk_action_wait_take_order_msg));
          btnAction.setText(StringFormat.formatForRes(R.string.desk_action_add_food_1));
          btnCancel.setText(StringFormat.formatForRes(R.string.desk_action_wait));
          btnCancel.setVisibility(View.VISIBLE);

          break;
        case WAIT_FOR_PAY:
          tvMessage.setText(StringFormat.formatForRes(R.string.desk_action_wait_pay_msg));
          btnAction.setText(StringFormat.formatForRes(R.string.desk_action_add_food_2));
          btnCancel.setText(StringFormat.formatForRes(R.string.desk_action_wait));
          btnCancel.setVisibility(View.VISIBLE);
          break;
        case WAIT_DESK_CLEAN:
          tvMessage.setText(StringFormat.formatForRes(R.string.desk_action_wait_clean_msg));
          btnAction.setText(StringFormat.formatForRes(R.string.desk_action_had_clean));
          // Cleaning offers no wait option, so cancel is hidden and the action button is the only
          // choice.
          btnCancel.setVisibility(View.GONE);

          break;
        case LOCKED:
          tvMessage.setText(StringFormat.formatForRes(R.string.desk_action_locked_msg));
          btnAction.setText(StringFormat.formatForRes(R.string.desk_action_unlock));
          btnCancel.setText(StringFormat.formatForRes(R.string.common_close));
          btnCancel.setVisibility(View.VISIBLE);

          break;
        default:
          break;
      }
    }


  }

  /**
   * 桌位行为点击监听
   */
  private class ActionClickListener implements View.OnClickListener {
    private ITableDetailContract.Presenter presenter;
    private ShopDesk deskDetail;

    /**
     * Keeps its own desk reference, which setData swaps when the dialog is rebound.
     */
    ActionClickListener(ITableDetailContract.Presenter presenter, ShopDesk deskDetail) {
      this.presenter = presenter;
      this.deskDetail = deskDetail;
    }

    public void setData(ShopDesk deskDetail) {
      this.deskDetail = deskDetail;
    }

    @Override
    public void onClick(View v) {

      // A desk with a pending call always goes to callServer, even if its sub-status or status
      // would choose another action.
      if (TextUtils.equals(deskDetail.getCallStatus(), ShopEnum.CallStatus.HAD_CALL.getStatus())) {
        presenter.callServer(SearchDeskActionDialog.this, deskDetail);
      } else if (TextUtils.equals(deskDetail.getUsedSubStatus(), ShopEnum.TableSubStatus.WAIT.getStatus())) {
        presenter.placeOrder(SearchDeskActionDialog.this, deskDetail);
      } else {
        switch (ShopEnum.TableStatus.getStatus(deskDetail.getUsedStatus())) {
          // A free desk has no action, so the click does nothing and the dialog stays open.
          case FREE:
            break;
          case WAIT_REC:
            presenter.placeOrder(SearchDeskActionDialog.this, deskDetail);
            break;
          case WAIT_FOR_PAY:
            presenter.placeOrder(SearchDeskActionDialog.this, deskDetail);
            break;
          case WAIT_DESK_CLEAN:
            presenter.cleanDesk(SearchDeskActionDialog.this, deskDetail);
            break;
          case LOCKED:
            presenter.unlockDesk(SearchDeskActionDialog.this, deskDetail);
            break;
          default:
            break;
        }
      }
    }


  }
}
