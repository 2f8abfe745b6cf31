/*
 * Drives a home screen made of a pie menu whose badges show order and takeout counts, an
 * auto-scrolling strip of push messages, and readouts for network, battery and user name. Counts
 * are requested from the presenter, which falls back to the host MainActivity's presenter, and
 * setOrderCount and setTakeOrderCount write them into the menu badges. EventBus subscriptions,
 * registered in initView and dropped in onDestroyView, append incoming push messages to the strip
 * and reload counts when order events arrive. onResume refreshes network, user name and unread
 * messages and registers a battery receiver that onStop unregisters.
 */
package com.telvotra.app.view.main.fragment;

import android.app.Activity;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.graphics.Paint;
import android.graphics.drawable.AnimationDrawable;
import android.os.BatteryManager;
import android.os.Bundle;
import android.provider.Settings;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;
import butterknife.OnLongClick;

import com.framework.common.utils.CompatUtil;
import com.framework.common.utils.DateUtil;
import com.framework.common.utils.IntentUtil;
import com.framework.common.utils.TextViewUtil;
import com.framework.view.BaseFragment;
import com.framework.view.widget.recyclerview.HorizontalDividerItemDecoration;
import com.lorvalin.hardware.xf.XFSpeech;
import com.mcxtzhang.swipemenulib.SwipeMenuLayout;
import com.telvotra.app.BaseApp;
import com.telvotra.app.common.utils.NetWorkUtils;
import com.telvotra.app.miniposlizi.R;
import com.telvotra.app.presenter.main.IMainContract;
import com.telvotra.app.view.main.MainActivity;
import com.telvotra.app.view.main.MessageActivity;
import com.telvotra.app.view.main.adapter.MessageAdapter;
import com.telvotra.app.view.member.MemberCenterActivity;
import com.telvotra.app.view.ordercenter.OrdersCenterActivity;
import com.telvotra.app.view.orderdetail.ScanBarcodeActivity;
import com.telvotra.app.view.ordermeal.OrderMealActivity;
import com.telvotra.app.view.table.WaitPayDeskActivity;
import com.telvotra.app.view.takeoutorder.TakeoutOrderCenterActivity;
import com.telvotra.app.widget.AutoPollRecyclerView;
import com.telvotra.app.widget.PieButtonLayout;
import com.telvotra.app.widget.PieItem;
import com.telvotra.httpservice.cache.PushMessageCache;
import com.telvotra.httpservice.constant.intent.CommonIntent;
import com.telvotra.httpservice.constant.sharedPre.SharedPreUtil;
import com.telvotra.httpservice.model.push.PushMessage;
import com.telvotra.httpservice.model.push.PushOrderChangedContext;
import com.telvotra.httpservice.model.push.TakeoutOrderContext;
import com.telvotra.httpservice.model.response.order.OrderInfoStatusCount;
import com.telvotra.httpservice.model.response.takeout.PlatformStatus;
import com.telvotra.httpservice.model.response.takeout.TakeoutOrderCount;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * Also implements MessageActivity.OnClickListener so that dimissTip can hide the unread marker.
 */
public class HomeFragment extends BaseFragment<IMainContract.Presenter, IMainContract.View> implements MessageActivity.OnClickListener {


    @BindView(R.id.iv_setting)
    ImageView ivSetting;
    @BindView(R.id.iv_logo)
    ImageView ivLogo;
    @BindView(R.id.iv_quick)
    ImageView ivQuick;
    @BindView(R.id.layout_menu)
    PieButtonLayout layoutMenu;
    @BindView(R.id.rv_message)
    AutoPollRecyclerView rvMessage;
    @BindView(R.id.layout_swipe)
    SwipeMenuLayout layoutSwipe;
    @BindView(R.id.iv_battery)
    ImageView ivBattery;
    @BindView(R.id.tv_battery)
    TextView tvBattery;
    @BindView(R.id.tv_user_name)
    TextView tvUserName;
    @BindView(R.id.tv_network)
    TextView tvNetwork;
    @BindView(R.id.iv_message)
    ImageView ivMessage;
    @BindView(R.id.iv_news_arrow)
    ImageView ivNewsArrow;
    /**
     * Small marker shown while there are messages; initView, onResume, receivePushMessage,
     * onActivityResult and dimissTip all toggle it.
     */
    @BindView(R.id.iv_tip)
    ImageView ivTip;
    /**
     * Created in initMessage, so onResume and the event handlers rely on initView having run
     * first.
     */
    private MessageAdapter messageAdapter;
    /**
     * Replaced in initView with all cached messages and in onResume with the unread ones, which
     * the adapter then shows.
     */
    public List<PushMessage> pushMessages;

