package com.lanlalin.common.widget.rv.pagerv;

import java.util.List;

/**
 * One page of a paged list as the server sends it: the page's items and how many pages there are.
 */
public class PageData<T> {

    /**
     * Counts pages, not items; with totalPage 3, paging stops after page 3.
     */
    private int totalPage;
    private List<T> data;

    public int getTotalPage() {
        return totalPage;
    }

    public List<T> getData() {
        return data;
    }
}
