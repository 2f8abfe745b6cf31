/*
 * Lists cached push messages vertically, after removing every message that DateUtil reports as
 * older than three days from both the list and the cache. When an id is set, initView scrolls that
 * message to the top. The toolbar's right button opens a clear dialog; confirming empties the
 * list, sets result 1 and notifies the registered listener. Swiping a row deletes its message from
 * the cache by msgId. The screen uses no presenter or view contract.
 */
package com.telvotra.app.view.main;

import android.content.Intent;
import android.graphics.Canvas;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.helper.ItemTouchHelper;
import android.view.View;

import butterknife.BindView;

import com.chad.library.adapter.base.callback.ItemDragAndSwipeCallback;
import com.chad.library.adapter.base.listener.OnItemSwipeListener;
import com.framework.common.utils.DateUtil;
import com.framework.common.utils.GsonUtil;
import com.framework.common.utils.StringFormat;
import com.framework.presenter.IBaseView;
import com.framework.view.widget.ToolBarView;
import com.telvotra.app.BasePosActivity;
import com.telvotra.app.miniposlizi.R;
import com.telvotra.app.presenter.IBasePresenter;
import com.telvotra.app.view.main.adapter.MessageCenterAdapter;
import com.telvotra.app.view.main.dialog.ClearMessageDialog;
import com.telvotra.httpservice.cache.PushMessageCache;
import com.telvotra.httpservice.model.push.PushMessage;

import java.util.Iterator;
import java.util.List;

import timber.log.Timber;

public class MessageActivity extends BasePosActivity<IBasePresenter, IBaseView> {

	@NonNull
	@Override
	protected IBasePresenter setPresent() {
		// No presenter or view is used here, so both setters return null.
		return null;
	}

	@NonNull
	@Override
	protected IBaseView setViewPresent() {
		return null;
	}

	@BindView(R.id.recycler_message_view)
	RecyclerView messageRecyclerView;

	private MessageCenterAdapter messageAdapter;

	private OnClickListener listener;

	/**
	 * The same list object from the cache is filtered in place and then handed to the adapter.
	 */
	public List<PushMessage> dataArray;

	/**
	 * Filled by handleIntent from the "id" extra, -1 when that key is missing; with no extras at
	 * all it keeps its default 0, which still passes the != -1 check in initView.
	 */
	public long id;

	@Override
	protected int getContentViewID() {
		return R.layout.activity_message_center;
	}

	@Override
	protected void initView(Bundle savedInstanceState) {
		super.initView(savedInstanceState);
		initMessage();
		if (id != -1) {
			receiveDataToTop();
		}
	}

	@Override
	protected void handleIntent(Intent intent) {
		super.handleIntent(intent);
		if (intent != null && intent.getExtras() != null) {
			id = intent.getExtras().getLong("id", -1);
		}
	}

	/**
	 * 滚动到指定id的消息
	 */
	private void receiveDataToTop() {
		// Linear search for the first matching id; with no match, position stays 0 and the list
		// goes to the top. Example: ids [5, 9, 12] and id 9 give position 1, scrolled to offset 0.
		if (dataArray == null || dataArray.isEmpty()) {
			return;
		}
		int position = 0;
		for (int i = 0; i < dataArray.size(); i++) {
			if (id == dataArray.get(i).getId()) {
				position = i;
				break;
			}
		}
		LinearLayoutManager linearLayoutManager = (LinearLayoutManager) messageRecyclerView.getLayoutManager();
		linearLayoutManager.scrollToPositionWithOffset(position, 0);
	}

	@Override
	protected void setUpToolbar() {
		super.setUpToolbar();
		getToolBarView().setBackPressed(this);
		getToolBarView().setTitleText(StringFormat.formatForRes(R.string.title_message_center));
		getToolBarView().setRightText(StringFormat.formatForRes(R.string.title_message_right));
		getToolBarView().setOnRightClickListener(new ToolBarView.OnBarRightClickListener() {
			@Override
			public void onRightClick(View v) {
				// The dialog is created lazily once and reused on later clicks.
				if (clearMessageDialog == null) {
					clearMessageDialog = new ClearMessageDialog(MessageActivity.this);
					clearMessageDialog.setOnDialogClickListener(new ClearMessageDialog.OnDialogClickListener() {
						@Override
						public void onCancle() {

						}

						@Override
						public void commit() {
							messageAdapter.setNewData(null);
							// Result 1 lets the calling screen know the list was cleared.
							setResult(1);
							if (listener != null) {
								listener.dimissTip();
							}
						}
					});
				}
				if (!clearMessageDialog.isShowing()) {
					clearMessageDialog.show();
				}
			}
		});
	}

	private ClearMessageDialog clearMessageDialog;

	/**
	 * The listener is only used when clearing is confirmed; with none set, clearing still
	 * proceeds.
	 */
	public void setOnClickListener(OnClickListener listener) {
		this.listener = listener;
	}

	@Override
	protected void delayLoadData() {
		super.delayLoadData();
	}

	private void initMessage() {
		LinearLayoutManager layout = new LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false);
		messageRecyclerView.setLayoutManager(layout);
		messageRecyclerView.setNestedScrollingEnabled(false);

		dataArray = PushMessageCache.getInstance().getMessages();
		Timber.d("消息数据 %s", GsonUtil.gson().toJson(dataArray));

		// Removal goes through the iterator so that deleting during the loop does not break the
		// iteration; each removed message is also deleted from the cache.
		for (Iterator<PushMessage> pushMessageIterator = dataArray.iterator(); pushMessageIterator.hasNext(); ) {
			PushMessage pushMessage = pushMessageIterator.next();
			if (DateUtil.isBeforeThreeDay(pushMessage.getReceivedTime())) {
				pushMessageIterator.remove();
				PushMessageCache.getInstance().delete(pushMessage.getMsgId());
			}
		}

		messageAdapter = new MessageCenterAdapter(dataArray);
		messageAdapter.setOpenId(id);
		messageRecyclerView.setAdapter(messageAdapter);
		doSwipDelate();
	}

	private void doSwipDelate() {
		// The adapter's swipe callback drives an ItemTouchHelper on the list; swiping is enabled
		// on the adapter, and only onItemSwiped acts, deleting that row's message from the cache.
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

			@Override
			public void onItemSwiped(RecyclerView.ViewHolder viewHolder, int pos) {
				PushMessageCache.getInstance().delete(messageAdapter.getMsgId(pos));
			}

			@Override
			public void onItemSwipeMoving(Canvas canvas, RecyclerView.ViewHolder viewHolder, float dX, float dY, boolean isCurrentlyActive) {

			}
		});
	}

	/**
	 * Lets another object react when the user clears all messages.
	 */
	public interface OnClickListener {
		void dimissTip();
	}
}