    @Override
    protected int getLayoutID() {
        return R.layout.fragment_home;
    }

    @Override
    public IMainContract.Presenter getPresent() {
        IMainContract.Presenter presenter = super.getPresent();
        if (presenter == null) {
            if (getActivity() != null)
                presenter = ((MainActivity) getActivity()).getPresenter();
        } else {
            presenter = super.getPresent();
        }
        return presenter;

    }

    @Override
    protected void initView(View view, Bundle saveInstanceState) {
        super.initView(view, saveInstanceState);
        EventBus.getDefault().register(this);
        //更新消息列表数据
        pushMessages = PushMessageCache.getInstance().getMessages();
        // Here the marker reflects every cached message, read or not; onResume later narrows this
        // to unread messages.
        if (pushMessages != null && !pushMessages.isEmpty()) {
            ivTip.setVisibility(View.VISIBLE);
        } else {
            ivTip.setVisibility(View.INVISIBLE);
        }
        ivQuick.setVisibility(View.VISIBLE);
        initMenu();
        initMessage();
    }

    public void loadData() {
        // Both requests are skipped when no presenter can be found.
        if (getPresent() != null) {
            //订单管理 未接待单和未付款单数量
            getPresent().countOrderStatus();
            //外卖订单数量
            getPresent().takeoutOrderCount();
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        showNetworkState();
        IntentFilter intentFilter = new IntentFilter(Intent.ACTION_BATTERY_CHANGED);
        // ACTION_BATTERY_CHANGED is a sticky broadcast, so the receiver fires at once with the
        // current state and the battery readout fills in without waiting for a change.
        getContext().registerReceiver(batteryChangedReceiver, intentFilter);
        // Falls back to the shop name when no user name is stored.
        if (TextUtils.isEmpty(SharedPreUtil.getUserName())) {
            tvUserName.setText(SharedPreUtil.getShopName());
        } else {
            tvUserName.setText(SharedPreUtil.getUserName());
        }
        pushMessages = PushMessageCache.getInstance().getUnReadMessages();
        //删除三天以前的消息
        Iterator<PushMessage> pushMessageIterator = pushMessages.iterator();
        while (pushMessageIterator.hasNext()) {
            PushMessage pushMessage = pushMessageIterator.next();
            if (DateUtil.isBeforeThreeDay(pushMessage.getReceivedTime())) {
                pushMessageIterator.remove();
                PushMessageCache.getInstance().delete(pushMessage.getMsgId());
            }
        }
        messageAdapter.setNewData(pushMessages);
        // The strip, its arrow and the marker are shown together only when unread messages remain
        // after pruning.
        if (pushMessages != null && !pushMessages.isEmpty()) {
            layoutSwipe.setVisibility(View.VISIBLE);
            ivNewsArrow.setVisibility(View.VISIBLE);
            ivTip.setVisibility(View.VISIBLE);
        } else {
            layoutSwipe.setVisibility(View.INVISIBLE);
            ivNewsArrow.setVisibility(View.INVISIBLE);
            ivTip.setVisibility(View.INVISIBLE);
        }
    }


    /**
     * Reads the WAIT_REC and WAIT_PAY totals and writes them into badge index 1: the bubble holds
     * the waiting-reception count and the bottom number holds both counts added together.
     */
    public void setOrderCount(List<OrderInfoStatusCount> array) {
        if (array != null && !array.isEmpty()) {
            String waitRecCount = null;
            String waitPayCount = null;
            // Entries with an empty total are skipped; if a status appears more than once, the
            // last non-empty total wins.
            for (OrderInfoStatusCount count : array) {
                if (TextUtils.isEmpty(count.getTotal())) {
                    continue;
                }
                if (TextUtils.equals("WAIT_REC", count.getOrderStatus())) {
                    waitRecCount = count.getTotal();
                }
                if (TextUtils.equals("WAIT_PAY", count.getOrderStatus())) {
                    waitPayCount = count.getTotal();
                }

            }
            //待接待订单
            int waitRecCountNum = 0;
            //待接待+待付款
            int waitPayCountNum = 0;
            // A total that is not all digits counts as zero.
            if (!TextUtils.isEmpty(waitRecCount) && TextUtils.isDigitsOnly(waitRecCount)) {
                waitRecCountNum = Integer.parseInt(waitRecCount);
            }
            if (!TextUtils.isEmpty(waitPayCount) && TextUtils.isDigitsOnly(waitPayCount)) {
                waitPayCountNum = Integer.parseInt(waitPayCount);
            }
            // Example: WAIT_REC "3" and WAIT_PAY "2" give a bubble of "3" and a bottom number of
            // "5"; with both missing, the bubble shows "0" and the bottom number is blank.
            waitPayCountNum = waitRecCountNum + waitPayCountNum;
            //显示待接待单数量
            if (waitRecCountNum > 0) {
                layoutMenu.setBubbleText(1, String.valueOf(waitRecCountNum));
            } else {
                layoutMenu.setBubbleText(1, "0");
            }
            //显示待接待+待付款单数量
            if (waitPayCountNum > 0) {
                layoutMenu.setBottomNum(1, String.valueOf(waitPayCountNum));
            } else {
                layoutMenu.setBottomNum(1, "");
            }
        } else {
            layoutMenu.setBubbleText(1, "0");
            layoutMenu.setBottomNum(1, "");
        }

    }

    /**
     * 设置外卖订单数量
     *
     * @param orderCount
     */
    public void setTakeOrderCount(TakeoutOrderCount orderCount) {
        // Badge index 0 gets the count in its bubble and the total as its bottom number; for
        // example count "4" and total "10" show "4" and "10", while "0" or empty shows "0" and a
        // blank.
        if (TextUtils.isEmpty(orderCount.getCount()) || Integer.parseInt(orderCount.getCount()) <= 0) {
            layoutMenu.setBubbleText(0, "0");

        } else {
            layoutMenu.setBubbleText(0, orderCount.getCount());
        }
        if (TextUtils.isEmpty(orderCount.getTotal()) || Integer.parseInt(orderCount.getTotal()) <= 0) {
            layoutMenu.setBottomNum(0, "");
        } else {
            layoutMenu.setBottomNum(0, orderCount.getTotal());
        }
    }


    @Override
    public void onStop() {
        super.onStop();
        // Pairs with the registration in onResume; the context check avoids a call when the
        // fragment is already detached.
        if (getContext() != null) {
            getContext().unregisterReceiver(batteryChangedReceiver);
        }
    }

    /**
     * 显示网络状态
     */
    private void showNetworkState() {
        // Starts from the broken-connection icon, so a type not matched below keeps that icon and
        // leaves the text unchanged.
        int drawableId = R.mipmap.icon_wifi_break;
        int type = NetWorkUtils.getAPNType(BaseApp.getInstance().getApplicationContext());
        switch (type) {
            case 1:
                //wifi
                drawableId = R.mipmap.icon_wifi_connect;
                String wifiName = NetWorkUtils.getWifiName(BaseApp.getInstance().getApplicationContext());
                // Drops the first and last characters of the reported name, so "\"Shop\"" becomes
                // Shop; an empty result shows the no-network text instead.
                wifiName = wifiName.substring(1, wifiName.length() - 1);
                tvNetwork.setText(TextUtils.isEmpty(wifiName) ? getString(R.string.login_no_access_network) : wifiName);
                break;
            case 2:
                drawableId = R.mipmap.icon_wifi_connect;
                tvNetwork.setText(getString(R.string.network_2g));
                break;
            case 3:
                drawableId = R.mipmap.icon_wifi_connect;
                tvNetwork.setText(getString(R.string.network_3g));
                break;
            case 4:
                drawableId = R.mipmap.icon_wifi_connect;
                tvNetwork.setText(getString(R.string.network_4g));
                break;
            case 0:
                //无网络
                drawableId = R.mipmap.icon_wifi_break;
                tvNetwork.setText(getString(R.string.login_no_access_network));
        }
        TextViewUtil.setDrawable(tvNetwork, drawableId, 0);
    }

    /**
     * Builds four pie items with third arguments 0 to 3; the click handler below switches on the
     * same values to pick the screen to open.
     */
    private void initMenu() {
        PieItem quickPayItem = layoutMenu.makeItem(R.mipmap.icon_index_takeout, 0, 0);
        PieItem orderItem = layoutMenu.makeItem(R.mipmap.icon_index_order, 0, 1);
        PieItem memberItem = layoutMenu.makeItem(R.mipmap.icon_index_member, 0, 2);
        PieItem payItem = layoutMenu.makeItem(R.mipmap.icon_index_pay, 0, 3);

        layoutMenu.addItem(quickPayItem);
        layoutMenu.addItem(orderItem);
        layoutMenu.addItem(memberItem);
        layoutMenu.addItem(payItem);
        layoutMenu.setOnItemClickListener(new PieButtonLayout.OnItemClickListener() {
            @Override
            public void onItemClick(PieItem item) {

                switch (item.getmSwitch()) {
                    case 0:
                        //外卖
                        IntentUtil.startActivity(getContext(), TakeoutOrderCenterActivity.class, false);
                        break;
                    case 1:
                        //订单中心
                        layoutMenu.setBubbleText(1, "");
                        String orderType = getPresent().getOrderType();
                        Bundle bundle = new Bundle();
                        bundle.putString("key_type", orderType);
                        IntentUtil.startActivityWithBundle(getContext(), OrdersCenterActivity.class, bundle, false);
                        break;
                    case 2:
                        //会员
                        IntentUtil.startActivity(getContext(), MemberCenterActivity.class, false);
                        break;
                    case 3:
                        //付款
                        IntentUtil.startActivity(getContext(), WaitPayDeskActivity.class, false);
                        break;
                    default:
                        break;
                }
            }
        });
    }


    /**
     * The adapter starts with an empty list; onResume fills it with unread messages after pruning.
     */
    private void initMessage() {
        //实例化
        messageAdapter = new MessageAdapter(getActivity(), new ArrayList<>());
        setupListView(rvMessage, messageAdapter);
        // The strip starts hidden and is shown only when onResume or a push event provides
        // messages.
        rvMessage.start();
        //默认隐藏消息栏
        layoutSwipe.setVisibility(View.INVISIBLE);
        ivNewsArrow.setVisibility(View.INVISIBLE);
        messageAdapter.setOnItemClickListener(new MessageAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(View view, int position) {
                Bundle mBundle = new Bundle();
                // Passes the id of the tapped message so the message screen can open it.
                mBundle.putLong("id", messageAdapter.getMessageList().get(position).getId());
                IntentUtil.startActivityWithBundle(getContext(), MessageActivity.class, mBundle, false);
            }
        });

    }

