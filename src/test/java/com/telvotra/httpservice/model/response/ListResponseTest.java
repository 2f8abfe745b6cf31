/*
 * Tests ListResponse.appendData on pages built by hand, without the Android runtime. Appending
 * puts the new items after the stored ones, and the stored page takes over the new page's paging
 * fields.
 */
package com.telvotra.httpservice.model.response;

import org.junit.Test;

import java.util.ArrayList;
import java.util.Arrays;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;

/** Load-more in the order and takeout lists merges each new page into the stored one. */
public class ListResponseTest {

    /**
     * nextPage is pageNo + 1 when hasNext is set, and 0 otherwise. total is fixed at 5 to match
     * the five items of the first test.
     */
    private static ListResponse<String> page(int pageNo, boolean hasNext, String... items) {
        ListResponse<String> page = new ListResponse<>();
        page.pageNo = pageNo;
        page.nextPage = hasNext ? pageNo + 1 : 0;
        page.hasNextPage = hasNext;
        page.total = 5;
        page.list = new ArrayList<>(Arrays.asList(items));
        return page;
    }

    @Test
    public void nextPageIsAppendedAndItsPagingTakesOver() {
        ListResponse<String> stored = page(1, true, "a", "b", "c");
        // Page 1 (a, b, c) plus page 2 (d, e) gives five items, pageNo 2 and no next page.
        stored.appendData(page(2, false, "d", "e"));

        assertEquals(Arrays.asList("a", "b", "c", "d", "e"), stored.getList());
        assertEquals(2, stored.getPageNo());
        assertFalse(stored.hasNextPage);
    }

    @Test
    public void aStoredPageWithoutAListTakesTheNewOne() {
        ListResponse<String> stored = page(1, true);
        // With no stored list, the new page's list is taken as it is. nextPage 3 comes from page 2
        // built with hasNext.
        stored.list = null;
        stored.appendData(page(2, true, "x"));

        assertEquals(Arrays.asList("x"), stored.getList());
        assertEquals(3, stored.nextPage);
    }
}
