/*
 * Backs the home screen: it prunes unread push messages older than three days from the local cache
 * before showing the rest, and logs the user out through the server. getUnReadPushMessages works
 * only on the cache and makes no network call. logout waits for the server's success before it
 * clears saved session data and opens the login screen.
 */
package com.dravivan.hdpos.presenter.main;

import android.content.Context;

import com.framework.common.utils.DateUtil;
import com.framework.common.utils.IntentUtil;
import com.framework.presenter.BasePresentRx;
import com.dravivan.hdpos.view.login.HDLoginActivity;
import com.telvotra.httpservice.cache.PushMessageCache;
import com.telvotra.httpservice.constant.sharedPre.SharedPreUtil;
import com.telvotra.httpservice.model.push.PushMessage;
import com.telvotra.httpservice.model.response.Response;
import com.telvotra.httpservice.service.UserHttp;
import com.telvotra.httpservice.service.core.CallbackSuccess;

import io.reactivex.disposables.Disposable;

import java.util.Iterator;
import java.util.List;

public class HDHomePresent extends BasePresentRx<IHDHomeContract.View> implements IHDHomeContract.Presenter {

    public HDHomePresent(IHDHomeContract.View view) {
        super(view);
    }

    @Override
    public void getUnReadPushMessages() {
        List<PushMessage> pushMessages = PushMessageCache.getInstance().getUnReadMessages();
        // Removal goes through the iterator because deleting from the list directly while looping
        // over it would throw ConcurrentModificationException.
        Iterator<PushMessage> pushMessageIterator = pushMessages.iterator();
        while (pushMessageIterator.hasNext()) {
            PushMessage pushMessage = pushMessageIterator.next();
            if (DateUtil.isBeforeThreeDay(pushMessage.getReceivedTime())) {
                pushMessageIterator.remove();
                // The stale message is dropped both from the list given to the view and from the
                // cache, looked up by its msgId.
                PushMessageCache.getInstance().delete(pushMessage.getMsgId());
            }
        }
        getView().updateUnReadMessages(pushMessages);
    }

    @Override
    public void logout(final Context context) {
        Disposable disposable =
                UserHttp.logout(new CallbackSuccess<Response<Object>>() {
                    @Override
                    public void handlerSuccess(Response<Object> data) {
                        SharedPreUtil.logout();
                        IntentUtil.startActivity(context, HDLoginActivity.class, true);
                    }
                });
        addHttpListener(disposable);
    }
}
