package com.lanlalin.common.widget.rv.pagerv;

import android.content.Context;

import com.lanlalin.common.base.web.OnResponseListener;
import com.lanlalin.common.widget.rv.datarv.DataListModel;

/**
 * A list loaded a page at a time: refresh loads the first page, loadMore appends the next one
 * until the last page (PageData.totalPage) is in.
 */
public abstract class PageListModel<T> extends DataListModel<T> {

    /**
     * Pages are numbered from 1, so after the first page loadMore asks for page 2.
     */
    public static final int FIRST_PAGE = 1;
    public static final int PAGE_SIZE = 20;

    private int page;
    private boolean hasMore;
    private boolean loading;

    public PageListModel(Context context, int emptyTextResId) {
        super(context, emptyTextResId);
    }

    /**
     * Loads one page and hands it to listener.onSuccess as a PageData.
     */
    public abstract void onLoad(int page, int pageSize, OnResponseListener listener);

    /**
     * Loads the first page.
     */
    @Override
    public void onLoad(OnResponseListener listener) {
        onLoad(FIRST_PAGE, PAGE_SIZE, listener);
    }

    @Override
    public void refresh() {
        loadPage(FIRST_PAGE);
    }

    /**
     * Appends the next page, unless a page is loading or the last one is in.
     */
    void loadMore() {
        if (!loading && hasMore) {
            loadPage(page + 1);
        }
    }

    /**
     * loading is set before the request, so scroll events that arrive meanwhile cannot start a
     * second request.
     */
    private void loadPage(final int requested) {
        loading = true;
        // Each load gets a token. If isCurrentLoad rejects an answer's token, the answer changes
        // nothing, so a late page cannot overwrite a newer refresh.
        final int load = startLoad();
        onLoad(requested, PAGE_SIZE, new OnResponseListener<PageData<T>>() {
            @Override
            public void onSuccess(PageData<T> pageData) {
                if (!isCurrentLoad(load)) {
                    return;
                }
                loading = false;
                page = requested;
                // A null or empty page ends paging even when totalPage says there are more.
                // Example: requesting page 2 of 3 leaves hasMore true; page 3 of 3 sets it false.
                hasMore = pageData != null && pageData.getData() != null && !pageData.getData().isEmpty()
                        && requested < pageData.getTotalPage();
                // Page 1 replaces the whole list, with null when no PageData came. Later pages are
                // appended.
                if (requested == FIRST_PAGE) {
                    replaceItems(pageData == null ? null : pageData.getData());
                } else {
                    appendItems(pageData.getData());
                }
                endLoad(load);
            }

            @Override
            public void onError(int code, String message) {
                failed(load);
            }

            @Override
            public void onServerError(int code) {
                failed(load);
            }
        });
    }

    private void failed(int load) {
        // A failed older load leaves loading alone, because a newer load is still running. endLoad
        // runs either way.
        if (isCurrentLoad(load)) {
            loading = false;
        }
        endLoad(load);
    }
}
