/*
 * Shows the desks of one shop area, filtered by usage status, with a row of status tabs above the
 * desk grid and a line of member totals. handleIntent reads the area summary and the starting
 * status from the intent, and initView builds the member line and the tabs from it. onResume,
 * desk-change events and tab clicks all call reload, which asks the presenter for the desks of
 * shopAreaId in currentStatus; the contract callback updateTable then fills the grid. Search
 * results temporarily replace the grid and hide the tabs until back is pressed, which restores
 * allShopDesk. Tapping a desk opens one reused action dialog, and the goto* and print methods are
 * the contract callbacks that navigate or print.
 */
package com.telvotra.app.view.table;

import android.app.Dialog;
import android.content.Intent;
import android.graphics.Paint;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.framework.common.utils.CompatUtil;
import com.framework.common.utils.DataUtil;
import com.framework.common.utils.IntentUtil;
import com.framework.common.utils.StringFormat;
import com.framework.view.widget.HorizontalActionDialog;
import com.framework.view.widget.ToolBarView;
import com.framework.view.widget.recyclerview.HorizontalDividerItemDecoration;
import com.framework.view.widget.recyclerview.VerticalDividerItemDecoration;
import com.telvotra.app.BaseApp;
import com.telvotra.app.BasePosActivity;
import com.telvotra.app.common.printer.OnPrintListener;
import com.telvotra.app.miniposlizi.R;
import com.telvotra.app.presenter.table.ITableDetailContract;
import com.telvotra.app.presenter.table.TableDetailPresenter;
import com.telvotra.app.view.orderdetail.OrderDetailActivity;
import com.telvotra.app.view.ordermeal.OrderMealActivity;
import com.telvotra.app.view.table.adapter.DeskDetailAdapter;
import com.telvotra.app.view.table.adapter.StatusSelectableAdapter;
import com.telvotra.app.widget.desk.DeskActionDialog;
import com.telvotra.app.widget.desk.SearchDeskDialog;
import com.telvotra.httpservice.constant.ShopEnum;
import com.telvotra.httpservice.constant.intent.BundleValue;
import com.telvotra.httpservice.event.InsertOrUpdateDeskEvent;
import com.telvotra.httpservice.model.response.desk.ShopAreaDesk;
import com.telvotra.httpservice.model.response.desk.ShopAreaMember;
import com.telvotra.httpservice.model.response.desk.ShopAreaSummary;
import com.telvotra.httpservice.model.response.desk.ShopDesk;
import com.telvotra.httpservice.model.response.order.OrderInfo;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class TableDetailActivity extends BasePosActivity<ITableDetailContract.Presenter, ITableDetailContract.View>
    implements ITableDetailContract.View, StatusSelectableAdapter.OnStatusSelectedListener,
    BaseQuickAdapter.OnItemClickListener {

  /**
   * Request code for SelectDeskActivity; onActivityResult reacts to any result carrying a key_obj
   * desk without comparing this code.
   */
  static final int REQUEST_SELECTED_DESK_RESULT = 0x10;
  /*========================= 正常状态    |    查询台位状态  ==========================*/
  public static final String STATUS_NORMAL = "status_normal";
  /**
   * Set by gotoSearchDeskActivity; onBackPressed checks it to leave search mode instead of closing
   * the screen.
   */
  public static final String STATUS_SEARCH = "status_search";
  /*========================================== 状态值缓存区  ==================================*/
  private String status = STATUS_NORMAL;
  /*============================================================================================*/

  //页面传参
  private ShopAreaSummary localData;

  @BindView(R.id.rv_table_status)
  RecyclerView rvTableStatus;
  @BindView(R.id.tv_total_member)
  TextView tvTotalMember;
  @BindView(R.id.rv_desk_detail)
  RecyclerView rvDeskDetail;
  //Adapter
  private StatusSelectableAdapter statusSelectableAdapter;
  private DeskDetailAdapter deskDetailAdapter;
  //区域
  private String shopAreaId;
  /**
   * Desk total shown on the synthetic "all" tab; it is 0 when the intent has no key_desk_all
   * extra.
   */
  private int areaDeskCount;
  /**
   * Copy of the last non-null list passed to setTableDetailView, kept so leaving search mode can
   * put the status-filtered desks back after search results replaced them.
   */
  private List<ShopDesk> allShopDesk = new ArrayList<>();
  /**
   * Status value sent with every reload; it is set from the intent, by a tab click and by
   * updateTable.
   */
  private String currentStatus;
  //是否点击过台位状态
  private boolean isClickHeadItem = false;

  //Dialog
  private DeskActionDialog deskActionDialog;
  /**
   * Both dialogs are created on first use and then reused.
   */
  private SearchDeskDialog searchDeskDialog;


  @NonNull
  @Override protected ITableDetailContract.Presenter setPresent() {
    return new TableDetailPresenter(this);
  }

  @NonNull
  @Override protected ITableDetailContract.View setViewPresent() {
    return this;
  }

  @Override protected int getContentViewID() {
    return R.layout.activity_table_detail;
  }

  /**
   * key_position indexes the area's desk-status list; -1 or an index past the end falls back to
   * ALL, so with five entries position 2 takes entry 2's status while position 5 selects ALL.
   */
  @Override protected void handleIntent(Intent intent) {
    super.handleIntent(intent);
    localData = intent.getParcelableExtra("key_obj");
    areaDeskCount = intent.getIntExtra("key_desk_all", 0);
    int position = intent.getIntExtra("key_position", -1);
    // Without an area, shopAreaId stays null and reload never queries.
    if (localData != null && localData.getShopArea() != null) {
      shopAreaId = localData.getShopArea().getShopAreaId();
    }
    if (position >= 0 && localData != null
        && localData.getShopAreaDesk() != null
        && position < localData.getShopAreaDesk().size()) {
      currentStatus = localData.getShopAreaDesk().get(position).getUsedStatus();
    } else {
      currentStatus = ShopEnum.TableStatus.ALL.getType();
    }
  }

  @Override protected void initView(Bundle savedInstanceState) {
    super.initView(savedInstanceState);
    // Registering before the early finish keeps onDestroy's unregister matched even when the
    // screen closes at once.
    EventBus.getDefault().register(this);
    if (localData == null) {
      Toast.makeText(this, R.string.table_array_is_empty, Toast.LENGTH_SHORT).show();
      finish();
      return;
    }
    // Looks up the same ids the @BindView fields use.
    rvTableStatus = findViewById(R.id.rv_table_status);
    tvTotalMember = findViewById(R.id.tv_total_member);
    rvDeskDetail = findViewById(R.id.rv_desk_detail);

    setMemberView(localData.getShopAreaMember());
    // setTableStatusView changes localData's own desk-status list, so it runs once here rather
    // than on every reload.
    setTableStatusView(localData.getShopAreaDesk());
  }

  @Override protected void onResume() {
    super.onResume();
    // Runs on first display and again whenever the screen returns to the front, so desk states
    // refresh after the ordering or detail screens.
    reload();
  }

  /**
   * Delivered on the main thread, so reload can touch views directly.
   */
  @Subscribe(threadMode = ThreadMode.MAIN)
  public void refreshDeskChange(InsertOrUpdateDeskEvent event) {
    reload();
  }

  @Override protected void onDestroy() {
    super.onDestroy();
    EventBus.getDefault().unregister(this);
  }

  @Override protected void reload() {
    // Without an area id there is nothing to query and the grid keeps its current data.
    if (!TextUtils.isEmpty(shopAreaId)) {
      getPresenter().getShopDeskListByStatus(shopAreaId, currentStatus);
    }
  }

  @Override protected void setUpToolbar() {
    super.setUpToolbar();
    if (localData.getShopArea() != null) {
      getToolBarView().setTitleText(localData.getShopArea().getAreaName());
    }
    getToolBarView().setBackPressed(this, R.mipmap.ic_bar_back);
    getToolBarView().setRightText(CompatUtil.getString(this, R.string.table_locate));
    // The search dialog is built once with the area id and presenter, then shown only if not
    // already visible.
    getToolBarView().setOnRightClickListener(new ToolBarView.OnBarRightClickListener() {
      @Override public void onRightClick(View v) {
        if (searchDeskDialog == null) {
          searchDeskDialog = new SearchDeskDialog(TableDetailActivity.this, shopAreaId, getPresenter());
        }
        if (!searchDeskDialog.isShowing()) {
          searchDeskDialog.show();
        }
      }
    });
  }

  /*===============================================================  区域成员视图  ==============================================================*/
  private void setMemberView(List<ShopAreaMember> array) {
    // Both slots start as "-" so the format string still gets two arguments when the list is empty
    // or lacks a role; a later member with the same role overwrites an earlier one.
    Object[] objects = new Object[]{"-", "-"};
    if (array != null && !array.isEmpty()) {
      for (int i = 0; i < array.size(); i++) {
        ShopAreaMember member = array.get(i);
        if (TextUtils.equals(member.getMemberRole(), ShopEnum.TypeMember.NON.getType())) {
          // The slot follows the member's role, not its list position.
          objects[0] = member.getMemberTotal();
        } else if (TextUtils.equals(member.getMemberRole(), ShopEnum.TypeMember.NORMAL.getType())) {
          objects[1] = member.getMemberTotal();
        }
      }
    }
    tvTotalMember.setText(StringFormat.formatForRes(R.string.item_total_member, objects));
  }
  /*===============================================================  区域台位状态视图  ==============================================================*/
  private void setTableStatusView(List<ShopAreaDesk> array) {
    // Synthetic first tab that selects every desk, showing the area-wide count from the intent.
    ShopAreaDesk anAll = new ShopAreaDesk();
    anAll.setDeskTotal(String.valueOf(areaDeskCount));
    anAll.setUsedStatus(ShopEnum.TableStatus.ALL.getType());
    anAll.setUsedStatusName(CompatUtil.getString(this, R.string.order_status_all));
    // This inserts into the caller's list, so localData's desk-status list now begins with the
    // "all" entry; a missing list is replaced by a new one.
    if (array == null) {
      array = new ArrayList<>();
    }
    array.add(0, anAll);
    //屏蔽[待下单，待清台,锁定]状态
    Iterator<ShopAreaDesk> it = array.iterator();
    // Drops the waiting-to-order, waiting-to-clean and locked tabs; [ALL, idle, WAIT_ORDER,
    // LOCKED] becomes [ALL, idle]. The ALL entry is never removed, so at least one tab remains.
    while (it.hasNext()) {
      ShopAreaDesk x = it.next();
      if (TextUtils.equals(ShopEnum.TableStatus.WAIT_ORDER.getType(), x.getUsedStatus())) {
        it.remove();
      } else if (TextUtils.equals(ShopEnum.TableStatus.WAIT_DESK_CLEAN.getType(), x.getUsedStatus())) {
        it.remove();
      } else if (TextUtils.equals(ShopEnum.TableStatus.LOCKED.getType(), x.getUsedStatus())) {
        it.remove();
      }

    }
    // One span per tab keeps all tabs in a single row; the surviving ALL entry keeps the span
    // count at least 1.
    GridLayoutManager manager = new GridLayoutManager(this, array.size());
    rvTableStatus.setLayoutManager(manager);
    //Adapter
    statusSelectableAdapter = new StatusSelectableAdapter(array);
    statusSelectableAdapter.setOnStatusSelectedListener(this);
    rvTableStatus.setAdapter(statusSelectableAdapter);

  }
  /*=============================================================   台位视图   =====================================================================*/

  private void setTableDetailView(List<ShopDesk> list, String currentStatus) {
    // Tabs are hidden only while the user has not clicked one and the list is empty; after a click
    // they stay visible so another status can be chosen.
    rvTableStatus.setVisibility((isClickHeadItem || (list != null && !list.isEmpty())) ? View.VISIBLE : View.GONE);
    // The first call builds the grid and adapter; later calls only swap data.
    if (deskDetailAdapter != null) {
      // A null list leaves allShopDesk at the previous result.
      if (list != null) {
        allShopDesk.clear();
        allShopDesk.addAll(list);
      }
      deskDetailAdapter.setNewData(list);
      // Rewrites the count on the tab matching the loaded status, e.g. an idle query returning 4
      // desks makes the idle tab show 4; a null list shows 0.
      for (ShopAreaDesk item : statusSelectableAdapter.getData()) {
        if (TextUtils.equals(item.getUsedStatus(), currentStatus)) {
          item.setDeskTotal(String.valueOf(list == null ? 0 : list.size()));
          statusSelectableAdapter.notifyDataSetChanged();
          break;
        }
      }
    } else {
      // Three columns, with 10-pixel transparent dividers used only as spacing.
      GridLayoutManager manager = new GridLayoutManager(this, 3);
      rvDeskDetail.setLayoutManager(manager);
      Paint paint = new Paint();
      paint.setStrokeWidth(10);
      paint.setColor(CompatUtil.getColor(this, android.R.color.transparent));
      rvDeskDetail.addItemDecoration(new HorizontalDividerItemDecoration.Builder(this)
          .paint(paint)
          .build());
      rvDeskDetail.addItemDecoration(new VerticalDividerItemDecoration.Builder(this)
          .paint(paint)
          .build());
      if (list != null) {
        allShopDesk.clear();
        allShopDesk.addAll(list);
      }
      deskDetailAdapter = new DeskDetailAdapter(list);
      rvDeskDetail.setAdapter(deskDetailAdapter);
      deskDetailAdapter.setOnItemClickListener(this);
      // Binding gives the adapter its RecyclerView, which setEmptyView(int) below inflates
      // against.
      deskDetailAdapter.bindToRecyclerView(rvDeskDetail);
    }
    // After a tab click the empty view says no desks have that status; before it, the default
    // empty layout is used.
    if (isClickHeadItem) {
      View view = LayoutInflater.from(this).inflate(R.layout.layout_no_table_hint, null, false);
      TextView text = (TextView) view;
      text.setText(R.string.layout_no_status_table_hint);
      deskDetailAdapter.setEmptyView(view);
    } else {
      deskDetailAdapter.setEmptyView(R.layout.layout_no_table_hint);
    }
  }

  @Override public void updateTable(List<ShopDesk> list, String currentStatus) {
    // Keeping the status from the result makes the next reload repeat the same query.
    this.currentStatus = currentStatus;
    setTableDetailView(list, currentStatus);
  }

  @Override public void gotoOrderMealActivity(ShopDesk shopDesk) {
    Bundle bundle = new Bundle();
    bundle.putParcelable("key_obj", shopDesk);
    // Tells OrderMealActivity which screen opened it.
    bundle.putString("key_from", TableDetailActivity.class.getSimpleName());
    IntentUtil.startActivityWithBundle(this, OrderMealActivity.class, bundle, false);
  }

  /**
   * Shows search results in the grid and switches to search mode; allShopDesk is left untouched so
   * back can restore it.
   */
  @Override public void gotoSearchDeskActivity(List<ShopDesk> list, Dialog dialog) {
    deskDetailAdapter.setNewData(list);
    status = STATUS_SEARCH;
    getToolBarView().setTitleText(getString(R.string.table_locate));
    getToolBarView().setRightText(null);
    rvTableStatus.setVisibility(View.GONE);
  }

  @Override public void gotoSelectDeskActivity(ShopDesk shopDesk, BundleValue.TypeForSelectDesk bundleValue) {
    Bundle bundle = new Bundle();
    bundle.putParcelable("key_obj", shopDesk);
    bundle.putSerializable("key_type", bundleValue);
    // The chosen desk comes back to onActivityResult.
    IntentUtil.startActivityWithBundleForResult(this, SelectDeskActivity.class, bundle, REQUEST_SELECTED_DESK_RESULT, false);
  }

  @Override public void gotoOrderMealActivity(OrderInfo orderInfo) {
    Bundle bundle = new Bundle();
    // Marks the origin as OrderDetailActivity and passes the merchant member id as a string under
    // "id".
    bundle.putString("key_from", OrderDetailActivity.class.getSimpleName());
    bundle.putString("id", String.valueOf(orderInfo.getMerchantMemberId()));
    bundle.putParcelable("key_obj_1", orderInfo);
    IntentUtil.startActivityWithBundle(this, OrderMealActivity.class, bundle, false);
  }

  @Override public void gotoOrderDetailActivity(ShopDesk shopDesk) {
    // A non-numeric order id shows a message containing that id instead of reaching
    // Long.parseLong.
    if (!DataUtil.isDigitsOnly(shopDesk.getOrderId())) {
      BaseApp.showLongToast(
          StringFormat.formatForRes(com.telvotra.httpservice.R.string.desk_action_no_order_id_msg, shopDesk.getOrderId())
      );
    } else {
      Bundle bundle = new Bundle();
      bundle.putLong("id", Long.parseLong(shopDesk.getOrderId()));
      IntentUtil.startActivityWithBundle(this, OrderDetailActivity.class, bundle, false);
    }
  }

  @Override public void onStatusSelected(ShopAreaDesk shopAreaDesk) {
    currentStatus = shopAreaDesk.getUsedStatus();
    // Marks that a tab was used, which changes the empty-view text and keeps the tabs visible.
    isClickHeadItem = true;
    reload();
  }

  @Override public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
    // One dialog is kept and only its desk is swapped on later taps.
    if (deskActionDialog == null) {
      deskActionDialog = new DeskActionDialog(this, getPresenter(), deskDetailAdapter.getItem(position));
    } else {
      deskActionDialog.setData(deskDetailAdapter.getItem(position));
    }
    if (!deskActionDialog.isShowing()) {
      deskActionDialog.show();
    }
  }

  @Override public void print(final OrderInfo orderInfo) {
    getPresenter().print(orderInfo, new OnPrintListener() {
      @Override public void onPrintResult(int code, String msg) {
        // Only a failure result opens a dialog; retry calls print again with the same order, so
        // each repeated failure shows a new dialog.
        if (OnPrintListener.FAILURE == code) {
          HorizontalActionDialog dialog = new HorizontalActionDialog(TableDetailActivity.this);
          dialog.setDialogTitle("打印失败");
          dialog.setDialogMessage(msg);
          dialog.setNegative("忽略");
          dialog.setPositive("重新打印");
          dialog.setOnDialogClickListener(new HorizontalActionDialog.OnDialogClickListener() {
            @Override public boolean onPositive(HorizontalActionDialog dialog) {
              TableDetailActivity.this.print(orderInfo);
              return false;
            }

            @Override public boolean onNegative(HorizontalActionDialog dialog) {
              return false;
            }
          });
          dialog.show();
        }
      }
    });
  }



  @Override protected void onActivityResult(int requestCode, int resultCode, Intent data) {
    super.onActivityResult(requestCode, resultCode, data);
    // Any returned intent carrying a key_obj desk goes straight to ordering for that desk.
    if (data != null && data.getParcelableExtra("key_obj") != null) {
      gotoOrderMealActivity((ShopDesk) data.getParcelableExtra("key_obj"));
    }
  }

  @Override public void onBackPressed() {
    // In search mode, back restores the area title, the locate button, the tabs and the last
    // status-filtered desks instead of closing.
    if (TextUtils.equals(status, STATUS_SEARCH)) {
      status = STATUS_NORMAL;
      getToolBarView().setTitleText(localData.getShopArea() != null ? localData.getShopArea().getAreaName() : null);
      getToolBarView().setRightText(CompatUtil.getString(this, R.string.table_locate));
      rvTableStatus.setVisibility(View.VISIBLE);
      deskDetailAdapter.setNewData(allShopDesk);
    } else {
      super.onBackPressed();
    }
  }
}
