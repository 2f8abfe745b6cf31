/*
 * Feeds PushMessageCache four notices and checks listing, unread counting, lookup by message id,
 * marking read and deletion. Three notices belong to shop 1001, set as the current shop through
 * SharedPreUtil, and one belongs to 2002. No backend is started; the cache is used directly.
 */
package com.telvotra.httpservice.cache;

import com.telvotra.httpservice.DataTestApplication;
import com.telvotra.httpservice.constant.sharedPre.SharedPreUtil;
import com.telvotra.httpservice.model.push.PushMessage;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

/** The message centre shows the current shop's notices, newest first, and counts the unread ones. */
@RunWith(RobolectricTestRunner.class)
@Config(application = DataTestApplication.class)
public class PushMessageCacheTest {

    /**
     * receivedTime decides the order of the list, newest first; every notice gets the same title.
     */
    private static PushMessage message(String msgId, String shopId, long time) {
        PushMessage message = new PushMessage();
        message.setMsgId(msgId);
        message.setShopId(shopId);
        message.setReceivedTime(time);
        message.setTitle("新订单");
        return message;
    }

    @Test
    public void noticesOfTheCurrentShopAreListedAndMarkedRead() {
        SharedPreUtil.saveShopId("1001");
        PushMessageCache cache = PushMessageCache.getInstance();
        // The assertions below show how the second argument is used. Notices stored with false are
        // kept but not listed: hadSameMessage finds m3, yet getMessages holds only two. A notice
        // of another shop, m4, is neither listed nor found.
        cache.insertOrUpdate(message("m1", "1001", 1000), true);
        cache.insertOrUpdate(message("m2", "1001", 2000), true);
        cache.insertOrUpdate(message("m3", "1001", 3000), false);
        cache.insertOrUpdate(message("m4", "2002", 4000), true);

        // m2 (2000) leads m1 (1000). m3 (3000) is not listed, and m4 (4000) belongs to shop 2002.
        assertEquals("m2", cache.getMessages().get(0).getMsgId());
        assertEquals(2, cache.getMessages().size());
        // Both listed notices start unread; readAll then brings the unread count to zero.
        assertEquals(2, cache.getUnReadMessages().size());
        assertTrue(cache.hadSameMessage("m3"));
        assertFalse(cache.hadSameMessage("m4"));

        cache.readAll();
        assertEquals(0, cache.getUnReadMessages().size());
        // Deleting by message id leaves only m2 in the list.
        cache.delete("m1");
        assertEquals(1, cache.getMessages().size());
    }
}
