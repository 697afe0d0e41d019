package com.lanlalin.common.widget.rv;

import android.content.Context;
import android.databinding.ViewDataBinding;
import android.view.ViewGroup;

/**
 * A list container layout (a RecyclerView with its loading view) that DataRecyclerView inflates
 * into itself and binds to the list's DataListViewModel.
 */
public interface IListLayout {

    /**
     * DataRecyclerView passes attachToParent true and uses the first RecyclerView found under the
     * binding's root.
     */
    ViewDataBinding bind(Context context, ViewGroup parent, boolean attachToParent);
}
