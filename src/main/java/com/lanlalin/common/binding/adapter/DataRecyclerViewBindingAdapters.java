package com.lanlalin.common.binding.adapter;

import com.lanlalin.common.widget.rv.IListLayout;
import com.lanlalin.common.widget.rv.datarv.DataListModel;
import com.lanlalin.common.widget.rv.datarv.DataRecyclerView;

import me.tatarka.bindingcollectionadapter.LayoutManagers;

/**
 * Binding adapters for DataRecyclerView.
 */
public class DataRecyclerViewBindingAdapters {

    /**
     * Shows the list model in the view; nothing while the model is null.
     */
    public static void setDataRecyclerView(DataRecyclerView view, IListLayout listLayout, DataListModel model,
                                           LayoutManagers.LayoutManagerFactory layoutManager) {
        // Binding can run before the model is set. A null model leaves the view as it was, with
        // setup not called.
        if (model != null) {
            view.setup(listLayout, model, layoutManager);
        }
    }
}
