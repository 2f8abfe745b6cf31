/*
 * Popup that lists cached push messages, drops stale ones when it opens, and clears them all when
 * the clear view is tapped. The constructor fixes the popup's size, inflates the layout and loads
 * messages from PushMessageCache. Before the adapter is built, it removes each message that
 * DateUtil.isBeforeThreeDay flags from both the in-memory list and the cache. The clear handler
 * empties the cache and the adapter, tells the listener, and then dismisses the popup.
 */
package com.dravivan.hdpos.view.main.dialog;

import android.content.Context;
import android.graphics.drawable.ColorDrawable;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.framework.common.utils.DateUtil;
import com.framework.common.utils.GsonUtil;
import com.dravivan.hdpos.view.main.adapter.HDMessageCenterAdapter;
import com.telvotra.app.miniposlizi.R;
import com.telvotra.httpservice.cache.PushMessageCache;
import com.telvotra.httpservice.model.push.PushMessage;

import java.util.Iterator;
import java.util.List;

import timber.log.Timber;

public class HDMessageCenterPopupWindow extends PopupWindow  implements View.OnClickListener {

    /**
     * Holds the list object returned by the cache, so entries removed here are removed from that
     * same list.
     */
    public List<PushMessage> dataArray;
    private HDMessageCenterAdapter messageAdapter;
    private final TextView tvCenterClear;
    private final RecyclerView messageRecyclerView;
    private OnClickListener listener;

    public HDMessageCenterPopupWindow(Context context) {
        super(context);
        // The size values are raw pixels, 420 wide and 542 high, not dimension resources.
        setWidth(420);
        setHeight(542);
        // A transparent background drawable, together with outside touchability, lets a tap
        // outside close the popup.
        setBackgroundDrawable(new ColorDrawable(0));
        View view = View.inflate(context, R.layout.hd_popup_message_center, null);
        tvCenterClear = (TextView) view.findViewById(R.id.tv_center_clear);
        messageRecyclerView = (RecyclerView) view.findViewById(R.id.rv_message_center);
        setContentView(view);
        setOutsideTouchable(true);
        initMessage(context);
        tvCenterClear.setOnClickListener(this);
    }


    private void initMessage(Context context) {
        LinearLayoutManager layout = new LinearLayoutManager(context,LinearLayoutManager.VERTICAL,false);
        messageRecyclerView.setLayoutManager(layout);
        messageRecyclerView.setNestedScrollingEnabled(false);
        dataArray = PushMessageCache.getInstance().getMessages();
        // A null or empty list skips pruning and goes to the adapter as it is.
        if (dataArray != null && !dataArray.isEmpty()) {
            Timber.d("消息数据 %s", GsonUtil.gson().toJson(dataArray));
            Iterator<PushMessage> pushMessageIterator = dataArray.iterator();
            while (pushMessageIterator.hasNext()) {
                PushMessage pushMessage = pushMessageIterator.next();
                // 超过3天后删除
                if (DateUtil.isBeforeThreeDay(pushMessage.getReceivedTime())) {
                    // Removing through the iterator avoids ConcurrentModificationException during
                    // the loop. Deleting the cache entry by message id keeps the message from
                    // being loaded next time.
                    pushMessageIterator.remove();
                    PushMessageCache.getInstance().delete(pushMessage.getMsgId());
                }
            }
        }
        messageAdapter = new HDMessageCenterAdapter(dataArray,context);
        messageRecyclerView.setAdapter(messageAdapter);
    }

    @Override
    public void onClick(View view) {
        PushMessageCache.getInstance().deleteAll();
        messageAdapter.setNewData(null);
        if (null != listener){
            listener.onClearMessage();
        }
        dismiss();
    }

    public void setOnClickListener(OnClickListener listener){
        this.listener = listener;
    }

    public interface OnClickListener{
        void onClearMessage();
    }


}
