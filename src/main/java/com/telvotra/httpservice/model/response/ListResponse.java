/*
 * Holds one page of results with its paging numbers. appendData merges a later page into this one,
 * so the list grows page by page while the paging fields follow the latest page.
 */
package com.telvotra.httpservice.model.response;

import java.util.ArrayList;
import java.util.List;

/**
 * 分页列表。pageNo 是本页页码，nextPage 是下一页的页码，hasNextPage 为 false 时没有更多。
 */
public class ListResponse<T> {
    public int pageNo;
    public int pageSize;
    public int total;
    public int pages;
    public int nextPage;
    public boolean hasNextPage;
    public List<T> list;

    public int getPageNo() {
        return pageNo;
    }

    public int getPageSize() {
        return pageSize;
    }

    public int getTotal() {
        return total;
    }

    public int getPages() {
        return pages;
    }

    public int getNextPage() {
        return nextPage;
    }

    public boolean isHasNextPage() {
        return hasNextPage;
    }

    public List<T> getList() {
        return list;
    }

    /**
     * 把后一页接到本页后面：列表追加，分页信息换成后一页的。
     */
    public void appendData(ListResponse<T> next) {
        // A null page leaves the list and all paging fields unchanged.
        if (next == null) {
            return;
        }
        // A first page that arrived with no list can still take appended items.
        if (list == null) {
            list = new ArrayList<>();
        }
        if (next.list != null) {
            list.addAll(next.list);
        }
        // Paging fields are replaced, not summed. After appending page 2 of 5, pageNo is 2 and
        // hasNextPage is whatever page 2 reported.
        pageNo = next.pageNo;
        pageSize = next.pageSize;
        total = next.total;
        pages = next.pages;
        nextPage = next.nextPage;
        hasNextPage = next.hasNextPage;
    }
}
