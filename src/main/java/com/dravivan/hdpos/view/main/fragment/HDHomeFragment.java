/*
 * Home screen that shows low-battery and no-network warnings and a list of unread push messages,
 * with swipe-to-read, clear-all and logout. Messages arrive two ways. onResume asks the presenter
 * for unread messages, and updateUnReadMessages then replaces the list. EventBus delivers each new
 * PushMessage to receivePushMessage, which appends it. The network and battery receivers live from
 * onResume to onPause, and the EventBus subscription lives from initView to onDestroyView. temp
 * and tvClear are always shown or hidden together, to mark that the list holds messages.
 */
package com.dravivan.hdpos.view.main.fragment;

import android.content.Context;
import android.graphics.Canvas;
import android.os.Bundle;
import android.support.v7.widget.AppCompatImageView;
import android.support.v7.widget.AppCompatTextView;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.helper.ItemTouchHelper;
import android.text.TextUtils;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.chad.library.adapter.base.callback.ItemDragAndSwipeCallback;
import com.chad.library.adapter.base.listener.OnItemSwipeListener;
import com.framework.view.BaseFragment;
import com.framework.view.widget.HorizontalActionDialog;
import com.lorvalin.hardware.xf.XFSpeech;
import com.dravivan.hdpos.presenter.main.HDHomePresent;
import com.dravivan.hdpos.presenter.main.IHDHomeContract;
import com.dravivan.hdpos.view.main.adapter.HDMessageAdapter;
import com.dravivan.hdpos.view.main.dialog.HDMessageCenterPopupWindow;
import com.telvotra.app.BaseApp;
import com.telvotra.app.common.receiver.BatteryChangedReceiver;
import com.telvotra.app.common.receiver.NetWorkStateReceiver;
import com.telvotra.app.miniposlizi.R;
import com.telvotra.httpservice.cache.PushMessageCache;
import com.telvotra.httpservice.model.push.PushMessage;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class HDHomeFragment extends BaseFragment<IHDHomeContract.Presenter, IHDHomeContract.View>
    implements IHDHomeContract.View, NetWorkStateReceiver.OnNetWorkChangedListener,
    BatteryChangedReceiver.OnBatteryChangedListener {
  /**
   * Shown only while the battery reports its lowest level.
   */
  @BindView(R.id.tv_battery)
  AppCompatTextView tvBattery;
  @BindView(R.id.temp)
  TextView temp;
  @BindView(R.id.tv_clear)
  TextView tvClear;
  @BindView(R.id.tv_memory)
  AppCompatTextView tvMemory;
  /**
   * Shown only while the network is disconnected.
   */
  @BindView(R.id.tv_network)
  AppCompatTextView tvNetwork;
  @BindView(R.id.rl_message_title)
  RelativeLayout rlMessageTitle;
  @BindView(R.id.iv_message)
  AppCompatImageView ivMessage;
  @BindView(R.id.rv_message)
  RecyclerView messageRecyclerView;
  @BindView(R.id.tv_exits)
  TextView tvExits;

  private HDMessageAdapter messageAdapter;
  private NetWorkStateReceiver netWorkStateReceiver;
  private BatteryChangedReceiver batteryChangedReceiver;

  public static HDHomeFragment newInstance() {
    Bundle args = new Bundle();
    HDHomeFragment fragment = new HDHomeFragment();
    fragment.setArguments(args);
    return fragment;
  }

  @Override
  public IHDHomeContract.Presenter getPresent() {
    // Uses the base class's presenter when it has one. Otherwise a new HDHomePresent is built, and
    // because the result is not stored here, that happens again on each such call.
    IHDHomeContract.Presenter present = super.getPresent();
    if (present == null) {
      present = new HDHomePresent(this);
    }
    return present;
  }

  @Override
  public IHDHomeContract.View getViewPresent() {
    return this;
  }

  @Override
  protected int getLayoutID() {
    return R.layout.hd_fragment_home;
  }

  @Override
  protected void initView(View view, Bundle saveInstanceState) {
    super.initView(view, saveInstanceState);
    // Registering here and unregistering in onDestroyView pairs one registration with each view
    // lifetime; EventBus throws if the same subscriber registers twice without unregistering.
    EventBus.getDefault().register(this);
    initMessage();
  }

  @Override
  public void onDestroyView() {
    EventBus.getDefault().unregister(this);
    super.onDestroyView();
  }

  private void initMessage() {
    temp.setVisibility(View.INVISIBLE);
    tvClear.setVisibility(View.INVISIBLE);
    LinearLayoutManager layout = new LinearLayoutManager(getContext(), LinearLayoutManager.VERTICAL, false);
    // With the layout reversed, the last adapter item is drawn first, so messages appended by
    // addData appear at the top. Stacking from the end keeps a short list against that top edge.
    layout.setStackFromEnd(true);
    layout.setReverseLayout(true);
    messageRecyclerView.setLayoutManager(layout);
    messageRecyclerView.setNestedScrollingEnabled(false);
    // The adapter starts empty and is filled later by updateUnReadMessages or receivePushMessage.
    messageAdapter = new HDMessageAdapter(new ArrayList<>(), getContext());
    messageRecyclerView.setAdapter(messageAdapter);
    doSwipDelate();
  }

  private void doSwipDelate() {
    // With swiping enabled on the adapter, a swipe removes the row from the adapter's data after
    // the listener below has run.
    ItemDragAndSwipeCallback itemDragAndSwipeCallback = new ItemDragAndSwipeCallback(messageAdapter);
    ItemTouchHelper itemTouchHelper = new ItemTouchHelper(itemDragAndSwipeCallback);
    itemTouchHelper.attachToRecyclerView(messageRecyclerView);
    messageAdapter.enableSwipeItem();
    messageAdapter.setOnItemSwipeListener(new OnItemSwipeListener() {
      @Override
      public void onItemSwipeStart(RecyclerView.ViewHolder viewHolder, int pos) {

      }

      @Override
      public void clearView(RecyclerView.ViewHolder viewHolder, int pos) {

      }

      // The adapter calls this before it removes the swiped row, so getItem(pos) still returns the
      // swiped message, and that message is the one marked read in the cache.
      @Override
      public void onItemSwiped(RecyclerView.ViewHolder viewHolder, int pos) {
        //删除本地，修改缓存为已读
        PushMessageCache.getInstance().readMessage(messageAdapter.getItem(pos));
      }

      @Override
      public void onItemSwipeMoving(Canvas canvas, RecyclerView.ViewHolder viewHolder, float dX, float dY, boolean isCurrentlyActive) {

      }
    });
  }


  @Override
  public void onResume() {
    super.onResume();
    // Receivers are created once and reused, and they are registered on every resume to match the
    // unregister in onPause.
    registerBroadcast(getContext());
    getPresent().getUnReadPushMessages();
  }

  private void registerBroadcast(Context context) {
    // With no context, for example when the fragment is detached, registration is skipped
    // entirely.
    if (context != null) {
      if (netWorkStateReceiver == null) {
        netWorkStateReceiver = new NetWorkStateReceiver(this);
      }
      if (batteryChangedReceiver == null) {
        batteryChangedReceiver = new BatteryChangedReceiver(this);
      }
      netWorkStateReceiver.register(context);
      batteryChangedReceiver.register(context);
    }
  }


  @OnClick({R.id.iv_message, R.id.tv_clear, R.id.tv_exits})
  public void onViewClicked(View view) {
    switch (view.getId()) {
      case R.id.iv_message:
        showMessagePopupWindow(view);
        break;
      case R.id.tv_clear:
        PushMessageCache.getInstance().readAll();
        // The cache marks everything read first, then the adapter's data is replaced with an empty
        // list and both indicators are hidden.
        messageAdapter.setNewData(null);
        temp.setVisibility(View.INVISIBLE);
        tvClear.setVisibility(View.INVISIBLE);
        break;
      case R.id.tv_exits:
        showLogoutDialog();
        break;
    }
  }

  private void showMessagePopupWindow(View view) {
    HDMessageCenterPopupWindow window = new HDMessageCenterPopupWindow(view.getContext());
    window.showAsDropDown(ivMessage, -384, 8);
    // When the popup reports its action, the visible list is emptied and the indicators hidden, as
    // for tv_clear, though no cache call is made here.
    window.setOnClickListener(() -> {
      messageAdapter.setNewData(null);
      temp.setVisibility(View.INVISIBLE);
      tvClear.setVisibility(View.INVISIBLE);
    });
  }

  @Override
  public void updateUnReadMessages(List<PushMessage> pushMessages) {
    messageAdapter.setNewData(pushMessages);
    if (!pushMessages.isEmpty()) {
      temp.setVisibility(View.VISIBLE);
      tvClear.setVisibility(View.VISIBLE);
    } else {
      temp.setVisibility(View.INVISIBLE);
      tvClear.setVisibility(View.INVISIBLE);
    }
  }

  @Override
  public void showLogoutDialog() {
    HorizontalActionDialog logoutDialog = new HorizontalActionDialog(getActivity())
        .setDialogTitle(R.string.common_tip)
        .setDialogMessage(R.string.login_sure_you_want_to_exit)
        .setPositive(R.string.label_logout)
        .setNegative(R.string.dialog_action_cancel);
    logoutDialog.setOnDialogClickListener(new HorizontalActionDialog.OnDialogClickListener() {
      @Override
      public boolean onPositive(HorizontalActionDialog dialog) {
        // Logout itself is left to the presenter, which is given the fragment's context.
        getPresent().logout(getContext());
        return false;
      }

      @Override
      public boolean onNegative(HorizontalActionDialog dialog) {
        return false;
      }
    });
    logoutDialog.show();
  }


  @Override
  public void onNetWorkChanged(int netType, boolean isConnected) {
    // GONE rather than INVISIBLE, so the warning takes up no space while connected.
    if (isConnected) {
      tvNetwork.setVisibility(View.GONE);
    } else {
      tvNetwork.setVisibility(View.VISIBLE);
    }
  }

  @Override
  public void onPause() {
    super.onPause();
    // The null checks cover a pause with no earlier registration, for example when onResume found
    // no context.
    if (netWorkStateReceiver != null) {
      netWorkStateReceiver.unregister(getContext());
    }
    if (batteryChangedReceiver != null) {
      batteryChangedReceiver.unregister(getContext());
    }
  }

  @Override
  public void onBatteryChanged(int power, boolean isCharging, boolean isFull, boolean isLowest) {
    if (isLowest) {
      tvBattery.setVisibility(View.VISIBLE);
    } else {
      tvBattery.setVisibility(View.GONE);
    }
  }

  /**
   * ThreadMode.MAIN delivers the event on the UI thread, whatever thread posted it, so the views
   * can be changed directly.
   */
  @Subscribe(threadMode = ThreadMode.MAIN)
  public void receivePushMessage(PushMessage pushMessage) {
    // The first message to reach an empty list reveals the indicators.
    if (temp.getVisibility() == View.INVISIBLE) {
      temp.setVisibility(View.VISIBLE);
      tvClear.setVisibility(View.VISIBLE);
    }
    //wifi离线打印推送
    if (TextUtils.isEmpty(pushMessage.getJPushMsgId())) {
      // Only messages with an empty JPush id are written to the cache here; every message is still
      // added to the list below.
      PushMessageCache.getInstance().insertWifiPrintMessage(pushMessage);
      //收到离线打单的wifi打印信息 进行语音播报
      XFSpeech.getInstance(BaseApp.getInstance()).play(pushMessage.getTitle());
    }
    // Appended at the end of the adapter's data, which the reversed layout shows at the top.
    messageAdapter.addData(pushMessage);
  }
}
