// Stand-in for bindingcollectionadapter v1's adapter factory type (not served by any registry).
package me.tatarka.bindingcollectionadapter;

import android.support.v7.widget.RecyclerView;

/**
 * Makes the adapter BindingRecyclerViewAdapters.setAdapter installs; null means the plain one.
 */
public interface BindingRecyclerViewAdapterFactory {

    <T> BindingRecyclerViewAdapter<T> create(RecyclerView recyclerView, ItemViewArg<T> arg);
}
