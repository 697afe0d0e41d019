package com.lanlalin.common.binding.adapter;

import com.lanlalin.common.widget.rv.IListLayout;
import com.lanlalin.common.widget.rv.pagerv.PageListModel;
import com.lanlalin.common.widget.rv.pagerv.PageRecyclerView;

import me.tatarka.bindingcollectionadapter.LayoutManagers;

/**
 * Binding adapters for PageRecyclerView.
 */
public class PageRecyclerViewBindingAdapters {

    /**
     * Shows the paged list model in the view; nothing while the model is null.
     */
    public static void setPageRecyclerView(PageRecyclerView view, IListLayout listLayout, PageListModel model,
                                           LayoutManagers.LayoutManagerFactory layoutManager) {
        // Binding can run before the model is set. A null model leaves the view as it was, with
        // setup not called.
        if (model != null) {
            view.setup(listLayout, model, layoutManager);
        }
    }
}