    @Override
    public void setupListView(RecyclerView listView, RecyclerView.Adapter adapter) {
        Context context = listView.getContext();
        // Combines reverse layout with stacking from the end, which sets the order rows take on
        // screen.
        LinearLayoutManager layout = new LinearLayoutManager(context, LinearLayoutManager.VERTICAL, false);
        layout.setStackFromEnd(true);
        layout.setReverseLayout(true);
        listView.setLayoutManager(layout);
        // A transparent paint with a 10-pixel stroke turns the divider into blank spacing between
        // rows.
        Paint paint = new Paint();
        paint.setStrokeWidth(10);
        paint.setColor(CompatUtil.getColor(context, android.R.color.transparent));
        listView.addItemDecoration(new HorizontalDividerItemDecoration.Builder(context).paint(paint).build());
        listView.setAdapter(adapter);
    }

    /**
     * Ids with no case below, such as tv_network, do nothing when tapped.
     */
    @OnClick({R.id.iv_message, R.id.iv_quick, R.id.iv_place_order, R.id.iv_scan, R.id.iv_setting,
            R.id.tv_user_name, R.id.iv_delete_message, R.id.tv_network})
    void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.iv_place_order:
                //下单
                IntentUtil.startActivity(getContext(), OrderMealActivity.class, false);
                break;
            case R.id.iv_scan:
                //扫码
                IntentUtil.startActivity(getContext(), ScanBarcodeActivity.class, false);
                break;
            case R.id.iv_message:
                //消息列表
                IntentUtil.startActivityForResult(getContext(), MessageActivity.class, 1, false);
                break;
            case R.id.iv_quick:
                //快速结账
                CommonIntent.gotoCashierActivity(getContext(), null, false);
                break;
            case R.id.tv_user_name:
                //用户名
                getPresent().showLogoutDialog();
                break;
            case R.id.iv_delete_message:
                // Marks every cached message as read, then empties and hides the strip and closes
                // the swipe menu so it is not left open on the next appearance.
                PushMessageCache.getInstance().readAll();
                messageAdapter.setNewData(null);
                layoutSwipe.setVisibility(View.INVISIBLE);
                ivNewsArrow.setVisibility(View.INVISIBLE);
                layoutSwipe.smoothClose();
                break;
            case R.id.iv_setting:
                //设置
                IntentUtil.startActivity(getContext(), Settings.ACTION_SETTINGS, false);
                break;
        }
    }

    /**
     * @param requestCode 请求码
     * @param resultCode  结果码
     * @param data        返回数据
     */
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only a successful return from the message list, request code 1, hides the marker.
        if (Activity.RESULT_OK == resultCode) {
            if (requestCode == 1) {
                ivTip.setVisibility(View.INVISIBLE);
            }
        }
    }

    @OnLongClick({R.id.tv_network, R.id.iv_logo})
    boolean onViewLongClicked(View view) {
        switch (view.getId()) {
            default:
                return true;
        }
    }

    private BroadcastReceiver batteryChangedReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            String action = intent.getAction();
            if (Intent.ACTION_BATTERY_CHANGED.equals(action)) {
                // 电池剩余电量
                int level = intent.getIntExtra(BatteryManager.EXTRA_LEVEL, 0);
                // 电池总电量数
                int scale = intent.getIntExtra(BatteryManager.EXTRA_SCALE, 100);
                // 电池剩余电量部分
                int percent = level * 100 / scale;
                tvBattery.setText(percent + "%");
                //电池充电状态 / 是否在充电
                IntentFilter ifilter = new IntentFilter(Intent.ACTION_BATTERY_CHANGED);
                // Registering a null receiver only returns the current sticky battery intent
                // without adding a listener.
                Intent batteryStatus = context.registerReceiver(null, ifilter);
                int status = batteryStatus == null ? -1 : batteryStatus.getIntExtra(BatteryManager.EXTRA_STATUS, -1);
                // A full battery counts as charging, so the animation also runs while plugged in
                // at full charge.
                boolean isCharging = status == BatteryManager.BATTERY_STATUS_CHARGING || status == BatteryManager.BATTERY_STATUS_FULL;
                ivBattery.setImageResource(R.drawable.animation_battery);
                AnimationDrawable animationDrawable = (AnimationDrawable) ivBattery.getDrawable();
                if (isCharging) {
                    animationDrawable.start();
                } else {
                    animationDrawable.stop();
                    // A percent of 0 matches no range, so the stopped animation drawable remains
                    // shown.
                    if (percent > 0 && percent < 20) {
                        ivBattery.setImageResource(R.mipmap.icon_index_battery20);
                    } else if (20 <= percent && percent < 40) {
                        ivBattery.setImageResource(R.mipmap.icon_index_battery40);
                    } else if (40 <= percent && percent < 60) {
                        ivBattery.setImageResource(R.mipmap.icon_index_battery60);
                    } else if (60 <= percent && percent < 80) {
                        ivBattery.setImageResource(R.mipmap.icon_index_battery80);
                    } else if (80 <= percent && percent <= 100) {
                        ivBattery.setImageResource(R.mipmap.icon_index_battery100);
                    }
                }
            }
        }
    };


    /**
     * Runs on the main thread because it changes views; the strip is stopped before adding and
     * restarted after scrolling to the newest row, for example the fourth row when three were
     * present.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void receivePushMessage(PushMessage pushMessage) {
        if (layoutSwipe.getVisibility() == View.INVISIBLE) {
            layoutSwipe.setVisibility(View.VISIBLE);
            ivNewsArrow.setVisibility(View.VISIBLE);
            ivTip.setVisibility(View.VISIBLE);
        }
        // Only messages without a JPush id are stored here as wifi print notices and read aloud by
        // speech; the others are just added to the strip.
        if (TextUtils.isEmpty(pushMessage.getJPushMsgId())) {
            //只记录和提示wifi打印公告
            PushMessageCache.getInstance().insertWifiPrintMessage(pushMessage);
            //播放语音
            XFSpeech.getInstance(BaseApp.getInstance()).play(pushMessage.getTitle());
        }
        rvMessage.stop();
        messageAdapter.addData(pushMessage);
        rvMessage.scrollToPosition(rvMessage.getAdapter().getItemCount() - 1);
        rvMessage.start();
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void receivePushMessage(PushOrderChangedContext event) {
        getPresent().countOrderStatus();
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void receivePushMessage(TakeoutOrderContext event) {
        getPresent().takeoutOrderCount();
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void receivePushMessage(PlatformStatus statusChangedContext) {
        // A bind status of "1" reloads takeout counts; any other status resets badge index 0 to
        // "0" with a blank bottom number.
        if (TextUtils.equals("1", statusChangedContext.getBindStatus())) {
            getPresent().takeoutOrderCount();
        } else {
            layoutMenu.setBubbleText(0, "0");
            layoutMenu.setBottomNum(0, "");
        }
    }

    @Override
    public void onDestroyView() {
        // Unregisters before the views are released so no event handler touches views that are
        // gone.
        EventBus.getDefault().unregister(this);
        super.onDestroyView();
    }

    @Override
    public void dimissTip() {
        ivTip.setVisibility(View.INVISIBLE);
    }
}
