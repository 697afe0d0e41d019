package com.lanlalin.common.binding.adapter;

import com.lanlalin.common.widget.PageLoadingView;

/**
 * Binding adapters for PageLoadingView.
 */
public class PageLoadingViewBindingAdapters {

    /**
     * Hidden when the list has rows; otherwise loading while it refreshes, else the empty text.
     */
    public static void initPageLoadingView(PageLoadingView view, String emptyText, boolean hasItems, boolean refreshing, boolean isEmpty) {
        // hasItems wins over refreshing. If all three are false, the view keeps its last state.
        if (hasItems) {
            view.hide();
        } else if (refreshing) {
            view.showLoading();
        } else if (isEmpty) {
            view.showEmpty(emptyText);
        }
    }
}
