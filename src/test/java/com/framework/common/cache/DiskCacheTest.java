/*
 * Checks DiskCache on the Robolectric application: storing, reading back, removing, clearing and
 * expiry. Values go in as objects and come back from get as JSON strings, which the test parses
 * with GsonUtil; for example, the string x reads back as "x" in quotes. A key that was never
 * stored, or was removed, cleared or expired, reads as null.
 */
package com.framework.common.cache;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import com.framework.TestApplication;
import com.framework.common.utils.GsonUtil;
import com.google.gson.reflect.TypeToken;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import java.util.Arrays;
import java.util.HashMap;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
@Config(application = TestApplication.class)
public class DiskCacheTest {

    @Test
    public void storesReadsAndForgetsEntries() {
        DiskCache cache = new DiskCache(RuntimeEnvironment.getApplication());
        HashMap<String, List<String>> cart = new HashMap<>();
        cart.put("desk-1", Arrays.asList("宫保鸡丁", "米饭"));
        cache.put("desk-1", cart);
        cache.put("desk-2", cart);

        // The type token lets Gson rebuild the generic map of lists, so comparing the result with
        // cart is meaningful.
        HashMap<String, List<String>> read = GsonUtil.gson().fromJson(cache.get("desk-1"),
                new TypeToken<HashMap<String, List<String>>>() {
                }.getType());
        assertEquals(cart, read);
        // A second cache on the same folder sees what the first stored.
        assertEquals(cache.get("desk-2"), new DiskCache(RuntimeEnvironment.getApplication()).get("desk-2"));

        // remove drops only that key; desk-2 stays until clear.
        cache.remove("desk-1");
        assertNull(cache.get("desk-1"));
        cache.clear();
        assertNull(cache.get("desk-2"));
        assertNull(cache.get("never"));
    }

    @Test
    public void expiredEntriesReadAsNull() throws InterruptedException {
        DiskCache cache = new DiskCache(RuntimeEnvironment.getApplication());
        // Sets a cache time of 50 and then sleeps 120 ms; the test expects the entry to have
        // expired by then, counting the time in milliseconds.
        cache.setCacheTime(50);
        cache.put("desk", "x");
        assertEquals("\"x\"", cache.get("desk"));
        Thread.sleep(120);
        assertNull(cache.get("desk"));
    }
}
