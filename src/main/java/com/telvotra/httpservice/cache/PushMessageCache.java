/*
 * Wraps the greenDAO push-message table in a lazily created singleton, and every query and delete
 * is scoped to the shop id that SharedPreUtil returns at call time, so a change of shop changes
 * which rows are seen without clearing the table. The list reads sort by received time, getMessage
 * looks a row up by message id and hadSameMessage builds on it, and both insert methods store
 * through insertOrReplace. readAll marks the current shop's unread notices read one row at a time
 * through readMessage. The DAO is fetched from GreenDaoManager on every call rather than kept in a
 * field.
 */
package com.telvotra.httpservice.cache;

import com.framework.common.utils.DateUtil;
import com.telvotra.httpservice.constant.sharedPre.SharedPreUtil;
import com.telvotra.httpservice.greendao.GreenDaoManager;
import com.telvotra.httpservice.greendao.auto.PushMessageDao;
import com.telvotra.httpservice.model.push.PushMessage;

import java.util.Date;
import java.util.List;

import timber.log.Timber;

public class PushMessageCache {
    private PushMessageCache() {}

    /**
     * Volatile so that the double-checked locking in getInstance hands other threads a fully
     * constructed instance.
     */
    private static volatile PushMessageCache Instance = null;

    public static PushMessageCache getInstance() {
        if (Instance == null) {
            synchronized (PushMessageCache.class) {
                // Checked again under the lock because two threads may both have seen null before
                // either entered the block.
                if (Instance == null) {
                    Instance = new PushMessageCache();
                }
            }
        }
        return Instance;
    }

    /**
     * Resolved on each call, so whatever session GreenDaoManager holds at that moment is used.
     */
    private PushMessageDao getMessageDao() {
        return GreenDaoManager.getInstance().getDaoSession().getPushMessageDao();
    }

    /**
     * 获取所有消息
     */
    public List<PushMessage> getMessages() {
        // Only rows flagged as notices are returned, newest first.
        return getMessageDao()
                .queryBuilder()
                .where(PushMessageDao.Properties.ShopId.eq(SharedPreUtil.getShopId()),
                        PushMessageDao.Properties.IsNotice.eq(true))
                .orderDesc(PushMessageDao.Properties.ReceivedTime)
                .list();
    }

    /**
     * 根据日期参数 获取确定日期的所有消息(拼接今天)
     *
     * @param daysAgo 0:今天  1:昨天.. 依次类推
     */
    public List<PushMessage> getMessages(int daysAgo) {
        // The window ends at DateUtil.dayEnd(now) moved back by whole days. Multiplying by 24L
        // makes the arithmetic long, so a large daysAgo cannot overflow int. With daysAgo = 1,
        // endTimes = dayEnd - 86,400,000 and startTimes = endTimes - 86,399,999, so the inclusive
        // BETWEEN covers exactly 86,400,000 millisecond values. Unlike getMessages(), this query
        // has no IsNotice filter.
        long endTimes = DateUtil.dayEnd(new Date()).getTime() - daysAgo * 24L * 60 * 60 * 1000;
        long startTimes = endTimes - 24L * 60 * 60 * 1000 + 1;
        Timber.d("Today endTimes is %1$s ,param is %2$s, So startTimes is %3$s", String.valueOf(endTimes), String.valueOf(daysAgo), String.valueOf(startTimes));
        return getMessageDao()
                .queryBuilder()
                .where(PushMessageDao.Properties.ShopId.eq(SharedPreUtil.getShopId()),
                        PushMessageDao.Properties.ReceivedTime.between(startTimes, endTimes))
                .orderDesc(PushMessageDao.Properties.ReceivedTime)
                .list();
    }

    /**
     * 获取所有未读消息
     */
    public List<PushMessage> getUnReadMessages() {
        // Unread notices come back oldest first, the reverse of the other list queries.
        return getMessageDao()
                .queryBuilder()
                .where(PushMessageDao.Properties.ShopId.eq(SharedPreUtil.getShopId()),
                        PushMessageDao.Properties.IsRead.eq(false),
                        PushMessageDao.Properties.IsNotice.eq(true))
                .orderAsc(PushMessageDao.Properties.ReceivedTime)
                .list();
    }

    /**
     * 根据消息id返回push message
     *
     * @param msgId 唯一标识
     * @return PushMessage 推送消息实体
     */
    public PushMessage getMessage(String msgId) {
        try {
            List<PushMessage> list = getMessageDao()
                    .queryBuilder()
                    .where(PushMessageDao.Properties.ShopId.eq(SharedPreUtil.getShopId()),
                            PushMessageDao.Properties.MsgId.eq(msgId))
                    .list();
            if (list == null || list.isEmpty()) return null;

            // A match that is not unique falls through to the final null, the same result as no
            // match.
            if (list.size() == 1) return list.get(0);

        } catch (Exception e) {
            // Any exception from the query is logged and treated as not found.
            Timber.e("获取推送消息异常 %s", e);
        }
        return null;
    }

    /**
     * A null message is ignored. Otherwise the notice flag is overwritten with isNotice, and a row
     * with the same key is replaced.
     */
    public void insertOrUpdate(PushMessage message, boolean isNotice) {
        if (message != null) {
            message.setNotice(isNotice);
            getMessageDao().insertOrReplace(message);
        }
    }

    /**
     * 数据库中是否有相同的消息
     *
     * @param msgID 消息唯一标识
     * @return true 有
     */
    public boolean hadSameMessage(String msgID) {
        // True only when exactly one row in the current shop has this id and the lookup did not
        // throw.
        PushMessage pushMessage = getMessage(msgID);
        return pushMessage != null;
    }

    /**
     * Always stored as a notice; a message already stored (one PushMessageBiz handled) is
     * replaced by its row key, like insertOrUpdate.
     */
    public void insertWifiPrintMessage(PushMessage message) {
        if (message != null) {
            message.setNotice(true);
            getMessageDao().insertOrReplace(message);
        }
    }

    public void deleteAll() {
        // Deletes only the current shop's rows, and entities already loaded in the DAO session are
        // not detached.
        getMessageDao()
                .queryBuilder()
                .where(PushMessageDao.Properties.ShopId.eq(SharedPreUtil.getShopId()))
                .buildDelete()
                .executeDeleteWithoutDetachingEntities();
    }

    public void readAll() {
        // Only unread rows that are also notices are marked, so unread non-notice rows stay
        // unread.
        List<PushMessage> all = getUnReadMessages();
        if (all == null || all.isEmpty()) return;
        for (PushMessage message : all) {
            readMessage(message);
        }
    }

    public void readMessage(PushMessage message) {
        // message must not be null, and update writes it back to the row with the same key.
        message.setRead(true);
        getMessageDao().update(message);
    }

    public void delete(String msgId) {
        // The delete matches on both the current shop and the message id, so a row with the same
        // id in another shop is kept.
        getMessageDao()
                .queryBuilder()
                .where(PushMessageDao.Properties.ShopId.eq(SharedPreUtil.getShopId()),
                        PushMessageDao.Properties.MsgId.eq(msgId))
                .buildDelete()
                .executeDeleteWithoutDetachingEntities();
    }
}
