/*
 * Pages in more rows as the user scrolls. Once the list view is ready, a scroll listener checks on
 * each scroll whether the last row is on screen and, if so, asks the model for the next page. The
 * model itself drops the request while a page is loading or when no page is left.
 */
package com.lanlalin.common.widget.rv.pagerv;

import android.content.Context;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.AttributeSet;

import com.lanlalin.common.widget.rv.datarv.DataListModel;
import com.lanlalin.common.widget.rv.datarv.DataRecyclerView;

/**
 * A DataRecyclerView for a PageListModel: when the last row comes into view the next page is
 * loaded.
 */
public class PageRecyclerView extends DataRecyclerView {

    public PageRecyclerView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    protected void onRecyclerViewReady(RecyclerView recyclerView, final DataListModel model) {
        // The model passed in must be a PageListModel, because the listener casts it on every
        // scroll that reaches the end; any other model type throws ClassCastException there.
        recyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrolled(RecyclerView view, int dx, int dy) {
                RecyclerView.LayoutManager layoutManager = view.getLayoutManager();
                // Only a LinearLayoutManager is checked, so other layouts never page. With 20 rows
                // the call fires once row 19 is visible. An empty list also passes, since no
                // visible position (-1) is compared with 0 - 1.
                if (layoutManager instanceof LinearLayoutManager
                        && ((LinearLayoutManager) layoutManager).findLastVisibleItemPosition() >= layoutManager.getItemCount() - 1) {
                    ((PageListModel) model).loadMore();
                }
            }
        });
    }
}
